package app.account.preferences2;

import android.content.SharedPreferences;

import app.account.prefs.InstallationSession;
import app.reactions.contract.ReactionsContract;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory that builds a UserSettingsStore from SharedPreferences, an InstallationSession
 * and a ReactionsContract. The providers are stored unresolved and called only in get(), so every
 * get() makes a new store from their current values. create wraps the constructor for wiring code.
 */
public final class UserPreferencesStoreFactory implements Factory<UserSettingsStore> {

    private final Provider<SharedPreferences> preferencesProvider;
    private final Provider<InstallationSession> sessionProvider;
    private final Provider<ReactionsContract> settingsProvider;

    public UserPreferencesStoreFactory(Provider<SharedPreferences> preferencesProvider, Provider<InstallationSession> sessionProvider, Provider<ReactionsContract> settingsProvider) {
        this.preferencesProvider = preferencesProvider;
        this.sessionProvider = sessionProvider;
        this.settingsProvider = settingsProvider;
    }

    public static UserPreferencesStoreFactory create(Provider<SharedPreferences> preferencesProvider, Provider<InstallationSession> sessionProvider, Provider<ReactionsContract> settingsProvider) {
        return new UserPreferencesStoreFactory(preferencesProvider, sessionProvider, settingsProvider);
    }

    /**
     * Passes the objects straight through in constructor order: preferences, session, then the
     * ReactionsContract held by settingsProvider.
     */
    public static UserSettingsStore newInstance(SharedPreferences preferences, InstallationSession session, ReactionsContract settings) {
        return new UserSettingsStore(preferences, session, settings);
    }

    @Override
    public UserSettingsStore get() {
        return newInstance(preferencesProvider.get(), sessionProvider.get(), settingsProvider.get());
    }
}
