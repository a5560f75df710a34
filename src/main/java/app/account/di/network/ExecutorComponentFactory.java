/*
 * Builds the executor factory that ServiceClientFactory takes as its repoSource input, from an
 * Executor, a MainThreadExecutor and a ConverterFactory. The static create keeps the three
 * providers. get resolves them in field order on every call and forwards them to provide, which
 * makes a new instance each time, so sharing one instance depends on the caller keeping it.
 */
package app.account.di.network;

import app.concurrent.MainThreadExecutor;
import app.converter.ConverterFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

import java.util.concurrent.Executor;

public final class ExecutorComponentFactory implements Factory<LaunchpadExecutorFactory> {
  private final Provider<Executor> executorSource;

  private final Provider<MainThreadExecutor> schedulerSource;

  private final Provider<ConverterFactory> converterSource;

  public ExecutorComponentFactory(Provider<Executor> executorSource,
      Provider<MainThreadExecutor> schedulerSource, Provider<ConverterFactory> converterSource) {
    this.executorSource = executorSource;
    this.schedulerSource = schedulerSource;
    this.converterSource = converterSource;
  }

  @Override
  public LaunchpadExecutorFactory get() {
    return provide(executorSource.get(), schedulerSource.get(), converterSource.get());
  }

  public static ExecutorComponentFactory create(Provider<Executor> executorSource,
      Provider<MainThreadExecutor> schedulerSource, Provider<ConverterFactory> converterSource) {
    return new ExecutorComponentFactory(executorSource, schedulerSource, converterSource);
  }

  public static LaunchpadExecutorFactory provide(Executor executor, MainThreadExecutor scheduler,
      ConverterFactory converterFactory) {
    return new LaunchpadExecutorFactory(executor, scheduler, converterFactory);
  }
}
