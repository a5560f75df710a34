package app.feature.list;

import app.broadcast.BroadcastDispatcher;
import app.events.AppEventType;
import app.search.recent.RecentSearchCache;

import com.zalvalin.data.repository.request.DataRequestProcessor;

import dagger.internal.Factory;
import javax.inject.Provider;


/**
 * Holds four providers and resolves none of them until get() is called.
 */
public final class ResultProcessorFactory implements Factory<SearchRepository> {

  private final Provider<BroadcastDispatcher<AppEventType>> cacheProvider;
  private final Provider<DataRequestProcessor> processorProvider;
  private final Provider<SearchRepoHelper> optionsProvider;
  private final Provider<RecentSearchCache> sourceProvider;

  public ResultProcessorFactory(Provider<BroadcastDispatcher<AppEventType>> cacheProvider,
                                Provider<DataRequestProcessor> processorProvider,
                                Provider<SearchRepoHelper> optionsProvider,
                                Provider<RecentSearchCache> sourceProvider) {
    this.cacheProvider = cacheProvider;
    this.processorProvider = processorProvider;
    this.optionsProvider = optionsProvider;
    this.sourceProvider = sourceProvider;
  }

  /**
   * Only wraps the providers, so a provider that cannot supply a value fails on get(), not here.
   */
  public static ResultProcessorFactory create(Provider<BroadcastDispatcher<AppEventType>> cacheProvider,
                                              Provider<DataRequestProcessor> processorProvider,
                                              Provider<SearchRepoHelper> optionsProvider,
                                              Provider<RecentSearchCache> sourceProvider) {
    return new ResultProcessorFactory(cacheProvider, processorProvider, optionsProvider, sourceProvider);
  }

  /**
   * Arguments go to SearchRepository in its constructor order, and the parameter names are kept as
   * they stand.
   */
  public static SearchRepository newInstance(BroadcastDispatcher<AppEventType> cacheProvider,
                                             DataRequestProcessor processorProvider,
                                             SearchRepoHelper optionsProvider,
                                             RecentSearchCache sourceProvider) {
    return new SearchRepository(cacheProvider, processorProvider, optionsProvider, sourceProvider);
  }

  @Override
  public SearchRepository get() {
    // All four providers are resolved on each call, including a SearchRepoHelper taken fresh from
    // its own provider, and a new SearchRepository is returned every time.
    return newInstance(cacheProvider.get(), processorProvider.get(), optionsProvider.get(), sourceProvider.get());
  }
}
