/*
 * Supplies TimersApiClient instances through one shared factory object. getInstance returns
 * InstanceHolder.INSTANCE, which is created the first time the holder class is touched. get()
 * builds a new client on every call.
 */
package app.di.core.settings;

import dagger.internal.Factory;

public final class SettingsFactory implements Factory<TimersApiClient> {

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
