/*
 * Binds a card layout under a ConstraintLayout root. bind finds seven children in a fixed order (a
 * divider, an icon, a CardView, an image, a caption, an image container and a title) and passes
 * them to the private constructor. The constructor keeps the root for getRoot and the icon, card,
 * image, container and title as public fields. A missing child stops the search and raises a
 * NullPointerException naming that child's resource entry.
 */
package com.zalvalin.projects.core.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalvalin.projects.core.R;

public final class CardAvatarBinding {

	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final ImageView icon;

	@NonNull
	public final CardView card;

	@NonNull
	public final ImageView image;

	@NonNull
	public final FrameLayout container;

	@NonNull
	public final TextView title;

	private CardAvatarBinding(@NonNull ConstraintLayout rootView, @NonNull View avatar, @NonNull ImageView icon,
			@NonNull CardView card, @NonNull ImageView image, @NonNull TextView subtitle,
			@NonNull FrameLayout container, @NonNull TextView title) {
		this.rootView = rootView;
		this.icon = icon;
		this.card = card;
		this.image = image;
		this.container = container;
		this.title = title;
	}

	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static CardAvatarBinding bind(@NonNull View rootView) {

		int id;
		missingId: {
			// The view under R.id.divider is held in a local named avatar; its search runs first,
			// so it is the ID reported when the layout lacks several of these children.
			id = R.id.divider;
			final View avatar = rootView.findViewById(id);
			if (avatar == null) {
				break missingId;
			}
			id = R.id.icon;
			final ImageView icon = rootView.findViewById(id);
			if (icon == null) {
				break missingId;
			}
			id = R.id.card;
			final CardView card = rootView.findViewById(id);
			if (card == null) {
				break missingId;
			}
			id = R.id.image;
			final ImageView image = rootView.findViewById(id);
			if (image == null) {
				break missingId;
			}
			// The caption view travels under the local name subtitle.
			id = R.id.caption;
			final TextView subtitle = rootView.findViewById(id);
			if (subtitle == null) {
				break missingId;
			}
			id = R.id.image_container;
			final FrameLayout container = rootView.findViewById(id);
			if (container == null) {
				break missingId;
			}
			id = R.id.title;
			final TextView title = rootView.findViewById(id);
			if (title == null) {
				break missingId;
			}

			// With all seven children present, the root is cast to ConstraintLayout; any other
			// root type fails here with ClassCastException rather than the missing-view error.
			return new CardAvatarBinding((ConstraintLayout) rootView, avatar, icon, card, image, subtitle, container, title);
		}
		final String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
