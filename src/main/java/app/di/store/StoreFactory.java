package app.di.store;

import app.tag.factory.TagConverter;
import app.tasklist.data.TaskListInfoConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoreFactory implements Factory<MilestoneConverter> {
  private final Provider<TaskListInfoConverter> storeProvider;
  private final Provider<TagConverter> cacheProvider;

  public StoreFactory(Provider<TaskListInfoConverter> storeProvider,
      Provider<TagConverter> cacheProvider) {
    this.storeProvider = storeProvider;
    this.cacheProvider = cacheProvider;
  }

  public static StoreFactory create(Provider<TaskListInfoConverter> storeProvider,
      Provider<TagConverter> cacheProvider) {
    return new StoreFactory(storeProvider, cacheProvider);
  }

  /**
   * The constructor order is TaskListInfoConverter first and TagConverter second. The field names
   * don't describe these types.
   */
  public static MilestoneConverter newInstance(TaskListInfoConverter store, TagConverter cache) {
    return new MilestoneConverter(store, cache);
  }

  @Override
  public MilestoneConverter get() {
    // Returns a new MilestoneConverter per call, the type PreferencesStoreFactory takes through
    // its cacheProvider.
    return newInstance(storeProvider.get(), cacheProvider.get());
  }
}
