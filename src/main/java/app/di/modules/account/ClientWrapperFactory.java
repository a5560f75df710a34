package app.di.modules.account;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import di.AppModule;
import k.c0;

/** A creation factory for {@link c0}. */
public final class ClientWrapperFactory implements Factory<c0> {

    /**
     * This supplies the c0 that goes into provideClientCopy, whose result is also a c0.
     */
    private final Provider<c0> clientProvider;

    /**
     * Constructor.
     */
    public ClientWrapperFactory(final Provider<c0> client) {

        this.clientProvider = client;
    }

    /**
     * Create an instance of the binding.
     */
    public static ClientWrapperFactory create(final Provider<c0> client) {

        return new ClientWrapperFactory(client);
    }

    /**
     * Invoke the provide method.
     */
    public static c0 provideWrapper(final c0 client) {

        // The input client comes from the provider, and the returned c0 is whatever AppModule
        // derives from it.
        final c0 config = AppModule.provideClientCopy(client);

        Preconditions.checkNotNullFromProvides(config);

        return config;
    }

    /** {@inheritDoc} */
    @Override
    public c0 get() {

        // The input client is fetched anew on every call.
        return provideWrapper(clientProvider.get());
    }
}
