/*
 * Binds a TextSelectionConstraintLayout root to the one text view found under it by
 * resourceIdDescription, and fails if that view is absent.
 */
package com.zalvalin.projects.core.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalvalin.projects.core.ResourceIdConstants;
import com.zalvalin.projects.core.common.view.android.views.TextSelectionConstraintLayout;

public final class SingleTextSelectionBinding {
    public final TextView text;

    private final TextSelectionConstraintLayout root;

    private SingleTextSelectionBinding(TextSelectionConstraintLayout rootView, TextView text) {
        this.root = rootView;
        this.text = text;
    }

    @NonNull
    public static SingleTextSelectionBinding bind(@NonNull View rootView) {
        // A single lookup needs no labelled block; the missing case throws at once with the ID's
        // resource name.
        int id = ResourceIdConstants.resourceIdDescription;
        TextView text = rootView.findViewById(id);
        if (text == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a TextSelectionConstraintLayout; the cast comes after the text check,
        // so a missing text is reported first.
        return new SingleTextSelectionBinding((TextSelectionConstraintLayout) rootView, text);
    }

    @NonNull
    public TextSelectionConstraintLayout getRoot() {
        return root;
    }
}
