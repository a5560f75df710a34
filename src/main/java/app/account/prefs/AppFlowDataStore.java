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
     * @param accountName to retrieve expiry time for
     * @return Expiry time for the current access token.
     */
    long getExpiryTime(String accountName);

    String getDomain(String accountName);

    String getUsername(String accountName);

    boolean hasToken(String accountName);

    long getStoredUserId(String accountName);

    String getAuthToken(Account account, String authTokenType);
}
