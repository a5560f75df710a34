/*
 * Stateless Dagger factory for TimerItemConverter, kept as a single instance through a lazily
 * loaded holder class.
 */
package com.zalvalin.projects.core.item.state;

import dagger.internal.Factory;

/**
 * Factory for {@link TimerItemConverter}.
 */
public final class ActionStateProvider implements Factory<TimerItemConverter> {

    private static final class InstanceHolder {
        private static final ActionStateProvider INSTANCE = new ActionStateProvider();
    }

    public static ActionStateProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Each call returns a new converter; only the factory itself is shared.
     */
    @Override
    public TimerItemConverter get() {
        return provideTimerItemConverter();
    }

    public static TimerItemConverter provideTimerItemConverter() {
        return new TimerItemConverter();
    }

}
