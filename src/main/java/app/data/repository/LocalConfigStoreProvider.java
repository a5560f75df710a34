/*
 * Builds ProjectsCache from seven dependencies: SharedPreferences, ProjectCache, CategoryCache,
 * CompanyCache2, ProjectsApiClient, ProjectResponseMapper and CompanyConverter. The fields,
 * create, the constructor, newInstance and get all keep that same order. get resolves every
 * provider on each call before newInstance passes the values positionally to the ProjectsCache
 * constructor, so each call returns a new cache. Any reordering must still follow that
 * constructor.
 */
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
 * Supplies ProjectsCache.
 */
public final class LocalConfigStoreProvider implements Factory<ProjectsCache> {
  /**
   * Unlike its siblings, this field has no Provider suffix, yet it is still a Provider and is
   * unwrapped with get in get().
   */
  private final Provider<SharedPreferences> preferences;

  private final Provider<ProjectCache> projectCacheProvider;

  private final Provider<CategoryCache> categoryCacheProvider;

  private final Provider<CompanyCache2> companyCache2Provider;

  /**
   * Supplies the same ProjectsApiClient type that MemoryCacheProvider produces; it is the fifth
   * constructor argument.
   */
  private final Provider<ProjectsApiClient> projectsApiClientProvider;

  /**
   * ProjectResponseMapper is the type SettingsStoreProvider produces; it goes sixth.
   */
  private final Provider<ProjectResponseMapper> projectResponseMapperProvider;

  /**
   * The CompanyConverter from app.company.repo is the last constructor argument.
   */
  private final Provider<CompanyConverter> companyConverterProvider;

  public LocalConfigStoreProvider(Provider<SharedPreferences> preferences,
      Provider<ProjectCache> projectCacheProvider,
      Provider<CategoryCache> categoryCacheProvider,
      Provider<CompanyCache2> companyCache2Provider,
      Provider<ProjectsApiClient> projectsApiClientProvider,
      Provider<ProjectResponseMapper> projectResponseMapperProvider,
      Provider<CompanyConverter> companyConverterProvider) {
    this.preferences = preferences;
    this.projectCacheProvider = projectCacheProvider;
    this.categoryCacheProvider = categoryCacheProvider;
    this.companyCache2Provider = companyCache2Provider;
    this.projectsApiClientProvider = projectsApiClientProvider;
    this.projectResponseMapperProvider = projectResponseMapperProvider;
    this.companyConverterProvider = companyConverterProvider;
  }

  public static LocalConfigStoreProvider create(
      Provider<SharedPreferences> preferences,
      Provider<ProjectCache> projectCacheProvider,
      Provider<CategoryCache> categoryCacheProvider,
      Provider<CompanyCache2> companyCache2Provider,
      Provider<ProjectsApiClient> projectsApiClientProvider,
      Provider<ProjectResponseMapper> projectResponseMapperProvider,
      Provider<CompanyConverter> companyConverterProvider) {
    return new LocalConfigStoreProvider(preferences, projectCacheProvider,
        categoryCacheProvider, companyCache2Provider, projectsApiClientProvider, projectResponseMapperProvider,
        companyConverterProvider);
  }

  /**
   * The parameter names are those of providers, though each receives a resolved instance;
   * interactionProvider is the ProjectCache and goes second.
   */
  public static ProjectsCache newInstance(SharedPreferences preferences,
      ProjectCache interactionProvider, CategoryCache categoryCacheProvider,
      CompanyCache2 companyCache2Provider, ProjectsApiClient projectsApiClientProvider,
      ProjectResponseMapper projectResponseMapperProvider,
      CompanyConverter companyConverterProvider) {
    return new ProjectsCache(preferences, interactionProvider, categoryCacheProvider,
        companyCache2Provider, projectsApiClientProvider, projectResponseMapperProvider, companyConverterProvider);
  }

  @Override
  public ProjectsCache get() {
    return newInstance(preferences.get(), projectCacheProvider.get(),
        categoryCacheProvider.get(), companyCache2Provider.get(), projectsApiClientProvider.get(),
        projectResponseMapperProvider.get(), companyConverterProvider.get());
  }
}
