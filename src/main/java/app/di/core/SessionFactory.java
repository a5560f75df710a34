/*
 * Supplies TimerResponseConverter instances through one shared factory object. getInstance returns
 * InstanceHolder.INSTANCE, which is created the first time the holder class is touched. get()
 * builds a new converter on every call.
 */
package app.di.core;

import dagger.internal.Factory;

public final class SessionFactory implements Factory<TimerResponseConverter> {

    private static final class InstanceHolder {
        private static final SessionFactory INSTANCE = new SessionFactory();
    }

    public static SessionFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static TimerResponseConverter newInstance() {
        return new TimerResponseConverter();
    }

    @Override
    public TimerResponseConverter get() {
        return newInstance();
    }
}
