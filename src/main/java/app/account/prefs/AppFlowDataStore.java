package app.account.prefs;

import android.accounts.Account;

/**
 * Read side only; AppFlowDataWriter extends this with the writers. Every lookup except
 * getAuthToken is keyed by account name.
 */
public interface AppFlowDataStore {
    /**
     * @return Current Account name
     */
    String getCurrentAccountName();

    /**
     * @return the Android account name stored for the account key
     */
    String getAccountName(String accountKey);

    /**
     * @param accountName to retrieve the installation id for
     * @return the installation id stored for the account
     */
    long getInstallationId(String accountName);

    String getDomain(String accountName);

    String getUsername(String accountName);

    boolean hasAccountPreferences(String accountName);

    long getStoredUserId(String accountName);

    String getAuthToken(Account account, String authTokenType);
}
