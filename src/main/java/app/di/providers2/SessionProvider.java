/*
 * Dagger factory that exposes an AuthSession as a LoginView. get() resolves the session provider
 * and passes the result through checkSession, which yields the same object typed as LoginView.
 */
package app.di.providers2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.accounts.sync.AuthSession;
import app.login.flow.view.LoginView;

public final class SessionProvider implements Factory<LoginView> {
    private final Provider<AuthSession> sessionProvider;

    public SessionProvider(Provider<AuthSession> sessionProvider) {
        this.sessionProvider = sessionProvider;
    }

    /**
     * toLoginPort receives the session before the null check, and its return value is discarded.
     * The session itself is returned. Since AuthSession extends LoginView, the cast cannot fail on
     * a non-null value.
     */
    public static LoginView checkSession(AuthSession session) {
        AppServiceProvider.INSTANCE.toLoginPort(session);
        Preconditions.checkNotNullFromProvides(session);
        return (LoginView) session;
    }

    public static SessionProvider create(Provider<AuthSession> sessionProvider) {
        return new SessionProvider(sessionProvider);
    }

    @Override // javax.inject.Provider
    public LoginView get() {
        return checkSession(this.sessionProvider.get());
    }
}
