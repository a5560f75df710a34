/*
 * Dagger factory for ActivityRemoteSource, which it builds from an ActivityCache, an
 * ActivityMapper and an ActivityApiClient. The same three dependencies also feed the ActivityPager
 * factory.
 */
package app.activity.di;

import app.activity.api.ActivityApiClient;
import app.activity.cache.ActivityCache;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CacheProviderFactory implements Factory<ActivityRemoteSource> {
  private final Provider<ActivityCache> cacheProvider;

  private final Provider<ActivityMapper> mapperProvider;

  private final Provider<ActivityApiClient> apiClientProvider;

  public CacheProviderFactory(
      Provider<ActivityCache> cacheProvider,
      Provider<ActivityMapper> mapperProvider,
      Provider<ActivityApiClient> apiClientProvider) {
    this.cacheProvider = cacheProvider;
    this.mapperProvider = mapperProvider;
    this.apiClientProvider = apiClientProvider;
  }

  /**
   * Asks each provider again on every call and builds a new ActivityRemoteSource, so repeated
   * get() calls never return the same object. Whether the three dependencies are shared depends on
   * what their providers return.
   */
  @Override
  public ActivityRemoteSource get() {
    return newInstance(cacheProvider.get(), mapperProvider.get(), apiClientProvider.get());
  }

  public static CacheProviderFactory create(
      Provider<ActivityCache> cacheProvider,
      Provider<ActivityMapper> mapperProvider,
      Provider<ActivityApiClient> apiClientProvider) {
    return new CacheProviderFactory(cacheProvider, mapperProvider, apiClientProvider);
  }

  public static ActivityRemoteSource newInstance(ActivityCache cache, ActivityMapper mapper,
      ActivityApiClient apiClient) {
    return new ActivityRemoteSource(cache, mapper, apiClient);
  }
}
