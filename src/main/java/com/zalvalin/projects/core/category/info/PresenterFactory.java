/*
 * Supplies CategoryInfoConverter objects for dependency injection: get and createPresenter each
 * build a new converter, while getInstance returns one shared factory created lazily by the holder
 * class.
 */
package com.zalvalin.projects.core.category.info;

import dagger.internal.Factory;

public final class PresenterFactory implements Factory<CategoryInfoConverter> {
  @Override
  public CategoryInfoConverter get() {
    return createPresenter();
  }

  public static PresenterFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static CategoryInfoConverter createPresenter() {
    return new CategoryInfoConverter();
  }

  private static final class InstanceHolder {
    private static final PresenterFactory INSTANCE = new PresenterFactory();
  }
}
