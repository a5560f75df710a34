package app.cache.defaults;

import app.prefs.PrefsDefaultsRepo;

/**
 * Supplies ProjectDefaultsCache backed by a PrefsDefaultsRepo; each get() resolves the repo
 * provider and builds a new cache.
 */
public final class ConfigManagerProvider
        implements h.b.c<ProjectDefaultsCache> {
  private final i.a.a<PrefsDefaultsRepo> configProvider;

  public ConfigManagerProvider(i.a.a<PrefsDefaultsRepo> configProvider) {
    this.configProvider = configProvider;
  }

  public static ConfigManagerProvider create(
          i.a.a<PrefsDefaultsRepo> configProvider) {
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
