/*
 * Dagger factory for SavedFiltersRepository. get() resolves its three providers on each call and
 * forwards the values through newInstance. Other generated code can also call newInstance with
 * values it already holds.
 */
package app.savedfilters;

import app.filter.provider.SavedFiltersApiDelegate;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a SavedFiltersRepository from a SavedFiltersApiDelegate, the app.filter.dao.SavedFiltersCache and a
 * SavedFilterConverter, in that constructor order.
 */
public final class SyncRepositoryFactory implements Factory<SavedFiltersRepository> {
  private final Provider<SavedFiltersApiDelegate> encryptor;
  /**
   * Fully qualified because this package has its own SavedFiltersCache type, the one
   * PreferenceStoreFactory builds.
   */
  private final Provider<app.filter.dao.SavedFiltersCache> cache;
  private final Provider<SavedFilterConverter> defaults;

  public SyncRepositoryFactory(Provider<SavedFiltersApiDelegate> encryptor,
      Provider<app.filter.dao.SavedFiltersCache> cache, Provider<SavedFilterConverter> defaults) {
    this.encryptor = encryptor;
    this.cache = cache;
    this.defaults = defaults;
  }

  public static SyncRepositoryFactory create(Provider<SavedFiltersApiDelegate> encryptor,
      Provider<app.filter.dao.SavedFiltersCache> cache, Provider<SavedFilterConverter> defaults) {
    return new SyncRepositoryFactory(encryptor, cache, defaults);
  }

  public static SavedFiltersRepository newInstance(SavedFiltersApiDelegate encryptor,
      app.filter.dao.SavedFiltersCache cache, SavedFilterConverter defaults) {
    return new SavedFiltersRepository(encryptor, cache, defaults);
  }

  @Override
  public SavedFiltersRepository get() {
    // Argument order must match the constructor: delegate, DAO cache, then converter.
    return newInstance(encryptor.get(), cache.get(), defaults.get());
  }
}
