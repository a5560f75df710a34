package app.concurrency;

import app.concurrent.MainHandler;

public final class PoolFactoryProvider implements h.b.c<MainHandler> {
  /**
   * Static, so callers need no provider instance; each call asks AppExecutors again.
   */
  public static MainHandler providePoolFactory() {
    MainHandler handler = AppExecutors.INSTANCE.createBitmapPool();
    h.b.e_2.d(handler);
    return handler;
  }
}
