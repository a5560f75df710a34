package app.di.modules.account;

import android.content.Context;
import di.AppModule;
import k.c0;

/** A creation factory for {@link g.b.j.f.i_2.b}. */
public final class ClientConfigFactory implements h.b.c<g.b.j.f.i_2.b> {

    /**
     * Both suppliers are read on each get(), so a new config results per call unless AppModule
     * reuses one.
     */
    private final i.a.a<Context> contextProvider;
    private final i.a.a<c0> clientProvider;

    /**
     * Constructor.
     */
    public ClientConfigFactory(final i.a.a<Context> context, final i.a.a<c0> client) {

        this.contextProvider = context;

        this.clientProvider = client;
    }

    /**
     * Create an instance of the binding.
     */
    public static ClientConfigFactory create(final i.a.a<Context> context, final i.a.a<c0> client) {

        return new ClientConfigFactory(context, client);
    }

    /**
     * Invoke the provide method.
     */
    public static g.b.j.f.i_2.b provideConfig(final Context context, final c0 client) {

        // The config is built from the Context and the c0 client by provideImagePipelineConfig.
        final g.b.j.f.i_2.b config = AppModule.provideImagePipelineConfig(context, client);

        h.b.e_2.d(config);

        return config;
    }

    /** {@inheritDoc} */
    @Override
    public g.b.j.f.i_2.b get() {

        // The Context is fetched before the client, following Java's left-to-right argument
        // evaluation.
        return provideConfig(contextProvider.get(), clientProvider.get());
    }
}
