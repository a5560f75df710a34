/*
 * Wires a TimersCache for injection. The fields hold providers only, so nothing is resolved until
 * get() is called. get() resolves all six providers in constructor order, and newInstance builds a
 * new TimersCache from them each time. No-argument factories in this package exist for three of
 * the inputs: ModelFactory for PostTimerRequestMapper, CacheFactory for PutTimerRequestMapper and
 * SessionFactory for TimerResponseConverter. SettingsFactory covers TimersApiClient. TimersCache
 * is itself an input to RepositoryFactory and ServiceFactory.
 */
package app.di.core;

import android.content.SharedPreferences;

import app.di.core.settings.TimersApiClient;
import app.cache.timers.ProjectsTimerCache;

import dagger.internal.Factory;
import javax.inject.Provider;


/**
 * Builds TimersCache from preferences, the timer cache, the response converter, both request
 * mappers and the API client. timerProvider supplies the PutTimerRequestMapper.
 */
public final class PreferencesStoreFactory implements Factory<TimersCache> {
    private final Provider<SharedPreferences> preferencesProvider;
    private final Provider<ProjectsTimerCache> projectsTimerCacheProvider;
    private final Provider<TimerResponseConverter> timerResponseConverterProvider;
    private final Provider<PostTimerRequestMapper> postTimerRequestMapperProvider;
    /**
     * The post and put mappers have separate provider types, so the two cannot be crossed when
     * this factory is created.
     */
    private final Provider<PutTimerRequestMapper> timerProvider;
    private final Provider<TimersApiClient> timersApiClientProvider;

    public PreferencesStoreFactory(Provider<SharedPreferences> preferencesProvider,
                                   Provider<ProjectsTimerCache> projectsTimerCacheProvider,
                                   Provider<TimerResponseConverter> timerResponseConverterProvider,
                                   Provider<PostTimerRequestMapper> postTimerRequestMapperProvider,
                                   Provider<PutTimerRequestMapper> timerProvider,
                                   Provider<TimersApiClient> timersApiClientProvider) {
        this.preferencesProvider = preferencesProvider;
        this.projectsTimerCacheProvider = projectsTimerCacheProvider;
        this.timerResponseConverterProvider = timerResponseConverterProvider;
        this.postTimerRequestMapperProvider = postTimerRequestMapperProvider;
        this.timerProvider = timerProvider;
        this.timersApiClientProvider = timersApiClientProvider;
    }

    public static PreferencesStoreFactory create(Provider<SharedPreferences> preferencesProvider,
                                                 Provider<ProjectsTimerCache> projectsTimerCacheProvider,
                                                 Provider<TimerResponseConverter> timerResponseConverterProvider,
                                                 Provider<PostTimerRequestMapper> postTimerRequestMapperProvider,
                                                 Provider<PutTimerRequestMapper> timerProvider,
                                                 Provider<TimersApiClient> timersApiClientProvider) {
        return new PreferencesStoreFactory(preferencesProvider, projectsTimerCacheProvider, timerResponseConverterProvider, postTimerRequestMapperProvider, timerProvider, timersApiClientProvider);
    }

    /**
     * preferences comes first. After it, store, cache, holder, timer and settings are the
     * ProjectsTimerCache, TimerResponseConverter, PostTimerRequestMapper, PutTimerRequestMapper
     * and TimersApiClient, and this order must match the TimersCache constructor.
     */
    public static TimersCache newInstance(SharedPreferences preferences,
                                          ProjectsTimerCache store,
                                          TimerResponseConverter cache,
                                          PostTimerRequestMapper holder,
                                          PutTimerRequestMapper timer,
                                          TimersApiClient settings) {
        return new TimersCache(preferences, store, cache, holder, timer, settings);
    }

    @Override
    public TimersCache get() {
        // Each provider's get() runs in argument order, once for each TimersCache created here.
        return newInstance(preferencesProvider.get(), projectsTimerCacheProvider.get(), timerResponseConverterProvider.get(), postTimerRequestMapperProvider.get(), timerProvider.get(), timersApiClientProvider.get());
    }
}
