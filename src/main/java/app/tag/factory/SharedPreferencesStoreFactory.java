/*
 * Dagger factory for TagRepository, whose constructor takes a SharedPreferences, a
 * TagSecondaryCache, a TagConverter and a TagRemoteService in that order. Each get() reads all
 * four providers and passes their values to newInstance, so every call builds a new repository.
 */
package app.tag.factory;

import android.content.SharedPreferences;

import app.tag.local.TagSecondaryCache;

import app.tag.remote.TagRemoteService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedPreferencesStoreFactory implements Factory<TagRepository> {
  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<TagSecondaryCache> storeProvider;

  /**
   * Supplies the TagConverter, which is passed third, while valuesProvider supplies the
   * TagRemoteService, which is passed fourth; the types, not the field names, fix each argument's
   * place.
   */
  private final Provider<TagConverter> cacheProvider;

  private final Provider<TagRemoteService> valuesProvider;

  public SharedPreferencesStoreFactory(Provider<SharedPreferences> preferencesProvider,
      Provider<TagSecondaryCache> storeProvider, Provider<TagConverter> cacheProvider,
      Provider<TagRemoteService> valuesProvider) {
    this.preferencesProvider = preferencesProvider;
    this.storeProvider = storeProvider;
    this.cacheProvider = cacheProvider;
    this.valuesProvider = valuesProvider;
  }

  public static SharedPreferencesStoreFactory create(
      Provider<SharedPreferences> preferencesProvider, Provider<TagSecondaryCache> storeProvider,
      Provider<TagConverter> cacheProvider, Provider<TagRemoteService> valuesProvider) {
    return new SharedPreferencesStoreFactory(preferencesProvider, storeProvider, cacheProvider, valuesProvider);
  }

  public static TagRepository newInstance(SharedPreferences preferences,
      TagSecondaryCache store, TagConverter cache, TagRemoteService values) {
    return new TagRepository(preferences, store, cache, values);
  }

  @Override
  public TagRepository get() {
    return newInstance(preferencesProvider.get(), storeProvider.get(), cacheProvider.get(), valuesProvider.get());
  }
}
