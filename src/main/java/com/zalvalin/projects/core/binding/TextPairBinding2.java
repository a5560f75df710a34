/*
 * Binds two text views under a ConstraintLayout root: bind() finds the first and then the second
 * by id and exposes both as public fields. A missing view raises a NullPointerException naming the
 * id that was being looked up.
 */
package com.zalvalin.projects.core.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalvalin.projects.core.ResourceIdConstants;

public final class TextPairBinding2 {
    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    private TextPairBinding2(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView firstText,
            @NonNull TextView secondText
    ) {
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @NonNull
    public static TextPairBinding2 bind(@NonNull View rootView) {
        int id = ResourceIdConstants.firstText;

        TextView firstText = rootView.findViewById(id);
        if (firstText != null) {
            id = ResourceIdConstants.secondText;

            TextView secondText = rootView.findViewById(id);
            if (secondText != null) {
                // Reached only when both views exist. The root cast here throws ClassCastException
                // if the root is not a ConstraintLayout.
                return new TextPairBinding2(
                        (ConstraintLayout) rootView,
                        firstText,
                        secondText
                );
            }
        }

        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
