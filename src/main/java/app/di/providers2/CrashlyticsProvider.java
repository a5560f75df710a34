package app.di.providers2;

public final class CrashlyticsProvider implements h.b.c<com.google.firebase.crashlytics.FirebaseCrashlytics> {

    /**
     * Holder is initialized only on the first instance() call. JVM class initialization runs once,
     * so concurrent callers share one INSTANCE.
     */
    private static final class Holder {
        private static final CrashlyticsProvider INSTANCE = new CrashlyticsProvider();
    }

    public static CrashlyticsProvider instance() {
        return Holder.INSTANCE;
    }

    public static com.google.firebase.crashlytics.FirebaseCrashlytics provideCrashlytics() {
        return (com.google.firebase.crashlytics.FirebaseCrashlytics) h.b.e_2.d(AppServiceProvider.instance.getCrashlytics());
    }

    @Override // i.a.a
    public com.google.firebase.crashlytics.FirebaseCrashlytics get() {
        return provideCrashlytics();
    }
}
