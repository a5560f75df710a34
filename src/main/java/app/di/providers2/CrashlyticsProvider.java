/*
 * Dagger factory for FirebaseCrashlytics with no dependencies. Both get() and provideCrashlytics()
 * fetch the object from AppServiceProvider.INSTANCE.getCrashlytics(), rejecting null with a
 * NullPointerException.
 */
package app.di.providers2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CrashlyticsProvider implements Factory<com.google.firebase.crashlytics.FirebaseCrashlytics> {

    /**
     * The JVM initialises Holder on first access, so instance() creates the factory lazily and
     * then always returns that same object.
     */
    private static final class Holder {
        private static final CrashlyticsProvider INSTANCE = new CrashlyticsProvider();
    }

    public static CrashlyticsProvider instance() {
        return Holder.INSTANCE;
    }

    public static com.google.firebase.crashlytics.FirebaseCrashlytics provideCrashlytics() {
        return (com.google.firebase.crashlytics.FirebaseCrashlytics) Preconditions.checkNotNullFromProvides(AppServiceProvider.INSTANCE.getCrashlytics());
    }

    @Override // javax.inject.Provider
    public com.google.firebase.crashlytics.FirebaseCrashlytics get() {
        return provideCrashlytics();
    }
}
