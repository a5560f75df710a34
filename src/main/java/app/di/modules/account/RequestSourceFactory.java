package app.di.modules.account;

import com.zalvalin.data.repository.request.context.RequestContextManager;
import com.zalvalin.data.repository.request.context.RequestObserver;

/** A creation factory for {@link RequestObserver} binding. */
public final class RequestSourceFactory implements h.b.c<RequestObserver> {

    /**
     * It depends on the same RequestContextManager type that RequestRepositoryFactory produces,
     * and is read on every get().
     */
    private final i.a.a<RequestContextManager> repositoryProvider;

    /**
     * Constructor.
     */
    public RequestSourceFactory(final i.a.a<RequestContextManager> repository) {

        this.repositoryProvider = repository;
    }

    /**
     * Create an instance of the binding.
     */
    public static RequestSourceFactory create(final i.a.a<RequestContextManager> repository) {

        return new RequestSourceFactory(repository);
    }

    /**
     * Invoke the provide method.
     */
    public static RequestObserver provideSource(final RequestContextManager repository) {

        // The observer is derived from the given manager by RequestModule.instance.
        final RequestObserver source = RequestModule.instance.provideRequestObserver(repository);

        h.b.e_2.d(source);

        return source;
    }

    /** {@inheritDoc} */
    @Override
    public RequestObserver get() {

        // No observer is kept, so every call builds through the module again.
        return provideSource(repositoryProvider.get());
    }
}
