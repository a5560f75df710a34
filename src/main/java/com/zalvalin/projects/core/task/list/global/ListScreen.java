package com.zalvalin.projects.core.task.list.global;

import com.zalvalin.projects.core.task.list.presenter.TaskListContract;
import com.zalvalin.projects.core.filter.text.MentionPresenter;
import com.zalvalin.projects.core.task.list.TaskListModel;

/**
 * Both contracts are bound to the same TaskListModel type.
 */
public interface ListScreen extends TaskListContract<TaskListModel>,
                                    MentionPresenter<TaskListModel> {
}
