package app.core.projects.client.component.module.app.providers;

import app.accounts.sync.AuthSession;
import app.login.flow.view.LoginView;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Binds the login interactor (AuthSession) as the LoginView that activates an account.
 */
public final class LoginViewProvider implements Factory<LoginView> {
    private final Provider<AuthSession> loginInteractorProvider;

    public LoginViewProvider(Provider<AuthSession> loginInteractorProvider) {
        this.loginInteractorProvider = loginInteractorProvider;
    }

    public static LoginViewProvider create(Provider<AuthSession> loginInteractorProvider) {
        return new LoginViewProvider(loginInteractorProvider);
    }

    public static LoginView provideLoginView(AuthSession loginInteractor) {
        return loginInteractor;
    }

    @Override
    public LoginView get() {
        return provideLoginView(loginInteractorProvider.get());
    }
}
