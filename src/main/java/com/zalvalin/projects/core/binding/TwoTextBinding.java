/*
 * Binds two text views found under a ConstraintLayout root, first by resourceIdFirstText and then
 * by resourceIdSecondText. It throws naming whichever one is missing first.
 */
package com.zalvalin.projects.core.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalvalin.projects.core.ResourceIdConstants;

public final class TwoTextBinding {
    public final TextView firstText;
    public final TextView secondText;

    private final ConstraintLayout root;

    private TwoTextBinding(ConstraintLayout rootView, TextView firstText, TextView secondText) {
        this.root = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @NonNull
    public static TwoTextBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error below.
        int id;
        // If the first text is found and the second is not, id is resourceIdSecondText when the
        // block is left, so the message names it; if both are missing, only the first is named.
        missingId:
        {
            id = ResourceIdConstants.resourceIdFirstText;
            TextView firstText = rootView.findViewById(id);
            if (firstText == null) {
                break missingId;
            }

            id = ResourceIdConstants.resourceIdSecondText;
            TextView secondText = rootView.findViewById(id);
            if (secondText == null) {
                break missingId;
            }

            // The root is cast only after both texts are found.
            return new TwoTextBinding((ConstraintLayout) rootView, firstText, secondText);
        }
        // getResourceName converts the failed ID into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
