/*
 * Joins the task list contract and mention presenter, both bound to TaskListModel, with project
 * identification, adding no members.
 */
package com.zalvalin.projects.core.task.list;

import project.details.ProjectIdentified;
import com.zalvalin.projects.core.task.list.presenter.TaskListContract;
import com.zalvalin.projects.core.filter.text.MentionPresenter;

public interface TasksScreen extends TaskListContract<TaskListModel>, MentionPresenter<TaskListModel>,
                                     ProjectIdentified {
}
