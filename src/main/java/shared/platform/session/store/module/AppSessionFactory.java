/*
 * A Dagger factory that builds an AppSession on whatever LocalStore its provider yields. Each
 * get() makes a new AppSession, and whether two sessions share a store depends on that provider.
 */
package shared.platform.session.store.module;

import dagger.internal.Factory;

import javax.inject.Provider;

import shared.platform.data.store.local.LocalStore;
import shared.platform.session.AppSession;

/**
 * Provides AppSession on the store its provider gives; a new one on each get().
 */
public final class AppSessionFactory implements Factory<AppSession> {

    private final Provider<LocalStore> storeProvider;

    public AppSessionFactory(Provider<LocalStore> storeProvider) {
        this.storeProvider = storeProvider;
    }

    public static AppSessionFactory create(Provider<LocalStore> storeProvider) {
        return new AppSessionFactory(storeProvider);
    }

    @Override
    public AppSession get() {
        // The store is requested at each get(), not when the factory is created.
        return new AppSession(storeProvider.get());
    }
}
