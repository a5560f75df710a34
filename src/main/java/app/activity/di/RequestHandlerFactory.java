/*
 * Dagger factory for ProductActivityRepository, the object at the top of the activity wiring. It
 * combines a request processor, the activity cache, an ActivityRemoteSource, an AppEventType
 * dispatcher and an ActivityPager. Building one repository therefore also resolves the remote
 * source and the pager, and each of those resolves its own cache, mapper and API client in turn.
 */
package app.activity.di;

import app.activity.cache.ActivityCache;
import app.broadcast.BroadcastDispatcher;
import app.events.AppEventType;
import com.zalvalin.data.repository.request.DataRequestProcessor;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RequestHandlerFactory implements Factory<ProductActivityRepository> {
  private final Provider<DataRequestProcessor> processorProvider;

  private final Provider<ActivityCache> cacheProvider;

  private final Provider<ActivityRemoteSource> remoteSourceProvider;

  private final Provider<BroadcastDispatcher<AppEventType>> dispatcherProvider;

  private final Provider<ActivityPager> pagerProvider;

  public RequestHandlerFactory(
      Provider<DataRequestProcessor> processorProvider,
      Provider<ActivityCache> cacheProvider,
      Provider<ActivityRemoteSource> remoteSourceProvider,
      Provider<BroadcastDispatcher<AppEventType>> dispatcherProvider,
      Provider<ActivityPager> pagerProvider) {
    this.processorProvider = processorProvider;
    this.cacheProvider = cacheProvider;
    this.remoteSourceProvider = remoteSourceProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.pagerProvider = pagerProvider;
  }

  /**
   * Each call resolves all five providers and builds a new repository. Providers are read in field
   * order, which matches the constructor's parameter order.
   */
  @Override
  public ProductActivityRepository get() {
    return newInstance(processorProvider.get(), cacheProvider.get(), remoteSourceProvider.get(), dispatcherProvider.get(), pagerProvider.get());
  }

  public static RequestHandlerFactory create(
      Provider<DataRequestProcessor> processorProvider,
      Provider<ActivityCache> cacheProvider,
      Provider<ActivityRemoteSource> remoteSourceProvider,
      Provider<BroadcastDispatcher<AppEventType>> dispatcherProvider,
      Provider<ActivityPager> pagerProvider) {
    return new RequestHandlerFactory(processorProvider, cacheProvider, remoteSourceProvider, dispatcherProvider, pagerProvider);
  }

  /**
   * Same construction as get(), but with ready instances, so no provider is consulted.
   */
  public static ProductActivityRepository newInstance(DataRequestProcessor processor,
      ActivityCache cache, ActivityRemoteSource remoteSource,
      BroadcastDispatcher<AppEventType> dispatcher, ActivityPager pager) {
    return new ProductActivityRepository(processor, cache, remoteSource, dispatcher, pager);
  }
}
