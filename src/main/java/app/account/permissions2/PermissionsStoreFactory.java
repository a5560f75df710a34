/*
 * Dagger factory that builds a UserPermissionsStore from SharedPreferences, an InstallationSession
 * and an EntityEventDispatcher. It keeps the three providers and resolves them only inside get(),
 * so each get() returns a new store built from whatever the providers supply at that moment.
 * create wraps the constructor for wiring code.
 */
package app.account.permissions2;

import android.content.SharedPreferences;

import app.account.prefs.InstallationSession;
import app.cache.context.EntityEventDispatcher;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PermissionsStoreFactory implements Factory<UserPermissionsStore> {

    private final Provider<SharedPreferences> preferencesProvider;
    private final Provider<InstallationSession> sessionProvider;
    private final Provider<EntityEventDispatcher> settingsProvider;

    public PermissionsStoreFactory(Provider<SharedPreferences> preferencesProvider, Provider<InstallationSession> sessionProvider, Provider<EntityEventDispatcher> settingsProvider) {
        this.preferencesProvider = preferencesProvider;
        this.sessionProvider = sessionProvider;
        this.settingsProvider = settingsProvider;
    }

    public static PermissionsStoreFactory create(Provider<SharedPreferences> preferencesProvider, Provider<InstallationSession> sessionProvider, Provider<EntityEventDispatcher> settingsProvider) {
        return new PermissionsStoreFactory(preferencesProvider, sessionProvider, settingsProvider);
    }

    /**
     * Lets a caller that already holds the three objects build a store directly, passing them to
     * the constructor in this order.
     */
    public static UserPermissionsStore newInstance(SharedPreferences preferences, InstallationSession session, EntityEventDispatcher settings) {
        return new UserPermissionsStore(preferences, session, settings);
    }

    @Override
    public UserPermissionsStore get() {
        return newInstance(preferencesProvider.get(), sessionProvider.get(), settingsProvider.get());
    }
}
