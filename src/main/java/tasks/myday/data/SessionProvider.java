/*
 * Assembles a MyDayTaskDataSource from a TaskApiClient, a MyDayTaskConverter, a SecondaryCache, a
 * MyDayTaskRepository and a SearchQuery. The repository comes from its own provider, and building
 * it may resolve those other four types again. Unless those bindings are scoped, the data source
 * and its repository can hold separate instances of the same client, converter, cache and query.
 */
package tasks.myday.data;

import app.search4.SearchQuery;
import app.task.cache.SecondaryCache;
import dagger.internal.Factory;
import javax.inject.Provider;
import task.api.service.TaskApiClient;

public final class SessionProvider implements Factory<MyDayTaskDataSource> {
  private final Provider<TaskApiClient> filter;

  private final Provider<MyDayTaskConverter> cache;

  private final Provider<SecondaryCache> settings;

  /**
   * Resolving this provider can run PreferenceCacheProvider.get(), which itself pulls five
   * dependencies.
   */
  private final Provider<MyDayTaskRepository> preferenceStore;

  private final Provider<SearchQuery> analytics;

  /**
   * Stores the providers without resolving them, so nothing is built until get() is called.
   */
  public SessionProvider(
      Provider<TaskApiClient> filter,
      Provider<MyDayTaskConverter> cache,
      Provider<SecondaryCache> settings,
      Provider<MyDayTaskRepository> preferenceStore,
      Provider<SearchQuery> analytics) {
    this.filter = filter;
    this.cache = cache;
    this.settings = settings;
    this.preferenceStore = preferenceStore;
    this.analytics = analytics;
  }

  public static SessionProvider create(
      Provider<TaskApiClient> filter,
      Provider<MyDayTaskConverter> cache,
      Provider<SecondaryCache> settings,
      Provider<MyDayTaskRepository> preferenceStore,
      Provider<SearchQuery> analytics) {
    return new SessionProvider(filter, cache, settings, preferenceStore, analytics);
  }

  public static MyDayTaskDataSource newInstance(
      TaskApiClient filter,
      MyDayTaskConverter cache,
      SecondaryCache settings,
      MyDayTaskRepository preferenceStore,
      SearchQuery analytics) {
    // The parameter order here starts with the client and converter, unlike the repository's
    // preferences-first order, so reordering must follow this constructor.
    return new MyDayTaskDataSource(filter, cache, settings, preferenceStore, analytics);
  }

  @Override
  public MyDayTaskDataSource get() {
    // Providers are resolved left to right on every call. The repository is fetched after client,
    // converter and cache, so any side effects of building those come first.
    return newInstance(
        filter.get(),
        cache.get(),
        settings.get(),
        preferenceStore.get(),
        analytics.get());
  }
}
