/*
 * Supplies a ProjectDefaultsCache built over a PrefsDefaultsRepo. get pulls the repo from
 * configProvider each time and hands it to newInstance, which calls the constructor directly, so
 * every call yields a separate cache object.
 */
package app.cache.defaults;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.prefs.PrefsDefaultsRepo;

public final class ConfigManagerProvider
        implements Factory<ProjectDefaultsCache> {
  private final Provider<PrefsDefaultsRepo> configProvider;

  public ConfigManagerProvider(Provider<PrefsDefaultsRepo> configProvider) {
    this.configProvider = configProvider;
  }

  public static ConfigManagerProvider create(
          Provider<PrefsDefaultsRepo> configProvider) {
    return new ConfigManagerProvider(configProvider);
  }

  public static ProjectDefaultsCache newInstance(PrefsDefaultsRepo config) {
    return new ProjectDefaultsCache(config);
  }

  @Override
  public ProjectDefaultsCache get() {
    return newInstance(configProvider.get());
  }
}
