/*
 * Dagger factory that builds a TaskDialogView by calling createPresenter on a
 * SingleUserTasksPresenterFactory with a GlobalUserView, a CommentListPresenter and a
 * FilterSelectionListener. get() resolves all three providers on every call and passes their
 * values to the static provide method. Nothing is cached, so each get() calls createPresenter
 * again.
 */
package com.zalvalin.projects.core.telnofen.factory;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.telnofen.filter.GlobalUserView;
import com.zalvalin.projects.core.task.list.filter.FilterSelectionListener;
import com.zalvalin.projects.core.task.list.dialog.TaskDialogView;
import com.zalvalin.projects.core.filter.selection.CommentListPresenter;

/**
 * Callers that hold the dependencies use provideTaskListItemProvider directly.
 */
public final class TaskListItemProviderFactory implements Factory<TaskDialogView> {
    /**
     * Stored directly, not provided, so the module stays the same across calls.
     */
    private final SingleUserTasksPresenterFactory module;

    /**
     * TaskListItemFactory is a Factory of GlobalUserView and so can serve as this provider.
     */
    private final Provider<GlobalUserView> interactorProvider;

    private final Provider<CommentListPresenter> presenterProvider;

    private final Provider<FilterSelectionListener> listenerProvider;

    public TaskListItemProviderFactory(SingleUserTasksPresenterFactory module, Provider<GlobalUserView> interactorProvider, Provider<CommentListPresenter> presenterProvider, Provider<FilterSelectionListener> listenerProvider) {
        this.module = module;
        this.interactorProvider = interactorProvider;
        this.presenterProvider = presenterProvider;
        this.listenerProvider = listenerProvider;
    }

    public static TaskListItemProviderFactory create(SingleUserTasksPresenterFactory module, Provider<GlobalUserView> interactorProvider, Provider<CommentListPresenter> presenterProvider, Provider<FilterSelectionListener> listenerProvider) {
        return new TaskListItemProviderFactory(module, interactorProvider, presenterProvider, listenerProvider);
    }

    /**
     * Arguments reach createPresenter in the same order: interactor, presenter, listener. A null
     * result throws NullPointerException instead of being returned.
     */
    public static TaskDialogView provideTaskListItemProvider(SingleUserTasksPresenterFactory factory,
                                                                      GlobalUserView interactor,
                                                                      CommentListPresenter presenter,
                                                                      FilterSelectionListener listener) {
        TaskDialogView dialogPresenter = factory.createPresenter(interactor, presenter, listener);
        // Every result passes through Preconditions.checkNotNullFromProvides before it is returned.
        Preconditions.checkNotNullFromProvides(dialogPresenter);
        return dialogPresenter;
    }

    @Override
    public TaskDialogView get() {
        // Java evaluates the arguments left to right, so the interactor provider runs first, then
        // the presenter and listener providers.
        return provideTaskListItemProvider(module, interactorProvider.get(), presenterProvider.get(), listenerProvider.get());
    }
}
