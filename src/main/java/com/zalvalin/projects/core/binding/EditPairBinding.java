/*
 * Binds two edit fields under a LinearLayout root: bind() finds the first and then the second by
 * id, and builds the holder only when both exist. If either is absent, a NullPointerException
 * names the id that was being looked up.
 */
package com.zalvalin.projects.core.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.zalvalin.projects.core.ResourceIdConstants;

public final class EditPairBinding {
    @NonNull
    public final EditText firstEdit;

    @NonNull
    public final EditText secondEdit;

    private EditPairBinding(
            @NonNull LinearLayout rootView,
            @NonNull EditText firstEdit,
            @NonNull EditText secondEdit,
            @NonNull LinearLayout root
    ) {
        this.firstEdit = firstEdit;
        this.secondEdit = secondEdit;
    }

    @NonNull
    public static EditPairBinding bind(@NonNull View rootView) {
        int id = ResourceIdConstants.primaryEdit;

        EditText firstEdit = (EditText) rootView.findViewById(id);
        if (firstEdit != null) {
            // Set before the second lookup so that a missing second field is reported by its own
            // id, not the first's.
            id = ResourceIdConstants.secondEdit;

            EditText secondEdit = (EditText) rootView.findViewById(id);
            if (secondEdit != null) {
                // The root cast comes after both lookups, so a non-LinearLayout root surfaces as
                // ClassCastException only when both fields exist.
                LinearLayout root = (LinearLayout) rootView;
                return new EditPairBinding(
                        (LinearLayout) rootView,
                        firstEdit,
                        secondEdit,
                        root
                );
            }
        }

        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
