/*
 * Builds the TimerRepository at the top of this package's timer wiring. It takes a
 * DataRequestProcessor, a TimerRepoHelper (the type RepositoryFactory produces), the
 * ProjectsTimerCache, a TimersCache (the type PreferencesStoreFactory produces) and an
 * EntityEventDispatcher. get() resolves every provider on each call, in that order, and
 * newInstance constructs a new repository. This factory caches nothing itself, so any sharing of
 * instances depends on how the providers are bound.
 */
package app.di.core;

import app.cache.context.EntityEventDispatcher;
import app.cache.timers.ProjectsTimerCache;

import com.zalvalin.data.repository.request.DataRequestProcessor;

import dagger.internal.Factory;
import javax.inject.Provider;


/**
 * Wires TimerRepository from five providers.
 */
public final class ServiceFactory implements Factory<TimerRepository> {
    private final Provider<DataRequestProcessor> processorProvider;
    private final Provider<TimerRepoHelper> timerRepoHelperProvider;
    private final Provider<ProjectsTimerCache> projectsTimerCacheProvider;
    private final Provider<TimersCache> timersCacheProvider;
    private final Provider<EntityEventDispatcher> entityEventDispatcherProvider;

    public ServiceFactory(Provider<DataRequestProcessor> processorProvider,
                          Provider<TimerRepoHelper> timerRepoHelperProvider,
                          Provider<ProjectsTimerCache> projectsTimerCacheProvider,
                          Provider<TimersCache> timersCacheProvider,
                          Provider<EntityEventDispatcher> entityEventDispatcherProvider) {
        this.processorProvider = processorProvider;
        this.timerRepoHelperProvider = timerRepoHelperProvider;
        this.projectsTimerCacheProvider = projectsTimerCacheProvider;
        this.timersCacheProvider = timersCacheProvider;
        this.entityEventDispatcherProvider = entityEventDispatcherProvider;
    }

    public static ServiceFactory create(Provider<DataRequestProcessor> processorProvider, Provider<TimerRepoHelper> timerRepoHelperProvider, Provider<ProjectsTimerCache> projectsTimerCacheProvider, Provider<TimersCache> timersCacheProvider, Provider<EntityEventDispatcher> entityEventDispatcherProvider) {
        return new ServiceFactory(processorProvider, timerRepoHelperProvider, projectsTimerCacheProvider, timersCacheProvider, entityEventDispatcherProvider);
    }

    /**
     * repository is the TimerRepoHelper, store the ProjectsTimerCache, settings the TimersCache
     * and analytics the EntityEventDispatcher. The order must follow the TimerRepository
     * constructor.
     */
    public static TimerRepository newInstance(DataRequestProcessor processor,
                                              TimerRepoHelper repository,
                                              ProjectsTimerCache store,
                                              TimersCache settings,
                                              EntityEventDispatcher analytics) {
        return new TimerRepository(processor, repository, store, settings, analytics);
    }

    @Override
    public TimerRepository get() {
        // Calling timerRepoHelperProvider.get() may itself resolve further timer dependencies
        // before the remaining providers run.
        return newInstance(processorProvider.get(), timerRepoHelperProvider.get(), projectsTimerCacheProvider.get(), timersCacheProvider.get(), entityEventDispatcherProvider.get());
    }
}
