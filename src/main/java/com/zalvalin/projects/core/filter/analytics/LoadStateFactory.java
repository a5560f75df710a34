/*
 * Dagger factory that builds a FilterEventsTracker around a NavigationController. get() resolves
 * the provider on every call and passes the controller to newInstance, so each call builds a new
 * tracker and nothing is cached here.
 */
package com.zalvalin.projects.core.filter.analytics;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.zalvalin.projects.core.analytics.NavigationController;

public final class LoadStateFactory implements Factory<FilterEventsTracker> {

    private final Provider<NavigationController> provider;

    public LoadStateFactory(Provider<NavigationController> provider) {
        this.provider = provider;
    }

    public static LoadStateFactory create(Provider<NavigationController> provider) {
        return new LoadStateFactory(provider);
    }

    @Override
    public FilterEventsTracker get() {
        return newInstance(provider.get());
    }

    /**
     * Static entry point for callers that already hold a controller.
     */
    public static FilterEventsTracker newInstance(NavigationController controller) {
        return new FilterEventsTracker(controller);
    }

}
