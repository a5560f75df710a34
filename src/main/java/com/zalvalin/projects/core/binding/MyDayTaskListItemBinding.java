/*
 * Binds a task row of the my-day list: a checkmark button inside its container, a priority view,
 * and the task's title and path texts. Only the three-argument inflate exists, so a caller always
 * states the parent and whether to attach. bind looks up the five ids in a fixed order and throws
 * for the first missing one; on success every field is non-null.
 */
package com.zalvalin.projects.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalvalin.projects.core.R;
import com.zalvalin.projects.core.common.view.checkmark.CheckMarkButton;

/**
 * View binding of layout/my_day_task_list_item, in the form the view-binding generator gives.
 */
public final class MyDayTaskListItemBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FrameLayout taskItemCheckmarkContainer;
    /**
     * Typed as a plain View, so any view type in the layout fits this id.
     */
    @NonNull
    public final View taskItemPriority;
    @NonNull
    public final CheckMarkButton taskItemStatus;
    @NonNull
    public final TextView taskPath;
    @NonNull
    public final TextView taskTitle;

    private MyDayTaskListItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout taskItemCheckmarkContainer, @NonNull View taskItemPriority, @NonNull CheckMarkButton taskItemStatus, @NonNull TextView taskPath, @NonNull TextView taskTitle) {
        this.rootView = rootView;
        this.taskItemCheckmarkContainer = taskItemCheckmarkContainer;
        this.taskItemPriority = taskItemPriority;
        this.taskItemStatus = taskItemStatus;
        this.taskPath = taskPath;
        this.taskTitle = taskTitle;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyDayTaskListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The row is inflated with the parent for its layout params but not attached here; an
        // attached row is added with addView, which fails on a null parent.
        View root = inflater.inflate(R.layout.my_day_task_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyDayTaskListItemBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block skips the constructor, and id then holds the id of the lookup
        // that returned null. For example, if task_path is missing, the message names task_path
        // and the title is never looked up.
        missingId: {
            id = R.id.task_item_checkmark_container;
            FrameLayout taskItemCheckmarkContainer = rootView.findViewById(id);
            if (taskItemCheckmarkContainer == null) {
                break missingId;
            }
            id = R.id.task_item_priority;
            View taskItemPriority = rootView.findViewById(id);
            if (taskItemPriority == null) {
                break missingId;
            }
            id = R.id.task_item_status;
            CheckMarkButton taskItemStatus = rootView.findViewById(id);
            if (taskItemStatus == null) {
                break missingId;
            }
            id = R.id.task_path;
            TextView taskPath = rootView.findViewById(id);
            if (taskPath == null) {
                break missingId;
            }
            id = R.id.task_title;
            TextView taskTitle = rootView.findViewById(id);
            if (taskTitle == null) {
                break missingId;
            }
            return new MyDayTaskListItemBinding((FrameLayout) rootView, taskItemCheckmarkContainer, taskItemPriority, taskItemStatus, taskPath, taskTitle);
        }
        // The local reuses the label's name; Java keeps labels and variables in separate
        // namespaces, so this compiles.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
