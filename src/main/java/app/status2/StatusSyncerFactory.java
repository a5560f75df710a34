package app.status2;

import app.status.api.StatusApiClient;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a StatusPoster from a StatusApiClient and a StatusTracker. Both providers are asked on
 * every get(), so instances are shared only if those providers are scoped.
 */
public final class StatusSyncerFactory implements Factory<StatusPoster> {

    private final Provider<StatusApiClient> storeProvider;

    private final Provider<StatusTracker> trackerProvider;

    public StatusSyncerFactory(Provider<StatusApiClient> storeProvider, Provider<StatusTracker> trackerProvider) {
        this.storeProvider = storeProvider;
        this.trackerProvider = trackerProvider;
    }

    public static StatusSyncerFactory create(Provider<StatusApiClient> storeProvider, Provider<StatusTracker> trackerProvider) {
        return new StatusSyncerFactory(storeProvider, trackerProvider);
    }

    /**
     * Argument order is client first, then tracker, matching the StatusPoster constructor.
     */
    public static StatusPoster newInstance(StatusApiClient store, StatusTracker statusTracker) {
        return new StatusPoster(store, statusTracker);
    }

    @Override
    public StatusPoster get() {
        return newInstance(storeProvider.get(), trackerProvider.get());
    }
}
