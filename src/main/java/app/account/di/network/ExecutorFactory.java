/*
 * Builds a LaunchpadExecutorFactory from three parts: the executor for network work, the
 * main-thread executor and the converter factory. The static create stores providers, newInstance
 * builds from values already in hand, and get joins the two by resolving each provider.
 */
package app.account.di.network;

import java.util.concurrent.Executor;

import app.concurrent.MainThreadExecutor;
import app.converter.ConverterFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for LaunchpadExecutorFactory, the call adapter of the launchpad (login) API.
 */
public final class ExecutorFactory implements Factory<LaunchpadExecutorFactory> {
    private final Provider<Executor> networkExecutor;
    private final Provider<MainThreadExecutor> callbackExecutor;
    private final Provider<ConverterFactory> responseParserFactory;

    public ExecutorFactory(Provider<Executor> networkExecutor, Provider<MainThreadExecutor> callbackExecutor,
            Provider<ConverterFactory> responseParserFactory) {
        this.networkExecutor = networkExecutor;
        this.callbackExecutor = callbackExecutor;
        this.responseParserFactory = responseParserFactory;
    }

    public static ExecutorFactory create(Provider<Executor> networkExecutor, Provider<MainThreadExecutor> callbackExecutor,
            Provider<ConverterFactory> responseParserFactory) {
        return new ExecutorFactory(networkExecutor, callbackExecutor, responseParserFactory);
    }

    public static LaunchpadExecutorFactory newInstance(Executor networkExecutor, MainThreadExecutor callbackExecutor,
            ConverterFactory responseParserFactory) {
        // The arguments go to the constructor by position, so their order must match its parameter
        // list.
        return new LaunchpadExecutorFactory(networkExecutor, callbackExecutor, responseParserFactory);
    }

    @Override
    public LaunchpadExecutorFactory get() {
        // The providers are resolved in field order on every call, and nothing is cached, so each
        // call returns a new LaunchpadExecutorFactory.
        return newInstance(networkExecutor.get(), callbackExecutor.get(), responseParserFactory.get());
    }
}
