/*
 * Produces a RequestContextManager from a MainThreadExecutor: get() reads the executor provider,
 * and the static provideRepository passes it to RequestModule.INSTANCE.provideLifecycleManager and
 * rejects a null result.
 */
package app.di.modules.account;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.concurrent.MainThreadExecutor;
import com.zalvalin.data.repository.request.context.RequestContextManager;

/** A creation factory for {@link RequestContextManager} binding. */
public final class RequestRepositoryFactory implements Factory<RequestContextManager> {

    /**
     * This provider comes from the parameter named client and is read only inside get(), so
     * building the factory resolves nothing.
     */
    private final Provider<MainThreadExecutor> mainThreadExecutorProvider;

    /**
     * Constructor.
     */
    public RequestRepositoryFactory(final Provider<MainThreadExecutor> client) {

        this.mainThreadExecutorProvider = client;
    }

    /**
     * Create an instance of the binding.
     */
    public static RequestRepositoryFactory create(final Provider<MainThreadExecutor> client) {

        return new RequestRepositoryFactory(client);
    }

    /**
     * Invoke the provide method.
     */
    public static RequestContextManager provideRepository(final MainThreadExecutor client) {

        // The executor is passed unchanged, and the manager returned is whatever the module builds
        // for it.
        final RequestContextManager impl = RequestModule.INSTANCE.provideLifecycleManager(client);

        Preconditions.checkNotNullFromProvides(impl);

        return impl;
    }

    /** {@inheritDoc} */
    @Override
    public RequestContextManager get() {

        return provideRepository(mainThreadExecutorProvider.get());
    }
}
