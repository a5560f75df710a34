/*
 * Binds a label row under a ConstraintLayout root. bind requires a spacer, an icon and a label, in
 * that order, and throws a NullPointerException naming the first one missing. Only the label and
 * the root are kept.
 */
package com.zalvalin.projects.core.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalvalin.projects.core.ResourceIdConstants;

public final class IconLabelBinding {

    public final TextView label;

    private final ConstraintLayout rootView;

    /**
     * iconSpace and icon are accepted only to mirror bind's checks and are not stored.
     */
    private IconLabelBinding(
            ConstraintLayout rootView,
            View iconSpace,
            ImageView icon,
            TextView label
    ) {
        this.rootView = rootView;
        this.label = label;
    }

    public static IconLabelBinding bind(View rootView) {
        // Uses the same spacer ID constant as DetailPanelBinding, so both layouts must contain a
        // view with that ID.
        int id = ResourceIdConstants.spacer;
        View iconSpace = rootView.findViewById(id);
        if (iconSpace != null) {
            id = ResourceIdConstants.labelIcon;
            ImageView icon = rootView.findViewById(id);
            if (icon != null) {
                id = ResourceIdConstants.label;
                TextView label = rootView.findViewById(id);
                if (label != null) {
                    // The cast happens only after all three views are found, and throws
                    // ClassCastException if the root is not a ConstraintLayout.
                    return new IconLabelBinding((ConstraintLayout) rootView, iconSpace, icon, label);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
