/*
 * Injection factory for FileSearchResultConverter: get() delegates to newInstance(), which calls
 * the no-argument constructor each time, and create() returns a shared factory built once when
 * InstanceHolder first loads.
 */
package app.search.di;

import dagger.internal.Factory;

public final class SearchHistoryFactory implements Factory<FileSearchResultConverter> {
  @Override
  public FileSearchResultConverter get() {
    return newInstance();
  }

  public static SearchHistoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FileSearchResultConverter newInstance() {
    return new FileSearchResultConverter();
  }

  private static final class InstanceHolder {
    private static final SearchHistoryFactory INSTANCE = new SearchHistoryFactory();
  }
}
