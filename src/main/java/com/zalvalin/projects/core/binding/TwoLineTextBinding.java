/*
 * Binds two text views under a ConstraintLayout root and is also used as a nested binding by
 * AvatarRowBinding. bind finds the primary text, then the secondary text, and throws a
 * NullPointerException naming the first one missing.
 */
package com.zalvalin.projects.core.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalvalin.projects.core.ResourceIdConstants;

public final class TwoLineTextBinding {

    private final ConstraintLayout rootView;

    public final TextView secondaryText;

    public final TextView primaryText;

    private TwoLineTextBinding(
            ConstraintLayout rootView,
            TextView primaryText,
            TextView secondaryText
    ) {
        this.rootView = rootView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    /**
     * The cast comes after both lookups, so a wrong root type fails only when both views exist.
     */
    public static TwoLineTextBinding bind(View rootView) {
        int id = ResourceIdConstants.primaryText;
        TextView primaryText = rootView.findViewById(id);
        if (primaryText != null) {
            id = ResourceIdConstants.secondaryText;
            TextView secondaryText = rootView.findViewById(id);
            if (secondaryText != null) {
                return new TwoLineTextBinding((ConstraintLayout) rootView, primaryText, secondaryText);
            }
        }
        // id is primaryText or secondaryText, whichever lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
