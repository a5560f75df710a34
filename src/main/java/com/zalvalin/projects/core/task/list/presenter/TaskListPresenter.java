/*
 * Task list contract with TaskListModel as its view type, plus comment selection callbacks and a
 * project identity.
 */
package com.zalvalin.projects.core.task.list.presenter;

import com.zalvalin.projects.core.filter.selection.CommentSelectionCallback;
import com.zalvalin.projects.core.task.list.TaskListModel;
import project.details.ProjectIdentified;

public interface TaskListPresenter extends TaskListContract<TaskListModel>, CommentSelectionCallback, ProjectIdentified {
}
