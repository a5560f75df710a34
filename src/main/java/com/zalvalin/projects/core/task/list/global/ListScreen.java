package com.zalvalin.projects.core.task.list.global;

import com.zalvalin.projects.core.tasks.list.presenter.TaskListContract;
import com.zalvalin.projects.core.filter.text.MentionPresenter;

/**
 * Both contracts are bound to the same GlobalListView type.
 */
public interface ListScreen extends TaskListContract<GlobalListView>,
                                    MentionPresenter<GlobalListView> {
}
