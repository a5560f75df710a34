/*
 * Dagger factory that wraps a NavigationController in a new UserTasksAnalyticsTracker. get()
 * resolves the provider each time and hands the controller to newInstance, so every call yields a
 * separate tracker.
 */
package com.zalvalin.projects.core.task.list.filter;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.zalvalin.projects.core.analytics.NavigationController;

public final class FilterPresenterFactory implements Factory<UserTasksAnalyticsTracker> {

    private final Provider<NavigationController> provider;

    public FilterPresenterFactory(Provider<NavigationController> provider) {
        this.provider = provider;
    }

    public static FilterPresenterFactory create(Provider<NavigationController> provider) {
        return new FilterPresenterFactory(provider);
    }

    @Override
    public UserTasksAnalyticsTracker get() {
        return newInstance(provider.get());
    }

    /**
     * Lets callers that already hold a controller skip the provider.
     */
    public static UserTasksAnalyticsTracker newInstance(NavigationController controller) {
        return new UserTasksAnalyticsTracker(controller);
    }

}
