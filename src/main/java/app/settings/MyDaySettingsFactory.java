/*
 * Builds MyDaySettings from SharedPreferences. This factory must live in app.settings, since the
 * MyDaySettings constructor is package-private. get reads the provider once per call and returns a
 * new settings object.
 */
package app.settings;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyDaySettingsFactory implements Factory<MyDaySettings> {
  private final Provider<SharedPreferences> preferencesProvider;

  public MyDaySettingsFactory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static MyDaySettingsFactory create(Provider<SharedPreferences> preferencesProvider) {
    return new MyDaySettingsFactory(preferencesProvider);
  }

  public static MyDaySettings newInstance(SharedPreferences preferences) {
    return new MyDaySettings(preferences);
  }

  @Override
  public MyDaySettings get() {
    return newInstance(preferencesProvider.get());
  }
}
