package app.di.core;

import app.cache.timers.ProjectsTimerCache;

import h.b.c;

import i.a.a;

/**
 * Builds a TimerRepoHelper from three providers and keeps none of their values between calls.
 */
public final class RepositoryFactory implements c<TimerRepoHelper> {
    private final a<ProjectsTimerCache> storeProvider;
    private final a<TimerResponseConverter> sessionProvider;
    private final a<TimersCache> settingsProvider;

    public RepositoryFactory(a<ProjectsTimerCache> storeProvider,
                             a<TimerResponseConverter> sessionProvider,
                             a<TimersCache> settingsProvider) {
        this.storeProvider = storeProvider;
        this.sessionProvider = sessionProvider;
        this.settingsProvider = settingsProvider;
    }

    public static RepositoryFactory create(a<ProjectsTimerCache> storeProvider, a<TimerResponseConverter> sessionProvider, a<TimersCache> settingsProvider) {
        return new RepositoryFactory(storeProvider, sessionProvider, settingsProvider);
    }

    public static TimerRepoHelper newInstance(ProjectsTimerCache store,
                                              TimerResponseConverter session,
                                              TimersCache settings) {
        return new TimerRepoHelper(store, session, settings);
    }

    /**
     * Arguments follow the order newInstance expects: store, session, settings. All three
     * providers are queried on every call, so each result is a new helper.
     */
    @Override
    public TimerRepoHelper get() {
        return newInstance(storeProvider.get(), sessionProvider.get(), settingsProvider.get());
    }
}
