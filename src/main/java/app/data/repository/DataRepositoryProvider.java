/*
 * Assembles ProjectRepositoryImpl from a DataRequestProcessor, a ProjectCache, a ProjectsCache, a
 * ProjectRepository and an EntityEventDispatcher. Each get resolves all five providers in field
 * order, and newInstance forwards them unchanged, creating a fresh repository on every call.
 * ProjectRepository and ProjectsCache are the same types that CacheRepositoryProvider and
 * LocalConfigStoreProvider in this package produce.
 */
package app.data.repository;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.cache.context.EntityEventDispatcher;
import app.core.projects.data.repository.ProjectRepositoryImpl;
import app.project.dao.ProjectCache;
import com.zalvalin.data.repository.request.DataRequestProcessor;

/**
 * Supplies ProjectRepositoryImpl. ProjectCache and ProjectsCache are distinct types, passed second
 * and third; the one-letter difference is easy to misread.
 */
public final class DataRepositoryProvider
        implements Factory<ProjectRepositoryImpl> {
  private final Provider<DataRequestProcessor> processorProvider;

  /**
   * Yields ProjectCache from app.project.dao; its value goes to the constructor's second slot.
   */
  private final Provider<ProjectCache> projectCacheProvider;

  private final Provider<ProjectsCache> projectsCacheProvider;

  /**
   * Shares its name with CacheRepositoryProvider, which produces the same ProjectRepository type;
   * its value is passed fourth.
   */
  private final Provider<ProjectRepository> cacheRepositoryProvider;

  /**
   * The EntityEventDispatcher arrives in newInstance under the parameter name errorReporter and is
   * passed last.
   */
  private final Provider<EntityEventDispatcher> entityEventDispatcherProvider;

  public DataRepositoryProvider(
          Provider<DataRequestProcessor> processorProvider,
          Provider<ProjectCache> projectCacheProvider,
          Provider<ProjectsCache> projectsCacheProvider,
          Provider<ProjectRepository> cacheRepositoryProvider,
          Provider<EntityEventDispatcher> entityEventDispatcherProvider) {
    this.processorProvider = processorProvider;
    this.projectCacheProvider = projectCacheProvider;
    this.projectsCacheProvider = projectsCacheProvider;
    this.cacheRepositoryProvider = cacheRepositoryProvider;
    this.entityEventDispatcherProvider = entityEventDispatcherProvider;
  }

  public static DataRepositoryProvider create(
          Provider<DataRequestProcessor> processorProvider,
          Provider<ProjectCache> projectCacheProvider,
          Provider<ProjectsCache> projectsCacheProvider,
          Provider<ProjectRepository> cacheRepositoryProvider,
          Provider<EntityEventDispatcher> entityEventDispatcherProvider) {
    return new DataRepositoryProvider(processorProvider, projectCacheProvider,
        projectsCacheProvider, cacheRepositoryProvider, entityEventDispatcherProvider);
  }

  /**
   * Arguments follow the ProjectRepositoryImpl constructor order; all five types differ, so the
   * compiler rejects a swap.
   */
  public static ProjectRepositoryImpl newInstance(DataRequestProcessor processor,
          ProjectCache projectLocalStore, ProjectsCache localStore,
          ProjectRepository cacheRepository,
          EntityEventDispatcher errorReporter) {
    return new ProjectRepositoryImpl(processor, projectLocalStore, localStore,
        cacheRepository, errorReporter);
  }

  @Override
  public ProjectRepositoryImpl get() {
    return newInstance(processorProvider.get(), projectCacheProvider.get(),
        projectsCacheProvider.get(), cacheRepositoryProvider.get(),
        entityEventDispatcherProvider.get());
  }
}
