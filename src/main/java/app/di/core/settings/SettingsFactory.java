package app.di.core.settings;

import h.b.c;

public final class SettingsFactory implements c<TimersApiClient> {

    /**
     * The JVM initializes this holder once, on the first getInstance call, so every caller shares
     * one factory.
     */
    private static final class InstanceHolder {
        private static final SettingsFactory INSTANCE = new SettingsFactory();
    }

    public static SettingsFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static TimersApiClient newInstance() {
        return new TimersApiClient();
    }

    @Override
    public TimersApiClient get() {
        return newInstance();
    }
}
