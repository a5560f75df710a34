package com.zalvalin.projects.core.telnofen.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.telnofen.filter.GlobalUserView;
import com.zalvalin.projects.core.task.list.filter.FilterSelectionListener;
import com.zalvalin.projects.core.task.list.dialog.TaskDialogView;
import com.zalvalin.projects.core.filter.selection.CommentListPresenter;

/**
 * Abstract with only a static method, so callers use provideTaskListItemProvider directly.
 */
public abstract class TaskListItemProviderFactory implements Factory<TaskDialogView> {

    public static TaskDialogView provideTaskListItemProvider(SingleUserTasksPresenterFactory factory,
                                                                      GlobalUserView interactor,
                                                                      CommentListPresenter presenter,
                                                                      FilterSelectionListener listener) {
        // The module creates the presenter from the single-user interactor, presenter and
        // listener.
        TaskDialogView dialogPresenter = factory.createPresenter(interactor, presenter, listener);
        // Every result passes through Preconditions.checkNotNullFromProvides before it is returned.
        Preconditions.checkNotNullFromProvides(dialogPresenter);
        return dialogPresenter;
    }
}
