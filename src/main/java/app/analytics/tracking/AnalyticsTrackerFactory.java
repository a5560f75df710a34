/*
 * Builds FirebaseAnalyticsTracker objects for the injection graph. The injector creates the
 * factory through create with three providers. Each get call reads a value from every provider and
 * passes them to newInstance, which calls the tracker constructor, so every get returns a new
 * tracker. The providers are stored once and never replaced, so whether the dependencies inside
 * the tracker are shared depends on how each provider is bound.
 */
package app.analytics.tracking;

import com.google.firebase.analytics.FirebaseAnalytics;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AnalyticsTrackerFactory implements Factory<FirebaseAnalyticsTracker> {
  private final Provider<FirebaseAnalytics> analyticsProvider;

  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<FeatureConfig> settingsProvider;

  public AnalyticsTrackerFactory(Provider<FirebaseAnalytics> analyticsProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider, Provider<FeatureConfig> settingsProvider) {
    this.analyticsProvider = analyticsProvider;
    this.crashlyticsProvider = crashlyticsProvider;
    this.settingsProvider = settingsProvider;
  }

  public static AnalyticsTrackerFactory create(Provider<FirebaseAnalytics> analyticsProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider, Provider<FeatureConfig> settingsProvider) {
    return new AnalyticsTrackerFactory(analyticsProvider, crashlyticsProvider, settingsProvider);
  }

  public static FirebaseAnalyticsTracker newInstance(FirebaseAnalytics analytics,
      FirebaseCrashlytics crashlytics, FeatureConfig settings) {
    return new FirebaseAnalyticsTracker(analytics, crashlytics, settings);
  }

  @Override
  public FirebaseAnalyticsTracker get() {
    // Providers are read in constructor argument order: analytics, then crashlytics, then the
    // feature config.
    return newInstance(analyticsProvider.get(), crashlyticsProvider.get(), settingsProvider.get());
  }
}
