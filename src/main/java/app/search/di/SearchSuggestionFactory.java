/*
 * Factory for MessageSearchResultConverter: every get() or newInstance() call yields a new
 * converter from its no-argument constructor, and create() reuses one factory built lazily inside
 * the holder class.
 */
package app.search.di;

import dagger.internal.Factory;

public final class SearchSuggestionFactory implements Factory<MessageSearchResultConverter> {
  @Override
  public MessageSearchResultConverter get() {
    return newInstance();
  }

  public static SearchSuggestionFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MessageSearchResultConverter newInstance() {
    return new MessageSearchResultConverter();
  }

  private static final class InstanceHolder {
    private static final SearchSuggestionFactory INSTANCE = new SearchSuggestionFactory();
  }
}
