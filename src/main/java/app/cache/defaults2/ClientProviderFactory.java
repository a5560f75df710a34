package app.cache.defaults2;

import app.prefs.PrefsDefaultsRepo;

import h.b.c;

import i.a.a;

public final class ClientProviderFactory implements c<TimerDefaultsStore> {
    private final a<PrefsDefaultsRepo> dependencyProvider;

    public ClientProviderFactory(a<PrefsDefaultsRepo> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    public static ClientProviderFactory create(a<PrefsDefaultsRepo> individualListServiceProvider) {
        return new ClientProviderFactory(individualListServiceProvider);
    }

    /**
     * Builds a TimerDefaultsStore directly from a repo, without going through the provider.
     */
    public static TimerDefaultsStore newInstance(PrefsDefaultsRepo prefsDefaultsRepo) {
        return new TimerDefaultsStore(prefsDefaultsRepo);
    }

    /**
     * Fetches the repo on every call, so each get() returns a new TimerDefaultsStore.
     */
    @Override
    public TimerDefaultsStore get() {
        return newInstance(dependencyProvider.get());
    }
}
