package app.data.repository;

import app.data.cache.ProjectsApiClient;
import app.data.settings.ProjectRequestMapper;

/**
 * Supplies ProjectRepository, built from a ProjectsApiClient and a ProjectRequestMapper.
 */
public final class CacheRepositoryProvider
        implements h.b.c<ProjectRepository> {
  private final i.a.a<ProjectsApiClient> cacheProvider;

  private final i.a.a<ProjectRequestMapper> settingsProvider;

  public CacheRepositoryProvider(i.a.a<ProjectsApiClient> cacheProvider,
      i.a.a<ProjectRequestMapper> settingsProvider) {
    this.cacheProvider = cacheProvider;
    this.settingsProvider = settingsProvider;
  }

  public static CacheRepositoryProvider create(
      i.a.a<ProjectsApiClient> cacheProvider,
      i.a.a<ProjectRequestMapper> settingsProvider) {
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
