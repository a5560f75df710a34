/*
 * Binds a row with a leading image, a caption, a summary and a title under a ConstraintLayout
 * root, keeping the root and two text views. bind requires five IDs in order and throws on the
 * first one missing.
 */
package com.zalvalin.projects.core.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalvalin.projects.core.R;

public final class TitleDetailBinding {

	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final TextView subtitle;

	@NonNull
	public final TextView title;

	private TitleDetailBinding(@NonNull ConstraintLayout rootView, @NonNull View avatar, ImageView image,
			@NonNull TextView caption, @NonNull TextView subtitle, @NonNull TextView title) {
		this.rootView = rootView;
		this.subtitle = subtitle;
		this.title = title;
	}

	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static TitleDetailBinding bind(@NonNull View rootView) {

		int id;
		missingId: {
			// The divider is checked first, so a layout missing every child reports the divider
			// ID.
			id = R.id.divider;
			final View avatar = rootView.findViewById(id);
			if (avatar == null) {
				break missingId;
			}
			id = R.id.leading_view;
			final ImageView image = rootView.findViewById(id);
			if (image == null) {
				break missingId;
			}
			id = R.id.caption;
			final TextView caption = rootView.findViewById(id);
			if (caption == null) {
				break missingId;
			}
			// The subtitle field is filled from R.id.summary; the caption is a separate view found
			// just before it.
			id = R.id.summary;
			final TextView subtitle = rootView.findViewById(id);
			if (subtitle == null) {
				break missingId;
			}
			id = R.id.title;
			final TextView title = rootView.findViewById(id);
			if (title == null) {
				break missingId;
			}

			// The ConstraintLayout cast runs only after all five lookups succeed.
			return new TitleDetailBinding((ConstraintLayout) rootView, avatar, image, caption, subtitle, title);
		}
		final String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
