/*
 * Dagger factory that wraps the EventLogger from its provider in a new MilestoneAnalyticsTracker
 * on every get(), with nothing cached. The static wrap builds a tracker from a ready EventLogger,
 * and newInstance builds the factory without calling the provider.
 */
package com.zalvalin.projects.core.milestone.analytics;

import com.zalvalin.projects.core.analytics.EventLogger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DueTasksPresenterProvider implements Factory<MilestoneAnalyticsTracker> {

    private final Provider<EventLogger> presenterProvider;

    public DueTasksPresenterProvider(Provider<EventLogger> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static DueTasksPresenterProvider newInstance(
            Provider<EventLogger> presenterProvider) {
        return new DueTasksPresenterProvider(presenterProvider);
    }

    public static MilestoneAnalyticsTracker wrap(EventLogger presenter) {
        return new MilestoneAnalyticsTracker(presenter);
    }

    @Override
    public MilestoneAnalyticsTracker get() {
        return wrap(presenterProvider.get());
    }
}
