/*
 * Dagger factory that builds this package's CalendarEventCache from SharedPreferences, the data2
 * CalendarEventCache, a CalendarEventMapper and the API client. get resolves the four providers
 * and hands them to newInstance, which calls the constructor in the same order. create only wraps
 * the constructor.
 */
package app.calendar.data;

import android.content.SharedPreferences;

import app.calendar.data.config.CalendarApiClient;
import app.calendar.data.source.CalendarEventMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsRepositoryFactory implements Factory<CalendarEventCache> {
  private final Provider<SharedPreferences> preferencesProvider;

  /**
   * Holds the data2 CalendarEventCache, which is a different class from the CalendarEventCache
   * this factory produces.
   */
  private final Provider<app.calendar.data2.CalendarEventCache> localSourceProvider;

  private final Provider<CalendarEventMapper> storageProvider;

  private final Provider<CalendarApiClient> configProvider;

  public SettingsRepositoryFactory(Provider<SharedPreferences> preferencesProvider,
      Provider<app.calendar.data2.CalendarEventCache> localSourceProvider,
      Provider<CalendarEventMapper> storageProvider,
      Provider<CalendarApiClient> configProvider) {
    this.preferencesProvider = preferencesProvider;
    this.localSourceProvider = localSourceProvider;
    this.storageProvider = storageProvider;
    this.configProvider = configProvider;
  }

  @Override
  public CalendarEventCache get() {
    // Each call returns a new cache object and nothing is memoized here, so two get calls give two
    // instances unless the binding is scoped elsewhere.
    return newInstance(
        preferencesProvider.get(),
        localSourceProvider.get(),
        storageProvider.get(),
        configProvider.get());
  }

  public static SettingsRepositoryFactory create(
      Provider<SharedPreferences> preferencesProvider,
      Provider<app.calendar.data2.CalendarEventCache> localSourceProvider,
      Provider<CalendarEventMapper> storageProvider,
      Provider<CalendarApiClient> configProvider) {
    return new SettingsRepositoryFactory(preferencesProvider, localSourceProvider, storageProvider, configProvider);
  }

  public static CalendarEventCache newInstance(SharedPreferences preferences,
      app.calendar.data2.CalendarEventCache localSource,
      CalendarEventMapper storage, CalendarApiClient config) {
    return new CalendarEventCache(preferences, localSource, storage, config);
  }
}
