/*
 * Dagger factory that wraps a PrefsDefaultsRepo in a new SearchDefaultsPreferences on every get,
 * resolving the provider only at that point.
 */
package app.calendar.factory;

import app.prefs.PrefsDefaultsRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CalendarEventListFactory implements Factory<SearchDefaultsPreferences> {
  private final Provider<PrefsDefaultsRepo> defaultsProvider;

  public CalendarEventListFactory(Provider<PrefsDefaultsRepo> defaultsProvider) {
    this.defaultsProvider = defaultsProvider;
  }

  @Override
  public SearchDefaultsPreferences get() {
    return newInstance(defaultsProvider.get());
  }

  public static CalendarEventListFactory create(Provider<PrefsDefaultsRepo> defaultsProvider) {
    return new CalendarEventListFactory(defaultsProvider);
  }

  /**
   * Static path for building the preferences object directly, without a Provider.
   */
  public static SearchDefaultsPreferences newInstance(PrefsDefaultsRepo defaults) {
    return new SearchDefaultsPreferences(defaults);
  }
}
