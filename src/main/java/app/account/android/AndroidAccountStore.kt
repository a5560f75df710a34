/*
 * Wraps an AccountManager for one account type: it adds, lists and removes accounts, reads and
 * writes per-account user-data strings, peeks cached auth tokens and registers update listeners.
 * The account-data helpers (get, set, clear) all use one key, computed lazily from accountType
 * through AccountTableNames, while getUserDataValue and setUserDataValue take any key. A user-data
 * read that hits SecurityException is retried once and then yields null, and peekAuthToken yields
 * null on the same exception.
 */
package app.account.android

import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.AuthenticatorException
import android.accounts.OnAccountsUpdateListener
import android.os.Build
import com.zalvalin.auth.accountmanager.AccountTableNames
import timber.log.Timber

/**
 * Holds all direct TeamworkAccount access to the AndroidAccount storage
 */

class AndroidAccountStore(private val accountType: String, private val accountManager: AccountManager) {

    /**
     * addAccountExplicitly returns false when the account cannot be added, for example when it
     * already exists; that result becomes an AuthenticatorException. The password and extras are
     * passed as null.
     */
    @Throws(AuthenticatorException::class)
    fun addAccount(androidAccount: Account) {
        if (!accountManager.addAccountExplicitly(androidAccount, null, null)) {
            throw AuthenticatorException("Can't add account to the AccountManager!")
        }
    }


    fun clearAccountData(androidAccount: Account) {
        // Clearing is a null write to the same default key that getAccountData reads.
        setAccountData(androidAccount,null)
    }


    fun getAccountData(androidAccount: Account): String? = getUserDataValue(androidAccount, defaultKey())


    fun setAccountData(androidAccount: Account, data: String?): Unit =
        setUserDataValue(androidAccount, defaultKey(), data)

    fun getAccountsByType(type: String) = accountManager.getAccountsByType(type)

    fun addAccountsListener(listener: OnAccountsUpdateListener) {
        // A null handler delivers callbacks on the main thread, and false means the listener is
        // not called at once with the current accounts.
        accountManager.addOnAccountsUpdatedListener(listener,null,false)
    }


    private fun readUserData(account: Account, key: String) = accountManager.getUserData(account, key)

    /**
     * The first SecurityException is logged as an error and the read is repeated once; a second
     * failure is logged as a warning and gives null, so callers see the same result as a missing
     * value. Other exceptions propagate.
     */
    fun getUserDataValue(
        androidAccount: Account,
        key: String
    ): String? = try {
        readUserData(androidAccount, key)
    } catch (e: SecurityException) {
        Timber.e(e, "SecurityException thrown for '$androidAccount' while getting user data")
        // Attempting 2nd time to read user data
        try {
            readUserData(androidAccount, key)
        } catch (againSecurityException: SecurityException) {
            Timber.w(
                againSecurityException,
                "SecurityException thrown for '$androidAccount' on getting user data fallback"
            )
            null
        }
    }

    fun setUserDataValue(androidAccount: Account, key: String, value: String?) {
        accountManager.setUserData(androidAccount, key, value)

    }


    /**
     * Computed once, on the first get, set or clear of account data, from the constructor's
     * accountType.
     */
    private val keyProvider by lazy { AccountTableNames.getTableName(accountType) }

    private fun defaultKey() = keyProvider

    fun notifyAuthenticated(androidAccount: Account) {
        // notifyAccountAuthenticated exists only from API 23; on older devices the call is skipped
        // without notice.
        if (Build.VERSION.SDK_INT >= 23) {
            accountManager.notifyAccountAuthenticated(androidAccount)
        }
    }


    fun peekAuthToken(androidAccount: Account, authTokenType: String): String? {
        // A SecurityException gives null, the same as when no token is cached.
        return try {
            accountManager.peekAuthToken(androidAccount, authTokenType)
        } catch (e: SecurityException) {
            // Fall through to null result on SecurityException.
            null
        }
    }



    fun removeAccount(androidAccount: Account) {
        accountManager.removeAccountExplicitly(androidAccount)
        // The Boolean from removeAccountExplicitly is not checked, so this line is logged whatever
        // the outcome.
        Timber.w("Android account $androidAccount removed from AccountManager")
    }
}
