package app.data.repository;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.data.cache.ProjectsApiClient;
import app.data.settings.ProjectRequestMapper;

/**
 * Supplies ProjectRepository, built from a ProjectsApiClient and a ProjectRequestMapper.
 */
public final class CacheRepositoryProvider
        implements Factory<ProjectRepository> {
  private final Provider<ProjectsApiClient> cacheProvider;

  private final Provider<ProjectRequestMapper> settingsProvider;

  public CacheRepositoryProvider(Provider<ProjectsApiClient> cacheProvider,
      Provider<ProjectRequestMapper> settingsProvider) {
    this.cacheProvider = cacheProvider;
    this.settingsProvider = settingsProvider;
  }

  public static CacheRepositoryProvider create(
      Provider<ProjectsApiClient> cacheProvider,
      Provider<ProjectRequestMapper> settingsProvider) {
    return new CacheRepositoryProvider(cacheProvider, settingsProvider);
  }

  public static ProjectRepository newInstance(ProjectsApiClient cache,
      ProjectRequestMapper settings) {
    return new ProjectRepository(cache, settings);
  }

  @Override
  public ProjectRepository get() {
    // Both providers are resolved on every call and a new repository is returned each time;
    // argument order follows the ProjectRepository constructor.
    return newInstance(cacheProvider.get(), settingsProvider.get());
  }
}
