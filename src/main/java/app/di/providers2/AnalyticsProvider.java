/*
 * Dagger factory for FirebaseAnalytics. get() resolves the Context provider on every call and
 * hands the context to provideAnalytics. That method takes the instance from
 * AppServiceProvider.INSTANCE.getFirebaseAnalytics. checkNotNullFromProvides turns a null result
 * into a NullPointerException, so callers never receive null.
 */
package app.di.providers2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AnalyticsProvider implements Factory<FirebaseAnalytics> {
    private final Provider<Context> contextProvider;

    public AnalyticsProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static AnalyticsProvider create(Provider<Context> contextProvider) {
        return new AnalyticsProvider(contextProvider);
    }

    public static FirebaseAnalytics provideAnalytics(Context context) {
        return (FirebaseAnalytics) Preconditions.checkNotNullFromProvides(AppServiceProvider.INSTANCE.getFirebaseAnalytics(context));
    }

    @Override // javax.inject.Provider
    public FirebaseAnalytics get() {
        return provideAnalytics(this.contextProvider.get());
    }
}
