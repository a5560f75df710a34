/*
 * Dagger factory that builds a new SavedFiltersDefaultsStore on every get() from a fresh
 * prefsDefaultsRepoProvider.get(), with no caching of its own; newInstance builds one directly
 * from a given PrefsDefaultsRepo, and create only wraps the provider.
 */
package app.filter.dao.factory;

import app.prefs.PrefsDefaultsRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SavedFilterDaoFactory implements Factory<SavedFiltersDefaultsStore> {

    private final Provider<PrefsDefaultsRepo> prefsDefaultsRepoProvider;

    public SavedFilterDaoFactory(Provider<PrefsDefaultsRepo> prefsDefaultsRepoProvider) {
        this.prefsDefaultsRepoProvider = prefsDefaultsRepoProvider;
    }

    public static SavedFilterDaoFactory create(Provider<PrefsDefaultsRepo> prefsDefaultsRepoProvider) {
        return new SavedFilterDaoFactory(prefsDefaultsRepoProvider);
    }

    public static SavedFiltersDefaultsStore newInstance(PrefsDefaultsRepo store) {
        return new SavedFiltersDefaultsStore(store);
    }

    @Override
    public SavedFiltersDefaultsStore get() {
        return newInstance(prefsDefaultsRepoProvider.get());
    }
}
