/*
 * Builds a TimeLogDefaults from a PrefsDefaultsRepo. get() resolves prefsDefaultsRepoProvider on
 * each call, and newInstance wraps the repo in a new TimeLogDefaults. ClientProviderFactory builds
 * a TimerDefaultsStore from the same repo type.
 */
package app.di.requests;

import app.prefs.PrefsDefaultsRepo;

import dagger.internal.Factory;
import javax.inject.Provider;


public final class RequestProviderFactory implements Factory<TimeLogDefaults> {
    private final Provider<PrefsDefaultsRepo> prefsDefaultsRepoProvider;

    public RequestProviderFactory(Provider<PrefsDefaultsRepo> prefsDefaultsRepoProvider) {
        this.prefsDefaultsRepoProvider = prefsDefaultsRepoProvider;
    }

    public static RequestProviderFactory create(Provider<PrefsDefaultsRepo> individualListServiceProvider) {
        return new RequestProviderFactory(individualListServiceProvider);
    }

    /**
     * Lets callers build a TimeLogDefaults directly from a PrefsDefaultsRepo, without a provider.
     */
    public static TimeLogDefaults newInstance(PrefsDefaultsRepo prefsDefaultsRepo) {
        return new TimeLogDefaults(prefsDefaultsRepo);
    }

    @Override
    public TimeLogDefaults get() {
        return newInstance(prefsDefaultsRepoProvider.get());
    }
}
