/*
 * Dagger-style factory for StatusesCache, built from SharedPreferences, the StatusCache2 database
 * cache, the StatusApiClient and a StatusConverter. The constructor or create() captures the four
 * providers, which are resolved only inside get(). get() then passes the values to newInstance()
 * in the order the StatusesCache constructor takes them.
 */
package app.status2;

import android.content.SharedPreferences;

import app.status.api.StatusApiClient;
import app.status.cache.StatusCache2;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class StatusPreferencesFactory implements Factory<StatusesCache> {

    private final Provider<SharedPreferences> preferencesProvider;

    private final Provider<StatusCache2> databaseProvider;

    private final Provider<StatusApiClient> storeProvider;

    private final Provider<StatusConverter> configProvider;

    public StatusPreferencesFactory(
            Provider<SharedPreferences> preferencesProvider,
            Provider<StatusCache2> databaseProvider,
            Provider<StatusApiClient> storeProvider,
            Provider<StatusConverter> configProvider
    ) {
        this.preferencesProvider = preferencesProvider;
        this.databaseProvider = databaseProvider;
        this.storeProvider = storeProvider;
        this.configProvider = configProvider;
    }

    public static StatusPreferencesFactory create(
            Provider<SharedPreferences> preferencesProvider,
            Provider<StatusCache2> databaseProvider,
            Provider<StatusApiClient> storeProvider,
            Provider<StatusConverter> configProvider
    ) {
        return new StatusPreferencesFactory(
                preferencesProvider,
                databaseProvider,
                storeProvider,
                configProvider
        );
    }

    /**
     * Skips providers entirely, for callers that already hold the four values. It does nothing
     * beyond the constructor call.
     */
    public static StatusesCache newInstance(
            SharedPreferences preferences,
            StatusCache2 database,
            StatusApiClient store,
            StatusConverter config
    ) {
        return new StatusesCache(preferences, database, store, config);
    }

    /**
     * Resolves every provider again on each call, so each StatusesCache is new. Its parts are
     * shared only where a provider returns the same object.
     */
    @Override
    public StatusesCache get() {
        return newInstance(
                preferencesProvider.get(),
                databaseProvider.get(),
                storeProvider.get(),
                configProvider.get()
        );
    }
}
