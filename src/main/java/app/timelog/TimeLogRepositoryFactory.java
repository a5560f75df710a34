package app.timelog;

import app.cache.context.EntityEventDispatcher;

import app.core.feature.data.tracking.timelog.dao.TimeLogCache;
import app.core.feature.data.tracking.timelog.storage.TimeLogStore;

import com.zalvalin.data.repository.request.DataRequestProcessor;

import h.b.c;

/**
 * settingsProvider supplies the TimeLogApiRepository, preferencesProvider the TimeLogRepo and
 * helperProvider the EntityEventDispatcher; newInstance takes them in that constructor order.
 */
public final class TimeLogRepositoryFactory implements c<TimeLogRepository> {
    private final i.a.a<DataRequestProcessor> processorProvider;
    private final i.a.a<TimeLogCache> cacheProvider;
    private final i.a.a<TimeLogApiRepository> settingsProvider;
    private final i.a.a<TimeLogRepo> preferencesProvider;
    private final i.a.a<TimeLogStore> storeProvider;
    private final i.a.a<EntityEventDispatcher> helperProvider;

    public TimeLogRepositoryFactory(i.a.a<DataRequestProcessor> processorProvider, i.a.a<TimeLogCache> cacheProvider, i.a.a<TimeLogApiRepository> settingsProvider, i.a.a<TimeLogRepo> preferencesProvider, i.a.a<TimeLogStore> storeProvider, i.a.a<EntityEventDispatcher> helperProvider) {
        this.processorProvider = processorProvider;
        this.cacheProvider = cacheProvider;
        this.settingsProvider = settingsProvider;
        this.preferencesProvider = preferencesProvider;
        this.storeProvider = storeProvider;
        this.helperProvider = helperProvider;
    }

    public static TimeLogRepositoryFactory create(i.a.a<DataRequestProcessor> processorProvider, i.a.a<TimeLogCache> cacheProvider, i.a.a<TimeLogApiRepository> settingsProvider, i.a.a<TimeLogRepo> preferencesProvider, i.a.a<TimeLogStore> storeProvider, i.a.a<EntityEventDispatcher> helperProvider) {
        return new TimeLogRepositoryFactory(processorProvider, cacheProvider, settingsProvider, preferencesProvider, storeProvider, helperProvider);
    }

    public static TimeLogRepository newInstance(DataRequestProcessor processor, TimeLogCache cache, TimeLogApiRepository repository, TimeLogRepo timeLogRepo, TimeLogStore store, EntityEventDispatcher helper) {
        return new TimeLogRepository(processor, cache, repository, timeLogRepo, store, helper);
    }

    /**
     * Each call resolves all six providers left to right, so any work they do runs in that order,
     * and it returns a new TimeLogRepository.
     */
    @Override
    public TimeLogRepository get() {
        return newInstance(processorProvider.get(), cacheProvider.get(), settingsProvider.get(), preferencesProvider.get(), storeProvider.get(), helperProvider.get());
    }
}
