/*
 * Assembles a MilestoneRepositoryImpl from a DataRequestProcessor, a MilestoneCache, a
 * MilestoneListDelegate, a MilestoneService and a BroadcastDispatcher of AppEventType. The five
 * providers are set once through create or the constructor and are never reassigned. get draws one
 * value from each, left to right in constructor order, and newInstance passes them straight to the
 * MilestoneRepositoryImpl constructor, so each call yields a new repository. The MilestoneCache
 * reaches the repository directly here, and also inside the MilestoneListDelegate that
 * PreferencesStoreFactory builds from a MilestoneCache.
 */
package app.di.store;

import app.broadcast.BroadcastDispatcher;
import app.di.store.milestone.MilestoneCache;
import app.events.AppEventType;

import com.zalvalin.data.repository.request.DataRequestProcessor;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * MilestoneRepositoryImpl needs MilestoneListDelegate and MilestoneService, which are the types produced by
 * PreferencesStoreFactory and PairFactory.
 */
public final class ControllerFactory implements Factory<MilestoneRepositoryImpl> {
  private final Provider<DataRequestProcessor> processorProvider;
  private final Provider<MilestoneCache> milestoneCacheProvider;
  private final Provider<MilestoneListDelegate> milestoneListDelegateProvider;
  private final Provider<MilestoneService> milestoneServiceProvider;
  private final Provider<BroadcastDispatcher<AppEventType>> broadcastDispatcherProvider;

  public ControllerFactory(Provider<DataRequestProcessor> processorProvider,
      Provider<MilestoneCache> milestoneCacheProvider, Provider<MilestoneListDelegate> milestoneListDelegateProvider,
      Provider<MilestoneService> milestoneServiceProvider,
      Provider<BroadcastDispatcher<AppEventType>> broadcastDispatcherProvider) {
    this.processorProvider = processorProvider;
    this.milestoneCacheProvider = milestoneCacheProvider;
    this.milestoneListDelegateProvider = milestoneListDelegateProvider;
    this.milestoneServiceProvider = milestoneServiceProvider;
    this.broadcastDispatcherProvider = broadcastDispatcherProvider;
  }

  public static ControllerFactory create(Provider<DataRequestProcessor> processorProvider,
      Provider<MilestoneCache> milestoneCacheProvider, Provider<MilestoneListDelegate> milestoneListDelegateProvider,
      Provider<MilestoneService> milestoneServiceProvider,
      Provider<BroadcastDispatcher<AppEventType>> broadcastDispatcherProvider) {
    return new ControllerFactory(processorProvider, milestoneCacheProvider, milestoneListDelegateProvider, milestoneServiceProvider, broadcastDispatcherProvider);
  }

  /**
   * The parameter names entity, store and cache label the MilestoneCache, MilestoneListDelegate
   * and MilestoneService slots, in that order. The names do not follow the types, so any edit
   * should go by type and position.
   */
  public static MilestoneRepositoryImpl newInstance(DataRequestProcessor processor,
      MilestoneCache entity, MilestoneListDelegate store, MilestoneService cache,
      BroadcastDispatcher<AppEventType> executor) {
    return new MilestoneRepositoryImpl(processor, entity, store, cache, executor);
  }

  @Override
  public MilestoneRepositoryImpl get() {
    // All five providers are called on every get(). If the MilestoneServiceWrapper binding is
    // unscoped, MilestoneListDelegate and MilestoneService each hold their own wrapper rather than
    // sharing one.
    return newInstance(processorProvider.get(), milestoneCacheProvider.get(), milestoneListDelegateProvider.get(), milestoneServiceProvider.get(), broadcastDispatcherProvider.get());
  }
}
