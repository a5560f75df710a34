package app.di.providers2;

import app.accounts.sync.AuthSession;
import app.login.flow.view.LoginView;

public final class SessionProvider implements h.b.c<LoginView> {
    private final i.a.a<AuthSession> sessionProvider;

    public SessionProvider(i.a.a<AuthSession> sessionProvider) {
        this.sessionProvider = sessionProvider;
    }

    /**
     * The session goes to toLoginPort before anything else. The cast throws ClassCastException
     * unless the AuthSession object also implements LoginView.
     */
    public static LoginView checkSession(AuthSession session) {
        AppServiceProvider.instance.toLoginPort(session);
        h.b.e_2.d(session);
        return (LoginView) session;
    }

    public static SessionProvider create(i.a.a<AuthSession> sessionProvider) {
        return new SessionProvider(sessionProvider);
    }

    @Override // i.a.a
    public LoginView get() {
        return checkSession(this.sessionProvider.get());
    }
}
