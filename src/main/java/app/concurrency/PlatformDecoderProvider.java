package app.concurrency;

import app.concurrent.MainThreadExecutor;

public final class PlatformDecoderProvider implements h.b.c<MainThreadExecutor> {
  private static final class Holder {
    private static final PlatformDecoderProvider INSTANCE = new PlatformDecoderProvider();
  }

  public static PlatformDecoderProvider getInstance() {
    return Holder.INSTANCE;
  }

  /**
   * Every call goes back to AppExecutors.INSTANCE.createMemoryCache; the provider keeps no state,
   * so one shared instance suffices.
   */
  public static MainThreadExecutor providePlatformDecoder() {
    MainThreadExecutor executor = AppExecutors.INSTANCE.createMemoryCache();
    h.b.e_2.d(executor);
    return executor;
  }

  @Override
  public MainThreadExecutor get() {
    return providePlatformDecoder();
  }
}
