/*
 * Dagger factory that builds a TaskDialogView through AllTasksPresenterFactory.createPresenter
 * from a GlobalTaskView, a CommentListPresenter and a FilterSelectionListener. It yields the same
 * output type as TaskListItemProviderFactory, but from AllTasksPresenterFactory and a
 * GlobalTaskView. get() resolves each provider on every call, so createPresenter runs once per
 * get().
 */
package com.zalvalin.projects.core.telnofen.factory;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.telnofen.filter.GlobalTaskView;
import com.zalvalin.projects.core.task.list.filter.FilterSelectionListener;
import com.zalvalin.projects.core.task.list.dialog.TaskDialogView;
import com.zalvalin.projects.core.filter.selection.CommentListPresenter;

/**
 * Callers that hold the dependencies use provideTaskListPresenter directly.
 */
public final class TaskListPresenterFactory implements Factory<TaskDialogView> {
    /**
     * Stored directly, so every call uses the same module object.
     */
    private final AllTasksPresenterFactory module;

    /**
     * TaskListProviderFactory is a Factory of GlobalTaskView and can fill this slot.
     */
    private final Provider<GlobalTaskView> interactorProvider;

    private final Provider<CommentListPresenter> presenterProvider;

    private final Provider<FilterSelectionListener> listenerProvider;

    public TaskListPresenterFactory(AllTasksPresenterFactory module, Provider<GlobalTaskView> interactorProvider, Provider<CommentListPresenter> presenterProvider, Provider<FilterSelectionListener> listenerProvider) {
        this.module = module;
        this.interactorProvider = interactorProvider;
        this.presenterProvider = presenterProvider;
        this.listenerProvider = listenerProvider;
    }

    public static TaskListPresenterFactory create(AllTasksPresenterFactory module, Provider<GlobalTaskView> interactorProvider, Provider<CommentListPresenter> presenterProvider, Provider<FilterSelectionListener> listenerProvider) {
        return new TaskListPresenterFactory(module, interactorProvider, presenterProvider, listenerProvider);
    }

    /**
     * The three values go to createPresenter unchanged and in order. A null result throws
     * NullPointerException.
     */
    public static TaskDialogView provideTaskListPresenter(AllTasksPresenterFactory factory,
                                                               GlobalTaskView interactor,
                                                               CommentListPresenter presenter,
                                                               FilterSelectionListener listener) {
        TaskDialogView dialogView = factory.createPresenter(interactor, presenter, listener);
        // Every result passes through Preconditions.checkNotNullFromProvides before it is returned.
        Preconditions.checkNotNullFromProvides(dialogView);
        return dialogView;
    }

    @Override
    public TaskDialogView get() {
        // Arguments resolve left to right: interactor first, then presenter, then listener.
        return provideTaskListPresenter(module, interactorProvider.get(), presenterProvider.get(), listenerProvider.get());
    }
}
