package app.account.switcher;

import app.login.flow.pending.reason.PendingListener;

/**
 * Switches the active account: at once on the calling thread (checkAccount, throwing
 * SwitchException) or in the background with a listener (reportBlock).
 */
public interface PendingAccountGuard {

    boolean isPending();

    void checkAccount(String accountKey);

    void reportBlock(String accountKey, PendingListener listener);
}
