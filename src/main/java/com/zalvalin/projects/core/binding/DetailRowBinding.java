/*
 * Binds a detail row of a label, a value with an icon, a secondary and a tertiary text and a
 * divider, all found under a ConstraintLayout root. bind looks up six IDs in the order label,
 * divider, value, value icon, secondary value, title. It stops at the first one that returns null
 * and turns it into an exception named after that ID. On success every field of the returned
 * binding is non-null, so callers need no null checks on them.
 */
package com.zalvalin.projects.core.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalvalin.projects.core.ResourceIdConstants;

public final class DetailRowBinding {
    public final View divider;
    public final ImageView iconImage;
    public final TextView labelText;
    public final TextView secondaryText;
    public final TextView tertiaryText;
    public final TextView valueText;

    private final ConstraintLayout root;

    private DetailRowBinding(ConstraintLayout rootView, TextView labelText, View divider,
                             TextView valueText, ImageView iconImage, TextView secondaryText,
                             TextView tertiaryText) {
        this.root = rootView;
        this.labelText = labelText;
        this.divider = divider;
        this.valueText = valueText;
        this.iconImage = iconImage;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
    }

    @NonNull
    public static DetailRowBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error below.
        int id;
        // If label, divider and value are found but the value icon is not, the break leaves id at
        // resourceIdValueIcon and the message names it.
        missingId:
        {
            // labelText comes from resourceIdContent and tertiaryText later from resourceIdTitle;
            // these general IDs are shared with other bindings in this package.
            id = ResourceIdConstants.resourceIdContent;
            TextView labelText = rootView.findViewById(id);
            if (labelText == null) {
                break missingId;
            }

            id = ResourceIdConstants.resourceIdDivider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = ResourceIdConstants.resourceIdValue;
            TextView valueText = rootView.findViewById(id);
            if (valueText == null) {
                break missingId;
            }

            id = ResourceIdConstants.resourceIdValueIcon;
            // The value icon must be an ImageView; another view type with this ID throws
            // ClassCastException instead of the missing-view error.
            ImageView iconImage = rootView.findViewById(id);
            if (iconImage == null) {
                break missingId;
            }

            id = ResourceIdConstants.resourceIdSecondaryValue;
            TextView secondaryText = rootView.findViewById(id);
            if (secondaryText == null) {
                break missingId;
            }

            id = ResourceIdConstants.resourceIdTitle;
            TextView tertiaryText = rootView.findViewById(id);
            if (tertiaryText == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all six lookups succeed.
            return new DetailRowBinding((ConstraintLayout) rootView, labelText, divider, valueText,
                    iconImage, secondaryText, tertiaryText);
        }
        // getResourceName gives the package:type/entry form of the failed ID for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
