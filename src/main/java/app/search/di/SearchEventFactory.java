package app.search.di;

import dagger.internal.Factory;

/**
 * Stateless factory shared through a lazily created holder. Each get() returns a new
 * SearchResultPageConverter.
 */
public final class SearchEventFactory implements Factory<SearchResultPageConverter> {
  @Override
  public SearchResultPageConverter get() {
    return newInstance();
  }

  public static SearchEventFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SearchResultPageConverter newInstance() {
    return new SearchResultPageConverter();
  }

  private static final class InstanceHolder {
    private static final SearchEventFactory INSTANCE = new SearchEventFactory();
  }
}
