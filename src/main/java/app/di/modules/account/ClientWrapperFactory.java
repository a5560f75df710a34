package app.di.modules.account;

import okhttp3.OkHttpClient;

/** A creation factory for {@link OkHttpClient}. */
public final class ClientWrapperFactory implements h.b.c<OkHttpClient> {

    /**
     * This supplies the OkHttpClient that goes into provideClientCopy, whose result is also a OkHttpClient.
     */
    private final i.a.a<OkHttpClient> clientProvider;

    /**
     * Constructor.
     */
    public ClientWrapperFactory(final i.a.a<OkHttpClient> client) {

        this.clientProvider = client;
    }

    /**
     * Create an instance of the binding.
     */
    public static ClientWrapperFactory create(final i.a.a<OkHttpClient> client) {

        return new ClientWrapperFactory(client);
    }

    /**
     * Invoke the provide method.
     */
    public static OkHttpClient provideWrapper(final OkHttpClient client) {

        // The input client comes from the provider, and the returned OkHttpClient is whatever AppModule
        // derives from it.
        final OkHttpClient config = HttpModule.INSTANCE.provideClientCopy(client);

        h.b.e_2.d(config);

        return config;
    }

    /** {@inheritDoc} */
    @Override
    public OkHttpClient get() {

        // The input client is fetched anew on every call.
        return provideWrapper(clientProvider.get());
    }
}
