package app.di.core;

import android.content.SharedPreferences;

import app.di.core.settings.TimersApiClient;
import app.cache.timers.ProjectsTimerCache;

import h.b.c;

import i.a.a;

/**
 * Builds TimersCache from preferences, the timer cache, the response converter, both request
 * mappers and the API client. By type, cacheProvider supplies the TimerResponseConverter and
 * holderProvider the PostTimerRequestMapper. timerProvider supplies the PutTimerRequestMapper and
 * settingsProvider the TimersApiClient.
 */
public final class PreferencesStoreFactory implements c<TimersCache> {
    private final a<SharedPreferences> preferencesProvider;
    private final a<ProjectsTimerCache> storeProvider;
    private final a<TimerResponseConverter> cacheProvider;
    private final a<PostTimerRequestMapper> holderProvider;
    private final a<PutTimerRequestMapper> timerProvider;
    private final a<TimersApiClient> settingsProvider;

    public PreferencesStoreFactory(a<SharedPreferences> preferencesProvider,
                                   a<ProjectsTimerCache> storeProvider,
                                   a<TimerResponseConverter> cacheProvider,
                                   a<PostTimerRequestMapper> holderProvider,
                                   a<PutTimerRequestMapper> timerProvider,
                                   a<TimersApiClient> settingsProvider) {
        this.preferencesProvider = preferencesProvider;
        this.storeProvider = storeProvider;
        this.cacheProvider = cacheProvider;
        this.holderProvider = holderProvider;
        this.timerProvider = timerProvider;
        this.settingsProvider = settingsProvider;
    }

    public static PreferencesStoreFactory create(a<SharedPreferences> preferencesProvider,
                                                 a<ProjectsTimerCache> storeProvider,
                                                 a<TimerResponseConverter> cacheProvider,
                                                 a<PostTimerRequestMapper> holderProvider,
                                                 a<PutTimerRequestMapper> timerProvider,
                                                 a<TimersApiClient> settingsProvider) {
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
