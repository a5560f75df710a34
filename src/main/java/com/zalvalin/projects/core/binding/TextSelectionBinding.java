/*
 * Binds a TextSelectionConstraintLayout root to its selectable text view, found by
 * resourceIdSelectableText, and throws if that view is missing.
 */
package com.zalvalin.projects.core.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalvalin.projects.core.ResourceIdConstants;
import com.zalvalin.projects.core.common.view.android.views.TextSelectionConstraintLayout;

public final class TextSelectionBinding {
    public final TextView text;

    private final TextSelectionConstraintLayout root;

    private TextSelectionBinding(TextSelectionConstraintLayout rootView, TextView text) {
        this.root = rootView;
        this.text = text;
    }

    @NonNull
    public static TextSelectionBinding bind(@NonNull View rootView) {
        // With one lookup, the check throws directly and names the ID by its resource name,
        // instead of breaking out of a block.
        int id = ResourceIdConstants.resourceIdSelectableText;
        TextView text = rootView.findViewById(id);
        if (text == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast follows the text check, so a missing text is reported before a root of the
        // wrong type throws ClassCastException.
        return new TextSelectionBinding((TextSelectionConstraintLayout) rootView, text);
    }

    @NonNull
    public TextSelectionConstraintLayout getRoot() {
        return root;
    }
}
