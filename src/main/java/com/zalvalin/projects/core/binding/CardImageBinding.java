/*
 * Collects the views of a card with an image, a title and a subtitle under one root, so callers
 * reach them through final fields. bind searches the root for a divider, a card, a label, a card
 * image and a title text, in that order, and stops at the first one that is missing. It then wraps
 * them with the root cast to ConstraintLayout. titleText comes from resourceIdLabel and
 * subtitleText from resourceIdTitle, so the field names do not match the ID names.
 */
package com.zalvalin.projects.core.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalvalin.projects.core.ResourceIdConstants;

public final class CardImageBinding {
    /**
     * Found by ID under the root rather than cast from it, so the card is a separate view from the
     * one getRoot returns.
     */
    public final CardView cardView;
    public final ImageView iconImage;
    public final TextView subtitleText;
    public final TextView titleText;

    private final ConstraintLayout root;

    private CardImageBinding(ConstraintLayout rootView, View divider, CardView cardView,
                             TextView titleText, ImageView imageView, TextView subtitleText) {
        this.root = rootView;
        this.cardView = cardView;
        this.titleText = titleText;
        this.iconImage = imageView;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static CardImageBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error below.
        int id;
        // Each failed check breaks with id still set to the ID just searched; with the divider and
        // card present but no label, the exception names resourceIdLabel.
        missingId:
        {
            id = ResourceIdConstants.resourceIdDivider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = ResourceIdConstants.resourceIdCard;
            CardView cardView = rootView.findViewById(id);
            if (cardView == null) {
                break missingId;
            }

            id = ResourceIdConstants.resourceIdLabel;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            // The view found must be an ImageView; a view with this ID of another type fails the
            // implicit cast with ClassCastException instead of the missing-view error.
            id = ResourceIdConstants.resourceIdCardImage;
            ImageView iconImage = rootView.findViewById(id);
            if (iconImage == null) {
                break missingId;
            }

            id = ResourceIdConstants.resourceIdTitle;
            TextView subtitleText = rootView.findViewById(id);
            if (subtitleText == null) {
                break missingId;
            }

            // The root is cast only after all five views are found, so a missing view is always
            // reported ahead of a wrong root type.
            return new CardImageBinding((ConstraintLayout) rootView, divider, cardView, titleText,
                    iconImage, subtitleText);
        }
        // The message uses the resource name of the last ID tried, which is the one that came back
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
