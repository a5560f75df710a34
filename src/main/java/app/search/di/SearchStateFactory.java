/*
 * Supplies ProjectSearchResultConverter objects with no dependencies. Each get() builds a new
 * converter, and create() returns the lone factory held by InstanceHolder, created when that class
 * first loads.
 */
package app.search.di;

import dagger.internal.Factory;

public final class SearchStateFactory implements Factory<ProjectSearchResultConverter> {
  @Override
  public ProjectSearchResultConverter get() {
    return newInstance();
  }

  public static SearchStateFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ProjectSearchResultConverter newInstance() {
    return new ProjectSearchResultConverter();
  }

  private static final class InstanceHolder {
    private static final SearchStateFactory INSTANCE = new SearchStateFactory();
  }
}
