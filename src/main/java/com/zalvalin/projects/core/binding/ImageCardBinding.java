/*
 * Binds an image card with a title, a subtitle and a separator under a ConstraintLayout root. bind
 * requires an image, a separator, a title and a subtitle, checked in that order, and throws naming
 * the first missing ID. The text views and the divider are exposed as final fields, and the root
 * through getRoot.
 */
package com.zalvalin.projects.core.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalvalin.projects.core.ResourceIdConstants;

public final class ImageCardBinding {
    public final View divider;
    public final TextView subtitleText;
    public final TextView titleText;

    private final ConstraintLayout root;

    private ImageCardBinding(ConstraintLayout rootView, ImageView iconImage, View divider,
                             TextView titleText, TextView subtitleText) {
        this.root = rootView;
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static ImageCardBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error below.
        int id;
        // A break leaves id at the failing lookup; with image and separator found but no title,
        // the message names resourceIdImageCardTitle.
        missingId:
        {
            id = ResourceIdConstants.resourceIdImage;
            // The image must be present and be an ImageView for bind to succeed, although no field
            // exposes it.
            ImageView iconImage = rootView.findViewById(id);
            if (iconImage == null) {
                break missingId;
            }

            id = ResourceIdConstants.resourceIdSeparator;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            // Title and subtitle use IDs specific to this card, unlike the shared resourceIdTitle
            // that other bindings here use.
            id = ResourceIdConstants.resourceIdImageCardTitle;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIdConstants.resourceIdImageCardSubtitle;
            TextView subtitleText = rootView.findViewById(id);
            if (subtitleText == null) {
                break missingId;
            }

            // The root is cast last, after all four views are confirmed.
            return new ImageCardBinding((ConstraintLayout) rootView, iconImage, divider, titleText,
                    subtitleText);
        }
        // getResourceName converts the failed ID to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
