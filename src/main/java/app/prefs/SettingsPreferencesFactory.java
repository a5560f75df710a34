/*
 * Dagger factory that wraps a SharedPreferences in a new PrefsDefaultsRepo on every get, reading
 * the provider at that time. create wraps a provider, and newInstance skips providers and takes a
 * ready SharedPreferences.
 */
package app.prefs;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SettingsPreferencesFactory implements Factory<PrefsDefaultsRepo> {

  private final Provider<SharedPreferences> prefsProvider;

  public SettingsPreferencesFactory(Provider<SharedPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public PrefsDefaultsRepo get() {
    return newInstance(prefsProvider.get());
  }

  public static SettingsPreferencesFactory create(final Provider<SharedPreferences> prefsProvider) {
    return new SettingsPreferencesFactory(prefsProvider);
  }

  public static PrefsDefaultsRepo newInstance(final SharedPreferences prefs) {
    return new PrefsDefaultsRepo(prefs);
  }
}
