package app.concurrency;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class ExecutorProvider implements h.b.c<Executor> {
  private final i.a.a<ExecutorService> executorServiceProvider;

  public ExecutorProvider(i.a.a<ExecutorService> executorServiceProvider) {
    this.executorServiceProvider = executorServiceProvider;
  }

  public static ExecutorProvider create(i.a.a<ExecutorService> executorServiceProvider) {
    return new ExecutorProvider(executorServiceProvider);
  }

  /**
   * Returns the passed service itself, so every caller shares its threads and lifecycle.
   */
  public static Executor provideExecutor(ExecutorService executorService) {
    AppExecutors.INSTANCE.asExecutor(executorService);
    h.b.e_2.d(executorService);
    return executorService;
  }

  @Override
  public Executor get() {
    // Asks the injected provider on every call; nothing is cached here.
    return provideExecutor(executorServiceProvider.get());
  }
}
