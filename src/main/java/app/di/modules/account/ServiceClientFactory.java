package app.di.modules.account;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import di.AppModule;
import k.c0;

/** A creation factory for {@link c0}. */
public final class ServiceClientFactory implements Factory<c0> {

    /**
     * The k.d_2 supplier is read on every get() and passed to provideBaseHttpClient.
     */
    private final Provider<k.d_2> serviceProvider;

    /**
     * Constructor.
     */
    public ServiceClientFactory(final Provider<k.d_2> service) {

        this.serviceProvider = service;
    }

    /**
     * Create an instance of this binding.
     */
    public static ServiceClientFactory create(final Provider<k.d_2> service) {

        return new ServiceClientFactory(service);
    }

    /**
     * Invoke the provide method.
     */
    public static c0 provideClient(final k.d_2 repository) {

        // A c0 is built from the k.d_2 value, once per call.
        final c0 config = AppModule.provideBaseHttpClient(repository);

        Preconditions.checkNotNullFromProvides(config);

        return config;
    }

    /** {@inheritDoc} */
    @Override
    public c0 get() {

        return provideClient(serviceProvider.get());
    }
}
