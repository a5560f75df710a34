/*
 * Binds a scrolling layout: bind() finds a scroll view and then the content frame under a
 * LinearLayout root, and exposes both as public fields. The first absent view stops the lookups
 * with a NullPointerException naming its id.
 */
package com.zalvalin.projects.core.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import com.zalvalin.projects.core.ResourceIdConstants;

public final class ScrollFrameBinding {
    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final ScrollView scrollView;

    private ScrollFrameBinding(
            @NonNull LinearLayout rootView,
            @NonNull ScrollView scrollView,
            @NonNull FrameLayout contentFrame,
            @NonNull LinearLayout root
    ) {
        this.scrollView = scrollView;
        this.contentFrame = contentFrame;
    }

    @NonNull
    public static ScrollFrameBinding bind(@NonNull View rootView) {
        int id = ResourceIdConstants.scrollView;

        ScrollView scrollView = rootView.findViewById(id);
        if (scrollView != null) {
            // Looked up from the root, not from the scroll view, so the frame is found wherever it
            // sits in the tree.
            id = ResourceIdConstants.scrollContent;

            FrameLayout contentFrame = rootView.findViewById(id);
            if (contentFrame != null) {
                // The cast follows both lookups, so a missing view is reported before a wrong root
                // type.
                LinearLayout root = (LinearLayout) rootView;
                return new ScrollFrameBinding(
                        (LinearLayout) rootView,
                        scrollView,
                        contentFrame,
                        root
                );
            }
        }

        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
