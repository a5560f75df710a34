/*
 * Dagger factory that builds a TaskDeleteInteractor from a TaskRepository. get() resolves the
 * repository provider on each call, so each call returns a new interactor. Callers that already
 * hold a repository can use create instead.
 */
package app.task.lookup;

import dagger.internal.Factory;
import javax.inject.Provider;
import task.TaskRepository;

public final class TaskViewFactory implements Factory<TaskDeleteInteractor> {
  private final Provider<TaskRepository> repositoryProvider;

  public TaskViewFactory(Provider<TaskRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static TaskViewFactory of(Provider<TaskRepository> repositoryProvider) {
    return new TaskViewFactory(repositoryProvider);
  }

  public static TaskDeleteInteractor create(TaskRepository repository) {
    return new TaskDeleteInteractor(repository);
  }

  @Override
  public TaskDeleteInteractor get() {
    return create(repositoryProvider.get());
  }
}
