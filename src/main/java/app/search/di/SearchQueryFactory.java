/*
 * Creates a new PersonSearchResultConverter on every get(). The factory has no state, so create()
 * reuses one instance kept in a holder class that Java initializes on first access.
 */
package app.search.di;

import dagger.internal.Factory;

public final class SearchQueryFactory implements Factory<PersonSearchResultConverter> {
  @Override
  public PersonSearchResultConverter get() {
    return newInstance();
  }

  public static SearchQueryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PersonSearchResultConverter newInstance() {
    return new PersonSearchResultConverter();
  }

  private static final class InstanceHolder {
    private static final SearchQueryFactory INSTANCE = new SearchQueryFactory();
  }
}
