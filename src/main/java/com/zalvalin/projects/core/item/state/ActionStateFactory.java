/*
 * Dagger factory for TimerRepository. Each get() pulls a TimerItemConverter from its provider and
 * constructs a new repository with it; this class caches nothing.
 */
package com.zalvalin.projects.core.item.state;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Factory for {@link TimerRepository}.
 */
public final class ActionStateFactory implements Factory<TimerRepository> {

    private final Provider<TimerItemConverter> stateProvider;

    public ActionStateFactory(Provider<TimerItemConverter> stateProvider) {
        this.stateProvider = stateProvider;
    }

    public static ActionStateFactory create(Provider<TimerItemConverter> stateProvider) {
        return new ActionStateFactory(stateProvider);
    }

    /**
     * Static path for callers that already hold a converter.
     */
    public static TimerRepository newInstance(TimerItemConverter stateProvider) {
        return new TimerRepository(stateProvider);
    }

    @Override
    public TimerRepository get() {
        return newInstance(stateProvider.get());
    }
}
