package app.di.modules.account;

import app.concurrent.MainThreadExecutor;
import com.zalvalin.data.repository.request.context.RequestContextManager;

/** A creation factory for {@link RequestContextManager} binding. */
public final class RequestRepositoryFactory implements h.b.c<RequestContextManager> {

    /**
     * The MainThreadExecutor supplier is read anew on every get().
     */
    private final i.a.a<MainThreadExecutor> clientProvider;

    /**
     * Constructor.
     */
    public RequestRepositoryFactory(final i.a.a<MainThreadExecutor> client) {

        this.clientProvider = client;
    }

    /**
     * Create an instance of the binding.
     */
    public static RequestRepositoryFactory create(final i.a.a<MainThreadExecutor> client) {

        return new RequestRepositoryFactory(client);
    }

    /**
     * Invoke the provide method.
     */
    public static RequestContextManager provideRepository(final MainThreadExecutor client) {

        // This delegates to RequestModule.instance rather than AccountModule, so changes to this
        // binding belong in RequestModule.
        final RequestContextManager impl = RequestModule.instance.provideLifecycleManager(client);

        h.b.e_2.d(impl);

        return impl;
    }

    /** {@inheritDoc} */
    @Override
    public RequestContextManager get() {

        // Each call asks for a fresh executor and builds a manager through the module.
        return provideRepository(clientProvider.get());
    }
}
