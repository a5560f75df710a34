package app.di.store;

import android.content.SharedPreferences;

import app.di.store.milestone.MilestoneCache;
import app.di.store.model.MilestoneServiceWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds MilestoneListDelegate from SharedPreferences plus the milestone cache, wrapper and converter.
 * ControllerFactory takes MilestoneListDelegate as a dependency.
 */
public final class PreferencesStoreFactory implements Factory<MilestoneListDelegate> {
  private final Provider<SharedPreferences> preferencesProvider;
  private final Provider<MilestoneCache> entityProvider;
  private final Provider<MilestoneServiceWrapper> modelProvider;
  private final Provider<MilestoneConverter> cacheProvider;

  public PreferencesStoreFactory(Provider<SharedPreferences> preferencesProvider,
      Provider<MilestoneCache> entityProvider,
      Provider<MilestoneServiceWrapper> modelProvider,
      Provider<MilestoneConverter> cacheProvider) {
    this.preferencesProvider = preferencesProvider;
    this.entityProvider = entityProvider;
    this.modelProvider = modelProvider;
    this.cacheProvider = cacheProvider;
  }

  public static PreferencesStoreFactory create(Provider<SharedPreferences> preferencesProvider,
      Provider<MilestoneCache> entityProvider,
      Provider<MilestoneServiceWrapper> modelProvider,
      Provider<MilestoneConverter> cacheProvider) {
    return new PreferencesStoreFactory(preferencesProvider, entityProvider, modelProvider, cacheProvider);
  }

  /**
   * The four parameters have distinct types, so a swapped argument fails to compile. A misleading
   * name does not, as with cacheProvider supplying MilestoneConverter.
   */
  public static MilestoneListDelegate newInstance(SharedPreferences preferences, MilestoneCache entity,
      MilestoneServiceWrapper model, MilestoneConverter cache) {
    return new MilestoneListDelegate(preferences, entity, model, cache);
  }

  @Override
  public MilestoneListDelegate get() {
    // Providers run left to right. If one throws, the later ones are never called and nothing is
    // built.
    return newInstance(preferencesProvider.get(), entityProvider.get(), modelProvider.get(), cacheProvider.get());
  }
}
