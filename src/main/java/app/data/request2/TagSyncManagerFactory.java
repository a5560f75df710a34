/*
 * Dagger factory that builds a new TaskWrapperTransformer on each get, from the TaskConverter its
 * provider returns at that moment. create builds the factory from a provider, and newInstance does
 * the same construction from a ready converter.
 */
package app.data.request2;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TagSyncManagerFactory implements Factory<TaskWrapperTransformer> {

  private final Provider<TaskConverter> taskConverterProvider;

  public TagSyncManagerFactory(Provider<TaskConverter> taskConverterProvider) {
    this.taskConverterProvider = taskConverterProvider;
  }

  @Override
  public TaskWrapperTransformer get() {
    return newInstance(taskConverterProvider.get());
  }

  public static TagSyncManagerFactory create(final Provider<TaskConverter> taskConverterProvider) {
    return new TagSyncManagerFactory(taskConverterProvider);
  }

  public static TaskWrapperTransformer newInstance(final TaskConverter helper) {
    return new TaskWrapperTransformer(helper);
  }
}
