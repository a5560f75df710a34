package app.di.modules.account;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.zalvalin.data.repository.request.context.RequestContextManager;
import com.zalvalin.data.repository.request.context.RequestObserver;

/** A creation factory for {@link RequestObserver} binding. */
public final class RequestSourceFactory implements Factory<RequestObserver> {

    /**
     * It depends on the same RequestContextManager type that RequestRepositoryFactory produces,
     * and is read on every get().
     */
    private final Provider<RequestContextManager> repositoryProvider;

    /**
     * Constructor.
     */
    public RequestSourceFactory(final Provider<RequestContextManager> repository) {

        this.repositoryProvider = repository;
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
    public static RequestObserver provideSource(final RequestContextManager repository) {

        // The observer is derived from the given manager by RequestModule.instance.
        final RequestObserver source = RequestModule.instance.provideRequestObserver(repository);

        Preconditions.checkNotNullFromProvides(source);

        return source;
    }

    /** {@inheritDoc} */
    @Override
    public RequestObserver get() {

        // No observer is kept, so every call builds through the module again.
        return provideSource(repositoryProvider.get());
    }
}
