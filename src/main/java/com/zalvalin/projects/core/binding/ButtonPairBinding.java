/*
 * Binds a FrameLayout-rooted layout that holds a Button and an ImageButton, throwing on the first
 * required child that is missing.
 */
package com.zalvalin.projects.core.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;

import com.zalvalin.projects.core.R;

public final class ButtonPairBinding {

	@NonNull
	public final ImageButton button;

	private ButtonPairBinding(@NonNull FrameLayout rootView, @NonNull Button button,
			@NonNull FrameLayout frameLayout, @NonNull ImageButton secondaryButton) {
		// The public button field holds the ImageButton found under R.id.secondary_button.
		this.button = secondaryButton;
	}

	@NonNull
	public static ButtonPairBinding bind(@NonNull View rootView) {

		int id;
		missingId: {
			id = R.id.button;
			final Button button = rootView.findViewById(id);
			if (button == null) {
				break missingId;
			}
			// The FrameLayout cast happens between the two lookups, so a missing button is
			// reported before a wrong root type is detected.
			final FrameLayout frameLayout = (FrameLayout) rootView;
			id = R.id.secondary_button;
			final ImageButton secondaryButton = rootView.findViewById(id);
			if (secondaryButton == null) {
				break missingId;
			}

			return new ButtonPairBinding(frameLayout, button, frameLayout, secondaryButton);
		}
		final String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
