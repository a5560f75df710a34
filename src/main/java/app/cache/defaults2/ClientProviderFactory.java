/*
 * Builds a TimerDefaultsStore from a PrefsDefaultsRepo for the dependency-injection graph. get()
 * asks dependencyProvider for the repo on each call and passes it to newInstance. newInstance uses
 * new, so every call yields a distinct TimerDefaultsStore.
 */
package app.cache.defaults2;

import app.prefs.PrefsDefaultsRepo;

import dagger.internal.Factory;
import javax.inject.Provider;


public final class ClientProviderFactory implements Factory<TimerDefaultsStore> {
    private final Provider<PrefsDefaultsRepo> dependencyProvider;

    public ClientProviderFactory(Provider<PrefsDefaultsRepo> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    public static ClientProviderFactory create(Provider<PrefsDefaultsRepo> individualListServiceProvider) {
        return new ClientProviderFactory(individualListServiceProvider);
    }

    /**
     * Lets callers build the store without a provider when a PrefsDefaultsRepo is already in hand.
     */
    public static TimerDefaultsStore newInstance(PrefsDefaultsRepo prefsDefaultsRepo) {
        return new TimerDefaultsStore(prefsDefaultsRepo);
    }

    @Override
    public TimerDefaultsStore get() {
        return newInstance(dependencyProvider.get());
    }
}
