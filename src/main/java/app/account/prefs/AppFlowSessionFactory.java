/*
 * Dagger factory for ContextAccountStorage: get() pulls a Context, a Cipher2 and an AccountManager
 * from their providers and passes them, in that order, to the ContextAccountStorage constructor.
 */
package app.account.prefs;

import android.accounts.AccountManager;
import android.content.Context;

import app.crypto.Cipher2;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppFlowSessionFactory implements Factory<ContextAccountStorage> {
    private final Provider<Context> context;
    /**
     * Supplies the Cipher2 that becomes the second constructor argument.
     */
    private final Provider<Cipher2> dataStore;
    private final Provider<AccountManager> accountManager;

    public AppFlowSessionFactory(Provider<Context> context, Provider<Cipher2> dataStore, Provider<AccountManager> accountManager) {
        this.context = context;
        this.dataStore = dataStore;
        this.accountManager = accountManager;
    }

    public static AppFlowSessionFactory create(Provider<Context> context, Provider<Cipher2> dataStore, Provider<AccountManager> accountManager) {
        return new AppFlowSessionFactory(context, dataStore, accountManager);
    }

    public static ContextAccountStorage newInstance(Context context, Cipher2 dataStore, AccountManager accountManager) {
        return new ContextAccountStorage(context, dataStore, accountManager);
    }

    @Override
    public ContextAccountStorage get() {
        // newInstance always calls the constructor, so each get() returns a new
        // ContextAccountStorage, built from whatever the providers return at that moment.
        return newInstance(context.get(), dataStore.get(), accountManager.get());
    }
}
