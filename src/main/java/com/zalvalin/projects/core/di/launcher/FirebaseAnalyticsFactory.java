/*
 * Supplies a FirebaseAnalytics instance through Dagger: get() pulls a Context from the stored
 * provider and passes it to the static provideFirebaseAnalytics, which delegates to
 * LauncherModule.INSTANCE.
 */
package com.zalvalin.projects.core.di.launcher;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
    private final Provider<Context> contextProvider;

    public FirebaseAnalyticsFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    public static FirebaseAnalyticsFactory create(Provider<Context> provider) {
        return new FirebaseAnalyticsFactory(provider);
    }

    public static FirebaseAnalytics provideFirebaseAnalytics(Context context) {
        FirebaseAnalytics provideFirebaseAnalytics = LauncherModule.INSTANCE.provideFirebaseAnalytics(context);
        // If the module returned null, checkNotNullFromProvides throws NullPointerException, so a
        // null is never handed to an injection site.
        Preconditions.checkNotNullFromProvides(provideFirebaseAnalytics);
        return provideFirebaseAnalytics;
    }

    @Override // javax.inject.Provider
    public FirebaseAnalytics get() {
        return provideFirebaseAnalytics(this.contextProvider.get());
    }
}
