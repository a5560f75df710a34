/*
 * Builds a MessageDefaultsRepo from a PrefsDefaultsRepo. create stores the provider, and get pulls
 * one PrefsDefaultsRepo from it and hands it to newInstance, so every get constructs a new repo.
 */
package app.di.config;

import app.prefs.PrefsDefaultsRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigFactory implements Factory<MessageDefaultsRepo> {
  private final Provider<PrefsDefaultsRepo> prefsDefaultsRepoProvider;

  public ConfigFactory(Provider<PrefsDefaultsRepo> prefsDefaultsRepoProvider) {
    this.prefsDefaultsRepoProvider = prefsDefaultsRepoProvider;
  }

  public static ConfigFactory create(Provider<PrefsDefaultsRepo> prefsDefaultsRepoProvider) {
    return new ConfigFactory(prefsDefaultsRepoProvider);
  }

  public static MessageDefaultsRepo newInstance(PrefsDefaultsRepo dependency) {
    return new MessageDefaultsRepo(dependency);
  }

  @Override
  public MessageDefaultsRepo get() {
    return newInstance(prefsDefaultsRepoProvider.get());
  }
}
