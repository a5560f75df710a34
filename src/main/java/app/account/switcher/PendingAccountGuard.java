package app.account.switcher;

import app.login.flow.pending.reason.PendingListener;

/**
 * Switches the active account: at once on the calling thread (switchAccount, throwing
 * SwitchException) or in the background with a listener (switchAccountAsync).
 */
public interface PendingAccountGuard {

    boolean isPending();

    void switchAccount(String accountKey);

    void switchAccountAsync(String accountKey, PendingListener listener);
}
