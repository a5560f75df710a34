/*
 * Dagger factory that produces a new PrefsUserStore on each get, around the SharedPreferences its
 * provider returns. It mirrors SettingsPreferencesFactory and differs only in the type it builds.
 */
package app.prefs;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TagPreferencesFactory implements Factory<PrefsUserStore> {

  private final Provider<SharedPreferences> prefsProvider;

  public TagPreferencesFactory(Provider<SharedPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public PrefsUserStore get() {
    return newInstance(prefsProvider.get());
  }

  public static TagPreferencesFactory create(final Provider<SharedPreferences> prefsProvider) {
    return new TagPreferencesFactory(prefsProvider);
  }

  /**
   * Constructs directly from a SharedPreferences the caller already holds.
   */
  public static PrefsUserStore newInstance(final SharedPreferences prefs) {
    return new PrefsUserStore(prefs);
  }
}
