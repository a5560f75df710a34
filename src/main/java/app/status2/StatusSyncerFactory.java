package app.status2;

import app.status.api.StatusApiClient;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a StatusPoster from a StatusApiClient and a PostStatusPayloadConverter. Both providers are asked on
 * every get(), so instances are shared only if those providers are scoped.
 */
public final class StatusSyncerFactory implements Factory<StatusPoster> {

    private final Provider<StatusApiClient> storeProvider;

    private final Provider<PostStatusPayloadConverter> trackerProvider;

    public StatusSyncerFactory(Provider<StatusApiClient> storeProvider, Provider<PostStatusPayloadConverter> trackerProvider) {
        this.storeProvider = storeProvider;
        this.trackerProvider = trackerProvider;
    }

    public static StatusSyncerFactory create(Provider<StatusApiClient> storeProvider, Provider<PostStatusPayloadConverter> trackerProvider) {
        return new StatusSyncerFactory(storeProvider, trackerProvider);
    }

    /**
     * Argument order is client first, then tracker, matching the StatusPoster constructor.
     */
    public static StatusPoster newInstance(StatusApiClient store, PostStatusPayloadConverter statusTracker) {
        return new StatusPoster(store, statusTracker);
    }

    @Override
    public StatusPoster get() {
        return newInstance(storeProvider.get(), trackerProvider.get());
    }
}
