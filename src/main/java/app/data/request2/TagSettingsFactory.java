/*
 * Dagger factory for the local TaskCache, built from a SharedPreferences, a SecondaryCache, a
 * TaskConverter, a TaskWrapperTransformer and a TaskApiClient. It uses the same four kinds of
 * collaborator as TagRepositoryFactory's TasksFetcher, plus SharedPreferences. get reads each
 * provider once, in field order, and passes the values to newInstance, which constructs a new
 * TaskCache on each call.
 */
package app.data.request2;

import android.content.SharedPreferences;

import app.task.cache.SecondaryCache;
import dagger.internal.Factory;
import javax.inject.Provider;
import task.api.service.TaskApiClient;

/**
 * TaskCache is this package's own class, since it is not imported.
 */
public final class TagSettingsFactory implements Factory<TaskCache> {

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<SecondaryCache> secondaryCacheProvider;

  private final Provider<TaskConverter> taskConverterProvider;

  private final Provider<TaskWrapperTransformer> taskWrapperTransformerProvider;

  private final Provider<TaskApiClient> taskApiClientProvider;

  public TagSettingsFactory(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SecondaryCache> secondaryCacheProvider,
      Provider<TaskConverter> taskConverterProvider,
      Provider<TaskWrapperTransformer> taskWrapperTransformerProvider,
      Provider<TaskApiClient> taskApiClientProvider
  ) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.secondaryCacheProvider = secondaryCacheProvider;
    this.taskConverterProvider = taskConverterProvider;
    this.taskWrapperTransformerProvider = taskWrapperTransformerProvider;
    this.taskApiClientProvider = taskApiClientProvider;
  }

  @Override
  public TaskCache get() {
    // The SharedPreferences provider is asked first. If any provider throws, no TaskCache is built
    // and the later providers are not called.
    return newInstance(
        sharedPreferencesProvider.get(),
        secondaryCacheProvider.get(),
        taskConverterProvider.get(),
        taskWrapperTransformerProvider.get(),
        taskApiClientProvider.get()
    );
  }

  public static TagSettingsFactory create(
      final Provider<SharedPreferences> sharedPreferencesProvider,
      final Provider<SecondaryCache> secondaryCacheProvider,
      final Provider<TaskConverter> taskConverterProvider,
      final Provider<TaskWrapperTransformer> taskWrapperTransformerProvider,
      final Provider<TaskApiClient> taskApiClientProvider
  ) {
    return new TagSettingsFactory(
        sharedPreferencesProvider,
        secondaryCacheProvider,
        taskConverterProvider,
        taskWrapperTransformerProvider,
        taskApiClientProvider
    );
  }

  /**
   * Passes the values by position to the TaskCache constructor; keep this type order in step with
   * that constructor.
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
