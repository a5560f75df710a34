package task.api.service;

import dagger.internal.Factory;

/**
 * Supplies TaskApiClient objects without dependencies. getInstance shares one factory, but each
 * get() or create() builds a new client.
 */
public final class FilterProvider implements Factory<TaskApiClient> {
  @Override
  public TaskApiClient get() {
    return create();
  }

  public static FilterProvider getInstance() {
    return Holder.INSTANCE;
  }

  public static TaskApiClient create() {
    return new TaskApiClient();
  }

  /**
   * The JVM's class-init guarantee creates this instance once, lazily and thread-safely.
   */
  private static final class Holder {
    private static final FilterProvider INSTANCE = new FilterProvider();
  }
}
