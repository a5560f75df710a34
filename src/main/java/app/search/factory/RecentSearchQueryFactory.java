/*
 * Supplies SearchApiClient instances for injection: get() constructs a new client on every call,
 * and create() returns one shared factory made once by the nested holder class.
 */
package app.search.factory;

import dagger.internal.Factory;

public final class RecentSearchQueryFactory implements Factory<SearchApiClient> {
  @Override
  public SearchApiClient get() {
    return newInstance();
  }

  public static RecentSearchQueryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SearchApiClient newInstance() {
    return new SearchApiClient();
  }

  private static final class InstanceHolder {
    private static final RecentSearchQueryFactory INSTANCE = new RecentSearchQueryFactory();
  }
}
