package app.filter.dao.factory;

import app.prefs.PrefsDefaultsRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds the provider rather than a value, so each get() reads the current PrefsDefaultsRepo and
 * builds a new store. Nothing is cached here.
 */
public final class SavedFilterDaoFactory implements Factory<SavedFiltersDefaultsStore> {

    private final Provider<PrefsDefaultsRepo> daoProvider;

    public SavedFilterDaoFactory(Provider<PrefsDefaultsRepo> daoProvider) {
        this.daoProvider = daoProvider;
    }

    public static SavedFilterDaoFactory create(Provider<PrefsDefaultsRepo> daoProvider) {
        return new SavedFilterDaoFactory(daoProvider);
    }

    public static SavedFiltersDefaultsStore newInstance(PrefsDefaultsRepo store) {
        return new SavedFiltersDefaultsStore(store);
    }

    @Override
    public SavedFiltersDefaultsStore get() {
        return newInstance(daoProvider.get());
    }
}
