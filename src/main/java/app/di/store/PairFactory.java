package app.di.store;

import app.di.store.model.MilestoneServiceWrapper;
import app.di.store.task.MilestonePayloadMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PairFactory implements Factory<MilestoneService> {
  private final Provider<MilestoneServiceWrapper> entitiesProvider;
  private final Provider<MilestonePayloadMapper> settingsProvider;

  public PairFactory(Provider<MilestoneServiceWrapper> entitiesProvider,
      Provider<MilestonePayloadMapper> settingsProvider) {
    this.entitiesProvider = entitiesProvider;
    this.settingsProvider = settingsProvider;
  }

  public static PairFactory create(Provider<MilestoneServiceWrapper> entitiesProvider,
      Provider<MilestonePayloadMapper> settingsProvider) {
    return new PairFactory(entitiesProvider, settingsProvider);
  }

  /**
   * MilestoneServiceWrapper comes first and MilestonePayloadMapper second, matching the
   * constructor. The entities and settings names don't describe these types.
   */
  public static MilestoneService newInstance(MilestoneServiceWrapper entities,
      MilestonePayloadMapper settings) {
    return new MilestoneService(entities, settings);
  }

  @Override
  public MilestoneService get() {
    // Both dependencies are fetched on each call, so unscoped providers yield new instances every
    // time.
    return newInstance(entitiesProvider.get(), settingsProvider.get());
  }
}
