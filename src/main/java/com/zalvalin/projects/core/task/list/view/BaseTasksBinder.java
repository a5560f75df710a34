/*
 * Assigns three fields of a generic BaseTasksFragment: entityCreatedPresenter, handler and
 * tasksPresenter, each through its own static setter with no checks.
 */
package com.zalvalin.projects.core.task.list.view;

import app.concurrent.MainHandler;
import com.zalvalin.projects.core.compose.ComposeController;
import com.zalvalin.projects.core.task.list.TasksView;
import com.zalvalin.projects.core.task.list.presenter.TaskListContract;

public final class BaseTasksBinder {
    public static <V extends TasksView, Presenter extends TaskListContract<V>> void setBaseTasksFilter(BaseTasksFragment<V, Presenter> fragment, ComposeController entityCreatedPresenter) {
        fragment.entityCreatedPresenter = entityCreatedPresenter;
    }

    public static <V extends TasksView, Presenter extends TaskListContract<V>> void setBaseTasksAdapter(BaseTasksFragment<V, Presenter> fragment, MainHandler handler) {
        fragment.handler = handler;
    }

    /**
     * The Presenter type parameter ties the argument to the fragment's own presenter type, so a
     * presenter built for a different view type V is rejected at compile time.
     */
    public static <V extends TasksView, Presenter extends TaskListContract<V>> void setBaseTasksPresenter(BaseTasksFragment<V, Presenter> fragment, Presenter tasksPresenter) {
        fragment.tasksPresenter = tasksPresenter;
    }
}
