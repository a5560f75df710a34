/*
 * Builds an AccountCleaner from four dependencies: the service that fetches the stored accounts,
 * an account flow, the app-flow data store and an executor. create only records the providers. get
 * resolves each provider in field order and hands the values to newInstance, which calls the
 * constructor. No result is kept, so each get returns a new cleaner.
 */
package app.account.validation;

import app.account.data.AccountFlow;
import app.account.prefs.AppFlowDataStore;
import app.account.remote.manager.RemoteAccountService;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class SyncFactory implements Factory<AccountCleaner> {
    private final Provider<RemoteAccountService> accountsRepoProvider;

    /**
     * The wildcards let an account flow of any response type and any data type be injected here.
     */
    private final Provider<AccountFlow<?, ?>> manageAccountsRepoProvider;

    private final Provider<AppFlowDataStore> credentialsRepoProvider;

    /**
     * The executor is taken from a provider rather than created here, so whatever binds
     * Provider<Executor> decides which executor the cleaner receives.
     */
    private final Provider<Executor> loginExecutorProvider;

    public SyncFactory(Provider<RemoteAccountService> accountsRepoProvider,
            Provider<AccountFlow<?, ?>> manageAccountsRepoProvider,
            Provider<AppFlowDataStore> credentialsRepoProvider, Provider<Executor> loginExecutorProvider) {
        this.accountsRepoProvider = accountsRepoProvider;
        this.manageAccountsRepoProvider = manageAccountsRepoProvider;
        this.credentialsRepoProvider = credentialsRepoProvider;
        this.loginExecutorProvider = loginExecutorProvider;
    }

    public static SyncFactory create(Provider<RemoteAccountService> accountsRepoProvider,
            Provider<AccountFlow<?, ?>> manageAccountsRepoProvider,
            Provider<AppFlowDataStore> credentialsRepoProvider, Provider<Executor> loginExecutorProvider) {
        return new SyncFactory(accountsRepoProvider, manageAccountsRepoProvider, credentialsRepoProvider,
                loginExecutorProvider);
    }

    public static AccountCleaner newInstance(RemoteAccountService accountsRepo,
            AccountFlow<?, ?> manageAccountsRepo, AppFlowDataStore credentialsRepo, Executor loginExecutor) {
        // The arguments are passed by position and must stay in the order of the AccountCleaner
        // constructor.
        return new AccountCleaner(accountsRepo, manageAccountsRepo, credentialsRepo, loginExecutor);
    }

    @Override
    public AccountCleaner get() {
        return newInstance(accountsRepoProvider.get(), manageAccountsRepoProvider.get(),
                credentialsRepoProvider.get(), loginExecutorProvider.get());
    }
}
