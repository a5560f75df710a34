/*
 * Supplies CompositeAnalyticsTracker instances built from two Loader dependencies. get resolves
 * the first provider, then the second, and passes them by position to newInstance. Both have the
 * same type, so swapping the providers in create would still compile but would swap the tracker's
 * constructor arguments.
 */
package app.analytics.tracking;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProviderPairFactory implements Factory<CompositeAnalyticsTracker> {
  private final Provider<Loader> firstProvider;

  private final Provider<Loader> secondProvider;

  public ProviderPairFactory(Provider<Loader> firstProvider,
      Provider<Loader> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static ProviderPairFactory create(Provider<Loader> firstProvider,
      Provider<Loader> secondProvider) {
    return new ProviderPairFactory(firstProvider, secondProvider);
  }

  public static CompositeAnalyticsTracker newInstance(Loader first, Loader second) {
    return new CompositeAnalyticsTracker(first, second);
  }

  @Override
  public CompositeAnalyticsTracker get() {
    return newInstance(firstProvider.get(), secondProvider.get());
  }
}
