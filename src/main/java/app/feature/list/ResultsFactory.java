package app.feature.list;

import app.search.di.FlatSearchResultPageConverter;
import app.search.di.SearchResultConverter;
import app.search.di.SearchResultPageConverter2;
import app.search.factory.SearchApiClient;

import dagger.internal.Factory;
import javax.inject.Provider;


/**
 * Holds four providers and resolves none of them until get() is called.
 */
public final class ResultsFactory implements Factory<SearchRepoHelper> {

  private final Provider<SearchResultConverter> queryProvider;
  private final Provider<SearchResultPageConverter2> sectionProvider;
  private final Provider<FlatSearchResultPageConverter> itemProvider;
  private final Provider<SearchApiClient> filterProvider;

  public ResultsFactory(Provider<SearchResultConverter> queryProvider,
                        Provider<SearchResultPageConverter2> sectionProvider,
                        Provider<FlatSearchResultPageConverter> itemProvider,
                        Provider<SearchApiClient> filterProvider) {
    this.queryProvider = queryProvider;
    this.sectionProvider = sectionProvider;
    this.itemProvider = itemProvider;
    this.filterProvider = filterProvider;
  }

  /**
   * Only wraps the providers and builds no helper yet, so a missing dependency surfaces on the
   * first get().
   */
  public static ResultsFactory create(Provider<SearchResultConverter> queryProvider,
                                      Provider<SearchResultPageConverter2> sectionProvider,
                                      Provider<FlatSearchResultPageConverter> itemProvider,
                                      Provider<SearchApiClient> filterProvider) {
    return new ResultsFactory(queryProvider, sectionProvider, itemProvider, filterProvider);
  }

  /**
   * Arguments go to SearchRepoHelper in the same positional order as its constructor.
   */
  public static SearchRepoHelper newInstance(SearchResultConverter queryProvider,
                                             SearchResultPageConverter2 sectionProvider,
                                             FlatSearchResultPageConverter itemProvider,
                                             SearchApiClient filterProvider) {
    return new SearchRepoHelper(queryProvider, sectionProvider, itemProvider, filterProvider);
  }

  @Override
  public SearchRepoHelper get() {
    // All four providers are resolved on every call, and a new SearchRepoHelper is built each
    // time. Reuse is left to whoever holds this factory.
    return newInstance(queryProvider.get(), sectionProvider.get(), itemProvider.get(), filterProvider.get());
  }
}
