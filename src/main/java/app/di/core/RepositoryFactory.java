package app.di.core;

import app.cache.timers.ProjectsTimerCache;

import dagger.internal.Factory;
import javax.inject.Provider;


/**
 * Builds a TimerRepoHelper from three providers and keeps none of their values between calls.
 */
public final class RepositoryFactory implements Factory<TimerRepoHelper> {
    private final Provider<ProjectsTimerCache> storeProvider;
    private final Provider<TimerResponseConverter> sessionProvider;
    private final Provider<TimersCache> settingsProvider;

    public RepositoryFactory(Provider<ProjectsTimerCache> storeProvider,
                             Provider<TimerResponseConverter> sessionProvider,
                             Provider<TimersCache> settingsProvider) {
        this.storeProvider = storeProvider;
        this.sessionProvider = sessionProvider;
        this.settingsProvider = settingsProvider;
    }

    public static RepositoryFactory create(Provider<ProjectsTimerCache> storeProvider, Provider<TimerResponseConverter> sessionProvider, Provider<TimersCache> settingsProvider) {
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
