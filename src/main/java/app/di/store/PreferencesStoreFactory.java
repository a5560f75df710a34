/*
 * get draws one SharedPreferences, MilestoneCache, MilestoneServiceWrapper and MilestoneConverter
 * from its four providers, in that order, and newInstance passes them unchanged to the
 * MilestoneListDelegate constructor. The providers are fixed once by create or the constructor.
 * Each get returns a new delegate. StoreFactory and EntityFactory are the factories here that
 * build MilestoneConverter and MilestoneServiceWrapper, and each of them constructs a fresh object
 * per call.
 */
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
  private final Provider<MilestoneCache> milestoneCacheProvider;
  private final Provider<MilestoneServiceWrapper> milestoneServiceWrapperProvider;
  private final Provider<MilestoneConverter> milestoneConverterProvider;

  public PreferencesStoreFactory(Provider<SharedPreferences> preferencesProvider,
      Provider<MilestoneCache> milestoneCacheProvider,
      Provider<MilestoneServiceWrapper> milestoneServiceWrapperProvider,
      Provider<MilestoneConverter> milestoneConverterProvider) {
    this.preferencesProvider = preferencesProvider;
    this.milestoneCacheProvider = milestoneCacheProvider;
    this.milestoneServiceWrapperProvider = milestoneServiceWrapperProvider;
    this.milestoneConverterProvider = milestoneConverterProvider;
  }

  public static PreferencesStoreFactory create(Provider<SharedPreferences> preferencesProvider,
      Provider<MilestoneCache> milestoneCacheProvider,
      Provider<MilestoneServiceWrapper> milestoneServiceWrapperProvider,
      Provider<MilestoneConverter> milestoneConverterProvider) {
    return new PreferencesStoreFactory(preferencesProvider, milestoneCacheProvider, milestoneServiceWrapperProvider, milestoneConverterProvider);
  }

  /**
   * The four parameters have distinct types, so a swapped argument fails to compile.
   */
  public static MilestoneListDelegate newInstance(SharedPreferences preferences, MilestoneCache entity,
      MilestoneServiceWrapper model, MilestoneConverter cache) {
    // The names entity, model and cache stand for the MilestoneCache, MilestoneServiceWrapper and
    // MilestoneConverter arguments, in that order.
    return new MilestoneListDelegate(preferences, entity, model, cache);
  }

  @Override
  public MilestoneListDelegate get() {
    // If any provider throws, get ends before the delegate is built, after the earlier providers
    // have already been asked.
    return newInstance(preferencesProvider.get(), milestoneCacheProvider.get(), milestoneServiceWrapperProvider.get(), milestoneConverterProvider.get());
  }
}
