/*
 * Dagger factory that builds a FirebaseTracker from a FirebaseAnalytics instance and a
 * FeatureConfig, each taken from its own provider.
 */
package com.zalvalin.projects.core.analytics;

import app.analytics.tracking.FeatureConfig;
import com.google.firebase.analytics.FirebaseAnalytics;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AnalyticsTrackerFactory implements Factory<FirebaseTracker> {
  private final Provider<FirebaseAnalytics> analyticsProvider;

  private final Provider<FeatureConfig> loggerProvider;

  public AnalyticsTrackerFactory(Provider<FirebaseAnalytics> analyticsProvider,
      Provider<FeatureConfig> loggerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public FirebaseTracker get() {
    // Both providers are asked again on every call and a new tracker is built each time, because
    // this class keeps no instance.
    return newInstance(analyticsProvider.get(), loggerProvider.get());
  }

  public static AnalyticsTrackerFactory create(Provider<FirebaseAnalytics> analyticsProvider,
      Provider<FeatureConfig> loggerProvider) {
    return new AnalyticsTrackerFactory(analyticsProvider, loggerProvider);
  }

  /**
   * get() uses this static path too, so it can be called directly once both dependencies are
   * resolved.
   */
  public static FirebaseTracker newInstance(FirebaseAnalytics analytics, FeatureConfig feature) {
    return new FirebaseTracker(analytics, feature);
  }
}
