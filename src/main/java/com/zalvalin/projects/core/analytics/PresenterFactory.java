/*
 * Dagger factory that wraps a NavigationController in a new ActivityTrackerAdapter each time get()
 * is called.
 */
package com.zalvalin.projects.core.analytics;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PresenterFactory implements Factory<ActivityTrackerAdapter> {
  private final Provider<NavigationController> viewProvider;

  public PresenterFactory(Provider<NavigationController> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public ActivityTrackerAdapter get() {
    return newInstance(viewProvider.get());
  }

  public static PresenterFactory create(Provider<NavigationController> viewProvider) {
    return new PresenterFactory(viewProvider);
  }

  /**
   * get() uses this static path, and it can also be called directly with an already resolved
   * controller, with no Provider involved.
   */
  public static ActivityTrackerAdapter newInstance(NavigationController view) {
    return new ActivityTrackerAdapter(view);
  }
}
