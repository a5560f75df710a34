/*
 * Dagger factory supplying the ExecutorService from AppExecutors.INSTANCE.getIoExecutor(). get()
 * calls the static provideExecutorService, which rejects a null result with NullPointerException.
 * getInstance returns one shared factory, built the first time the holder class is loaded.
 */
package app.concurrency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.concurrent.ExecutorService;

public final class ExecutorServiceProvider implements Factory<ExecutorService> {
  private static final class Holder {
    private static final ExecutorServiceProvider INSTANCE = new ExecutorServiceProvider();
  }

  public static ExecutorServiceProvider getInstance() {
    return ExecutorServiceProvider.Holder.INSTANCE;
  }

  public static ExecutorService provideExecutorService() {
    ExecutorService executorService = AppExecutors.INSTANCE.getIoExecutor();
    Preconditions.checkNotNullFromProvides(executorService);
    return executorService;
  }

  @Override
  public ExecutorService get() {
    return provideExecutorService();
  }
}
