package app.account.logout2;

import app.login.session.store.LoginStore;

/**
 * Logs the active account out, telling the registered stores of each step.
 */
public interface SessionManager {

    /**
     * True while a logout is running.
     */
    boolean isLogoutInProgress();

    /**
     * Starts a logout; false when it cannot start.
     */
    boolean startLogout();

    /**
     * Logs out and blocks until the account is deactivated.
     */
    void logout();

    void register(LoginStore listener);

    void unregister(LoginStore listener);
}
