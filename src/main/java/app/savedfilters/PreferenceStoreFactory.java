/*
 * Builds this package's SavedFiltersCache from SharedPreferences, a SavedFilterConverter and a
 * SavedFiltersApiDelegate. Each get() resolves the three providers and passes the values to the
 * constructor in that order.
 */
package app.savedfilters;

import android.content.SharedPreferences;

import app.filter.provider.SavedFiltersApiDelegate;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferenceStoreFactory implements Factory<SavedFiltersCache> {
  private final Provider<SharedPreferences> preferences;
  /**
   * Field names are kept as they stand. This provider supplies the SavedFilterConverter and the
   * next one the SavedFiltersApiDelegate.
   */
  private final Provider<SavedFilterConverter> defaults;
  private final Provider<SavedFiltersApiDelegate> encryptor;

  public PreferenceStoreFactory(Provider<SharedPreferences> preferences,
      Provider<SavedFilterConverter> defaults, Provider<SavedFiltersApiDelegate> encryptor) {
    this.preferences = preferences;
    this.defaults = defaults;
    this.encryptor = encryptor;
  }

  public static PreferenceStoreFactory create(Provider<SharedPreferences> preferences,
      Provider<SavedFilterConverter> defaults, Provider<SavedFiltersApiDelegate> encryptor) {
    return new PreferenceStoreFactory(preferences, defaults, encryptor);
  }

  public static SavedFiltersCache newInstance(SharedPreferences preferences,
      SavedFilterConverter defaults, SavedFiltersApiDelegate encryptor) {
    return new SavedFiltersCache(preferences, defaults, encryptor);
  }

  @Override
  public SavedFiltersCache get() {
    // Providers are resolved on every call, so repeated get() calls create separate caches over
    // whatever preferences object the provider returns.
    return newInstance(preferences.get(), defaults.get(), encryptor.get());
  }
}
