/*
 * Binds a person row under a ConstraintLayout root. The row holds a ProjectsAvatarView, title,
 * subtitle and date text views, a divider, and an included footer bound through
 * GroupedPairBinding. bind checks IDs in order, hands the footer's include root to
 * GroupedPairBinding.bind once it is found, and throws on the first absent view with its resource
 * entry name.
 */
package com.zalvalin.projects.core.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalvalin.projects.core.R;
import com.zalvalin.projects.core.common.view.person.ProjectsAvatarView;

public final class ProjectsAvatarBinding {

	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final ProjectsAvatarView avatar;

	@NonNull
	public final TextView date;

	@NonNull
	public final GroupedPairBinding footer;

	@NonNull
	public final TextView subtitle;

	@NonNull
	public final TextView title;

	private ProjectsAvatarBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title,
			@NonNull ProjectsAvatarView avatar, @NonNull TextView subtitle, @NonNull TextView date,
			View barrier, @NonNull GroupedPairBinding footer) {
		this.rootView = rootView;
		this.avatar = avatar;
		this.date = date;
		this.footer = footer;
		this.subtitle = subtitle;
		this.title = title;
	}

	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ProjectsAvatarBinding bind(@NonNull View rootView) {

		int id;
		missingId: {
			// The title field is filled from R.id.label and the date field from R.id.detail
			// further down, so layout IDs and field names differ here.
			id = R.id.label;
			final TextView title = rootView.findViewById(id);
			if (title == null) {
				break missingId;
			}
			id = R.id.projects_avatar;
			final ProjectsAvatarView avatar = rootView.findViewById(id);
			if (avatar == null) {
				break missingId;
			}
			id = R.id.subtitle;
			final TextView subtitle = rootView.findViewById(id);
			if (subtitle == null) {
				break missingId;
			}
			id = R.id.detail;
			final TextView date = rootView.findViewById(id);
			if (date == null) {
				break missingId;
			}
			// The divider is checked before the footer, so a layout missing both reports the
			// divider.
			id = R.id.divider;
			final View barrier = rootView.findViewById(id);
			if (barrier == null) {
				break missingId;
			}
			id = R.id.footer;
			final View footerView = rootView.findViewById(id);
			if (footerView == null) {
				break missingId;
			}
			// GroupedPairBinding.bind runs last, so its own lookups happen only once every direct
			// child above has been found.
			final GroupedPairBinding footer = GroupedPairBinding.bind(footerView);

			return new ProjectsAvatarBinding((ConstraintLayout) rootView, title, avatar, subtitle, date, barrier, footer
			);
		}
		final String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
