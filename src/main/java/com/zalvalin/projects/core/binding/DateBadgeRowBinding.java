/*
 * Binds a row with a DateBadgeView, a caption and a title under a ConstraintLayout root, exposing
 * the root through getRoot and the badge and title as fields. bind checks four IDs in order and
 * throws on the first one absent.
 */
package com.zalvalin.projects.core.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalvalin.projects.core.R;
import com.zalvalin.projects.core.common.view.android.datebadge.DateBadgeView;

public final class DateBadgeRowBinding {

	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final DateBadgeView badge;

	@NonNull
	public final TextView title;

	private DateBadgeRowBinding(@NonNull ConstraintLayout rootView, @NonNull View avatar,
			@NonNull DateBadgeView badge, @NonNull TextView month, @NonNull TextView title) {
		this.rootView = rootView;
		this.badge = badge;
		this.title = title;
	}

	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static DateBadgeRowBinding bind(@NonNull View rootView) {

		int id;
		missingId: {
			id = R.id.divider;
			final View avatar = rootView.findViewById(id);
			if (avatar == null) {
				break missingId;
			}
			// The DateBadgeView is looked up by R.id.leading_view; if that ID names a view of
			// another class in the layout, the assignment fails with ClassCastException, not the
			// missing-view error.
			id = R.id.leading_view;
			final DateBadgeView badge = rootView.findViewById(id);
			if (badge == null) {
				break missingId;
			}
			id = R.id.caption;
			final TextView month = rootView.findViewById(id);
			if (month == null) {
				break missingId;
			}
			id = R.id.title;
			final TextView title = rootView.findViewById(id);
			if (title == null) {
				break missingId;
			}

			return new DateBadgeRowBinding((ConstraintLayout) rootView, avatar, badge, month, title);
		}
		// This is reached only through a break, with id still set to the ID whose lookup returned
		// null; for example, R.id.caption when the divider and badge exist but the caption does
		// not.
		final String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
