/*
 * Binds a layout with a circular avatar, three text views and a badge image under a
 * ConstraintLayout root, keeping the root for getRoot and each child as a public final field. bind
 * searches the root's subtree for each ID in turn and throws on the first one missing, naming its
 * resource entry.
 */
package com.zalvalin.projects.core.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalvalin.projects.core.R;
import com.zalvalin.projects.core.common.view.android.views.CircularImageView;

public final class AvatarTextBinding {

	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final CircularImageView avatar;

	@NonNull
	public final TextView label;

	@NonNull
	public final TextView detail;

	@NonNull
	public final TextView hint;

	@NonNull
	public final ImageView badge;

	private AvatarTextBinding(@NonNull ConstraintLayout rootView,
			@NonNull CircularImageView avatar, @NonNull TextView label, @NonNull TextView detail,
			@NonNull TextView hint, @NonNull ImageView badge) {
		this.rootView = rootView;
		this.avatar = avatar;
		this.label = label;
		this.detail = detail;
		this.hint = hint;
		this.badge = badge;
	}

	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static AvatarTextBinding bind(@NonNull View rootView) {

		int id;
		// id is overwritten just before each lookup, so the error path after the block reports the
		// view that failed; for example, it reports label if avatar was found but label was not.
		missingId: {
			id = R.id.avatar;
			final CircularImageView avatar = rootView.findViewById(id);
			if (avatar == null) {
				break missingId;
			}
			id = R.id.label;
			final TextView label = rootView.findViewById(id);
			if (label == null) {
				break missingId;
			}
			id = R.id.detail;
			final TextView detail = rootView.findViewById(id);
			if (detail == null) {
				break missingId;
			}
			id = R.id.hint;
			final TextView hint = rootView.findViewById(id);
			if (hint == null) {
				break missingId;
			}
			id = R.id.badge;
			final ImageView badge = rootView.findViewById(id);
			if (badge == null) {
				break missingId;
			}

			// The cast is reached only once all five children exist; a root of another type then
			// fails with ClassCastException instead of the missing-view error.
			return new AvatarTextBinding((ConstraintLayout) rootView, avatar, label, detail, hint, badge);
		}
		final String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
