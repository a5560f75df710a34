/*
 * Dagger factory for PreferenceAccountStorage: get() reads an account type string, a Context, a
 * Cipher2 and an AccountManager from four providers and passes them in that order to the
 * PreferenceAccountStorage constructor.
 */
package app.account.prefs;

import android.accounts.AccountManager;
import android.content.Context;

import app.crypto.Cipher2;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class InstallationSessionFactory implements Factory<PreferenceAccountStorage> {
    private final Provider<String> accountType;
    private final Provider<Context> context;
    /**
     * Supplies the Cipher2, passed third to the constructor.
     */
    private final Provider<Cipher2> dataStore;
    private final Provider<AccountManager> accountManager;

    public InstallationSessionFactory(Provider<String> accountType, Provider<Context> context, Provider<Cipher2> dataStore, Provider<AccountManager> accountManager) {
        this.accountType = accountType;
        this.context = context;
        this.dataStore = dataStore;
        this.accountManager = accountManager;
    }

    public static InstallationSessionFactory create(Provider<String> accountType, Provider<Context> context, Provider<Cipher2> dataStore, Provider<AccountManager> accountManager) {
        return new InstallationSessionFactory(accountType, context, dataStore, accountManager);
    }

    /**
     * Builds directly from values the caller already holds, without any provider; argument order
     * must match the constructor.
     */
    public static PreferenceAccountStorage newInstance(String accountType, Context context, Cipher2 dataStore, AccountManager accountManager) {
        return new PreferenceAccountStorage(accountType, context, dataStore, accountManager);
    }

    @Override
    public PreferenceAccountStorage get() {
        // Each call queries every provider once and constructs a new PreferenceAccountStorage.
        return newInstance(accountType.get(), context.get(), dataStore.get(), accountManager.get());
    }
}
