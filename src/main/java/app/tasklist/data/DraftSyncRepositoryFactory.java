/*
 * Wires a TaskListRepositoryImpl from the request processor, the task list cache, the preference
 * store, the person cache store and an event dispatcher. The constructor keeps the five providers
 * as given, and they are only resolved inside get(). create() is a static wrapper over the
 * constructor, and provideInstance() builds the repository from dependencies the caller already
 * holds.
 */
package app.tasklist.data;

import androidx.annotation.NonNull;

import com.zalvalin.data.repository.request.DataRequestProcessor;

import app.cache.context.EntityEventDispatcher;
import app.people.dao.PersonCacheStore;
import app.tasklist.cache.TaskListCache;

import dagger.internal.Factory;
import javax.inject.Provider;


/**
 * Builds a new TaskListRepositoryImpl on each get(). Several field names do not describe what they
 * supply, so go by the type parameters.
 */
public final class DraftSyncRepositoryFactory implements Factory<TaskListRepositoryImpl> {
    private final Provider<DataRequestProcessor> processorProvider;
    /**
     * Supplies the TaskListCache passed as the repository's second argument.
     */
    private final Provider<TaskListCache> preferencesProvider;
    /**
     * Supplies the TaskListPreferenceStore, the third constructor argument.
     */
    private final Provider<TaskListPreferenceStore> storeProvider;
    /**
     * Supplies the PersonCacheStore, the fourth constructor argument.
     */
    private final Provider<PersonCacheStore> syncProvider;
    /**
     * Supplies the EntityEventDispatcher, the last constructor argument.
     */
    private final Provider<EntityEventDispatcher> fetcherProvider;

    public DraftSyncRepositoryFactory(Provider<DataRequestProcessor> processorProvider,
                                      Provider<TaskListCache> preferencesProvider,
                                      Provider<TaskListPreferenceStore> storeProvider, Provider<PersonCacheStore> syncProvider,
                                      Provider<EntityEventDispatcher> fetcherProvider) {
        this.processorProvider = processorProvider;
        this.preferencesProvider = preferencesProvider;
        this.storeProvider = storeProvider;
        this.syncProvider = syncProvider;
        this.fetcherProvider = fetcherProvider;
    }

    /**
     * Same as calling the constructor directly; it takes the providers in the same order.
     */
    public static DraftSyncRepositoryFactory create(Provider<DataRequestProcessor> processorProvider, Provider<TaskListCache> preferencesProvider,
                                                    Provider<TaskListPreferenceStore> storeProvider, Provider<PersonCacheStore> syncProvider,
                                                    Provider<EntityEventDispatcher> fetcherProvider) {
        return new DraftSyncRepositoryFactory(processorProvider,
                preferencesProvider,
                storeProvider,
                syncProvider,
                fetcherProvider);
    }

    /**
     * Calls the repository constructor with no provider lookups. It is the single place where the
     * five dependencies are turned into a TaskListRepositoryImpl, and get() delegates to it.
     */
    public static TaskListRepositoryImpl provideInstance(DataRequestProcessor dataRequestProcessor,
                                                     TaskListCache managerCache,
                                                     TaskListPreferenceStore store,
                                                     PersonCacheStore cacheStore,
                                                     EntityEventDispatcher entityEventDispatcher) {
        return new TaskListRepositoryImpl(dataRequestProcessor,
                                      managerCache,
                                      store,
                                      cacheStore,
                                      entityEventDispatcher);
    }

    @NonNull
    @Override
    public TaskListRepositoryImpl get() {
        // Argument order must match the TaskListRepositoryImpl constructor: processor, task list
        // cache, preference store, person cache, event dispatcher.
        return provideInstance(processorProvider.get(),
                preferencesProvider.get(),
                storeProvider.get(),
                syncProvider.get(),
                fetcherProvider.get());
    }
}
