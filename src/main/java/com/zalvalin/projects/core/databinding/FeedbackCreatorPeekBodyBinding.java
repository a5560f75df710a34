/*
 * Binds the feedback creator's peek body, a LinearLayout with one TextView. Inflating and binding
 * both finish in bind, which checks for the single text_view child.
 */
package com.zalvalin.projects.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.zalvalin.projects.core.R;

/**
 * View binding of layout/feedback_creator_peek_body, in the form the view-binding generator gives.
 */
public final class FeedbackCreatorPeekBodyBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView textView;

    private FeedbackCreatorPeekBodyBinding(@NonNull LinearLayout rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedbackCreatorPeekBodyBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand that inflates with no parent and no attaching, so layout parameters come from
        // the layout file only.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedbackCreatorPeekBodyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.feedback_creator_peek_body, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedbackCreatorPeekBodyBinding bind(@NonNull View rootView) {
        int id;
        // With one lookup, the labeled block has a single exit: a null text_view breaks out to the
        // throw, and anything else returns.
        missingId: {
            id = R.id.text_view;
            TextView textView = rootView.findViewById(id);
            if (textView == null) {
                break missingId;
            }
            // FeedbackCreatorPeekLayoutBinding also calls bind with its body_binding view, so that
            // view must be a LinearLayout holding text_view.
            return new FeedbackCreatorPeekBodyBinding((LinearLayout) rootView, textView);
        }
        // id can only be R.id.text_view at this point.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
