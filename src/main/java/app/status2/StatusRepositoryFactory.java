/*
 * Dagger-style factory for StatusRepository. It wires a DataRequestProcessor, the StatusCache2
 * database cache, a StatusesCache, a StatusPoster and an EntityEventDispatcher. Providers are
 * stored at construction and resolved only when get() runs. newInstance() is the one place that
 * calls the repository constructor, with the arguments in the order listed.
 */
package app.status2;

import app.cache.context.EntityEventDispatcher;
import app.status.cache.StatusCache2;

import com.zalvalin.data.repository.request.DataRequestProcessor;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class StatusRepositoryFactory implements Factory<StatusRepository> {

    private final Provider<DataRequestProcessor> processorProvider;

    private final Provider<StatusCache2> databaseProvider;

    private final Provider<StatusesCache> preferencesProvider;

    private final Provider<StatusPoster> syncerProvider;

    private final Provider<EntityEventDispatcher> schedulerProvider;

    public StatusRepositoryFactory(
            Provider<DataRequestProcessor> processorProvider,
            Provider<StatusCache2> databaseProvider,
            Provider<StatusesCache> preferencesProvider,
            Provider<StatusPoster> syncerProvider,
            Provider<EntityEventDispatcher> schedulerProvider
    ) {
        this.processorProvider = processorProvider;
        this.databaseProvider = databaseProvider;
        this.preferencesProvider = preferencesProvider;
        this.syncerProvider = syncerProvider;
        this.schedulerProvider = schedulerProvider;
    }

    public static StatusRepositoryFactory create(
            Provider<DataRequestProcessor> processorProvider,
            Provider<StatusCache2> databaseProvider,
            Provider<StatusesCache> preferencesProvider,
            Provider<StatusPoster> syncerProvider,
            Provider<EntityEventDispatcher> schedulerProvider
    ) {
        return new StatusRepositoryFactory(
                processorProvider,
                databaseProvider,
                preferencesProvider,
                syncerProvider,
                schedulerProvider
        );
    }

    /**
     * Static constructor wrapper for callers that already hold the resolved dependencies.
     * StatusRepository expects them in the order processor, database, preferences, syncer,
     * scheduler.
     */
    public static StatusRepository newInstance(
            DataRequestProcessor processor,
            StatusCache2 database,
            StatusesCache preferences,
            StatusPoster syncer,
            EntityEventDispatcher scheduler
    ) {
        return new StatusRepository(processor, database, preferences, syncer, scheduler);
    }

    /**
     * Each call pulls a value from all five providers and returns a new repository. Two
     * repositories share a dependency only where its provider hands back the same object.
     */
    @Override
    public StatusRepository get() {
        return newInstance(
                processorProvider.get(),
                databaseProvider.get(),
                preferencesProvider.get(),
                syncerProvider.get(),
                schedulerProvider.get()
        );
    }
}
