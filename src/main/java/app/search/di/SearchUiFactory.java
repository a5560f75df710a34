/*
 * Provides TaskListSearchResultConverter instances, one new object per get() call. create()
 * returns a single shared factory that the nested holder class initializes on first access.
 */
package app.search.di;

import dagger.internal.Factory;

public final class SearchUiFactory implements Factory<TaskListSearchResultConverter> {
  @Override
  public TaskListSearchResultConverter get() {
    return newInstance();
  }

  public static SearchUiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TaskListSearchResultConverter newInstance() {
    return new TaskListSearchResultConverter();
  }

  private static final class InstanceHolder {
    private static final SearchUiFactory INSTANCE = new SearchUiFactory();
  }
}
