/*
 * Dagger factory that builds a new SettingsRegionInfo on each get() from the ReactionsContract its
 * provider supplies. newInstance does the same construction for callers that already hold that
 * dependency.
 */
package app.locale;

import app.reactions.contract.ReactionsContract;

import dagger.internal.Factory;
import javax.inject.Provider;


public final class PresenterFactory implements Factory<SettingsRegionInfo> {
  private final Provider<ReactionsContract> provider;

  public PresenterFactory(Provider<ReactionsContract> provider) {
    this.provider = provider;
  }

  public static PresenterFactory create(Provider<ReactionsContract> provider) {
    return new PresenterFactory(provider);
  }

  public static SettingsRegionInfo newInstance(ReactionsContract vm) {
    return new SettingsRegionInfo(vm);
  }

  @Override
  public SettingsRegionInfo get() {
    return newInstance(provider.get());
  }
}
