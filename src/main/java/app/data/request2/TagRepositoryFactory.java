/*
 * Dagger factory for TasksFetcher, built from a TaskApiClient, a TaskConverter, a SecondaryCache
 * and a TaskWrapperTransformer. get resolves the four providers in that order and hands the values
 * to newInstance, which constructs a new fetcher on each call. TaskConverter and
 * TaskWrapperTransformer are the types produced by RepositoryHelperFactory and
 * TagSyncManagerFactory, and TagSyncManagerFactory itself needs a TaskConverter.
 */
package app.data.request2;

import app.task.cache.SecondaryCache;
import dagger.internal.Factory;
import javax.inject.Provider;
import task.api.service.TaskApiClient;

public final class TagRepositoryFactory implements Factory<TasksFetcher> {

  private final Provider<TaskApiClient> taskApiClientProvider;

  private final Provider<TaskConverter> taskConverterProvider;

  private final Provider<SecondaryCache> secondaryCacheProvider;

  private final Provider<TaskWrapperTransformer> taskWrapperTransformerProvider;

  public TagRepositoryFactory(
      Provider<TaskApiClient> taskApiClientProvider,
      Provider<TaskConverter> taskConverterProvider,
      Provider<SecondaryCache> secondaryCacheProvider,
      Provider<TaskWrapperTransformer> taskWrapperTransformerProvider
  ) {
    this.taskApiClientProvider = taskApiClientProvider;
    this.taskConverterProvider = taskConverterProvider;
    this.secondaryCacheProvider = secondaryCacheProvider;
    this.taskWrapperTransformerProvider = taskWrapperTransformerProvider;
  }

  @Override
  public TasksFetcher get() {
    // A provider that throws aborts get before the fetcher exists, and any later providers are
    // skipped.
    return newInstance(
        taskApiClientProvider.get(),
        taskConverterProvider.get(),
        secondaryCacheProvider.get(),
        taskWrapperTransformerProvider.get()
    );
  }

  public static TagRepositoryFactory create(
      final Provider<TaskApiClient> taskApiClientProvider,
      final Provider<TaskConverter> taskConverterProvider,
      final Provider<SecondaryCache> secondaryCacheProvider,
      final Provider<TaskWrapperTransformer> taskWrapperTransformerProvider
  ) {
    return new TagRepositoryFactory(
        taskApiClientProvider,
        taskConverterProvider,
        secondaryCacheProvider,
        taskWrapperTransformerProvider
    );
  }

  /**
   * Arguments reach the TasksFetcher constructor by position in this type order, so the two must
   * change together.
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
