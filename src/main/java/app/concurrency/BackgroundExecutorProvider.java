/*
 * Dagger factory that supplies the Executor returned by
 * AppExecutors.INSTANCE.getMainThreadExecutor(). get() delegates to the static method, and a null
 * result makes Preconditions throw NullPointerException. The single shared factory is created when
 * getInstance first loads the holder class.
 */
package app.concurrency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.concurrent.Executor;

public final class BackgroundExecutorProvider implements Factory<Executor> {
  private static final class Holder {
    private static final BackgroundExecutorProvider INSTANCE = new BackgroundExecutorProvider();
  }

  public static BackgroundExecutorProvider getInstance() {
    return Holder.INSTANCE;
  }

  public static Executor provideBackgroundExecutor() {
    Executor executor = AppExecutors.INSTANCE.getMainThreadExecutor();
    Preconditions.checkNotNullFromProvides(executor);
    return executor;
  }

  @Override
  public Executor get() {
    return provideBackgroundExecutor();
  }
}
