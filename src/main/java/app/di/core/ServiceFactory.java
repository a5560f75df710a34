package app.di.core;

import app.cache.context.EntityEventDispatcher;
import app.cache.timers.ProjectsTimerCache;

import com.zalvalin.data.repository.request.DataRequestProcessor;

import dagger.internal.Factory;
import javax.inject.Provider;


/**
 * Wires TimerRepository from five providers. The field names follow the parameter names, not the
 * types; analyticsProvider, for one, supplies an EntityEventDispatcher.
 */
public final class ServiceFactory implements Factory<TimerRepository> {
    private final Provider<DataRequestProcessor> processorProvider;
    private final Provider<TimerRepoHelper> repositoryProvider;
    private final Provider<ProjectsTimerCache> storeProvider;
    private final Provider<TimersCache> settingsProvider;
    private final Provider<EntityEventDispatcher> analyticsProvider;

    public ServiceFactory(Provider<DataRequestProcessor> processorProvider,
                          Provider<TimerRepoHelper> repositoryProvider,
                          Provider<ProjectsTimerCache> storeProvider,
                          Provider<TimersCache> settingsProvider,
                          Provider<EntityEventDispatcher> analyticsProvider) {
        this.processorProvider = processorProvider;
        this.repositoryProvider = repositoryProvider;
        this.storeProvider = storeProvider;
        this.settingsProvider = settingsProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static ServiceFactory create(Provider<DataRequestProcessor> processorProvider, Provider<TimerRepoHelper> repositoryProvider, Provider<ProjectsTimerCache> storeProvider, Provider<TimersCache> settingsProvider, Provider<EntityEventDispatcher> analyticsProvider) {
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
