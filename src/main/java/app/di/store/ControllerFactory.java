package app.di.store;

import app.broadcast.BroadcastDispatcher;
import app.di.store.milestone.MilestoneCache;
import app.events.AppEventType;

import com.zalvalin.data.repository.request.DataRequestProcessor;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * MilestoneRepository needs SyncRepository and MilestoneService, which are the types produced by
 * PreferencesStoreFactory and PairFactory.
 */
public final class ControllerFactory implements Factory<MilestoneRepository> {
  private final Provider<DataRequestProcessor> processorProvider;
  private final Provider<MilestoneCache> entityProvider;
  private final Provider<SyncRepository> storeProvider;
  private final Provider<MilestoneService> cacheProvider;
  private final Provider<BroadcastDispatcher<AppEventType>> executorProvider;

  public ControllerFactory(Provider<DataRequestProcessor> processorProvider,
      Provider<MilestoneCache> entityProvider, Provider<SyncRepository> storeProvider,
      Provider<MilestoneService> cacheProvider,
      Provider<BroadcastDispatcher<AppEventType>> executorProvider) {
    this.processorProvider = processorProvider;
    this.entityProvider = entityProvider;
    this.storeProvider = storeProvider;
    this.cacheProvider = cacheProvider;
    this.executorProvider = executorProvider;
  }

  public static ControllerFactory create(Provider<DataRequestProcessor> processorProvider,
      Provider<MilestoneCache> entityProvider, Provider<SyncRepository> storeProvider,
      Provider<MilestoneService> cacheProvider,
      Provider<BroadcastDispatcher<AppEventType>> executorProvider) {
    return new ControllerFactory(processorProvider, entityProvider, storeProvider, cacheProvider, executorProvider);
  }

  public static MilestoneRepository newInstance(DataRequestProcessor processor,
      MilestoneCache entity, SyncRepository store, MilestoneService cache,
      BroadcastDispatcher<AppEventType> executor) {
    return new MilestoneRepository(processor, entity, store, cache, executor);
  }

  @Override
  public MilestoneRepository get() {
    // All five providers are called on every get(). If the MilestoneServiceWrapper binding is
    // unscoped, SyncRepository and MilestoneService each hold their own wrapper rather than
    // sharing one.
    return newInstance(processorProvider.get(), entityProvider.get(), storeProvider.get(), cacheProvider.get(), executorProvider.get());
  }
}
