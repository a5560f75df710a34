/*
 * Dagger factory for DeeplinkTrackerImpl. On each get() it takes an EventLogger from the injected
 * Provider and passes it to the static create(), which builds a new tracker. Which logger instance
 * comes back depends on how that Provider is scoped.
 */
package com.zalvalin.projects.core.deeplink2;

import com.zalvalin.projects.core.analytics.EventLogger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SelectionListenerProvider implements Factory<DeeplinkTrackerImpl> {
    private final Provider<EventLogger> source;

    public SelectionListenerProvider(Provider<EventLogger> provider) {
        this.source = provider;
    }

    /**
     * Static entry point for creating the factory. It only wraps the given Provider and does not
     * call it until get() runs.
     */
    public static SelectionListenerProvider of(Provider<EventLogger> provider) {
        return new SelectionListenerProvider(provider);
    }

    public static DeeplinkTrackerImpl create(EventLogger eventLogger) {
        return new DeeplinkTrackerImpl(eventLogger);
    }

    @Override
    public DeeplinkTrackerImpl get() {
        return create(this.source.get());
    }
}
