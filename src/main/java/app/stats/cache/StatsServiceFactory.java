/*
 * Builds GlobalUserStatsRemoteSource objects for Dagger from an API client, a user stats cache and
 * a converter. create wraps the three providers, newInstance wires ready objects directly, and get
 * resolves every provider on each call before handing the results to newInstance.
 */
package app.stats.cache;

import com.zalvalin.projects.data.stats.api.UserStatsApiClient;

import app.stats.cache.dao.UserStatsCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StatsServiceFactory implements Factory<GlobalUserStatsRemoteSource> {
    private final Provider<UserStatsApiClient> api;

    private final Provider<UserStatsCache> repository;

    private final Provider<GlobalUserStatsConverter> cache;

    public StatsServiceFactory(Provider<UserStatsApiClient> api, Provider<UserStatsCache> repository, Provider<GlobalUserStatsConverter> cache) {
        this.api = api;
        this.repository = repository;
        this.cache = cache;
    }

    public static StatsServiceFactory create(Provider<UserStatsApiClient> api, Provider<UserStatsCache> repository, Provider<GlobalUserStatsConverter> cache) {
        return new StatsServiceFactory(api, repository, cache);
    }

    public static GlobalUserStatsRemoteSource newInstance(UserStatsApiClient api, UserStatsCache repository, GlobalUserStatsConverter cache) {
        return new GlobalUserStatsRemoteSource(api, repository, cache);
    }

    @Override
    public GlobalUserStatsRemoteSource get() {
        // Each call resolves all three providers again, in constructor order api, repository,
        // cache, and builds a new remote source from them.
        return newInstance(this.api.get(), this.repository.get(), this.cache.get());
    }
}
