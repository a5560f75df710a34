package app.savedfilters;

import app.cache.context.EntityEventDispatcher;
import app.filters.SavedFilterEditor;
import app.savedfilters.dao.SavedFiltersDao;

import com.zalvalin.data.repository.request.DataRequestProcessor;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a SavedFiltersDataRepository from six dependencies: request processor, DAO,
 * SavedFiltersRepository, SavedFilterEditor, SavedFiltersCache and EntityEventDispatcher.
 */
public final class DataSyncServiceFactory implements Factory<SavedFiltersDataRepository> {
  private final Provider<DataRequestProcessor> processor;
  private final Provider<SavedFiltersDao> cache;
  private final Provider<SavedFiltersRepository> repository;
  private final Provider<SavedFilterEditor> network;
  private final Provider<SavedFiltersCache> store;
  private final Provider<EntityEventDispatcher> tracker;

  public DataSyncServiceFactory(Provider<DataRequestProcessor> processor,
      Provider<SavedFiltersDao> cache, Provider<SavedFiltersRepository> repository,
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
      Provider<SavedFiltersDao> cache, Provider<SavedFiltersRepository> repository,
      Provider<SavedFilterEditor> network,
      Provider<SavedFiltersCache> store,
      Provider<EntityEventDispatcher> tracker) {
    return new DataSyncServiceFactory(processor, cache, repository, network, store, tracker);
  }

  public static SavedFiltersDataRepository newInstance(DataRequestProcessor processor,
      SavedFiltersDao cache, SavedFiltersRepository repository, SavedFilterEditor network,
      SavedFiltersCache store, EntityEventDispatcher tracker) {
    // All six parameter types differ, so a swapped argument fails to compile rather than passing
    // the wrong dependency.
    return new SavedFiltersDataRepository(processor, cache, repository, network, store, tracker);
  }

  @Override
  public SavedFiltersDataRepository get() {
    // Each get() queries all six providers and returns a new repository.
    return newInstance(processor.get(), cache.get(), repository.get(), network.get(), store.get(), tracker.get());
  }
}
