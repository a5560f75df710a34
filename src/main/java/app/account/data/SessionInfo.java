package app.account.data;

import android.accounts.Account;

/**
 * The signed-in state of the active account: whether there is one, and its names.
 */
public interface SessionInfo {

    boolean isSignedIn();

    /**
     * The active account's key, or null when no account is active.
     */
    String getName();

    Account getAndroidAccount();
}
