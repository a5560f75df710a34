/*
 * Dagger factory that builds a TeamworkAccountRepository from three providers: the account type
 * string, an AccountManager and an AccountAppDataMapper.
 */
package app.account.credentials;

import android.accounts.AccountManager;

import app.account.auth.flow.AccountAppDataMapper;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory whose product is a TeamworkAccountRepository. No instance is cached here, so each get()
 * builds a new repository.
 */
public final class AccountPasswordStoreFactory implements Factory<TeamworkAccountRepository> {
    private final Provider<String> accountType;
    private final Provider<AccountManager> accountManager;
    private final Provider<AccountAppDataMapper<?, ?>> storage;

    public AccountPasswordStoreFactory(Provider<String> accountType, Provider<AccountManager> accountManager, Provider<AccountAppDataMapper<?, ?>> storage) {
        this.accountType = accountType;
        this.accountManager = accountManager;
        this.storage = storage;
    }

    /**
     * Only stores the three providers; none of them is queried until get() runs.
     */
    public static AccountPasswordStoreFactory create(Provider<String> accountType, Provider<AccountManager> accountManager, Provider<AccountAppDataMapper<?, ?>> storage) {
        return new AccountPasswordStoreFactory(accountType, accountManager, storage);
    }

    /**
     * Skips the providers, so code that already holds the three values can build a repository
     * directly; arguments go to the constructor in the same order.
     */
    public static TeamworkAccountRepository newInstance(String accountType, AccountManager accountManager, AccountAppDataMapper<?, ?> storage) {
        return new TeamworkAccountRepository(accountType, accountManager, storage);
    }

    @Override
    public TeamworkAccountRepository get() {
        // Queries each provider once per call, in constructor order, and hands the results
        // straight to newInstance.
        return newInstance(accountType.get(), accountManager.get(), storage.get());
    }
}
