/*
 * CredentialStore variant that opens a private SharedPreferences file for any account key, named
 * by getPreferencesFileName; it is open for subclassing.
 */
package app.account.prefs

import account.credentials.store.CredentialStore
import android.accounts.AccountManager
import android.content.Context
import android.content.SharedPreferences
import app.crypto.Cipher2

/**
 *
 * Resolves Account preference file by provided account key
 *
 */

open class ContextAccountStorage(context: Context,
                                 crypto: Cipher2,
                                 accountManager: AccountManager
): CredentialStore(context, crypto, accountManager), AppFlowDataWriter {


    /**
     * Looked up on every call; Android returns the same instance for the same file name within a
     * process.
     */
    override fun getAccountPreferences(accountKey: String): SharedPreferences =
        getContext().getSharedPreferences(Companion.getPreferencesFileName(accountKey), Context.MODE_PRIVATE)


}
