/*
 * Dagger factory for TasksRepository, built from a TaskApiClient, a TaskConverter and three
 * request converters (task, quick-add and personal). create wraps the five providers. get asks
 * each provider once, in field order, and hands the values to newInstance, which calls the
 * TasksRepository constructor. Nothing is cached, so each get yields a new repository.
 */
package app.data.request2;

import app.task.request.PersonalTaskRequestConverter;
import app.task.request.QuickAddTasksRequestConverter;
import app.task.request.TaskRequestConverter;
import dagger.internal.Factory;
import javax.inject.Provider;
import task.api.service.TaskApiClient;

public final class TagDataSourceFactory implements Factory<TasksRepository> {

  private final Provider<TaskApiClient> taskApiClientProvider;

  /**
   * This TaskConverter type is the one RepositoryHelperFactory produces.
   */
  private final Provider<TaskConverter> taskConverterProvider;

  private final Provider<TaskRequestConverter> requestProvider;

  private final Provider<QuickAddTasksRequestConverter> quickAddTasksRequestConverterProvider;

  private final Provider<PersonalTaskRequestConverter> personalTaskRequestConverterProvider;

  public TagDataSourceFactory(
      Provider<TaskApiClient> taskApiClientProvider,
      Provider<TaskConverter> taskConverterProvider,
      Provider<TaskRequestConverter> requestProvider,
      Provider<QuickAddTasksRequestConverter> quickAddTasksRequestConverterProvider,
      Provider<PersonalTaskRequestConverter> personalTaskRequestConverterProvider
  ) {
    this.taskApiClientProvider = taskApiClientProvider;
    this.taskConverterProvider = taskConverterProvider;
    this.requestProvider = requestProvider;
    this.quickAddTasksRequestConverterProvider = quickAddTasksRequestConverterProvider;
    this.personalTaskRequestConverterProvider = personalTaskRequestConverterProvider;
  }

  @Override
  public TasksRepository get() {
    // If any provider throws, the exception leaves get, no repository is built and the providers
    // after it are not asked.
    return newInstance(
        taskApiClientProvider.get(),
        taskConverterProvider.get(),
        requestProvider.get(),
        quickAddTasksRequestConverterProvider.get(),
        personalTaskRequestConverterProvider.get()
    );
  }

  public static TagDataSourceFactory create(
      final Provider<TaskApiClient> taskApiClientProvider,
      final Provider<TaskConverter> taskConverterProvider,
      final Provider<TaskRequestConverter> requestProvider,
      final Provider<QuickAddTasksRequestConverter> quickAddTasksRequestConverterProvider,
      final Provider<PersonalTaskRequestConverter> personalTaskRequestConverterProvider
  ) {
    return new TagDataSourceFactory(
        taskApiClientProvider,
        taskConverterProvider,
        requestProvider,
        quickAddTasksRequestConverterProvider,
        personalTaskRequestConverterProvider
    );
  }

  /**
   * Arguments are positional: the five values reach the TasksRepository constructor in this order.
   * Any change to that constructor's parameters must be matched here, in get and in the fields.
   * Callers that already hold the values can use this directly.
   */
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
