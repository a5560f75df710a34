/*
 * Binds the three editable parts of the task list peek layout, a title field, a description field
 * and the project chooser, under a LinearLayout root. inflate creates the view unattached, adds it
 * to the parent only when asked, and always ends in bind. bind checks description, project_chooser
 * and title in that order and throws NullPointerException naming the first one absent; the root is
 * cast to LinearLayout only after all three are found.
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
import com.zalvalin.projects.core.common.view.android.views.MultiLevelPathLayout;

/**
 * View binding of layout/task_list_peek_layout, in the form the view-binding generator gives.
 */
public final class TaskListPeekLayoutBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final EditText description;
    @NonNull
    public final MultiLevelPathLayout projectChooser;
    @NonNull
    public final EditText title;

    /**
     * Only bind constructs it, after all three children have been found non-null.
     */
    private TaskListPeekLayoutBinding(@NonNull LinearLayout rootView, @NonNull EditText description,
            @NonNull MultiLevelPathLayout projectChooser, @NonNull EditText title) {
        this.rootView = rootView;
        this.description = description;
        this.projectChooser = projectChooser;
        this.title = title;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TaskListPeekLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true the parent must be non-null, since the view is added to it
        // directly; with false, adding the view is left to the caller.
        View root = inflater.inflate(R.layout.task_list_peek_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TaskListPeekLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Same labelled-block pattern as the other bindings: a null lookup breaks out with id
        // still naming the view being sought, and the throw after the block reports it.
        missingId: {
            id = R.id.description;
            EditText description = rootView.findViewById(id);
            if (description == null) {
                break missingId;
            }
            id = R.id.project_chooser;
            MultiLevelPathLayout projectChooser = rootView.findViewById(id);
            if (projectChooser == null) {
                break missingId;
            }
            id = R.id.title;
            EditText title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }
            // The cast requires a LinearLayout root; any other root throws ClassCastException
            // here, after every child was found.
            return new TaskListPeekLayoutBinding((LinearLayout) rootView, description, projectChooser, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
