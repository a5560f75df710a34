package app.search.di;

import dagger.internal.Factory;

/**
 * Stateless factory shared through a lazily created holder. Each get() returns a new
 * SearchResultConverter.
 */
public final class SearchEventFactory implements Factory<SearchResultConverter> {
  @Override
  public SearchResultConverter get() {
    return newInstance();
  }

  public static SearchEventFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SearchResultConverter newInstance() {
    return new SearchResultConverter();
  }

  private static final class InstanceHolder {
    private static final SearchEventFactory INSTANCE = new SearchEventFactory();
  }
}
