package app.data.request2;

import app.task.cache.SecondaryCache;
import dagger.internal.Factory;
import javax.inject.Provider;
import task.api.service.TaskApiClient;

/**
 * Builds a TasksFetcher from four providers, all resolved again on each get(). The TaskConverter
 * passed here and the one inside TaskWrapperTransformer are separate instances unless their
 * provider is scoped.
 */
public final class TagRepositoryFactory implements Factory<TasksFetcher> {

  private final Provider<TaskApiClient> storeProvider;

  private final Provider<TaskConverter> cacheProvider;

  private final Provider<SecondaryCache> dataSourceProvider;

  private final Provider<TaskWrapperTransformer> settingsProvider;

  public TagRepositoryFactory(
      Provider<TaskApiClient> storeProvider,
      Provider<TaskConverter> cacheProvider,
      Provider<SecondaryCache> dataSourceProvider,
      Provider<TaskWrapperTransformer> settingsProvider
  ) {
    this.storeProvider = storeProvider;
    this.cacheProvider = cacheProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public TasksFetcher get() {
    return newInstance(
        storeProvider.get(),
        cacheProvider.get(),
        dataSourceProvider.get(),
        settingsProvider.get()
    );
  }

  /**
   * Only stores the providers; nothing is resolved until get().
   */
  public static TagRepositoryFactory create(
      final Provider<TaskApiClient> storeProvider,
      final Provider<TaskConverter> cacheProvider,
      final Provider<SecondaryCache> dataSourceProvider,
      final Provider<TaskWrapperTransformer> settingsProvider
  ) {
    return new TagRepositoryFactory(
        storeProvider,
        cacheProvider,
        dataSourceProvider,
        settingsProvider
    );
  }

  /**
   * Constructs directly when the dependencies are already at hand.
   */
  public static TasksFetcher newInstance(
      final TaskApiClient store,
      final TaskConverter cache,
      final SecondaryCache dataSource,
      final TaskWrapperTransformer settings
  ) {
    return new TasksFetcher(store, cache, dataSource, settings);
  }
}
