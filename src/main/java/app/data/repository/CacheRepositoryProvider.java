/*
 * Builds a ProjectRepository from a ProjectsApiClient and a ProjectRequestMapper. get reads both
 * providers on each call, and newInstance passes them in that order to the constructor, where they
 * arrive as the parameters named cache and settings. Each call yields a new repository.
 */
package app.data.repository;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.data.cache.ProjectsApiClient;
import app.data.settings.ProjectRequestMapper;

public final class CacheRepositoryProvider
        implements Factory<ProjectRepository> {
  /**
   * Supplies the ProjectsApiClient from app.data.cache; it is passed first.
   */
  private final Provider<ProjectsApiClient> projectsApiClientProvider;

  private final Provider<ProjectRequestMapper> projectRequestMapperProvider;

  public CacheRepositoryProvider(Provider<ProjectsApiClient> projectsApiClientProvider,
      Provider<ProjectRequestMapper> projectRequestMapperProvider) {
    this.projectsApiClientProvider = projectsApiClientProvider;
    this.projectRequestMapperProvider = projectRequestMapperProvider;
  }

  public static CacheRepositoryProvider create(
      Provider<ProjectsApiClient> projectsApiClientProvider,
      Provider<ProjectRequestMapper> projectRequestMapperProvider) {
    return new CacheRepositoryProvider(projectsApiClientProvider, projectRequestMapperProvider);
  }

  public static ProjectRepository newInstance(ProjectsApiClient cache,
      ProjectRequestMapper settings) {
    return new ProjectRepository(cache, settings);
  }

  @Override
  public ProjectRepository get() {
    return newInstance(projectsApiClientProvider.get(), projectRequestMapperProvider.get());
  }
}
