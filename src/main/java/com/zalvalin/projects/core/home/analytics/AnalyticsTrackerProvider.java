/*
 * Dagger factory that wraps the EventLogger taken from its provider in a new HomeAnalyticsTracker
 * on every get(), so nothing is cached. The static wrap builds a tracker from a ready EventLogger,
 * and newInstance builds the factory without calling the provider.
 */
package com.zalvalin.projects.core.home.analytics;

import com.zalvalin.projects.core.analytics.EventLogger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AnalyticsTrackerProvider implements Factory<HomeAnalyticsTracker> {

    private final Provider<EventLogger> presenterProvider;

    public AnalyticsTrackerProvider(Provider<EventLogger> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static AnalyticsTrackerProvider newInstance(
            Provider<EventLogger> presenterProvider) {
        return new AnalyticsTrackerProvider(presenterProvider);
    }

    public static HomeAnalyticsTracker wrap(EventLogger presenter) {
        return new HomeAnalyticsTracker(presenter);
    }

    @Override
    public HomeAnalyticsTracker get() {
        return wrap(presenterProvider.get());
    }
}
