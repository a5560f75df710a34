package app.di.modules.account;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/** A creation factory for {@link OkHttpClient}. */
public final class ClientWrapperFactory implements Factory<OkHttpClient> {

    /**
     * This supplies the OkHttpClient that goes into provideClientCopy, whose result is also a OkHttpClient.
     */
    private final Provider<OkHttpClient> clientProvider;

    /**
     * Constructor.
     */
    public ClientWrapperFactory(final Provider<OkHttpClient> client) {

        this.clientProvider = client;
    }

    /**
     * Create an instance of the binding.
     */
    public static ClientWrapperFactory create(final Provider<OkHttpClient> client) {

        return new ClientWrapperFactory(client);
    }

    /**
     * Invoke the provide method.
     */
    public static OkHttpClient provideWrapper(final OkHttpClient client) {

        // The input client comes from the provider, and the returned OkHttpClient is whatever AppModule
        // derives from it.
        final OkHttpClient config = HttpModule.INSTANCE.provideClientCopy(client);

        Preconditions.checkNotNullFromProvides(config);

        return config;
    }

    /** {@inheritDoc} */
    @Override
    public OkHttpClient get() {

        // The input client is fetched anew on every call.
        return provideWrapper(clientProvider.get());
    }
}
