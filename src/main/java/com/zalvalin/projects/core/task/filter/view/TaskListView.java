/*
 * Task list contract that uses TaskListHeader as its view type, takes comment selection callbacks,
 * and accepts a project id through setProjectId.
 */
package com.zalvalin.projects.core.task.filter.view;

import com.zalvalin.projects.core.filter.selection.CommentSelectionCallback;
import com.zalvalin.projects.core.task.list.global.TaskListHeader;
import com.zalvalin.projects.core.task.list.presenter.TaskListContract;

public interface TaskListView extends TaskListContract<TaskListHeader>, CommentSelectionCallback {
    void setProjectId(long projectId);
}
