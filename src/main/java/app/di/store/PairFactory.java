/*
 * Builds a MilestoneService, the type ControllerFactory consumes, from a MilestoneServiceWrapper
 * and a MilestonePayloadMapper; EntityFactory and TaskFactory are the no-argument factories for
 * those two types. get reads both providers on each call and passes the results to newInstance, so
 * every call returns a new service.
 */
package app.di.store;

import app.di.store.model.MilestoneServiceWrapper;
import app.di.store.task.MilestonePayloadMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PairFactory implements Factory<MilestoneService> {
  private final Provider<MilestoneServiceWrapper> milestoneServiceWrapperProvider;
  private final Provider<MilestonePayloadMapper> milestonePayloadMapperProvider;

  public PairFactory(Provider<MilestoneServiceWrapper> milestoneServiceWrapperProvider,
      Provider<MilestonePayloadMapper> milestonePayloadMapperProvider) {
    this.milestoneServiceWrapperProvider = milestoneServiceWrapperProvider;
    this.milestonePayloadMapperProvider = milestonePayloadMapperProvider;
  }

  public static PairFactory create(Provider<MilestoneServiceWrapper> milestoneServiceWrapperProvider,
      Provider<MilestonePayloadMapper> milestonePayloadMapperProvider) {
    return new PairFactory(milestoneServiceWrapperProvider, milestonePayloadMapperProvider);
  }

  /**
   * The names entities and settings do not match the wrapper and mapper types. The two types
   * differ, so a swapped call fails to compile.
   */
  public static MilestoneService newInstance(MilestoneServiceWrapper entities,
      MilestonePayloadMapper settings) {
    return new MilestoneService(entities, settings);
  }

  @Override
  public MilestoneService get() {
    return newInstance(milestoneServiceWrapperProvider.get(), milestonePayloadMapperProvider.get());
  }
}
