/*
 * Binds a frame holding a progress bar: bind() requires a progress bar under the root. If it is
 * found, bind() stores the root, cast to FrameLayout, in the public rootView field; otherwise it
 * throws a NullPointerException naming the progress bar id.
 */
package com.zalvalin.projects.core.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.zalvalin.projects.core.ResourceIdConstants;

public final class ProgressFrameBinding {
    @NonNull
    public final FrameLayout rootView;

    private ProgressFrameBinding(
            @NonNull FrameLayout rootView,
            @NonNull ProgressBar progressBar,
            @NonNull FrameLayout root
    ) {
        this.rootView = root;
    }

    @NonNull
    public static ProgressFrameBinding bind(@NonNull View rootView) {
        int id = ResourceIdConstants.progressBar;

        ProgressBar progressBar = rootView.findViewById(id);
        if (progressBar != null) {
            // Cast only after the progress bar is found; a non-FrameLayout root throws
            // ClassCastException.
            FrameLayout root = (FrameLayout) rootView;
            return new ProgressFrameBinding(
                    (FrameLayout) rootView,
                    progressBar,
                    root
            );
        }

        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
