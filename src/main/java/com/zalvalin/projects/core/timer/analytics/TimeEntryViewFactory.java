/*
 * Dagger factory that builds a TimerAnalyticsTracker from an EventLogger. The constructor and
 * create only keep the logger provider. get resolves the logger on each call and returns a new
 * tracker through newInstance, which also accepts a logger that is already resolved.
 */
package com.zalvalin.projects.core.timer.analytics;

import com.zalvalin.projects.core.analytics.EventLogger;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TimeEntryViewFactory implements Factory<TimerAnalyticsTracker> {

    private final Provider<EventLogger> eventLoggerProvider;

    public TimeEntryViewFactory(Provider<EventLogger> eventLoggerProvider) {
        this.eventLoggerProvider = eventLoggerProvider;
    }

    public static TimeEntryViewFactory create(Provider<EventLogger> eventLoggerProvider) {
        return new TimeEntryViewFactory(eventLoggerProvider);
    }

    public static TimerAnalyticsTracker newInstance(EventLogger eventLogger) {
        return new TimerAnalyticsTracker(eventLogger);
    }

    @Override
    public TimerAnalyticsTracker get() {
        return newInstance(eventLoggerProvider.get());
    }
}
