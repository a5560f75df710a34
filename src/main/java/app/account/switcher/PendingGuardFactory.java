/*
 * Builds an AccountSwitcher from the session info, a login view and the session manager. create
 * keeps the providers, and newInstance takes values that are already resolved. get resolves all
 * three on each call and passes them in constructor order.
 */
package app.account.switcher;

import app.account.data.SessionInfo;
import app.account.logout2.SessionManager;
import app.login.flow.view.LoginView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PendingGuardFactory implements Factory<AccountSwitcher> {
    private final Provider<SessionInfo> activeAccountRepoProvider;

    private final Provider<LoginView> accountActivationInteractorProvider;

    private final Provider<SessionManager> logoutInteractorProvider;

    public PendingGuardFactory(Provider<SessionInfo> activeAccountRepoProvider,
            Provider<LoginView> accountActivationInteractorProvider,
            Provider<SessionManager> logoutInteractorProvider) {
        this.activeAccountRepoProvider = activeAccountRepoProvider;
        this.accountActivationInteractorProvider = accountActivationInteractorProvider;
        this.logoutInteractorProvider = logoutInteractorProvider;
    }

    public static PendingGuardFactory create(Provider<SessionInfo> activeAccountRepoProvider,
            Provider<LoginView> accountActivationInteractorProvider,
            Provider<SessionManager> logoutInteractorProvider) {
        return new PendingGuardFactory(activeAccountRepoProvider, accountActivationInteractorProvider,
                logoutInteractorProvider);
    }

    public static AccountSwitcher newInstance(SessionInfo activeAccountRepo,
            LoginView accountActivationInteractor, SessionManager logoutInteractor) {
        // The three arguments are passed by position, so their order must match the
        // AccountSwitcher constructor.
        return new AccountSwitcher(activeAccountRepo, accountActivationInteractor, logoutInteractor);
    }

    @Override
    public AccountSwitcher get() {
        // Each call returns a new AccountSwitcher. A single shared instance can only come from
        // scoping outside this factory.
        return newInstance(activeAccountRepoProvider.get(), accountActivationInteractorProvider.get(),
                logoutInteractorProvider.get());
    }
}
