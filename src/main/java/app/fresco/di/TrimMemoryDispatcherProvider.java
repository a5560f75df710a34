/*
 * Dagger factory whose get creates a new TrimMemoryDispatcher on every call, while the factory
 * itself is a single instance created lazily through the holder class.
 */
package app.fresco.di;

import dagger.internal.Factory;

public final class TrimMemoryDispatcherProvider implements Factory<TrimMemoryDispatcher> {
  private static final class InstanceHolder {
    private static final TrimMemoryDispatcherProvider INSTANCE = new TrimMemoryDispatcherProvider();
  }

  @Override
  public TrimMemoryDispatcher get()  {
     return  newInstance();
  }

  public static TrimMemoryDispatcherProvider getInstance() {
    return TrimMemoryDispatcherProvider.InstanceHolder.INSTANCE;
  }

  /**
   * Each dispatcher has its own listener list, so registrations made on one are not seen by
   * another.
   */
  public static TrimMemoryDispatcher newInstance() {
    return new TrimMemoryDispatcher();
  }
}
