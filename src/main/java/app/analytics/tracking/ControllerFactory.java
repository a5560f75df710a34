/*
 * Supplies PendoVisitorSwitcher instances. get reads the feature config and state holder providers
 * and passes them to newInstance, so each call constructs a new switcher. create is the entry
 * point the injector uses to wrap the two providers.
 */
package app.analytics.tracking;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ControllerFactory implements Factory<PendoVisitorSwitcher> {
  private final Provider<FeatureConfig> settingsProvider;

  private final Provider<StateHolder> stateProvider;

  public ControllerFactory(Provider<FeatureConfig> settingsProvider,
      Provider<StateHolder> stateProvider) {
    this.settingsProvider = settingsProvider;
    this.stateProvider = stateProvider;
  }

  public static ControllerFactory create(Provider<FeatureConfig> settingsProvider,
      Provider<StateHolder> stateProvider) {
    return new ControllerFactory(settingsProvider, stateProvider);
  }

  public static PendoVisitorSwitcher newInstance(FeatureConfig settings, StateHolder state) {
    return new PendoVisitorSwitcher(settings, state);
  }

  @Override
  public PendoVisitorSwitcher get() {
    return newInstance(settingsProvider.get(), stateProvider.get());
  }
}
