/*
 * Assembles a TimeLogRepository from six dependencies: a DataRequestProcessor, two distinct
 * TimeLogCache types, a TimeLogApiRepository, a TimeLogRepo and an EntityEventDispatcher. The
 * constructor and create() only store the six providers. On every call, get() requests one value
 * from each provider, left to right, and newInstance passes them to the TimeLogRepository
 * constructor in the same order.
 */
package app.timelog;

import app.cache.context.EntityEventDispatcher;

import app.timelog.data.dao.TimeLogCache;

import com.zalvalin.data.repository.request.DataRequestProcessor;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TimeLogRepositoryFactory implements Factory<TimeLogRepository> {
    private final Provider<DataRequestProcessor> processorProvider;
    /**
     * This is the TimeLogCache imported from app.timelog.data.dao. storeProvider supplies the
     * other TimeLogCache, from app.di.timelog, which is why that type has to be written fully
     * qualified.
     */
    private final Provider<TimeLogCache> cacheProvider;
    /**
     * Supplies the TimeLogApiRepository, the type TimeLogFactory builds; preferencesProvider
     * supplies the TimeLogRepo that PreferencesFactory builds.
     */
    private final Provider<TimeLogApiRepository> settingsProvider;
    private final Provider<TimeLogRepo> preferencesProvider;
    private final Provider<app.di.timelog.TimeLogCache> storeProvider;
    private final Provider<EntityEventDispatcher> helperProvider;

    public TimeLogRepositoryFactory(Provider<DataRequestProcessor> processorProvider, Provider<TimeLogCache> cacheProvider, Provider<TimeLogApiRepository> settingsProvider, Provider<TimeLogRepo> preferencesProvider, Provider<app.di.timelog.TimeLogCache> storeProvider, Provider<EntityEventDispatcher> helperProvider) {
        this.processorProvider = processorProvider;
        this.cacheProvider = cacheProvider;
        this.settingsProvider = settingsProvider;
        this.preferencesProvider = preferencesProvider;
        this.storeProvider = storeProvider;
        this.helperProvider = helperProvider;
    }

    public static TimeLogRepositoryFactory create(Provider<DataRequestProcessor> processorProvider, Provider<TimeLogCache> cacheProvider, Provider<TimeLogApiRepository> settingsProvider, Provider<TimeLogRepo> preferencesProvider, Provider<app.di.timelog.TimeLogCache> storeProvider, Provider<EntityEventDispatcher> helperProvider) {
        return new TimeLogRepositoryFactory(processorProvider, cacheProvider, settingsProvider, preferencesProvider, storeProvider, helperProvider);
    }

    public static TimeLogRepository newInstance(DataRequestProcessor processor, TimeLogCache cache, TimeLogApiRepository repository, TimeLogRepo timeLogRepo, app.di.timelog.TimeLogCache store, EntityEventDispatcher helper) {
        return new TimeLogRepository(processor, cache, repository, timeLogRepo, store, helper);
    }

    @Override
    public TimeLogRepository get() {
        return newInstance(processorProvider.get(), cacheProvider.get(), settingsProvider.get(), preferencesProvider.get(), storeProvider.get(), helperProvider.get());
    }
}
