package app.di.core;

import h.b.c;

public final class SessionFactory implements c<TimerResponseConverter> {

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
