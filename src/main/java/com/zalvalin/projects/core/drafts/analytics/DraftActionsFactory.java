/*
 * Dagger factory that builds a DraftsAnalyticsTracker from an EventLogger provider. Callers use
 * create once with the provider, then call get each time a tracker is needed. get pulls an
 * EventLogger from the provider and passes it to newInstance, which runs the tracker constructor.
 * newInstance also lets callers build a tracker directly from an EventLogger they already hold.
 */
package com.zalvalin.projects.core.drafts.analytics;

import com.zalvalin.projects.core.analytics.EventLogger;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DraftActionsFactory implements Factory<DraftsAnalyticsTracker> {

    //========================================================================================================================================
    // Fields
    //========================================================================================================================================

    private final Provider<EventLogger> eventLoggerProvider;

    //========================================================================================================================================
    // Constructor
    //========================================================================================================================================

    public DraftActionsFactory(Provider<EventLogger> eventLoggerProvider) {
        this.eventLoggerProvider = eventLoggerProvider;
    }

    //========================================================================================================================================
    // Public methods
    //========================================================================================================================================

    public static DraftActionsFactory create(Provider<EventLogger> eventLoggerProvider) {
        return new DraftActionsFactory(eventLoggerProvider);
    }

    /**
     * Construction path shared by get and by direct callers; it takes no provider, so no lookup
     * happens here.
     */
    public static DraftsAnalyticsTracker newInstance(EventLogger eventLogger) {
        return new DraftsAnalyticsTracker(eventLogger);
    }

    //========================================================================================================================================
    // Overridden methods
    //========================================================================================================================================

    @Override
    public DraftsAnalyticsTracker get() {
        // Asks the provider on every call and builds a new tracker each time; nothing is cached in
        // this factory.
        return newInstance(eventLoggerProvider.get());
    }
}
