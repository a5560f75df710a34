/*
 * Dagger factory that assembles a PendoTracker from a string KeyProvider, a FeatureConfig and a
 * StateHolder, each resolved from its own provider. Nothing is cached, so every get() call
 * produces a new tracker.
 */
package com.zalvalin.projects.core.analytics;

import app.analytics.tracking.FeatureConfig;
import app.analytics.tracking.StateHolder;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MentionsFactory implements Factory<PendoTracker> {
  private final Provider<KeyProvider<String>> queryProvider;

  private final Provider<FeatureConfig> loggerProvider;

  private final Provider<StateHolder> settingsProvider;

  public MentionsFactory(Provider<KeyProvider<String>> queryProvider,
      Provider<FeatureConfig> loggerProvider, Provider<StateHolder> settingsProvider) {
    this.queryProvider = queryProvider;
    this.loggerProvider = loggerProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public PendoTracker get() {
    // The three providers are resolved in constructor order. The KeyProvider object itself is
    // passed on, not a key read from it.
    return newInstance(queryProvider.get(), loggerProvider.get(), settingsProvider.get());
  }

  public static MentionsFactory create(
      Provider<KeyProvider<String>> queryProvider,
      Provider<FeatureConfig> loggerProvider, Provider<StateHolder> settingsProvider) {
    return new MentionsFactory(queryProvider, loggerProvider, settingsProvider);
  }

  /**
   * The arguments must follow the PendoTracker constructor order: key provider, then feature
   * config, then state holder.
   */
  public static PendoTracker newInstance(KeyProvider<String> queryProvider,
      FeatureConfig loggerProvider, StateHolder settingsProvider) {
    return new PendoTracker(queryProvider, loggerProvider, settingsProvider);
  }
}
