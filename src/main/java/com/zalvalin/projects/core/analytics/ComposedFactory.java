/*
 * Dagger factory that combines two NavigationController instances into one CompositeTracker. get()
 * resolves the first provider, then the second, and passes them to the constructor in that order.
 */
package com.zalvalin.projects.core.analytics;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ComposedFactory implements Factory<CompositeTracker> {
  private final Provider<NavigationController> firstProvider;

  private final Provider<NavigationController> secondProvider;

  public ComposedFactory(Provider<NavigationController> firstProvider,
      Provider<NavigationController> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public CompositeTracker get() {
    return newInstance(firstProvider.get(), secondProvider.get());
  }

  public static ComposedFactory create(Provider<NavigationController> firstProvider,
      Provider<NavigationController> secondProvider) {
    return new ComposedFactory(firstProvider, secondProvider);
  }

  /**
   * The order is kept as given: the first argument becomes the first controller in the
   * CompositeTracker, so swapping the two arguments changes which one it receives first.
   */
  public static CompositeTracker newInstance(NavigationController firstProvider,
      NavigationController secondProvider) {
    return new CompositeTracker(firstProvider, secondProvider);
  }
}
