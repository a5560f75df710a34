/*
 * Dagger factory that builds a SearchRepoHelper from a SearchResultConverter, a
 * SearchResultPageConverter2, a FlatSearchResultPageConverter and a SearchApiClient. The
 * constructor or create captures the four providers. Each get resolves every one of them and
 * forwards the instances to newInstance, which calls the constructor in the fixed order:
 * converter, page converter, flat page converter, API client. SearchRepoHelper is also the type
 * that ResultProcessorFactory takes as a dependency.
 */
package app.feature.list;

import app.search.di.FlatSearchResultPageConverter;
import app.search.di.SearchResultConverter;
import app.search.di.SearchResultPageConverter2;
import app.search.factory.SearchApiClient;

import dagger.internal.Factory;
import javax.inject.Provider;


public final class ResultsFactory implements Factory<SearchRepoHelper> {

  /**
   * Held as providers so that resolution waits until get; the constructor only stores them and
   * reads none.
   */
  private final Provider<SearchResultConverter> searchResultConverterProvider;
  private final Provider<SearchResultPageConverter2> searchResultPageConverter2Provider;
  private final Provider<FlatSearchResultPageConverter> flatSearchResultPageConverterProvider;
  private final Provider<SearchApiClient> searchApiClientProvider;

  public ResultsFactory(Provider<SearchResultConverter> searchResultConverterProvider,
                        Provider<SearchResultPageConverter2> searchResultPageConverter2Provider,
                        Provider<FlatSearchResultPageConverter> flatSearchResultPageConverterProvider,
                        Provider<SearchApiClient> searchApiClientProvider) {
    this.searchResultConverterProvider = searchResultConverterProvider;
    this.searchResultPageConverter2Provider = searchResultPageConverter2Provider;
    this.flatSearchResultPageConverterProvider = flatSearchResultPageConverterProvider;
    this.searchApiClientProvider = searchApiClientProvider;
  }

  /**
   * Static entry point that does the same as the constructor, with the same four providers in the
   * same order.
   */
  public static ResultsFactory create(Provider<SearchResultConverter> searchResultConverterProvider,
                                      Provider<SearchResultPageConverter2> searchResultPageConverter2Provider,
                                      Provider<FlatSearchResultPageConverter> flatSearchResultPageConverterProvider,
                                      Provider<SearchApiClient> searchApiClientProvider) {
    return new ResultsFactory(searchResultConverterProvider, searchResultPageConverter2Provider, flatSearchResultPageConverterProvider, searchApiClientProvider);
  }

  /**
   * Takes resolved instances despite the Provider-suffixed names; the argument order must match
   * the SearchRepoHelper constructor's parameters.
   */
  public static SearchRepoHelper newInstance(SearchResultConverter searchResultConverterProvider,
                                             SearchResultPageConverter2 searchResultPageConverter2Provider,
                                             FlatSearchResultPageConverter flatSearchResultPageConverterProvider,
                                             SearchApiClient searchApiClientProvider) {
    return new SearchRepoHelper(searchResultConverterProvider, searchResultPageConverter2Provider, flatSearchResultPageConverterProvider, searchApiClientProvider);
  }

  @Override
  public SearchRepoHelper get() {
    // Builds a new SearchRepoHelper on every call; whether the four dependencies are shared
    // depends on how their providers are scoped.
    return newInstance(searchResultConverterProvider.get(), searchResultPageConverter2Provider.get(), flatSearchResultPageConverterProvider.get(), searchApiClientProvider.get());
  }
}
