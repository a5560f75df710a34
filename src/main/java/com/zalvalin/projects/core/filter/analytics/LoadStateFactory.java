package com.zalvalin.projects.core.filter.analytics;

import com.zalvalin.projects.core.analytics.NavigationController;

/**
 * Builds a FilterEventsTracker from a NavigationController provider.
 */
public final class LoadStateFactory implements h.b.c<FilterEventsTracker> {

    private final i.a.a<NavigationController> provider;

    public LoadStateFactory(i.a.a<NavigationController> provider) {
        this.provider = provider;
    }

    public static LoadStateFactory create(i.a.a<NavigationController> provider) {
        return new LoadStateFactory(provider);
    }

    @Override
    public FilterEventsTracker get() {
        // Resolves the provider on every call and returns a new tracker each time.
        return newInstance(provider.get());
    }

    public static FilterEventsTracker newInstance(NavigationController controller) {
        return new FilterEventsTracker(controller);
    }

}
