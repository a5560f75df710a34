package com.zalvalin.projects.core.telnofen.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.telnofen.filter.GlobalTaskView;
import com.zalvalin.projects.core.task.list.filter.FilterSelectionListener;
import com.zalvalin.projects.core.task.list.dialog.TaskDialogView;
import com.zalvalin.projects.core.filter.selection.CommentListPresenter;

/**
 * Abstract with only a static method, so callers use provideTaskListPresenter directly.
 */
public abstract class TaskListPresenterFactory implements Factory<TaskDialogView> {

    public static TaskDialogView provideTaskListPresenter(AllTasksPresenterFactory factory,
                                                               GlobalTaskView interactor,
                                                               CommentListPresenter presenter,
                                                               FilterSelectionListener listener) {
        // The module creates the presenter from the interactor, presenter and listener passed in.
        TaskDialogView dialogView = factory.createPresenter(interactor, presenter, listener);
        // Every result passes through Preconditions.checkNotNullFromProvides before it is returned.
        Preconditions.checkNotNullFromProvides(dialogView);
        return dialogView;
    }

}
