/*
 * Produces NotebookSearchResultConverter instances that need no dependencies: each get() or
 * newInstance() call constructs a fresh one, and create() returns the one factory kept in the
 * lazily initialized holder.
 */
package app.search.di;

import dagger.internal.Factory;

public final class SearchFilterFactory implements Factory<NotebookSearchResultConverter> {
  @Override
  public NotebookSearchResultConverter get() {
    return newInstance();
  }

  public static SearchFilterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NotebookSearchResultConverter newInstance() {
    return new NotebookSearchResultConverter();
  }

  private static final class InstanceHolder {
    private static final SearchFilterFactory INSTANCE = new SearchFilterFactory();
  }
}
