/*
 * Dagger factory for NotificationRepository with providers for SharedPreferences, the notification
 * cache, the API client and the converter. get() resolves all four each time it runs and builds a
 * new repository; create() only stores the providers, and newInstance() builds directly from
 * resolved values.
 */
package app.notification2;

import android.content.SharedPreferences;

import app.notification.api.NotificationApiClient;
import app.notification.cache.NotificationCache;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class NotificationRepositoryFactory implements Factory<NotificationRepository> {

  private final Provider<SharedPreferences> preferences;
  private final Provider<NotificationCache> cache;
  private final Provider<NotificationApiClient> api;
  private final Provider<NotificationConverter> mapper;


  public NotificationRepositoryFactory(Provider<SharedPreferences> preferencesProvider,
      Provider<NotificationCache> cacheProvider,
      Provider<NotificationApiClient> apiProvider, Provider<NotificationConverter> mapperProvider) {

    preferences = preferencesProvider;
    cache = cacheProvider;
    api = apiProvider;
    mapper = mapperProvider;
  }

  @Override
  public NotificationRepository get() {

    // Providers are called in the repository constructor's order: preferences, cache, API client,
    // converter.
    return newInstance(
            preferences.get(),
            cache.get(),
            api.get(),
            mapper.get());
  }

  public static NotificationRepositoryFactory create(Provider<SharedPreferences> preferencesProvider,
      Provider<NotificationCache> cacheProvider, Provider<NotificationApiClient> apiProvider,
      Provider<NotificationConverter> mapperProvider) {

    return new NotificationRepositoryFactory(preferencesProvider, cacheProvider, apiProvider, mapperProvider);
  }

  /**
   * Static and public, so code outside this package can build the repository despite its
   * package-private constructor.
   */
  public static NotificationRepository newInstance(SharedPreferences preferences,
      NotificationCache cache, NotificationApiClient api, NotificationConverter mapper) {

    return new NotificationRepository(preferences, cache, api, mapper);
  }
}
