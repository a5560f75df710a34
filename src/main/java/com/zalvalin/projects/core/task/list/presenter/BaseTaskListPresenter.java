/*
 * Task list contract for any TasksView type that also identifies its project.
 */
package com.zalvalin.projects.core.task.list.presenter;

import com.zalvalin.projects.core.task.list.TasksView;
import project.details.ProjectIdentified;

public interface BaseTaskListPresenter<View extends TasksView> extends TaskListContract<View>, ProjectIdentified {
}
