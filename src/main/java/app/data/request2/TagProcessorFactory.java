/*
 * Dagger factory for the TaskRepository imported from the projects data package, which it
 * assembles from fifteen collaborators: a request processor, several caches, task, My Day, search,
 * tag and person sources, an updater and an event dispatcher. create wraps the fifteen providers,
 * get resolves each one once, and newInstance passes the values straight to the TaskRepository
 * constructor. TaskCache, TasksRepository and TasksFetcher are the types that TagSettingsFactory,
 * TagDataSourceFactory and TagRepositoryFactory in this package produce. No instance is kept, so
 * each get returns a new repository.
 */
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
 * Produces the imported TaskRepository, not this package's TasksRepository; the two names differ
 * by one letter.
 */
public final class TagProcessorFactory implements Factory<TaskRepository> {

  private final Provider<DataRequestProcessor> processorProvider;

  private final Provider<SecondaryCache> secondaryCacheProvider;

  private final Provider<TaskListCache> taskListCacheProvider;

  /**
   * Supplies the local TaskCache type that TagSettingsFactory builds.
   */
  private final Provider<TaskCache> taskCacheProvider;

  /**
   * Supplies this package's TasksRepository, which is distinct from the TaskRepository this
   * factory returns.
   */
  private final Provider<TasksRepository> tasksRepositoryProvider;

  private final Provider<MyDayTaskDataSource> myDayTaskDataSourceProvider;

  private final Provider<MyDayTaskRepository> myDayTaskRepositoryProvider;

  private final Provider<SearchQuery> searchQueryProvider;

  private final Provider<GlobalTaskCacheDelegate> globalTaskCacheDelegateProvider;

  private final Provider<TelnoFenRemoteSource> telnoFenRemoteSourceProvider;

  /**
   * Supplies the TasksFetcher that TagRepositoryFactory builds.
   */
  private final Provider<TasksFetcher> tasksFetcherProvider;

  private final Provider<TagRepository> tagRepositoryProvider;

  private final Provider<TaskUpdater> taskUpdaterProvider;

  private final Provider<PersonCacheStore> personCacheStoreProvider;

  private final Provider<EntityEventDispatcher> eventProvider;

  /**
   * Only stores the providers. None of them is called until get, so creating the factory never
   * constructs any dependency.
   */
  public TagProcessorFactory(
      Provider<DataRequestProcessor> processorProvider,
      Provider<SecondaryCache> secondaryCacheProvider,
      Provider<TaskListCache> taskListCacheProvider,
      Provider<TaskCache> taskCacheProvider,
      Provider<TasksRepository> tasksRepositoryProvider,
      Provider<MyDayTaskDataSource> myDayTaskDataSourceProvider,
      Provider<MyDayTaskRepository> myDayTaskRepositoryProvider,
      Provider<SearchQuery> searchQueryProvider,
      Provider<GlobalTaskCacheDelegate> globalTaskCacheDelegateProvider,
      Provider<TelnoFenRemoteSource> telnoFenRemoteSourceProvider,
      Provider<TasksFetcher> tasksFetcherProvider,
      Provider<TagRepository> tagRepositoryProvider,
      Provider<TaskUpdater> taskUpdaterProvider,
      Provider<PersonCacheStore> personCacheStoreProvider,
      Provider<EntityEventDispatcher> eventProvider
  ) {
    this.processorProvider = processorProvider;
    this.secondaryCacheProvider = secondaryCacheProvider;
    this.taskListCacheProvider = taskListCacheProvider;
    this.taskCacheProvider = taskCacheProvider;
    this.tasksRepositoryProvider = tasksRepositoryProvider;
    this.myDayTaskDataSourceProvider = myDayTaskDataSourceProvider;
    this.myDayTaskRepositoryProvider = myDayTaskRepositoryProvider;
    this.searchQueryProvider = searchQueryProvider;
    this.globalTaskCacheDelegateProvider = globalTaskCacheDelegateProvider;
    this.telnoFenRemoteSourceProvider = telnoFenRemoteSourceProvider;
    this.tasksFetcherProvider = tasksFetcherProvider;
    this.tagRepositoryProvider = tagRepositoryProvider;
    this.taskUpdaterProvider = taskUpdaterProvider;
    this.personCacheStoreProvider = personCacheStoreProvider;
    this.eventProvider = eventProvider;
  }

  @Override
  public TaskRepository get() {
    // Calls all fifteen providers in argument order before anything is constructed. A provider
    // that throws ends the call, and the providers after it are not asked. Whether a provider
    // returns a shared or a fresh object depends on its own scoping, not on this factory.
    return newInstance(
        processorProvider.get(),
        secondaryCacheProvider.get(),
        taskListCacheProvider.get(),
        taskCacheProvider.get(),
        tasksRepositoryProvider.get(),
        myDayTaskDataSourceProvider.get(),
        myDayTaskRepositoryProvider.get(),
        searchQueryProvider.get(),
        globalTaskCacheDelegateProvider.get(),
        telnoFenRemoteSourceProvider.get(),
        tasksFetcherProvider.get(),
        tagRepositoryProvider.get(),
        taskUpdaterProvider.get(),
        personCacheStoreProvider.get(),
        eventProvider.get()
    );
  }

  /**
   * Equivalent to calling the constructor with the same fifteen providers in the same order.
   */
  public static TagProcessorFactory create(
      final Provider<DataRequestProcessor> processorProvider,
      final Provider<SecondaryCache> secondaryCacheProvider,
      final Provider<TaskListCache> taskListCacheProvider,
      final Provider<TaskCache> taskCacheProvider,
      final Provider<TasksRepository> tasksRepositoryProvider,
      final Provider<MyDayTaskDataSource> myDayTaskDataSourceProvider,
      final Provider<MyDayTaskRepository> myDayTaskRepositoryProvider,
      final Provider<SearchQuery> searchQueryProvider,
      final Provider<GlobalTaskCacheDelegate> globalTaskCacheDelegateProvider,
      final Provider<TelnoFenRemoteSource> telnoFenRemoteSourceProvider,
      final Provider<TasksFetcher> tasksFetcherProvider,
      final Provider<TagRepository> tagRepositoryProvider,
      final Provider<TaskUpdater> taskUpdaterProvider,
      final Provider<PersonCacheStore> personCacheStoreProvider,
      final Provider<EntityEventDispatcher> eventProvider
  ) {
    return new TagProcessorFactory(
        processorProvider,
        secondaryCacheProvider,
        taskListCacheProvider,
        taskCacheProvider,
        tasksRepositoryProvider,
        myDayTaskDataSourceProvider,
        myDayTaskRepositoryProvider,
        searchQueryProvider,
        globalTaskCacheDelegateProvider,
        telnoFenRemoteSourceProvider,
        tasksFetcherProvider,
        tagRepositoryProvider,
        taskUpdaterProvider,
        personCacheStoreProvider,
        eventProvider
    );
  }

  /**
   * Constructs from ready values. The arguments are positional, so their types must follow the
   * TaskRepository constructor's order exactly; match them by declared type. Any change to that
   * constructor needs the same change here, in get, in the fields and in create.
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
    // The order mirrors the parameter list, from the processor first to the EntityEventDispatcher
    // last.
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
