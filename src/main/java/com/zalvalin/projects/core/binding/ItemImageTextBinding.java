/*
 * Binds a row with an icon and text under a ConstraintLayout root. bind requires a divider, an
 * icon, an icon label and a text label, in that order, and throws naming the first ID that is not
 * found. Only the icon and the text label are exposed, as icon and label.
 */
package com.zalvalin.projects.core.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalvalin.projects.core.ResourceIdConstants;

public final class ItemImageTextBinding {
    public final ImageView icon;
    /**
     * Holds the view found by resourceIdTitle, not the one found by resourceIdLabel.
     */
    public final TextView label;

    private final ConstraintLayout root;

    private ItemImageTextBinding(ConstraintLayout constraintLayout, View divider, ImageView icon,
                                 TextView iconLabel, TextView textLabel) {
        this.root = constraintLayout;
        this.icon = icon;
        this.label = textLabel;
    }

    @NonNull
    public static ItemImageTextBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error below.
        int id;
        // A break leaves id at the failing lookup; with divider and icon found but no icon label,
        // the message names resourceIdLabel.
        missingId:
        {
            id = ResourceIdConstants.resourceIdDivider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = ResourceIdConstants.resourceIdIcon;
            ImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = ResourceIdConstants.resourceIdLabel;
            TextView iconLabel = rootView.findViewById(id);
            if (iconLabel == null) {
                break missingId;
            }

            id = ResourceIdConstants.resourceIdTitle;
            TextView textLabel = rootView.findViewById(id);
            if (textLabel == null) {
                break missingId;
            }

            // The cast to ConstraintLayout runs only after all four lookups succeed.
            return new ItemImageTextBinding((ConstraintLayout) rootView, divider, icon, iconLabel,
                    textLabel);
        }
        // The message carries the resource name of the ID whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
