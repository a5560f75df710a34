/*
 * Dagger factory for NotificationRepository2 that combines a DataRequestProcessor, a
 * NotificationRepository, the notification cache and a LegacyNotificationRepository. The factory
 * stores only providers, and nothing is built until get() runs. Each get() call resolves all four
 * providers and constructs a new NotificationRepository2.
 */
package app.notification2;

import app.notification.cache.NotificationCache;

import com.zalvalin.data.repository.request.DataRequestProcessor;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class NotificationServiceFactory implements Factory<NotificationRepository2> {
  private final Provider<DataRequestProcessor> processor;
  private final Provider<NotificationRepository> repository;
  private final Provider<NotificationCache> cache;
  private final Provider<LegacyNotificationRepository> legacyRepository;


  public NotificationServiceFactory(
          Provider<DataRequestProcessor> processorProvider,
          Provider<NotificationRepository> repositoryProvider,
          Provider<NotificationCache> cacheProvider,
          Provider<LegacyNotificationRepository> legacyRepositoryProvider) {

    processor = processorProvider;
    repository = repositoryProvider;
    cache = cacheProvider;
    legacyRepository = legacyRepositoryProvider;
  }

  @Override
  public NotificationRepository2 get() {
    // Each provider is resolved on its own, so whether the cache handed over here is the same
    // object the repositories hold depends on how each provider is scoped.
    return newInstance(
            processor.get(),
            repository.get(),
            cache.get(),
            legacyRepository.get());
  }

  public static NotificationServiceFactory create(Provider<DataRequestProcessor> processorProvider,
      Provider<NotificationRepository> repositoryProvider, Provider<NotificationCache> cacheProvider,
      Provider<LegacyNotificationRepository> legacyRepositoryProvider) {

    return new NotificationServiceFactory(
            processorProvider,
            repositoryProvider,
            cacheProvider,
            legacyRepositoryProvider);
  }

  /**
   * Builds directly from resolved values, in the same argument order as the constructor, without
   * touching any provider.
   */
  public static NotificationRepository2 newInstance(DataRequestProcessor processor,
      NotificationRepository repository, NotificationCache cache,
      LegacyNotificationRepository legacyRepository) {

    return new NotificationRepository2(
            processor,
            repository,
            cache,
            legacyRepository);
  }
}
