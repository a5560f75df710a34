/*
 * Builds a LogoutAccountListener from a SessionManager and an account flow. get resolves both
 * providers and constructs a new listener on each call.
 */
package app.account.logout;

import app.account.data.AccountFlow;
import app.account.logout2.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginFactory implements Factory<LogoutAccountListener> {
    private final Provider<SessionManager> logoutInteractorProvider;

    /**
     * The wildcard type lets this factory take an account flow of any response type and any
     * account data type.
     */
    private final Provider<AccountFlow<?, ?>> accountsRepoProvider;

    public LoginFactory(Provider<SessionManager> logoutInteractorProvider,
            Provider<AccountFlow<?, ?>> accountsRepoProvider) {
        this.logoutInteractorProvider = logoutInteractorProvider;
        this.accountsRepoProvider = accountsRepoProvider;
    }

    public static LoginFactory create(Provider<SessionManager> logoutInteractorProvider,
            Provider<AccountFlow<?, ?>> accountsRepoProvider) {
        return new LoginFactory(logoutInteractorProvider, accountsRepoProvider);
    }

    public static LogoutAccountListener newInstance(SessionManager logoutInteractor,
            AccountFlow<?, ?> accountsRepo) {
        return new LogoutAccountListener(logoutInteractor, accountsRepo);
    }

    @Override
    public LogoutAccountListener get() {
        // The providers are asked in constructor order, and nothing is cached between calls.
        return newInstance(logoutInteractorProvider.get(), accountsRepoProvider.get());
    }
}
