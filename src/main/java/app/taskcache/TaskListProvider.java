/*
 * Builds a TaskUpdater from a TasksRepository and a deferred RequestFactory keyed by Long that
 * yields Task values. The repository is resolved immediately, while the request factory is wrapped
 * in a Lazy so it is not created until the updater first asks for it.
 */
package app.taskcache;

import app.cache.RequestFactory;
import app.data.request2.TasksRepository;
import com.zalvalin.projects.business.entity.task.Task;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TaskListProvider implements Factory<TaskUpdater> {
  /**
   * Kept as a Provider rather than an instance so get() can wrap it in a Lazy instead of resolving
   * it eagerly.
   */
  private final Provider<RequestFactory<Long, Task>> taskMaps;

  private final Provider<TasksRepository> config;

  public TaskListProvider(Provider<RequestFactory<Long, Task>> taskMaps,
      Provider<TasksRepository> config) {
    this.taskMaps = taskMaps;
    this.config = config;
  }

  public static TaskListProvider create(Provider<RequestFactory<Long, Task>> taskMaps,
      Provider<TasksRepository> config) {
    return new TaskListProvider(taskMaps, config);
  }

  public static TaskUpdater newInstance(
      Lazy<RequestFactory<Long, Task>> taskMaps,
      TasksRepository config) {
    return new TaskUpdater(taskMaps, config);
  }

  @Override
  public TaskUpdater get() {
    // DoubleCheck.lazy calls the provider at most once per Lazy, on its first get(). A new Lazy is
    // made per call, so each TaskUpdater resolves its own RequestFactory.
    return newInstance(DoubleCheck.lazy(taskMaps), config.get());
  }
}
