/*
 * Binds a CredentialStore to one fixed accountKey and exposes it as an InstallationSession. Each
 * session getter passes that key to the keyed CredentialStore lookup.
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

class PreferenceAccountStorage(private val accountKey: String,
                               context: Context,
                               crypto: Cipher2,
                               accountManager: AccountManager
                                      ): CredentialStore(context, crypto, accountManager), InstallationSession {

    override fun getBaseUrl(): String? = getBaseUrl(accountKey)
    override fun getDomain(): String? = getDomain(accountKey)
    override fun getInstallationId(): Long = getInstallationId(accountKey)
    override fun getUserId(): Long = getStoredUserId(accountKey)


    /**
     * Opened once, on first access, for the constructor's accountKey.
     */
    private val preferences2: SharedPreferences by lazy {
        context.getSharedPreferences(Companion.getPreferencesFileName(accountKey), Context.MODE_PRIVATE)
    }
    /**
     * The accountKey argument is not used, so every keyed lookup in CredentialStore reads the file
     * of the constructor's key.
     */
    override fun getAccountPreferences(accountKey: String): SharedPreferences = preferences2
}
