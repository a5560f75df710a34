/*
 * Dagger factory for TimeLogServiceDelegate: getInstance returns one lazily created provider
 * through the holder class, while get and create build a new delegate on every call.
 */
package com.zalvalin.projects.data.time.log.api;

import dagger.internal.Factory;

public final class TimeLogApiProvider implements Factory<TimeLogServiceDelegate> {
    public static TimeLogApiProvider getInstance() {
        return Holder.INSTANCE;
    }

    public static TimeLogServiceDelegate create() {
        return new TimeLogServiceDelegate();
    }

    @Override
    public TimeLogServiceDelegate get() {
        return create();
    }

    private static final class Holder {
        private static final TimeLogApiProvider INSTANCE = new TimeLogApiProvider();
    }
}
