/*
 * Binds a FrameLayout that wraps one detail row. bind finds the base_layout child and hands it to
 * ViewerDetailBaseBinding.bind, which checks the icon, name and value inside it. A missing
 * base_layout throws here with that id. A base_layout that is present but lacks one of its own
 * children throws from the nested bind instead, naming the inner id.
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
 * View binding of layout/viewer_detail_generic, in the form the view-binding generator gives.
 */
public final class ViewerDetailGenericBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ViewerDetailBaseBinding baseLayout;

    private ViewerDetailGenericBinding(@NonNull FrameLayout rootView, @NonNull ViewerDetailBaseBinding baseLayout) {
        this.rootView = rootView;
        this.baseLayout = baseLayout;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewerDetailGenericBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment; the caller adds the root and gives it layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewerDetailGenericBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.viewer_detail_generic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewerDetailGenericBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.base_layout;
            View baseLayoutView = rootView.findViewById(id);
            if (baseLayoutView == null) {
                break missingId;
            }
            // The nested binding is built from the found child, not the root, so its lookups
            // search only inside the wrapped row.
            ViewerDetailBaseBinding baseLayout = ViewerDetailBaseBinding.bind(baseLayoutView);
            return new ViewerDetailGenericBinding((FrameLayout) rootView, baseLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
