package app.di.core;

import android.content.SharedPreferences;

import app.di.core.settings.TimersApiClient;
import app.cache.timers.ProjectsTimerCache;

import dagger.internal.Factory;
import javax.inject.Provider;


/**
 * Builds TimersCache from preferences, the timer cache, the response converter, both request
 * mappers and the API client. By type, cacheProvider supplies the TimerResponseConverter and
 * holderProvider the PostTimerRequestMapper. timerProvider supplies the PutTimerRequestMapper and
 * settingsProvider the TimersApiClient.
 */
public final class PreferencesStoreFactory implements Factory<TimersCache> {
    private final Provider<SharedPreferences> preferencesProvider;
    private final Provider<ProjectsTimerCache> storeProvider;
    private final Provider<TimerResponseConverter> cacheProvider;
    private final Provider<PostTimerRequestMapper> holderProvider;
    private final Provider<PutTimerRequestMapper> timerProvider;
    private final Provider<TimersApiClient> settingsProvider;

    public PreferencesStoreFactory(Provider<SharedPreferences> preferencesProvider,
                                   Provider<ProjectsTimerCache> storeProvider,
                                   Provider<TimerResponseConverter> cacheProvider,
                                   Provider<PostTimerRequestMapper> holderProvider,
                                   Provider<PutTimerRequestMapper> timerProvider,
                                   Provider<TimersApiClient> settingsProvider) {
        this.preferencesProvider = preferencesProvider;
        this.storeProvider = storeProvider;
        this.cacheProvider = cacheProvider;
        this.holderProvider = holderProvider;
        this.timerProvider = timerProvider;
        this.settingsProvider = settingsProvider;
    }

    public static PreferencesStoreFactory create(Provider<SharedPreferences> preferencesProvider,
                                                 Provider<ProjectsTimerCache> storeProvider,
                                                 Provider<TimerResponseConverter> cacheProvider,
                                                 Provider<PostTimerRequestMapper> holderProvider,
                                                 Provider<PutTimerRequestMapper> timerProvider,
                                                 Provider<TimersApiClient> settingsProvider) {
        return new PreferencesStoreFactory(preferencesProvider, storeProvider, cacheProvider, holderProvider, timerProvider, settingsProvider);
    }

    /**
     * Parameter order is passed unchanged to TimersCache. The post mapper comes before the put
     * mapper, so keep that order when editing either signature.
     */
    public static TimersCache newInstance(SharedPreferences preferences,
                                          ProjectsTimerCache store,
                                          TimerResponseConverter cache,
                                          PostTimerRequestMapper holder,
                                          PutTimerRequestMapper timer,
                                          TimersApiClient settings) {
        return new TimersCache(preferences, store, cache, holder, timer, settings);
    }

    /**
     * All six providers are queried left to right on every call, and each call yields a new
     * TimersCache.
     */
    @Override
    public TimersCache get() {
        return newInstance(preferencesProvider.get(), storeProvider.get(), cacheProvider.get(), holderProvider.get(), timerProvider.get(), settingsProvider.get());
    }
}
