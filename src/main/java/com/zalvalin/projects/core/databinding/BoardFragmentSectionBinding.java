/*
 * Wraps a board section whose root is a FrameLayout with no bound children, so bind only checks
 * and casts the root.
 */
package com.zalvalin.projects.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.zalvalin.projects.core.R;

/**
 * View binding of layout/board_fragment_section, in the form the view-binding generator gives.
 */
public final class BoardFragmentSectionBinding {
    @NonNull
    private final FrameLayout rootView;

    private BoardFragmentSectionBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BoardFragmentSectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.board_fragment_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BoardFragmentSectionBinding bind(@NonNull View rootView) {
        // Casting null would succeed without error, so this check is what keeps a null root out of
        // the binding. The exception message is rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a FrameLayout throws ClassCastException here.
        return new BoardFragmentSectionBinding((FrameLayout) rootView);
    }
}
