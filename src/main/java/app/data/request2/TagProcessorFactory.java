package app.data.request2;

import app.cache.context.EntityEventDispatcher;
import com.zalvalin.projects.data.task.TaskRepository;
import app.telnofen.GlobalTaskCacheDelegate;
import app.telnofen.TelnoFenRemoteSource;
import app.people.dao.PersonCacheStore;
import app.search4.SearchQuery;
import app.tags.params.TagRepository;
import app.task.cache.SecondaryCache;
import app.tasklist.cache.TaskListCache;
import app.taskcache.TaskUpdater;
import com.zalvalin.data.repository.request.DataRequestProcessor;
import dagger.internal.Factory;
import javax.inject.Provider;
import tasks.myday.data.MyDayTaskDataSource;
import tasks.myday.data.MyDayTaskRepository;

/**
 * Assembles a TaskRepository from fifteen providers. Each get() resolves every provider again and
 * builds a new repository, so whether dependencies are shared depends on how each provider is
 * scoped.
 */
public final class TagProcessorFactory implements Factory<TaskRepository> {

  private final Provider<DataRequestProcessor> processorProvider;

  private final Provider<SecondaryCache> sourceProvider;

  private final Provider<TaskListCache> mapperProvider;

  private final Provider<TaskCache> settingsProvider;

  private final Provider<TasksRepository> tagRepoProvider;

  private final Provider<MyDayTaskDataSource> entityProvider;

  private final Provider<MyDayTaskRepository> cacheProvider;

  private final Provider<SearchQuery> networkProvider;

  private final Provider<GlobalTaskCacheDelegate> syncProvider;

  private final Provider<TelnoFenRemoteSource> syncHelperProvider;

  private final Provider<TasksFetcher> repositoryProvider;

  private final Provider<TagRepository> analyticsProvider;

  private final Provider<TaskUpdater> storeProvider;

  private final Provider<PersonCacheStore> countProvider;

  private final Provider<EntityEventDispatcher> eventProvider;

  /**
   * Stores the providers without calling them, so construction cost and any provider failure are
   * deferred to get().
   */
  public TagProcessorFactory(
      Provider<DataRequestProcessor> processorProvider,
      Provider<SecondaryCache> sourceProvider,
      Provider<TaskListCache> mapperProvider,
      Provider<TaskCache> settingsProvider,
      Provider<TasksRepository> tagRepoProvider,
      Provider<MyDayTaskDataSource> entityProvider,
      Provider<MyDayTaskRepository> cacheProvider,
      Provider<SearchQuery> networkProvider,
      Provider<GlobalTaskCacheDelegate> syncProvider,
      Provider<TelnoFenRemoteSource> syncHelperProvider,
      Provider<TasksFetcher> repositoryProvider,
      Provider<TagRepository> analyticsProvider,
      Provider<TaskUpdater> storeProvider,
      Provider<PersonCacheStore> countProvider,
      Provider<EntityEventDispatcher> eventProvider
  ) {
    this.processorProvider = processorProvider;
    this.sourceProvider = sourceProvider;
    this.mapperProvider = mapperProvider;
    this.settingsProvider = settingsProvider;
    this.tagRepoProvider = tagRepoProvider;
    this.entityProvider = entityProvider;
    this.cacheProvider = cacheProvider;
    this.networkProvider = networkProvider;
    this.syncProvider = syncProvider;
    this.syncHelperProvider = syncHelperProvider;
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.storeProvider = storeProvider;
    this.countProvider = countProvider;
    this.eventProvider = eventProvider;
  }

  @Override
  public TaskRepository get() {
    // Providers are resolved left to right in this order. An exception from any of them stops the
    // remaining ones, and no repository is returned.
    return newInstance(
        processorProvider.get(),
        sourceProvider.get(),
        mapperProvider.get(),
        settingsProvider.get(),
        tagRepoProvider.get(),
        entityProvider.get(),
        cacheProvider.get(),
        networkProvider.get(),
        syncProvider.get(),
        syncHelperProvider.get(),
        repositoryProvider.get(),
        analyticsProvider.get(),
        storeProvider.get(),
        countProvider.get(),
        eventProvider.get()
    );
  }

  /**
   * Same as the constructor: builds the factory without resolving any dependency.
   */
  public static TagProcessorFactory create(
      final Provider<DataRequestProcessor> processorProvider,
      final Provider<SecondaryCache> sourceProvider,
      final Provider<TaskListCache> mapperProvider,
      final Provider<TaskCache> settingsProvider,
      final Provider<TasksRepository> tagRepoProvider,
      final Provider<MyDayTaskDataSource> entityProvider,
      final Provider<MyDayTaskRepository> cacheProvider,
      final Provider<SearchQuery> networkProvider,
      final Provider<GlobalTaskCacheDelegate> syncProvider,
      final Provider<TelnoFenRemoteSource> syncHelperProvider,
      final Provider<TasksFetcher> repositoryProvider,
      final Provider<TagRepository> analyticsProvider,
      final Provider<TaskUpdater> storeProvider,
      final Provider<PersonCacheStore> countProvider,
      final Provider<EntityEventDispatcher> eventProvider
  ) {
    return new TagProcessorFactory(
        processorProvider,
        sourceProvider,
        mapperProvider,
        settingsProvider,
        tagRepoProvider,
        entityProvider,
        cacheProvider,
        networkProvider,
        syncProvider,
        syncHelperProvider,
        repositoryProvider,
        analyticsProvider,
        storeProvider,
        countProvider,
        eventProvider
    );
  }

  /**
   * Each argument goes to the matching TaskRepository constructor position. All fifteen types
   * differ, so reordering a parameter fails to compile instead of silently swapping dependencies.
   */
  public static TaskRepository newInstance(
      final DataRequestProcessor processor,
      final SecondaryCache source,
      final TaskListCache mapper,
      final TaskCache settings,
      final TasksRepository tagRepo,
      final MyDayTaskDataSource entity,
      final MyDayTaskRepository cache,
      final SearchQuery network,
      final GlobalTaskCacheDelegate sync,
      final TelnoFenRemoteSource syncHelper,
      final TasksFetcher repository,
      final TagRepository analytics,
      final TaskUpdater store,
      final PersonCacheStore count,
      final EntityEventDispatcher event
  ) {
    // TaskCache, TasksRepository and TasksFetcher each receive their own TaskConverter. Without
    // scoping, this repository ends up holding several distinct converters.
    return new TaskRepository(processor,
        source,
        mapper,
        settings,
        tagRepo,
        entity,
        cache,
        network,
        sync,
        syncHelper,
        repository,
        analytics,
        store,
        count,
        event
    );
  }
}
