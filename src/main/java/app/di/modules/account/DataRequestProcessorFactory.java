/*
 * Builds a DataRequestProcessor from three dependencies: a RequestContextManager, an
 * ExecutorService and a MainThreadExecutor. get() resolves all three providers at call time. It
 * passes them through the static provideProcessor to
 * RequestModule.INSTANCE.provideDataRequestProcessor, and provideProcessor rejects a null result.
 */
package app.di.modules.account;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.concurrent.MainThreadExecutor;
import com.zalvalin.data.repository.request.DataRequestProcessor;
import com.zalvalin.data.repository.request.context.RequestContextManager;
import java.util.concurrent.ExecutorService;

/** A creation factory for {@link DataRequestProcessor}. */
public final class DataRequestProcessorFactory implements Factory<DataRequestProcessor> {

    /**
     * Providers are held rather than values, so nothing is resolved when the factory is built, and
     * each one is read only inside get().
     */
    private final Provider<RequestContextManager> requestContextManagerProvider;
    private final Provider<ExecutorService> executorProvider;
    private final Provider<MainThreadExecutor> mainThreadExecutorProvider;

    /**
     * Constructor.
     */
    public DataRequestProcessorFactory(final Provider<RequestContextManager> repository,
                               final Provider<ExecutorService> executor,
                               final Provider<MainThreadExecutor> client) {

        // The constructor parameters repository, executor and client map in that order to the
        // manager, executor service and main-thread executor providers.
        this.requestContextManagerProvider = repository;

        this.executorProvider = executor;

        this.mainThreadExecutorProvider = client;
    }

    /**
     * Create an instance of the binding.
     */
    public static DataRequestProcessorFactory create(final Provider<RequestContextManager> repository,
                                         final Provider<ExecutorService> executor,
                                         final Provider<MainThreadExecutor> client) {

        return new DataRequestProcessorFactory(repository, executor, client);
    }

    /**
     * Invoke the provide method.
     */
    public static DataRequestProcessor provideProcessor(final RequestContextManager repository,
                                                        final ExecutorService executor,
                                                        final MainThreadExecutor client) {

        // Arguments go to the module in the order manager, executor service, main-thread executor.
        final DataRequestProcessor processor = RequestModule.INSTANCE.provideDataRequestProcessor(repository, executor, client);

        Preconditions.checkNotNullFromProvides(processor);

        return processor;
    }

    /** {@inheritDoc} */
    @Override
    public DataRequestProcessor get() {

        // Java evaluates the arguments left to right, so if one provider throws, the providers
        // after it are never read.
        return provideProcessor(requestContextManagerProvider.get(), executorProvider.get(), mainThreadExecutorProvider.get());
    }
}
