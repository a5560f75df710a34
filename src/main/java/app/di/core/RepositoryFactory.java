/*
 * Builds a TimerRepoHelper from a ProjectsTimerCache, a TimerResponseConverter and a TimersCache.
 * get() resolves the three providers, and newInstance constructs a new helper from them on each
 * call. PreferencesStoreFactory builds a TimersCache from the same cache and converter types, so
 * the helper receives those types both directly and inside its TimersCache.
 */
package app.di.core;

import app.cache.timers.ProjectsTimerCache;

import dagger.internal.Factory;
import javax.inject.Provider;


public final class RepositoryFactory implements Factory<TimerRepoHelper> {
    private final Provider<ProjectsTimerCache> projectsTimerCacheProvider;
    private final Provider<TimerResponseConverter> timerResponseConverterProvider;
    private final Provider<TimersCache> timersCacheProvider;

    public RepositoryFactory(Provider<ProjectsTimerCache> projectsTimerCacheProvider,
                             Provider<TimerResponseConverter> timerResponseConverterProvider,
                             Provider<TimersCache> timersCacheProvider) {
        this.projectsTimerCacheProvider = projectsTimerCacheProvider;
        this.timerResponseConverterProvider = timerResponseConverterProvider;
        this.timersCacheProvider = timersCacheProvider;
    }

    public static RepositoryFactory create(Provider<ProjectsTimerCache> projectsTimerCacheProvider, Provider<TimerResponseConverter> timerResponseConverterProvider, Provider<TimersCache> timersCacheProvider) {
        return new RepositoryFactory(projectsTimerCacheProvider, timerResponseConverterProvider, timersCacheProvider);
    }

    /**
     * store, session and settings are the ProjectsTimerCache, TimerResponseConverter and
     * TimersCache. They are passed positionally.
     */
    public static TimerRepoHelper newInstance(ProjectsTimerCache store,
                                              TimerResponseConverter session,
                                              TimersCache settings) {
        return new TimerRepoHelper(store, session, settings);
    }

    @Override
    public TimerRepoHelper get() {
        return newInstance(projectsTimerCacheProvider.get(), timerResponseConverterProvider.get(), timersCacheProvider.get());
    }
}
