/*
 * Task list presenter for a plain TasksView that also accepts a task id.
 */
package com.zalvalin.projects.core.task.list.presenter;

import com.zalvalin.projects.core.task.list.TasksView;

public interface TaskListScreen extends BaseTaskListPresenter<TasksView> {
    void setTaskId(long taskId);
}
