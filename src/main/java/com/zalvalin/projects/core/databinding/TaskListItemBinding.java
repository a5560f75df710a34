/*
 * Holds typed references to the ten named child views of the task list row, so callers read them
 * as fields instead of searching the view tree on every bind. A binding is created only through
 * inflate or bind. inflate builds the row without attaching it, adds it to the parent when asked,
 * and passes the root to bind. bind looks up each child by id in a fixed order; the first missing
 * child stops it with a NullPointerException naming that id, so a returned binding has every field
 * set. The root must be a FrameLayout, because bind casts it.
 */
package com.zalvalin.projects.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalvalin.projects.core.R;
import com.zalvalin.projects.core.common.view.checkmark.CheckMarkButton;
import com.zalvalin.projects.core.common.view.task.TaskDatesView;
import com.zalvalin.projects.core.tag.group.view.TagGroupLayout;

/**
 * View binding of layout/task_list_item, in the form the view-binding generator gives.
 */
public final class TaskListItemBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TaskDatesView dates;
    @NonNull
    public final TextView status;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TagGroupLayout tags;
    @NonNull
    public final TextView taskItemColumn;
    @NonNull
    public final View taskItemPriority;
    @NonNull
    public final ImageView taskItemPrivacy;
    @NonNull
    public final CheckMarkButton taskItemStatus;
    @NonNull
    public final FrameLayout taskItemStatusContainer;
    @NonNull
    public final TextView taskItemTitle;

    private TaskListItemBinding(@NonNull FrameLayout rootView, @NonNull TaskDatesView dates, @NonNull TextView status, @NonNull TextView subtitle, @NonNull TagGroupLayout tags, @NonNull TextView taskItemColumn, @NonNull View taskItemPriority, @NonNull ImageView taskItemPrivacy, @NonNull CheckMarkButton taskItemStatus, @NonNull FrameLayout taskItemStatusContainer, @NonNull TextView taskItemTitle) {
        this.rootView = rootView;
        this.dates = dates;
        this.status = status;
        this.subtitle = subtitle;
        this.tags = tags;
        this.taskItemColumn = taskItemColumn;
        this.taskItemPriority = taskItemPriority;
        this.taskItemPrivacy = taskItemPrivacy;
        this.taskItemStatus = taskItemStatus;
        this.taskItemStatusContainer = taskItemStatusContainer;
        this.taskItemTitle = taskItemTitle;
    }

    /**
     * Returns the view that was passed to bind. The cast to FrameLayout happened there, so a root
     * of another type fails at bind time with ClassCastException, never here.
     */
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The parent is passed to the inflater with false for attachment, so the inflater uses it only
     * to build the root's layout params; the row is then added by hand when attachToParent is
     * true. A null parent with attachToParent true reaches parent.addView and throws
     * NullPointerException. Example: inflate(inflater, list, false) gives a row sized for the list
     * but not yet inside it.
     */
    @NonNull
    public static TaskListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.task_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TaskListItemBinding bind(@NonNull View rootView) {
        // Declared outside the block so it is still in scope after a break; it always holds the id
        // of the last lookup tried, which after a break is the missing one.
        int id;
        // The labelled block acts as a forward jump. Each null lookup breaks out of it and skips
        // the return, so only a missing view reaches the throw below; with all ten found, the
        // method returns from inside the block.
        missingId: {
            id = R.id.dates;
            TaskDatesView dates = rootView.findViewById(id);
            if (dates == null) {
                break missingId;
            }
            id = R.id.status;
            TextView status = rootView.findViewById(id);
            if (status == null) {
                break missingId;
            }
            id = R.id.subtitle;
            TextView subtitle = rootView.findViewById(id);
            if (subtitle == null) {
                break missingId;
            }
            id = R.id.tags;
            TagGroupLayout tags = rootView.findViewById(id);
            if (tags == null) {
                break missingId;
            }
            id = R.id.task_item_column;
            TextView taskItemColumn = rootView.findViewById(id);
            if (taskItemColumn == null) {
                break missingId;
            }
            id = R.id.task_item_priority;
            View taskItemPriority = rootView.findViewById(id);
            if (taskItemPriority == null) {
                break missingId;
            }
            id = R.id.task_item_privacy;
            ImageView taskItemPrivacy = rootView.findViewById(id);
            if (taskItemPrivacy == null) {
                break missingId;
            }
            id = R.id.task_item_status;
            CheckMarkButton taskItemStatus = rootView.findViewById(id);
            if (taskItemStatus == null) {
                break missingId;
            }
            id = R.id.task_item_status_container;
            FrameLayout taskItemStatusContainer = rootView.findViewById(id);
            if (taskItemStatusContainer == null) {
                break missingId;
            }
            id = R.id.task_item_title;
            TextView taskItemTitle = rootView.findViewById(id);
            if (taskItemTitle == null) {
                break missingId;
            }
            return new TaskListItemBinding((FrameLayout) rootView, dates, status, subtitle, tags, taskItemColumn, taskItemPriority, taskItemPrivacy, taskItemStatus, taskItemStatusContainer, taskItemTitle);
        }
        // getResourceName gives the id in package:type/entry form, so the message names the layout
        // id of the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
