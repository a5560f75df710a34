/*
 * Binds a search input, a multi-level path layout and a list under a LinearLayout root. bind looks
 * them up in that order and throws a NullPointerException naming the first one missing. The root
 * is cast but not stored, so this binding has no getRoot.
 */
package com.zalvalin.projects.core.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvalin.projects.core.ResourceIdConstants;
import com.zalvalin.projects.core.common.view.android.views.MultiLevelPathLayout;

public final class PathLayoutBinding {

    public final EditText searchInput;

    public final RecyclerView recyclerView;

    public final MultiLevelPathLayout pathLayout;

    /**
     * parent and rootView receive the same object from bind, and neither is assigned.
     */
    private PathLayoutBinding(
            LinearLayout parent,
            EditText searchInput,
            MultiLevelPathLayout pathLayout,
            LinearLayout rootView,
            RecyclerView recyclerView
    ) {
        this.searchInput = searchInput;
        this.pathLayout = pathLayout;
        this.recyclerView = recyclerView;
    }

    public static PathLayoutBinding bind(View rootView) {
        int id = ResourceIdConstants.searchInput;
        EditText searchInput = rootView.findViewById(id);
        if (searchInput != null) {
            id = ResourceIdConstants.pathLayout;
            MultiLevelPathLayout pathLayout = rootView.findViewById(id);
            if (pathLayout != null) {
                // Cast only after the first two views are found. A wrong root type then throws
                // ClassCastException before the list lookup.
                LinearLayout linearLayout = (LinearLayout) rootView;
                id = ResourceIdConstants.recyclerView;
                RecyclerView recyclerView = rootView.findViewById(id);
                if (recyclerView != null) {
                    // The same LinearLayout is passed for both parent and rootView.
                    return new PathLayoutBinding(linearLayout, searchInput, pathLayout, linearLayout, recyclerView);
                }
            }
        }
        // id holds the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
