/*
 * Dagger factory that pairs a PrefsDefaultsRepo with a PrefsUserStore to build a new
 * CalendarDefaultsStore on each get. Both providers are resolved only inside get, in the order the
 * CalendarDefaultsStore constructor takes them. create and newInstance are static forms of
 * building the factory and the store.
 */
package app.calendar.data.settings;

import app.prefs.PrefsDefaultsRepo;
import app.prefs.PrefsUserStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsStoreFactory implements Factory<CalendarDefaultsStore> {
  private final Provider<PrefsDefaultsRepo> settingsProvider;

  private final Provider<PrefsUserStore> calendarProvider;

  public SettingsStoreFactory(Provider<PrefsDefaultsRepo> settingsProvider,
      Provider<PrefsUserStore> calendarProvider) {
    this.settingsProvider = settingsProvider;
    this.calendarProvider = calendarProvider;
  }

  @Override
  public CalendarDefaultsStore get() {
    return newInstance(settingsProvider.get(), calendarProvider.get());
  }

  public static SettingsStoreFactory create(Provider<PrefsDefaultsRepo> settingsProvider,
      Provider<PrefsUserStore> calendarProvider) {
    return new SettingsStoreFactory(settingsProvider, calendarProvider);
  }

  public static CalendarDefaultsStore newInstance(PrefsDefaultsRepo settings,
      PrefsUserStore calendar) {
    return new CalendarDefaultsStore(settings, calendar);
  }
}
