package app.data.request2;

import android.content.SharedPreferences;

import app.task.cache.SecondaryCache;
import dagger.internal.Factory;
import javax.inject.Provider;
import task.api.service.TaskApiClient;

/**
 * Builds a TaskCache from preferences, a secondary cache, a converter, a transformer and the API
 * client. Each get() resolves every provider again.
 */
public final class TagSettingsFactory implements Factory<TaskCache> {

  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<SecondaryCache> dataSourceProvider;

  private final Provider<TaskConverter> helperProvider;

  private final Provider<TaskWrapperTransformer> syncProvider;

  private final Provider<TaskApiClient> storeProvider;

  public TagSettingsFactory(
      Provider<SharedPreferences> prefsProvider,
      Provider<SecondaryCache> dataSourceProvider,
      Provider<TaskConverter> helperProvider,
      Provider<TaskWrapperTransformer> syncProvider,
      Provider<TaskApiClient> storeProvider
  ) {
    this.prefsProvider = prefsProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.helperProvider = helperProvider;
    this.syncProvider = syncProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public TaskCache get() {
    // Arguments resolve left to right in constructor order. The TaskConverter passed here and the
    // one inside the TaskWrapperTransformer are separate objects unless their provider is scoped.
    return newInstance(
        prefsProvider.get(),
        dataSourceProvider.get(),
        helperProvider.get(),
        syncProvider.get(),
        storeProvider.get()
    );
  }

  public static TagSettingsFactory create(
      final Provider<SharedPreferences> prefsProvider,
      final Provider<SecondaryCache> dataSourceProvider,
      final Provider<TaskConverter> helperProvider,
      final Provider<TaskWrapperTransformer> syncProvider,
      final Provider<TaskApiClient> storeProvider
  ) {
    return new TagSettingsFactory(
        prefsProvider,
        dataSourceProvider,
        helperProvider,
        syncProvider,
        storeProvider
    );
  }

  /**
   * Direct construction for callers that already hold the dependencies.
   */
  public static TaskCache newInstance(
      final SharedPreferences prefs,
      final SecondaryCache dataSource,
      final TaskConverter helper,
      final TaskWrapperTransformer sync,
      final TaskApiClient store
  ) {
    return new TaskCache(prefs, dataSource, helper, sync, store);
  }
}
