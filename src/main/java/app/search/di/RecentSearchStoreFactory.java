/*
 * Supplies CalendarEventSearchResultConverter objects for dependency injection: get() builds a new
 * one on each call, and create() hands out one factory instance held in a nested class initialized
 * on first use.
 */
package app.search.di;

import dagger.internal.Factory;

public final class RecentSearchStoreFactory implements Factory<CalendarEventSearchResultConverter> {
  @Override
  public CalendarEventSearchResultConverter get() {
    return newInstance();
  }

  public static RecentSearchStoreFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CalendarEventSearchResultConverter newInstance() {
    return new CalendarEventSearchResultConverter();
  }

  private static final class InstanceHolder {
    private static final RecentSearchStoreFactory INSTANCE = new RecentSearchStoreFactory();
  }
}
