/*
 * Wraps the quick_add_tasks_peek_layout, exposing its path selector layout, its RecyclerView and
 * its search input as typed fields on a LinearLayout root. inflate builds the tree and hands the
 * root to bind. bind finds the three views once, in that order, and either returns the binding or
 * throws with the first missing view's resource name.
 */
package com.zalvalin.projects.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalvalin.projects.core.R;
import com.zalvalin.projects.core.common.view.android.views.MultiLevelPathLayout;

/**
 * View binding of layout/quick_add_tasks_peek_layout, in the form the view-binding generator gives.
 */
public final class QuickAddTasksPeekLayoutBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final MultiLevelPathLayout projectTasklistSelector;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final EditText searchInput;

    private QuickAddTasksPeekLayoutBinding(@NonNull LinearLayout rootView, @NonNull MultiLevelPathLayout projectTasklistSelector, @NonNull RecyclerView recyclerView, @NonNull EditText searchInput) {
        this.rootView = rootView;
        this.projectTasklistSelector = projectTasklistSelector;
        this.recyclerView = recyclerView;
        this.searchInput = searchInput;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuickAddTasksPeekLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflated root, not the parent, is returned because attaching is deferred to addView.
        // That step requires parent to be non-null.
        View root = inflater.inflate(R.layout.quick_add_tasks_peek_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuickAddTasksPeekLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out keeps id at the failing lookup. For example, a layout lacking recycler_view
        // throws with recycler_view's name, and search_input is never searched.
        missingId: {
            id = R.id.project_tasklist_selector;
            MultiLevelPathLayout projectTasklistSelector = rootView.findViewById(id);
            if (projectTasklistSelector == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.search_input;
            EditText searchInput = rootView.findViewById(id);
            if (searchInput == null) {
                break missingId;
            }
            // Construction happens only after all three lookups succeed, so no field of a binding
            // is ever null. The root must be a LinearLayout for the cast.
            return new QuickAddTasksPeekLayoutBinding((LinearLayout) rootView, projectTasklistSelector, recyclerView, searchInput);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
