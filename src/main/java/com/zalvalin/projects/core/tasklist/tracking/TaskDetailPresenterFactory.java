/*
 * Dagger factory creating a TaskListSelectionTracker from a NavigationController. get() fetches
 * the controller from modelProvider and passes it to newInstance, which calls the constructor, so
 * every call yields a new tracker.
 */
package com.zalvalin.projects.core.tasklist.tracking;

import com.zalvalin.projects.core.analytics.NavigationController;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TaskDetailPresenterFactory implements Factory<TaskListSelectionTracker> {

    private final Provider<NavigationController> modelProvider;

    public TaskDetailPresenterFactory(Provider<NavigationController> modelProvider) {
        this.modelProvider = modelProvider;
    }

    public static TaskDetailPresenterFactory create(Provider<NavigationController> modelProvider) {
        return new TaskDetailPresenterFactory(modelProvider);
    }

    public static TaskListSelectionTracker newInstance(NavigationController model) {
        return new TaskListSelectionTracker(model);
    }

    @Override
    public TaskListSelectionTracker get() {
        return newInstance(modelProvider.get());
    }
}
