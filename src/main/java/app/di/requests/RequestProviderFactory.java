package app.di.requests;

import app.prefs.PrefsDefaultsRepo;

import h.b.c;

import i.a.a;

public final class RequestProviderFactory implements c<TimeLogDefaults> {
    private final a<PrefsDefaultsRepo> dependencyProvider;

    public RequestProviderFactory(a<PrefsDefaultsRepo> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    public static RequestProviderFactory create(a<PrefsDefaultsRepo> individualListServiceProvider) {
        return new RequestProviderFactory(individualListServiceProvider);
    }

    /**
     * Builds a TimeLogDefaults directly from a repo, without going through the provider.
     */
    public static TimeLogDefaults newInstance(PrefsDefaultsRepo prefsDefaultsRepo) {
        return new TimeLogDefaults(prefsDefaultsRepo);
    }

    /**
     * Fetches the repo on every call, so each get() returns a new TimeLogDefaults.
     */
    @Override
    public TimeLogDefaults get() {
        return newInstance(dependencyProvider.get());
    }
}
