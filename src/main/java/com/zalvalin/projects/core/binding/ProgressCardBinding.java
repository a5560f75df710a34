/*
 * Binds a card layout rooted in a CardView. bind finds an action button, an inner
 * ConstraintLayout, a progress bar, an image and a title by ID and exposes them as public fields.
 * The first missing child ends the search with a NullPointerException naming its resource entry.
 */
package com.zalvalin.projects.core.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalvalin.projects.core.R;

public final class ProgressCardBinding {

	@NonNull
	public final ImageButton button;

	@NonNull
	public final ConstraintLayout layout;

	@NonNull
	public final ProgressBar progress;

	@NonNull
	public final ImageView image;

	@NonNull
	public final TextView title;

	private ProgressCardBinding(@NonNull CardView rootView, @NonNull ImageButton button,
			@NonNull ConstraintLayout layout, @NonNull ProgressBar progress, @NonNull ImageView image,
			@NonNull TextView title) {
		this.button = button;
		this.layout = layout;
		this.progress = progress;
		this.image = image;
		this.title = title;
	}

	/**
	 * The result is never null, because every path either returns a new binding or throws. The
	 * CardView cast runs only after all five children are found.
	 */
	public static ProgressCardBinding bind(@NonNull View rootView) {

		int id;
		missingId: {
			id = R.id.action_button;
			final ImageButton button = rootView.findViewById(id);
			if (button == null) {
				break missingId;
			}
			// The inner layout found under R.id.card_content is exposed as layout, separate from
			// the CardView root.
			id = R.id.card_content;
			final ConstraintLayout layout = rootView.findViewById(id);
			if (layout == null) {
				break missingId;
			}
			id = R.id.progress_bar;
			final ProgressBar progress = rootView.findViewById(id);
			if (progress == null) {
				break missingId;
			}
			id = R.id.card_image;
			final ImageView image = rootView.findViewById(id);
			if (image == null) {
				break missingId;
			}
			id = R.id.title;
			final TextView title = rootView.findViewById(id);
			if (title == null) {
				break missingId;
			}

			return new ProgressCardBinding((CardView) rootView, button, layout, progress, image, title);
		}
		final String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
