/*
 * Wraps a FrameLayout root whose one required child is bound as a nested IconTextBinding. bind
 * throws a NullPointerException naming innerContent when that child is missing.
 */
package com.zalvalin.projects.core.binding;

import android.view.View;
import android.widget.FrameLayout;

import com.zalvalin.projects.core.ResourceIdConstants;

public final class FrameContainerBinding {

    public final IconTextBinding innerBinding;

    private final FrameLayout rootView;

    private FrameContainerBinding(FrameLayout rootView, IconTextBinding group) {
        this.rootView = rootView;
        this.innerBinding = group;
    }

    public static FrameContainerBinding bind(View rootView) {
        int id = ResourceIdConstants.innerContent;
        View group = rootView.findViewById(id);
        if (group != null) {
            // Any missing view inside the child surfaces as the nested binding's own exception,
            // before the FrameLayout cast is tried.
            IconTextBinding binding = IconTextBinding.bind(group);
            // Throws ClassCastException if the root is not a FrameLayout.
            return new FrameContainerBinding((FrameLayout) rootView, binding);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public FrameLayout getRoot() {
        return rootView;
    }
}
