package app.di.core;

import app.cache.context.EntityEventDispatcher;
import app.cache.timers.ProjectsTimerCache;

import com.zalvalin.data.repository.request.DataRequestProcessor;

import h.b.c;

import i.a.a;

/**
 * Wires TimerRepository from five providers. The field names follow the parameter names, not the
 * types; analyticsProvider, for one, supplies an EntityEventDispatcher.
 */
public final class ServiceFactory implements c<TimerRepository> {
    private final a<DataRequestProcessor> processorProvider;
    private final a<TimerRepoHelper> repositoryProvider;
    private final a<ProjectsTimerCache> storeProvider;
    private final a<TimersCache> settingsProvider;
    private final a<EntityEventDispatcher> analyticsProvider;

    public ServiceFactory(a<DataRequestProcessor> processorProvider,
                          a<TimerRepoHelper> repositoryProvider,
                          a<ProjectsTimerCache> storeProvider,
                          a<TimersCache> settingsProvider,
                          a<EntityEventDispatcher> analyticsProvider) {
        this.processorProvider = processorProvider;
        this.repositoryProvider = repositoryProvider;
        this.storeProvider = storeProvider;
        this.settingsProvider = settingsProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static ServiceFactory create(a<DataRequestProcessor> processorProvider, a<TimerRepoHelper> repositoryProvider, a<ProjectsTimerCache> storeProvider, a<TimersCache> settingsProvider, a<EntityEventDispatcher> analyticsProvider) {
        return new ServiceFactory(processorProvider, repositoryProvider, storeProvider, settingsProvider, analyticsProvider);
    }

    public static TimerRepository newInstance(DataRequestProcessor processor,
                                              TimerRepoHelper repository,
                                              ProjectsTimerCache store,
                                              TimersCache settings,
                                              EntityEventDispatcher analytics) {
        return new TimerRepository(processor, repository, store, settings, analytics);
    }

    /**
     * Java evaluates the five get() calls left to right, in the order newInstance expects. Nothing
     * is cached here, so every call queries all five providers and builds a new TimerRepository.
     */
    @Override
    public TimerRepository get() {
        return newInstance(processorProvider.get(), repositoryProvider.get(), storeProvider.get(), settingsProvider.get(), analyticsProvider.get());
    }
}
