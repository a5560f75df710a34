/*
 * Each get() pulls one value from every provider and hands them by position to the
 * SavedFiltersRepository2 constructor. Two inputs share the simple name SavedFiltersCache. The one
 * from app.filter.dao is always written fully qualified, and the unqualified one is this package's
 * type, which PreferenceStoreFactory builds.
 */
package app.savedfilters;

import app.cache.context.EntityEventDispatcher;
import app.filters.SavedFilterEditor;

import com.zalvalin.data.repository.request.DataRequestProcessor;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a SavedFiltersRepository2 from six dependencies: request processor, DAO,
 * SavedFiltersRepository, SavedFilterEditor, SavedFiltersCache and EntityEventDispatcher.
 */
public final class DataSyncServiceFactory implements Factory<SavedFiltersRepository2> {
  private final Provider<DataRequestProcessor> processor;
  /**
   * The DAO-package cache, a different type from the store field's despite the same simple name.
   */
  private final Provider<app.filter.dao.SavedFiltersCache> cache;
  private final Provider<SavedFiltersRepository> repository;
  private final Provider<SavedFilterEditor> network;
  /**
   * This package's SavedFiltersCache, the type PreferenceStoreFactory builds over
   * SharedPreferences.
   */
  private final Provider<SavedFiltersCache> store;
  private final Provider<EntityEventDispatcher> tracker;

  public DataSyncServiceFactory(Provider<DataRequestProcessor> processor,
      Provider<app.filter.dao.SavedFiltersCache> cache, Provider<SavedFiltersRepository> repository,
      Provider<SavedFilterEditor> network,
      Provider<SavedFiltersCache> store,
      Provider<EntityEventDispatcher> tracker) {
    this.processor = processor;
    this.cache = cache;
    this.repository = repository;
    this.network = network;
    this.store = store;
    this.tracker = tracker;
  }

  public static DataSyncServiceFactory create(Provider<DataRequestProcessor> processor,
      Provider<app.filter.dao.SavedFiltersCache> cache, Provider<SavedFiltersRepository> repository,
      Provider<SavedFilterEditor> network,
      Provider<SavedFiltersCache> store,
      Provider<EntityEventDispatcher> tracker) {
    return new DataSyncServiceFactory(processor, cache, repository, network, store, tracker);
  }

  public static SavedFiltersRepository2 newInstance(DataRequestProcessor processor,
      app.filter.dao.SavedFiltersCache cache, SavedFiltersRepository repository, SavedFilterEditor network,
      SavedFiltersCache store, EntityEventDispatcher tracker) {
    return new SavedFiltersRepository2(processor, cache, repository, network, store, tracker);
  }

  @Override
  public SavedFiltersRepository2 get() {
    // Resolves all six providers in constructor order and builds a new SavedFiltersRepository2 on
    // each call.
    return newInstance(processor.get(), cache.get(), repository.get(), network.get(), store.get(), tracker.get());
  }
}
