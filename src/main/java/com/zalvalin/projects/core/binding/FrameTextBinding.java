/*
 * Binds a FrameLayout root to the single text view found under it, and fails at once if that text
 * is absent.
 */
package com.zalvalin.projects.core.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalvalin.projects.core.ResourceIdConstants;

public final class FrameTextBinding {
    private final FrameLayout root;
    public final TextView text;

    private FrameTextBinding(FrameLayout rootView, TextView text) {
        this.root = rootView;
        this.text = text;
    }

    @NonNull
    public static FrameTextBinding bind(@NonNull View rootView) {
        // With only one lookup there is no labelled block; the check throws directly, naming
        // resourceIdSecondText by its resource name.
        int id = ResourceIdConstants.resourceIdSecondText;
        TextView text = rootView.findViewById(id);
        if (text == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast follows the lookup, so a missing text is reported first and a root that is not
        // a FrameLayout then throws ClassCastException.
        return new FrameTextBinding((FrameLayout) rootView, text);
    }

    @NonNull
    public FrameLayout getRoot() {
        return root;
    }
}
