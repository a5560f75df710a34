/*
 * Assembles a MyDayTaskRepository from five dependencies: SharedPreferences, a SecondaryCache, a
 * TaskApiClient, a MyDayTaskConverter and a SearchQuery. All five stay as providers until get(),
 * which resolves them and passes them to the constructor. The repository built here is also an
 * input to SessionProvider's MyDayTaskDataSource, so building a data source can build a repository
 * first.
 */
package tasks.myday.data;

import android.content.SharedPreferences;
import app.search4.SearchQuery;
import app.task.cache.SecondaryCache;
import dagger.internal.Factory;
import javax.inject.Provider;
import task.api.service.TaskApiClient;

public final class PreferenceCacheProvider implements Factory<MyDayTaskRepository> {
  private final Provider<SharedPreferences> preferences;

  private final Provider<SecondaryCache> settings;

  private final Provider<TaskApiClient> filter;

  private final Provider<MyDayTaskConverter> cache;

  private final Provider<SearchQuery> analytics;

  /**
   * Only stores the providers. No dependency is created here, so constructing the factory has no
   * side effects.
   */
  public PreferenceCacheProvider(
      Provider<SharedPreferences> preferences,
      Provider<SecondaryCache> settings,
      Provider<TaskApiClient> filter,
      Provider<MyDayTaskConverter> cache,
      Provider<SearchQuery> analytics) {
    this.preferences = preferences;
    this.settings = settings;
    this.filter = filter;
    this.cache = cache;
    this.analytics = analytics;
  }

  public static PreferenceCacheProvider create(
      Provider<SharedPreferences> preferences,
      Provider<SecondaryCache> settings,
      Provider<TaskApiClient> filter,
      Provider<MyDayTaskConverter> cache,
      Provider<SearchQuery> analytics) {
    return new PreferenceCacheProvider(preferences, settings, filter, cache, analytics);
  }

  public static MyDayTaskRepository newInstance(
      SharedPreferences preferences,
      SecondaryCache settings,
      TaskApiClient filter,
      MyDayTaskConverter cache,
      SearchQuery analytics) {
    // Arguments follow the MyDayTaskRepository constructor's parameter order, which differs from
    // SessionProvider's order for the same shared types.
    return new MyDayTaskRepository(preferences, settings, filter, cache, analytics);
  }

  @Override
  public MyDayTaskRepository get() {
    // The five providers are resolved left to right on each call, and a new repository is returned
    // every time.
    return newInstance(
        preferences.get(),
        settings.get(),
        filter.get(),
        cache.get(),
        analytics.get());
  }
}
