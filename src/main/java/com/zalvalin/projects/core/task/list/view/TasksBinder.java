/*
 * Writes the given TaskDetailContract into the textFilterPresenter field of a TasksFragment,
 * replacing any earlier value.
 */
package com.zalvalin.projects.core.task.list.view;

import com.zalvalin.projects.core.task.list.presenter.TaskDetailContract;

public final class TasksBinder {
    public static void setTasksPresenter(TasksFragment fragment, TaskDetailContract textFilterPresenter) {
        fragment.textFilterPresenter = textFilterPresenter;
    }
}
