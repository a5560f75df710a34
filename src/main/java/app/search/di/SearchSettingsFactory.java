/*
 * Supplies TaskSearchResultConverter objects: get() and newInstance() construct a fresh converter
 * each call, and create() returns one factory instance created once through the nested holder
 * class.
 */
package app.search.di;

import dagger.internal.Factory;

public final class SearchSettingsFactory implements Factory<TaskSearchResultConverter> {
  @Override
  public TaskSearchResultConverter get() {
    return newInstance();
  }

  public static SearchSettingsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TaskSearchResultConverter newInstance() {
    return new TaskSearchResultConverter();
  }

  private static final class InstanceHolder {
    private static final SearchSettingsFactory INSTANCE = new SearchSettingsFactory();
  }
}
