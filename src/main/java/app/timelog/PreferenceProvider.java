/*
 * Supplies TimeLogPayloadMapper objects: get() and createPreference() both construct a new mapper
 * on every call, while getInstance() returns one shared provider that the Holder class creates on
 * first access.
 */
package app.timelog;

import dagger.internal.Factory;

public final class PreferenceProvider implements Factory<TimeLogPayloadMapper> {
    public static PreferenceProvider getInstance() {
        return Holder.INSTANCE;
    }

    public static TimeLogPayloadMapper createPreference() {
        return new TimeLogPayloadMapper();
    }

    @Override
    public TimeLogPayloadMapper get() {
        return createPreference();
    }

    private static final class Holder {
        private static final PreferenceProvider INSTANCE = new PreferenceProvider();
    }
}
