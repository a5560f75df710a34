package app.di.providers2;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AnalyticsProvider implements h.b.c<FirebaseAnalytics> {
    private final i.a.a<Context> contextProvider;

    public AnalyticsProvider(i.a.a<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static AnalyticsProvider create(i.a.a<Context> contextProvider) {
        return new AnalyticsProvider(contextProvider);
    }

    /**
     * The getFirebaseAnalytics result is cast to FirebaseAnalytics, so any other runtime type
     * fails with ClassCastException. Nothing is cached, and every get() asks contextProvider
     * again.
     */
    public static FirebaseAnalytics provideAnalytics(Context context) {
        return (FirebaseAnalytics) h.b.e_2.d(AppServiceProvider.instance.getFirebaseAnalytics(context));
    }

    @Override // i.a.a
    public FirebaseAnalytics get() {
        return provideAnalytics(this.contextProvider.get());
    }
}
