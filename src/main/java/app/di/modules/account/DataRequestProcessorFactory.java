package app.di.modules.account;

import app.concurrent.MainThreadExecutor;
import com.zalvalin.data.repository.request.DataRequestProcessor;
import com.zalvalin.data.repository.request.context.RequestContextManager;
import java.util.concurrent.ExecutorService;

/** A creation factory for {@link DataRequestProcessor}. */
public final class DataRequestProcessorFactory implements h.b.c<DataRequestProcessor> {

    /**
     * All three suppliers are read on every get(), and none of their results is kept by this
     * class.
     */
    private final i.a.a<RequestContextManager> repositoryProvider;
    private final i.a.a<ExecutorService> executorProvider;
    private final i.a.a<MainThreadExecutor> clientProvider;

    /**
     * Constructor.
     */
    public DataRequestProcessorFactory(final i.a.a<RequestContextManager> repository,
                               final i.a.a<ExecutorService> executor,
                               final i.a.a<MainThreadExecutor> client) {

        this.repositoryProvider = repository;

        this.executorProvider = executor;

        this.clientProvider = client;
    }

    /**
     * Create an instance of the binding.
     */
    public static DataRequestProcessorFactory create(final i.a.a<RequestContextManager> repository,
                                         final i.a.a<ExecutorService> executor,
                                         final i.a.a<MainThreadExecutor> client) {

        return new DataRequestProcessorFactory(repository, executor, client);
    }

    /**
     * Invoke the provide method.
     */
    public static DataRequestProcessor provideProcessor(final RequestContextManager repository,
                                                        final ExecutorService executor,
                                                        final MainThreadExecutor client) {

        // The argument order must match provideDataRequestProcessor: manager, then
        // ExecutorService, then MainThreadExecutor.
        final DataRequestProcessor processor = RequestModule.instance.provideDataRequestProcessor(repository, executor, client);

        h.b.e_2.d(processor);

        return processor;
    }

    /** {@inheritDoc} */
    @Override
    public DataRequestProcessor get() {

        // Java evaluates arguments left to right, so the providers are asked in field order:
        // manager, executor, then main-thread executor.
        return provideProcessor(repositoryProvider.get(), executorProvider.get(), clientProvider.get());
    }
}
