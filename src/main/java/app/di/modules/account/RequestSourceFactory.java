package app.di.modules.account;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.zalvalin.data.repository.request.context.RequestContextManager;
import com.zalvalin.data.repository.request.context.RequestManager;

/** A creation factory for {@link RequestManager} binding. */
public final class RequestSourceFactory implements Factory<RequestManager> {

    /**
     * It depends on the same RequestContextManager type that RequestRepositoryFactory produces,
     * and is read on every get().
     */
    private final Provider<RequestContextManager> requestContextManagerProvider;

    /**
     * Constructor.
     */
    public RequestSourceFactory(final Provider<RequestContextManager> repository) {

        this.requestContextManagerProvider = repository;
    }

    /**
     * Create an instance of the binding.
     */
    public static RequestSourceFactory create(final Provider<RequestContextManager> repository) {

        return new RequestSourceFactory(repository);
    }

    /**
     * Invoke the provide method.
     */
    public static RequestManager provideSource(final RequestContextManager repository) {

        // The observer is derived from the given manager by RequestModule.INSTANCE.
        final RequestManager source = RequestModule.INSTANCE.provideRequestObserver(repository);

        Preconditions.checkNotNullFromProvides(source);

        return source;
    }

    /** {@inheritDoc} */
    @Override
    public RequestManager get() {

        // No observer is kept, so every call builds through the module again.
        return provideSource(requestContextManagerProvider.get());
    }
}
