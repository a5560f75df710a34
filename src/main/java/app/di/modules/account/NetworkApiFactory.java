package app.di.modules.account;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.zalvalin.data.api.network.NetworkConfig;

/** A creation factory for {@link NetworkConfig}. */
public final class NetworkApiFactory implements Factory<NetworkConfig> {

    /**
     * Get a binding instance of {@link NetworkApiFactory}.
     */
    public static NetworkApiFactory getInstance() {

        // The holder class creates the single instance on the first call only.
        return Holder.INSTANCE;
    }

    /**
     * Invoke the provide method.
     */
    public static NetworkConfig provideNetworkApi() {

        // The NetworkConfig comes from AppModule with no inputs and is fetched again on every
        // call.
        final NetworkConfig api = HttpModule.INSTANCE.provideApiManager();

        Preconditions.checkNotNullFromProvides(api);

        return api;
    }

    /** {@inheritDoc} */
    @Override
    public NetworkConfig get() {

        return provideNetworkApi();
    }

    /** A holder class for the binding instance. */
    private static final class Holder {

        private static final NetworkApiFactory INSTANCE = new NetworkApiFactory();
    }
}
