/*
 * Binds a ConstraintLayout that holds an icon, a primary text, a secondary text and a Group, and
 * ProfileHeaderBinding uses it as a nested binding. bind checks four IDs in the order icon,
 * primary text, group, secondary text, and throws naming the first one that is missing. It keeps
 * the root as container and has no getRoot method, so callers reach the root through that field.
 */
package com.zalvalin.projects.core.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.zalvalin.projects.core.ResourceIdConstants;

public final class GroupedPairBinding {
    /**
     * A ConstraintLayout Group: setting its visibility applies to every view it references.
     */
    public final Group group;
    public final TextView primaryText;
    public final TextView secondaryText;
    /**
     * The root view passed to bind, cast to ConstraintLayout, not a child found by ID.
     */
    public final ConstraintLayout container;

    private GroupedPairBinding(ConstraintLayout constraintLayout, ImageView icon, TextView primaryText,
                               ConstraintLayout container, Group group, TextView secondaryText) {
        this.primaryText = primaryText;
        this.container = container;
        this.group = group;
        this.secondaryText = secondaryText;
    }

    @NonNull
    public static GroupedPairBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error below.
        int id;
        // A break leaves id at the ID that failed; with icon and primary text found but no group,
        // the message names resourceIdPairGroup.
        missingId:
        {
            // The icon must exist for bind to succeed, even though no field exposes it.
            id = ResourceIdConstants.resourceIdPairIcon;
            ImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = ResourceIdConstants.resourceIdPairPrimaryText;
            TextView primaryText = rootView.findViewById(id);
            if (primaryText == null) {
                break missingId;
            }

            // The cast sits between lookups, so a root that is not a ConstraintLayout throws
            // ClassCastException after the icon and primary text are found but before the group is
            // checked.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = ResourceIdConstants.resourceIdPairGroup;
            Group group = rootView.findViewById(id);
            if (group == null) {
                break missingId;
            }

            id = ResourceIdConstants.resourceIdPairSecondaryText;
            TextView secondaryText = rootView.findViewById(id);
            if (secondaryText == null) {
                break missingId;
            }

            return new GroupedPairBinding(container, icon, primaryText, container, group, secondaryText);
        }
        // The resource name of the failed ID completes the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
