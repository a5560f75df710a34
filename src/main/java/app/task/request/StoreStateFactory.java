/*
 * Supplies dependency-free QuickAddTasksRequestConverter objects. A single factory comes from
 * getInstance, and each get() or create() makes a new converter.
 */
package app.task.request;

import dagger.internal.Factory;

public final class StoreStateFactory implements Factory<QuickAddTasksRequestConverter> {
  @Override
  public QuickAddTasksRequestConverter get() {
    return create();
  }

  public static StoreStateFactory getInstance() {
    return Holder.INSTANCE;
  }

  public static QuickAddTasksRequestConverter create() {
    return new QuickAddTasksRequestConverter();
  }

  /**
   * INSTANCE is built lazily and only once, when getInstance first touches Holder.
   */
  private static final class Holder {
    private static final StoreStateFactory INSTANCE = new StoreStateFactory();
  }
}
