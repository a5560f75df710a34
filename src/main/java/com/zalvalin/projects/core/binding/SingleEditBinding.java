/*
 * Binds a label-and-edit pair: bind() requires a label view and then an edit field under a
 * LinearLayout root, and exposes only the edit field. The first missing view is reported by
 * resource name in a NullPointerException.
 */
package com.zalvalin.projects.core.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.zalvalin.projects.core.ResourceIdConstants;

public final class SingleEditBinding {
    @NonNull
    public final EditText inputEdit;

    private SingleEditBinding(
            @NonNull LinearLayout rootView,
            @NonNull View labelView,
            @NonNull EditText inputEdit
    ) {
        this.inputEdit = inputEdit;
    }

    @NonNull
    public static SingleEditBinding bind(@NonNull View rootView) {
        int id = ResourceIdConstants.inputLabel;

        // The label only has to exist; any View type is accepted for it.
        View labelView = rootView.findViewById(id);
        if (labelView != null) {
            id = ResourceIdConstants.inputEdit;

            EditText inputEdit = rootView.findViewById(id);
            if (inputEdit != null) {
                return new SingleEditBinding(
                        (LinearLayout) rootView,
                        labelView,
                        inputEdit
                );
            }
        }

        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
