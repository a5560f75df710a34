/*
 * Binds a task list row: a LinearLayout root with the list's title and a text for its number of
 * tasks. inflate produces the row, and bind looks up the count text before the title. It returns a
 * binding only when both exist and otherwise throws for the first missing id.
 */
package com.zalvalin.projects.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalvalin.projects.core.R;

/**
 * View binding of layout/tasklist_list_item, in the form the view-binding generator gives.
 */
public final class TasklistListItemBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tasklistNumOfTasks;
    @NonNull
    public final TextView tasklistTitle;

    private TasklistListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tasklistNumOfTasks, @NonNull TextView tasklistTitle) {
        this.rootView = rootView;
        this.tasklistNumOfTasks = tasklistNumOfTasks;
        this.tasklistTitle = tasklistTitle;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TasklistListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false lets the root take layout params suited to
        // it; the row is added only when attachToParent is true, and then parent must be non-null.
        View root = inflater.inflate(R.layout.tasklist_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TasklistListItemBinding bind(@NonNull View rootView) {
        int id;
        // Each break carries the failing id out of the block, for example tasklist_title when the
        // count is found but the title is not.
        missingId: {
            id = R.id.tasklist_num_of_tasks;
            TextView tasklistNumOfTasks = rootView.findViewById(id);
            if (tasklistNumOfTasks == null) {
                break missingId;
            }
            id = R.id.tasklist_title;
            TextView tasklistTitle = rootView.findViewById(id);
            if (tasklistTitle == null) {
                break missingId;
            }
            return new TasklistListItemBinding((LinearLayout) rootView, tasklistNumOfTasks, tasklistTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
