package app.di.modules.account;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import android.content.Context;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import okhttp3.OkHttpClient;

/** A creation factory for {@link ImagePipelineConfig.Builder}. */
public final class ClientConfigFactory implements Factory<ImagePipelineConfig.Builder> {

    /**
     * Both suppliers are read on each get(), so a new config results per call unless AppModule
     * reuses one.
     */
    private final Provider<Context> contextProvider;
    private final Provider<OkHttpClient> clientProvider;

    /**
     * Constructor.
     */
    public ClientConfigFactory(final Provider<Context> context, final Provider<OkHttpClient> client) {

        this.contextProvider = context;

        this.clientProvider = client;
    }

    /**
     * Create an instance of the binding.
     */
    public static ClientConfigFactory create(final Provider<Context> context, final Provider<OkHttpClient> client) {

        return new ClientConfigFactory(context, client);
    }

    /**
     * Invoke the provide method.
     */
    public static ImagePipelineConfig.Builder provideConfig(final Context context, final OkHttpClient client) {

        // The config is built from the Context and the OkHttpClient client by provideImagePipelineConfig.
        final ImagePipelineConfig.Builder config = HttpModule.INSTANCE.provideImagePipelineConfig(context, client);

        Preconditions.checkNotNullFromProvides(config);

        return config;
    }

    /** {@inheritDoc} */
    @Override
    public ImagePipelineConfig.Builder get() {

        // The Context is fetched before the client, following Java's left-to-right argument
        // evaluation.
        return provideConfig(contextProvider.get(), clientProvider.get());
    }
}
