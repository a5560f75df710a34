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
  private final Provider<MilestoneCache> entityProvider;
  private final Provider<MilestoneListDelegate> storeProvider;
  private final Provider<MilestoneService> cacheProvider;
  private final Provider<BroadcastDispatcher<AppEventType>> executorProvider;

  public ControllerFactory(Provider<DataRequestProcessor> processorProvider,
      Provider<MilestoneCache> entityProvider, Provider<MilestoneListDelegate> storeProvider,
      Provider<MilestoneService> cacheProvider,
      Provider<BroadcastDispatcher<AppEventType>> executorProvider) {
    this.processorProvider = processorProvider;
    this.entityProvider = entityProvider;
    this.storeProvider = storeProvider;
    this.cacheProvider = cacheProvider;
    this.executorProvider = executorProvider;
  }

  public static ControllerFactory create(Provider<DataRequestProcessor> processorProvider,
      Provider<MilestoneCache> entityProvider, Provider<MilestoneListDelegate> storeProvider,
      Provider<MilestoneService> cacheProvider,
      Provider<BroadcastDispatcher<AppEventType>> executorProvider) {
    return new ControllerFactory(processorProvider, entityProvider, storeProvider, cacheProvider, executorProvider);
  }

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
    return newInstance(processorProvider.get(), entityProvider.get(), storeProvider.get(), cacheProvider.get(), executorProvider.get());
  }
}
