/*
 * Binds a two-part label panel: bind() checks for seven views in order, which are a label, hint
 * and divider for each half and then an icon. It builds the holder only when all seven are
 * present. The public fields expose the two labels and two dividers. The first absent view stops
 * the chain, and its id is turned into a resource name for the NullPointerException.
 * PeopleInputBinding also calls bind() on the view it finds under labelPanel, so failures here
 * propagate out of that call.
 */
package com.zalvalin.projects.core.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalvalin.projects.core.ResourceIdConstants;

public final class LabelPanelBinding {
    @NonNull
    public final TextView firstLabel;

    @NonNull
    public final View secondDivider;

    @NonNull
    public final TextView secondLabel;

    @NonNull
    public final View firstDivider;

    private LabelPanelBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView firstLabel,
            @NonNull TextView firstHint,
            @NonNull View firstDivider,
            @NonNull TextView secondLabel,
            @NonNull TextView secondHint,
            @NonNull View secondDivider,
            @NonNull ImageView iconView
    ) {
        this.firstLabel = firstLabel;
        this.firstDivider = firstDivider;
        this.secondLabel = secondLabel;
        this.secondDivider = secondDivider;
    }

    @NonNull
    public static LabelPanelBinding bind(@NonNull View rootView) {
        // Each nested test adds one required view, so reaching the return means all seven lookups
        // succeeded. For example, with the second half's hint missing, the chain stops with id
        // equal to secondHint.
        int id = ResourceIdConstants.firstLabel;

        TextView firstLabel = rootView.findViewById(id);
        if (firstLabel != null) {
            id = ResourceIdConstants.firstHint;

            TextView firstHint = rootView.findViewById(id);
            if (firstHint != null) {
                id = ResourceIdConstants.firstDivider;

                View firstDivider = rootView.findViewById(id);
                if (firstDivider != null) {
                    id = ResourceIdConstants.secondLabel;

                    TextView secondLabel = rootView.findViewById(id);
                    if (secondLabel != null) {
                        id = ResourceIdConstants.secondHint;

                        TextView secondHint = rootView.findViewById(id);
                        if (secondHint != null) {
                            id = ResourceIdConstants.secondDivider;

                            View secondDivider = rootView.findViewById(id);
                            if (secondDivider != null) {
                                id = ResourceIdConstants.labelIcon;

                                ImageView iconView = rootView.findViewById(id);
                                if (iconView != null) {
                                    // The root is cast to ConstraintLayout only here, after every
                                    // child is found, so a root of another class throws
                                    // ClassCastException instead of the missing-view error.
                                    return new LabelPanelBinding(
                                            (ConstraintLayout) rootView,
                                            firstLabel,
                                            firstHint,
                                            firstDivider,
                                            secondLabel,
                                            secondHint,
                                            secondDivider,
                                            iconView
                                    );
                                }
                            }
                        }
                    }
                }
            }
        }

        // id is still the id of the lookup that returned null, which is the id the message names.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
