package app.data.repository;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.SharedPreferences;
import app.category.cache.CategoryCache;
import app.company.repo.CompanyConverter;
import app.company.cache.CompanyCache2;
import app.data.cache.ProjectsApiClient;
import app.project.dao.ProjectCache;
import app.data.settings.ProjectResponseMapper;

/**
 * Supplies ProjectsCache. Field names do not describe their types: sessionProvider holds
 * ProjectCache, trackerProvider CategoryCache, loggerProvider CompanyCache2, settingsProvider
 * ProjectResponseMapper, environmentProvider CompanyConverter.
 */
public final class LocalConfigStoreProvider implements Factory<ProjectsCache> {
  private final Provider<SharedPreferences> preferences;

  private final Provider<ProjectCache> sessionProvider;

  private final Provider<CategoryCache> trackerProvider;

  private final Provider<CompanyCache2> loggerProvider;

  private final Provider<ProjectsApiClient> cacheProvider;

  private final Provider<ProjectResponseMapper> settingsProvider;

  private final Provider<CompanyConverter> environmentProvider;

  public LocalConfigStoreProvider(Provider<SharedPreferences> preferences,
      Provider<ProjectCache> sessionProvider,
      Provider<CategoryCache> trackerProvider,
      Provider<CompanyCache2> loggerProvider,
      Provider<ProjectsApiClient> cacheProvider,
      Provider<ProjectResponseMapper> settingsProvider,
      Provider<CompanyConverter> environmentProvider) {
    this.preferences = preferences;
    this.sessionProvider = sessionProvider;
    this.trackerProvider = trackerProvider;
    this.loggerProvider = loggerProvider;
    this.cacheProvider = cacheProvider;
    this.settingsProvider = settingsProvider;
    this.environmentProvider = environmentProvider;
  }

  public static LocalConfigStoreProvider create(
      Provider<SharedPreferences> preferences,
      Provider<ProjectCache> sessionProvider,
      Provider<CategoryCache> trackerProvider,
      Provider<CompanyCache2> loggerProvider,
      Provider<ProjectsApiClient> cacheProvider,
      Provider<ProjectResponseMapper> settingsProvider,
      Provider<CompanyConverter> environmentProvider) {
    return new LocalConfigStoreProvider(preferences, sessionProvider,
        trackerProvider, loggerProvider, cacheProvider, settingsProvider,
        environmentProvider);
  }

  /**
   * Takes resolved instances, not providers, in ProjectsCache constructor order; since all seven
   * types differ, a reordering is caught at compile time.
   */
  public static ProjectsCache newInstance(SharedPreferences preferences,
      ProjectCache interactionProvider, CategoryCache trackerProvider,
      CompanyCache2 loggerProvider, ProjectsApiClient cacheProvider,
      ProjectResponseMapper settingsProvider,
      CompanyConverter environmentProvider) {
    return new ProjectsCache(preferences, interactionProvider, trackerProvider,
        loggerProvider, cacheProvider, settingsProvider, environmentProvider);
  }

  @Override
  public ProjectsCache get() {
    // All seven providers are queried on every call and a new ProjectsCache is built each time;
    // any sharing of dependencies depends on those providers.
    return newInstance(preferences.get(), sessionProvider.get(),
        trackerProvider.get(), loggerProvider.get(), cacheProvider.get(),
        settingsProvider.get(), environmentProvider.get());
  }
}
