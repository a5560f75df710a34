package app.tasklist.data;

import androidx.annotation.NonNull;

import com.zalvalin.data.repository.request.DataRequestProcessor;

import app.cache.context.EntityEventDispatcher;
import app.people.dao.PersonCacheStore;
import app.core.feature.data.tasklist.cache.TaskListCache;

import h.b.c;

import i.a.a;

/**
 * Builds a new TaskListRepository on each get(). Several field names do not describe what they
 * supply, so go by the type parameters.
 */
public final class DraftSyncRepositoryFactory implements c<TaskListRepository> {
    private final a<DataRequestProcessor> processorProvider;
    /**
     * Supplies the TaskListCache.
     */
    private final a<TaskListCache> preferencesProvider;
    private final a<TaskListPreferenceStore> storeProvider;
    /**
     * Supplies the PersonCacheStore.
     */
    private final a<PersonCacheStore> syncProvider;
    /**
     * Supplies the EntityEventDispatcher.
     */
    private final a<EntityEventDispatcher> fetcherProvider;

    public DraftSyncRepositoryFactory(a<DataRequestProcessor> processorProvider,
                                      a<TaskListCache> preferencesProvider,
                                      a<TaskListPreferenceStore> storeProvider, a<PersonCacheStore> syncProvider,
                                      a<EntityEventDispatcher> fetcherProvider) {
        this.processorProvider = processorProvider;
        this.preferencesProvider = preferencesProvider;
        this.storeProvider = storeProvider;
        this.syncProvider = syncProvider;
        this.fetcherProvider = fetcherProvider;
    }

    public static DraftSyncRepositoryFactory create(a<DataRequestProcessor> processorProvider, a<TaskListCache> preferencesProvider,
                                                    a<TaskListPreferenceStore> storeProvider, a<PersonCacheStore> syncProvider,
                                                    a<EntityEventDispatcher> fetcherProvider) {
        return new DraftSyncRepositoryFactory(processorProvider,
                preferencesProvider,
                storeProvider,
                syncProvider,
                fetcherProvider);
    }

    public static TaskListRepository provideInstance(DataRequestProcessor dataRequestProcessor,
                                                     TaskListCache managerCache,
                                                     TaskListPreferenceStore store,
                                                     PersonCacheStore cacheStore,
                                                     EntityEventDispatcher entityEventDispatcher) {
        return new TaskListRepository(dataRequestProcessor,
                                      managerCache,
                                      store,
                                      cacheStore,
                                      entityEventDispatcher);
    }

    @NonNull
    @Override
    public TaskListRepository get() {
        // Argument order must match the TaskListRepository constructor: processor, task list
        // cache, preference store, person cache, event dispatcher.
        return provideInstance(processorProvider.get(),
                preferencesProvider.get(),
                storeProvider.get(),
                syncProvider.get(),
                fetcherProvider.get());
    }
}
