/*
 * Binds the feedback creator's peek header, a LinearLayout holding one EditText. It is used
 * standalone or through FeedbackCreatorPeekLayoutBinding, which binds it from the view under
 * header_binding.
 */
package com.zalvalin.projects.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.zalvalin.projects.core.R;

/**
 * View binding of layout/feedback_creator_peek_header, in the form the view-binding generator gives.
 */
public final class FeedbackCreatorPeekHeaderBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final EditText editText;

    private FeedbackCreatorPeekHeaderBinding(@NonNull LinearLayout rootView, @NonNull EditText editText) {
        this.rootView = rootView;
        this.editText = editText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedbackCreatorPeekHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedbackCreatorPeekHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.feedback_creator_peek_header, parent, false);
        // true needs a non-null parent; the root is then added as the parent's last child.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedbackCreatorPeekHeaderBinding bind(@NonNull View rootView) {
        int id;
        // edit_text is the only required child, so a header layout without it throws before any
        // object is built.
        missingId: {
            id = R.id.edit_text;
            EditText editText = rootView.findViewById(id);
            if (editText == null) {
                break missingId;
            }
            // Casting to LinearLayout ties the binding to a root of that type; a different root
            // type throws a ClassCastException.
            return new FeedbackCreatorPeekHeaderBinding((LinearLayout) rootView, editText);
        }
        // The thrown NullPointerException carries the edit_text resource name; when reached
        // through the outer layout binding, it surfaces before body_binding is even looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
