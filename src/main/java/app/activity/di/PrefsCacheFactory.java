/*
 * Dagger factory for ActivityPager, built from SharedPreferences plus the same cache, mapper and
 * API client types used for ActivityRemoteSource. RequestHandlerFactory later passes both the
 * pager and the remote source into ProductActivityRepository.
 */
package app.activity.di;

import android.content.SharedPreferences;
import app.activity.api.ActivityApiClient;
import app.activity.cache.ActivityCache;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PrefsCacheFactory implements Factory<ActivityPager> {
  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<ActivityCache> cacheProvider;

  private final Provider<ActivityMapper> mapperProvider;

  private final Provider<ActivityApiClient> apiClientProvider;

  public PrefsCacheFactory(
      Provider<SharedPreferences> preferencesProvider,
      Provider<ActivityCache> cacheProvider,
      Provider<ActivityMapper> mapperProvider,
      Provider<ActivityApiClient> apiClientProvider) {
    this.preferencesProvider = preferencesProvider;
    this.cacheProvider = cacheProvider;
    this.mapperProvider = mapperProvider;
    this.apiClientProvider = apiClientProvider;
  }

  /**
   * Resolves all four providers on each call, in the order the ActivityPager constructor expects,
   * and returns a new pager each time.
   */
  @Override
  public ActivityPager get() {
    return newInstance(preferencesProvider.get(), cacheProvider.get(), mapperProvider.get(), apiClientProvider.get());
  }

  public static PrefsCacheFactory create(
      Provider<SharedPreferences> preferencesProvider,
      Provider<ActivityCache> cacheProvider,
      Provider<ActivityMapper> mapperProvider,
      Provider<ActivityApiClient> apiClientProvider) {
    return new PrefsCacheFactory(preferencesProvider, cacheProvider, mapperProvider, apiClientProvider);
  }

  /**
   * Static path for building the pager directly, without providers. The argument order
   * (preferences, cache, mapper, client) must match the constructor.
   */
  public static ActivityPager newInstance(SharedPreferences preferences, ActivityCache cache,
      ActivityMapper mapper, ActivityApiClient apiClient) {
    return new ActivityPager(preferences, cache, mapper, apiClient);
  }
}
