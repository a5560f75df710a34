/*
 * Dagger factory that exposes an ExecutorService as a plain Executor. Each get() pulls a service
 * from the injected provider and passes it to provideExecutor.
 */
package app.concurrency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class ExecutorProvider implements Factory<Executor> {
  private final Provider<ExecutorService> executorServiceProvider;

  public ExecutorProvider(Provider<ExecutorService> executorServiceProvider) {
    this.executorServiceProvider = executorServiceProvider;
  }

  public static ExecutorProvider create(Provider<ExecutorService> executorServiceProvider) {
    return new ExecutorProvider(executorServiceProvider);
  }

  public static Executor provideExecutor(ExecutorService executorService) {
    AppExecutors.INSTANCE.asExecutor(executorService);
    Preconditions.checkNotNullFromProvides(executorService);
    // The Executor handed out is the very ExecutorService object passed in, not a wrapper. A null
    // fails the check above with NullPointerException.
    return executorService;
  }

  @Override
  public Executor get() {
    return provideExecutor(executorServiceProvider.get());
  }
}
