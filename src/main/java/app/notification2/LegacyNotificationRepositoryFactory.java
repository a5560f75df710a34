/*
 * Dagger factory for LegacyNotificationRepository that holds providers for the cache, API client
 * and converter and resolves them only when get() is called. The repository constructor is
 * package-private, so the public static newInstance() is how code in other packages can build one
 * outside Dagger.
 */
package app.notification2;

import app.notification.api.NotificationApiClient;
import app.notification.cache.NotificationCache;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class LegacyNotificationRepositoryFactory implements Factory<LegacyNotificationRepository> {
  private final Provider<NotificationCache> cache;
  private final Provider<NotificationApiClient> api;

  private final Provider<NotificationConverter> mapper;

  public LegacyNotificationRepositoryFactory(Provider<NotificationCache> cacheProvider,
      Provider<NotificationApiClient> apiProvider,
      Provider<NotificationConverter> mapperProvider) {

    cache = cacheProvider;
    api = apiProvider;
    mapper = mapperProvider;
  }

  @Override
  public LegacyNotificationRepository get() {
    // Providers are queried in constructor-argument order, and a new repository is built on each
    // call.
    return newInstance(
            cache.get(),
            api.get(),
            mapper.get());
  }

  public static LegacyNotificationRepositoryFactory create(Provider<NotificationCache> cacheProvider,
      Provider<NotificationApiClient> apiProvider, Provider<NotificationConverter> mapperProvider) {

    return new LegacyNotificationRepositoryFactory(
            cacheProvider,
            apiProvider,
            mapperProvider);
  }

  /**
   * Takes already resolved dependencies and skips the providers.
   */
  public static LegacyNotificationRepository newInstance(NotificationCache cache, NotificationApiClient api, NotificationConverter mapper) {
    return new LegacyNotificationRepository(cache, api, mapper);
  }
}
