/*
 * Supplies TimeLogConverter objects: get() and createSettings() both build a new converter per
 * call, while getInstance() returns one shared provider that the Holder class creates on first
 * use.
 */
package app.timelog;

import dagger.internal.Factory;

public final class SettingsProvider implements Factory<TimeLogConverter> {
    public static SettingsProvider getInstance() {
        return Holder.INSTANCE;
    }

    public static TimeLogConverter createSettings() {
        return new TimeLogConverter();
    }

    @Override
    public TimeLogConverter get() {
        return createSettings();
    }

    private static final class Holder {
        private static final SettingsProvider INSTANCE = new SettingsProvider();
    }
}
