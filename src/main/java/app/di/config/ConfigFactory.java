package app.di.config;

import app.prefs.PrefsDefaultsRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigFactory implements Factory<MessageDefaultsRepo> {
  private final Provider<PrefsDefaultsRepo> dependencyProvider;

  public ConfigFactory(Provider<PrefsDefaultsRepo> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static ConfigFactory create(Provider<PrefsDefaultsRepo> dependencyProvider) {
    return new ConfigFactory(dependencyProvider);
  }

  public static MessageDefaultsRepo newInstance(PrefsDefaultsRepo dependency) {
    return new MessageDefaultsRepo(dependency);
  }

  @Override
  public MessageDefaultsRepo get() {
    // Each call builds a new MessageDefaultsRepo. Whether the PrefsDefaultsRepo underneath is
    // shared depends only on how its provider is scoped.
    return newInstance(dependencyProvider.get());
  }
}
