/*
 * Dagger factory supplying a MainThreadExecutor obtained from
 * AppExecutors.INSTANCE.createMemoryCache(). get() and the static providePlatformDecoder return
 * that result after a null check that throws NullPointerException. The single factory instance is
 * created on the first getInstance call.
 */
package app.concurrency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.concurrent.MainThreadExecutor;

public final class PlatformDecoderProvider implements Factory<MainThreadExecutor> {
  private static final class Holder {
    private static final PlatformDecoderProvider INSTANCE = new PlatformDecoderProvider();
  }

  public static PlatformDecoderProvider getInstance() {
    return Holder.INSTANCE;
  }

  public static MainThreadExecutor providePlatformDecoder() {
    MainThreadExecutor executor = AppExecutors.INSTANCE.createMemoryCache();
    Preconditions.checkNotNullFromProvides(executor);
    return executor;
  }

  @Override
  public MainThreadExecutor get() {
    return providePlatformDecoder();
  }
}
