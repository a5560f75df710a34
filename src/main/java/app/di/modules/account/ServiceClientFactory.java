package app.di.modules.account;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Cache;
import okhttp3.OkHttpClient;

/** A creation factory for {@link OkHttpClient}. */
public final class ServiceClientFactory implements Factory<OkHttpClient> {

    /**
     * The Cache supplier is read on every get() and passed to provideBaseHttpClient.
     */
    private final Provider<Cache> cacheProvider;

    /**
     * Constructor.
     */
    public ServiceClientFactory(final Provider<Cache> service) {

        this.cacheProvider = service;
    }

    /**
     * Create an instance of this binding.
     */
    public static ServiceClientFactory create(final Provider<Cache> service) {

        return new ServiceClientFactory(service);
    }

    /**
     * Invoke the provide method.
     */
    public static OkHttpClient provideClient(final Cache repository) {

        // A OkHttpClient is built from the Cache value, once per call.
        final OkHttpClient config = HttpModule.INSTANCE.provideBaseHttpClient(repository);

        Preconditions.checkNotNullFromProvides(config);

        return config;
    }

    /** {@inheritDoc} */
    @Override
    public OkHttpClient get() {

        return provideClient(cacheProvider.get());
    }
}
