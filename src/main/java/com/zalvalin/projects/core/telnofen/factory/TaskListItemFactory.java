/*
 * Dagger factory for a GlobalUserView. get() pulls a CoreComponent2 from its provider and passes
 * it, with the held module, to provideTaskListItem, which asks getSingleUserTasksInteractor2 for
 * the view. create only wraps the constructor, and the static method serves callers that already
 * hold both inputs.
 */
package com.zalvalin.projects.core.telnofen.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.telnofen.filter.GlobalUserView;
import com.zalvalin.projects.core.injection.CoreComponent2;

/**
 * Supplies the GlobalUserView that the module creates from a CoreComponent2.
 */
public final class TaskListItemFactory implements Factory<GlobalUserView> {

    /**
     * Held directly rather than through a Provider, so one module object serves every get() call.
     */
    private final SingleUserTasksPresenterFactory module;
    private final Provider<CoreComponent2> provider;

    public TaskListItemFactory(SingleUserTasksPresenterFactory module, Provider<CoreComponent2> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static TaskListItemFactory create(SingleUserTasksPresenterFactory module, Provider<CoreComponent2> provider) {
        return new TaskListItemFactory(module, provider);
    }

    public static GlobalUserView provideTaskListItem(SingleUserTasksPresenterFactory module, CoreComponent2 component) {
        // A null here makes the check throw NullPointerException, so callers never receive null.
        GlobalUserView taskListItem = module.getSingleUserTasksInteractor2(component);
        // Every result passes through Preconditions.checkNotNullFromProvides before it is returned.
        Preconditions.checkNotNullFromProvides(taskListItem);
        return taskListItem;
    }


    @Override
    public GlobalUserView get() {
        // Resolves the CoreComponent2 again on every call.
        return provideTaskListItem(module, provider.get());
    }
}
