/*
 * Dagger factory for ActivityMapper, which has no dependencies. Each get() returns a new mapper,
 * while create() always returns the one factory held in InstanceHolder.
 */
package app.activity.di;

import dagger.internal.Factory;

public final class SimpleObjectFactory implements Factory<ActivityMapper> {
  @Override
  public ActivityMapper get() {
    return newInstance();
  }

  public static SimpleObjectFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ActivityMapper newInstance() {
    return new ActivityMapper();
  }

  private static final class InstanceHolder {
    private static final SimpleObjectFactory INSTANCE = new SimpleObjectFactory();
  }
}
