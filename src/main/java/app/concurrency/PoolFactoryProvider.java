/*
 * Dagger factory supplying a MainHandler from AppExecutors.INSTANCE.createBitmapPool(). get()
 * forwards to the static method, which throws NullPointerException on a null result.
 */
package app.concurrency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.concurrent.MainHandler;

public final class PoolFactoryProvider implements Factory<MainHandler> {
  /**
   * Each call asks AppExecutors again.
   */
  public static MainHandler providePoolFactory() {
    MainHandler handler = AppExecutors.INSTANCE.createBitmapPool();
    Preconditions.checkNotNullFromProvides(handler);
    return handler;
  }

  @Override
  public MainHandler get() {
    return providePoolFactory();
  }
}
