package app.account.prefs;

import android.accounts.Account;

import java.security.GeneralSecurityException;
import java.util.List;

public interface AppFlowDataWriter extends AppFlowDataStore {
    /**
     * Store value
     *
     * @param key   to store value under
     * @param value Value to store.
     */
    void putRegion(String key, String value);

    void putInstallationId(String key, long value);

    /**
     * Callers must handle GeneralSecurityException when the password cannot be stored.
     */
    void storeAccountPassword(Account account, String key, String password) throws GeneralSecurityException;

    void putUsername(String accountName, String username);

    void putDomain(String accountName, String domain);

    void putUserHandle(String accountName, String value);

    /**
     * Stores the value that getAccountName returns for the account.
     */
    void putAccountName(String accountName, String value);

    void putBaseUrl(String accountName, String baseUrl);

    /**
     * Sets the current account name that getCurrentAccountName returns.
     *
     * @param key The account name to make current.
     */
    void setCurrentAccountName(String key);

    void storeScopes(String accountName, Account account, List<String> scopes);

    /**
     * Takes a raw key, whereas getStoredUserId reads by account name.
     */
    void setUserId(String key, long userId);
}
