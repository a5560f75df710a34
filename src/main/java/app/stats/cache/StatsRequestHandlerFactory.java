/*
 * Builds GlobalUserStatsRepository objects for Dagger from three providers: a remote source, a
 * user stats cache and a request processor. create wraps the providers in a factory, and
 * newInstance wires already-built objects straight into the repository constructor. get ties the
 * two together by pulling one value from each provider per call and passing them on.
 */
package app.stats.cache;

import com.zalvalin.data.repository.request.DataRequestProcessor;

import app.stats.cache.dao.UserStatsCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StatsRequestHandlerFactory implements Factory<GlobalUserStatsRepository> {
    private final Provider<GlobalUserStatsRemoteSource> statsCache;

    private final Provider<UserStatsCache> repository;

    private final Provider<DataRequestProcessor> processor;

    public StatsRequestHandlerFactory(Provider<GlobalUserStatsRemoteSource> statsCache, Provider<UserStatsCache> repository, Provider<DataRequestProcessor> processor) {
        this.statsCache = statsCache;
        this.repository = repository;
        this.processor = processor;
    }

    public static StatsRequestHandlerFactory create(Provider<GlobalUserStatsRemoteSource> statsCache, Provider<UserStatsCache> repository, Provider<DataRequestProcessor> processor) {
        return new StatsRequestHandlerFactory(statsCache, repository, processor);
    }

    public static GlobalUserStatsRepository newInstance(GlobalUserStatsRemoteSource statsCache, UserStatsCache repository, DataRequestProcessor processor) {
        return new GlobalUserStatsRepository(statsCache, repository, processor);
    }

    @Override
    public GlobalUserStatsRepository get() {
        // Providers are resolved on each get, not in the constructor, so each repository receives
        // whatever the three providers return at that moment; the argument order must match the
        // repository constructor.
        return newInstance(this.statsCache.get(), this.repository.get(), this.processor.get());
    }
}
