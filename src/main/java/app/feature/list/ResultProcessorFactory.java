/*
 * Dagger factory that assembles a SearchRepository from four dependencies: a BroadcastDispatcher
 * for AppEventType, a DataRequestProcessor, a SearchRepoHelper and a RecentSearchCache. The
 * constructor or create stores the four providers. Each get then resolves every provider at call
 * time and passes the instances to newInstance, which calls the SearchRepository constructor in a
 * fixed order. newInstance can also be called directly with ready-made instances, skipping the
 * providers.
 */
package app.feature.list;

import app.broadcast.BroadcastDispatcher;
import app.events.AppEventType;
import app.search.recent.RecentSearchCache;

import com.zalvalin.data.repository.request.DataRequestProcessor;

import dagger.internal.Factory;
import javax.inject.Provider;


public final class ResultProcessorFactory implements Factory<SearchRepository> {

  /**
   * Providers are held instead of instances, so each dependency is resolved only when get runs,
   * never in the constructor.
   */
  private final Provider<BroadcastDispatcher<AppEventType>> broadcastDispatcherProvider;
  private final Provider<DataRequestProcessor> processorProvider;
  private final Provider<SearchRepoHelper> searchRepoHelperProvider;
  private final Provider<RecentSearchCache> recentSearchCacheProvider;

  public ResultProcessorFactory(Provider<BroadcastDispatcher<AppEventType>> broadcastDispatcherProvider,
                                Provider<DataRequestProcessor> processorProvider,
                                Provider<SearchRepoHelper> searchRepoHelperProvider,
                                Provider<RecentSearchCache> recentSearchCacheProvider) {
    this.broadcastDispatcherProvider = broadcastDispatcherProvider;
    this.processorProvider = processorProvider;
    this.searchRepoHelperProvider = searchRepoHelperProvider;
    this.recentSearchCacheProvider = recentSearchCacheProvider;
  }

  /**
   * Static entry point that does the same as the constructor, taking the same four providers in
   * the same order.
   */
  public static ResultProcessorFactory create(Provider<BroadcastDispatcher<AppEventType>> broadcastDispatcherProvider,
                                              Provider<DataRequestProcessor> processorProvider,
                                              Provider<SearchRepoHelper> searchRepoHelperProvider,
                                              Provider<RecentSearchCache> recentSearchCacheProvider) {
    return new ResultProcessorFactory(broadcastDispatcherProvider, processorProvider, searchRepoHelperProvider, recentSearchCacheProvider);
  }

  /**
   * Despite the Provider-suffixed names, these parameters are resolved instances; their order must
   * match the SearchRepository constructor's parameters.
   */
  public static SearchRepository newInstance(BroadcastDispatcher<AppEventType> broadcastDispatcherProvider,
                                             DataRequestProcessor processorProvider,
                                             SearchRepoHelper searchRepoHelperProvider,
                                             RecentSearchCache recentSearchCacheProvider) {
    return new SearchRepository(broadcastDispatcherProvider, processorProvider, searchRepoHelperProvider, recentSearchCacheProvider);
  }

  @Override
  public SearchRepository get() {
    // Each call resolves all four providers and builds a new SearchRepository; whether the
    // dependencies themselves are shared between calls depends on how their providers are scoped.
    return newInstance(broadcastDispatcherProvider.get(), processorProvider.get(), searchRepoHelperProvider.get(), recentSearchCacheProvider.get());
  }
}
