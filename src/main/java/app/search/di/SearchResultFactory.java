/*
 * Hands out MilestoneSearchResultConverter objects, a new one per get() or newInstance() call,
 * while create() always returns the single factory that the nested holder class creates on first
 * use.
 */
package app.search.di;

import dagger.internal.Factory;

public final class SearchResultFactory implements Factory<MilestoneSearchResultConverter> {
  @Override
  public MilestoneSearchResultConverter get() {
    return newInstance();
  }

  public static SearchResultFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MilestoneSearchResultConverter newInstance() {
    return new MilestoneSearchResultConverter();
  }

  private static final class InstanceHolder {
    private static final SearchResultFactory INSTANCE = new SearchResultFactory();
  }
}
