package app.di.modules.account;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import android.content.Context;
import di.AppModule;
import k.c0;

/** A creation factory for {@link g.b.j.f.i_2.b}. */
public final class ClientConfigFactory implements Factory<g.b.j.f.i_2.b> {

    /**
     * Both suppliers are read on each get(), so a new config results per call unless AppModule
     * reuses one.
     */
    private final Provider<Context> contextProvider;
    private final Provider<c0> clientProvider;

    /**
     * Constructor.
     */
    public ClientConfigFactory(final Provider<Context> context, final Provider<c0> client) {

        this.contextProvider = context;

        this.clientProvider = client;
    }

    /**
     * Create an instance of the binding.
     */
    public static ClientConfigFactory create(final Provider<Context> context, final Provider<c0> client) {

        return new ClientConfigFactory(context, client);
    }

    /**
     * Invoke the provide method.
     */
    public static g.b.j.f.i_2.b provideConfig(final Context context, final c0 client) {

        // The config is built from the Context and the c0 client by provideImagePipelineConfig.
        final g.b.j.f.i_2.b config = AppModule.provideImagePipelineConfig(context, client);

        Preconditions.checkNotNullFromProvides(config);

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
