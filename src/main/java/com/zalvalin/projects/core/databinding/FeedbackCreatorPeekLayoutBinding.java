/*
 * Binds the feedback creator's peek layout, made of an included header and an included body, each
 * with its own binding. bind finds the header view and binds it, then finds and binds the body.
 * One call yields the whole tree, or an exception from whichever level first lacks a view.
 */
package com.zalvalin.projects.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.zalvalin.projects.core.R;

/**
 * View binding of layout/feedback_creator_peek_layout, in the form the view-binding generator gives.
 */
public final class FeedbackCreatorPeekLayoutBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final FeedbackCreatorPeekHeaderBinding headerBinding;
    @NonNull
    public final FeedbackCreatorPeekBodyBinding bodyBinding;

    private FeedbackCreatorPeekLayoutBinding(@NonNull LinearLayout rootView, @NonNull FeedbackCreatorPeekHeaderBinding headerBinding, @NonNull FeedbackCreatorPeekBodyBinding bodyBinding) {
        this.rootView = rootView;
        this.headerBinding = headerBinding;
        this.bodyBinding = bodyBinding;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedbackCreatorPeekLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedbackCreatorPeekLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.feedback_creator_peek_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedbackCreatorPeekLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets either outer lookup jump to the shared throw below, with id
        // naming the missing include.
        missingId: {
            id = R.id.header_binding;
            View headerBindingView = rootView.findViewById(id);
            if (headerBindingView == null) {
                break missingId;
            }
            // The header is bound before body_binding is searched, so a header missing edit_text
            // throws here even when the body is also absent.
            FeedbackCreatorPeekHeaderBinding headerBinding = FeedbackCreatorPeekHeaderBinding.bind(headerBindingView);
            id = R.id.body_binding;
            View bodyBindingView = rootView.findViewById(id);
            if (bodyBindingView == null) {
                break missingId;
            }
            // Likewise, the body's own bind throws, naming text_view, if that child is missing.
            FeedbackCreatorPeekBodyBinding bodyBinding = FeedbackCreatorPeekBodyBinding.bind(bodyBindingView);
            return new FeedbackCreatorPeekLayoutBinding((LinearLayout) rootView, headerBinding, bodyBinding);
        }
        // Only the two outer ids reach this path; nested failures throw from the child binds
        // instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
