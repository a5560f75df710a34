/*
 * Builds a MilestoneConverter from a TaskListInfoConverter and a TagConverter. The constructor or
 * create stores the two providers, and get reads both and hands them to newInstance. Nothing is
 * cached between calls.
 */
package app.di.store;

import app.tag.factory.TagConverter;
import app.tasklist.data.TaskListInfoConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoreFactory implements Factory<MilestoneConverter> {
  private final Provider<TaskListInfoConverter> taskListInfoConverterProvider;
  private final Provider<TagConverter> tagConverterProvider;

  public StoreFactory(Provider<TaskListInfoConverter> taskListInfoConverterProvider,
      Provider<TagConverter> tagConverterProvider) {
    this.taskListInfoConverterProvider = taskListInfoConverterProvider;
    this.tagConverterProvider = tagConverterProvider;
  }

  public static StoreFactory create(Provider<TaskListInfoConverter> taskListInfoConverterProvider,
      Provider<TagConverter> tagConverterProvider) {
    return new StoreFactory(taskListInfoConverterProvider, tagConverterProvider);
  }

  /**
   * The names store and cache label the TaskListInfoConverter and TagConverter arguments. The two
   * types differ, so swapping them does not compile.
   */
  public static MilestoneConverter newInstance(TaskListInfoConverter store, TagConverter cache) {
    return new MilestoneConverter(store, cache);
  }

  @Override
  public MilestoneConverter get() {
    // Returns a new MilestoneConverter per call, the type PreferencesStoreFactory takes through
    // its milestoneConverterProvider.
    return newInstance(taskListInfoConverterProvider.get(), tagConverterProvider.get());
  }
}
