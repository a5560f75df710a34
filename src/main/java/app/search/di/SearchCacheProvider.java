/*
 * Builds a CommentSearchResultConverter around a PersonInfoMapper. The factory stores only the
 * mapper's provider. Each get() asks that provider for a mapper at call time and passes it to
 * newInstance, which constructs a new converter.
 */
package app.search.di;

import app.people.cache.PersonInfoMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchCacheProvider implements Factory<CommentSearchResultConverter> {
  private final Provider<PersonInfoMapper> sessionProvider;

  public SearchCacheProvider(Provider<PersonInfoMapper> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  @Override
  public CommentSearchResultConverter get() {
    return newInstance(sessionProvider.get());
  }

  public static SearchCacheProvider create(Provider<PersonInfoMapper> sessionProvider) {
    return new SearchCacheProvider(sessionProvider);
  }

  public static CommentSearchResultConverter newInstance(PersonInfoMapper session) {
    return new CommentSearchResultConverter(session);
  }
}
