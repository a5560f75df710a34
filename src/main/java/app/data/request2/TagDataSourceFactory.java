package app.data.request2;

import app.task.request.PersonalTaskRequestConverter;
import app.task.request.QuickAddTasksRequestConverter;
import app.task.request.TaskRequestConverter;
import dagger.internal.Factory;
import javax.inject.Provider;
import task.api.service.TaskApiClient;

/**
 * Builds a TasksRepository from five providers. Each get() resolves all of them again, so repeated
 * calls yield distinct repositories unless the providers return shared instances.
 */
public final class TagDataSourceFactory implements Factory<TasksRepository> {

  private final Provider<TaskApiClient> storeProvider;

  private final Provider<TaskConverter> helperProvider;

  private final Provider<TaskRequestConverter> requestProvider;

  private final Provider<QuickAddTasksRequestConverter> syncProvider;

  private final Provider<PersonalTaskRequestConverter> counterProvider;

  public TagDataSourceFactory(
      Provider<TaskApiClient> storeProvider,
      Provider<TaskConverter> helperProvider,
      Provider<TaskRequestConverter> requestProvider,
      Provider<QuickAddTasksRequestConverter> syncProvider,
      Provider<PersonalTaskRequestConverter> counterProvider
  ) {
    this.storeProvider = storeProvider;
    this.helperProvider = helperProvider;
    this.requestProvider = requestProvider;
    this.syncProvider = syncProvider;
    this.counterProvider = counterProvider;
  }

  @Override
  public TasksRepository get() {
    // Arguments are evaluated left to right, so providers are resolved in declaration order. If
    // one throws, the providers after it are not resolved.
    return newInstance(
        storeProvider.get(),
        helperProvider.get(),
        requestProvider.get(),
        syncProvider.get(),
        counterProvider.get()
    );
  }

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public static TagDataSourceFactory create(
      final Provider<TaskApiClient> storeProvider,
      final Provider<TaskConverter> helperProvider,
      final Provider<TaskRequestConverter> requestProvider,
      final Provider<QuickAddTasksRequestConverter> syncProvider,
      final Provider<PersonalTaskRequestConverter> counterProvider
  ) {
    return new TagDataSourceFactory(
        storeProvider,
        helperProvider,
        requestProvider,
        syncProvider,
        counterProvider
    );
  }

  public static TasksRepository newInstance(
      final TaskApiClient store,
      final TaskConverter helper,
      final TaskRequestConverter request,
      final QuickAddTasksRequestConverter sync,
      final PersonalTaskRequestConverter counter
  ) {
    return new TasksRepository(store, helper, request, sync, counter);
  }
}
