/*
 * Keeps per-account settings and encrypted auth tokens for Android accounts. Plain values such as
 * domain, username, base URL, user ids and installation ids go to a per-account SharedPreferences
 * file supplied by the subclass, while the active account key lives in one shared preferences
 * file. Tokens are encrypted with Cipher2 before being handed to AccountManager, and the encrypted
 * form is cached in memory by account and token type. Reads go through the cache or a blocking
 * AccountManager fetch and are then decrypted; invalidation clears both AccountManager and the
 * cache.
 */
package account.credentials.store

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.content.SharedPreferences
import app.account.prefs.AppFlowDataStore
import app.account.prefs.AppFlowDataWriter
import app.concurrent.computeIfAbsentCompat
import app.crypto.Cipher2
import java.io.IOException
import java.security.GeneralSecurityException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap
import timber.log.Timber

abstract class CredentialStore protected constructor(
        private val context: Context,
        private val crypto: Cipher2,
        private val accountManager: AccountManager
) : AppFlowDataStore, AppFlowDataWriter {

    /**
     * Holds tokens in their encrypted form, the same form AccountManager stores, keyed by account
     * plus token type; being concurrent lets several threads read and fill it without outside
     * locking.
     */
    private val tokenCache: ConcurrentMap<AuthTokenKey, String> = ConcurrentHashMap()

    /**
     * Opened only on the first getPreferences call; it holds the active account key and is
     * separate from every per-account file.
     */
    private val credentialsPreferences: SharedPreferences by lazy {
        getContext().getSharedPreferences("com.zalvalin.prefs.credentials.state", Context.MODE_PRIVATE)
    }

    /**
     * Subclasses choose which file backs each account key; every per-account read and write in
     * this class goes through it.
     */
    protected abstract fun getAccountPreferences(accountKey: String): SharedPreferences

    override fun getCurrentAccountName(): String? {
        return getPreferences().getString("prefs:active_account_key", null)
    }

    override fun setCurrentAccountName(accountKey: String?) {
        // apply() writes to disk in the background, but a later getCurrentAccountName in the same
        // process already sees the new value.
        getPreferences().edit().putString("prefs:active_account_key", accountKey).apply()
    }

    override fun getDomain(accountKey: String): String? {
        return getAccountPreferences(accountKey).getString("prefs_current_domain", null)
    }

    override fun putRegion(accountKey: String, value: String?) {
        accountKey.let { getAccountPreferences(it).edit().putString("prefs_account_region", value).apply() }
    }
    override fun putDomain(accountKey: String, value: String?) {
        accountKey.let { getAccountPreferences(it).edit().putString("prefs_current_domain", value).apply() }
    }
    override fun putUsername(accountKey: String, value: String?) {
        accountKey.let { getAccountPreferences(it).edit().putString("prefs_username", value).apply() }
    }

    override fun getUsername(accountKey: String): String? {
        return getAccountString(accountKey, "prefs_username")
    }

    open fun getBaseUrl(accountKey: String): String? {
        return getAccountString(accountKey, "prefs_base_url")
    }

    override fun putBaseUrl(accountKey: String, value: String?) {
        getAccountPreferences(accountKey).edit().putString("prefs_base_url", value).apply()
    }

    override fun putInstallationId(accountKey: String, value: Long) {
        getAccountPreferences(accountKey).edit().putLong("prefs_installation_id", value).apply()
    }

    open fun getUserHandle(accountKey: String): String? {
        return getAccountString(accountKey, "prefs_user_handle")
    }

    override fun putUserHandle(accountKey: String, value: String?) {
        accountKey.let { getAccountPreferences(it).edit().putString("prefs_user_handle", value).apply() }
    }

    override fun getAccountName(accountKey: String): String? {
        return getAccountString(accountKey, "prefs_current_account_name")
    }

    override fun putAccountName(accountKey: String, value: String?) {
        accountKey.let { getAccountPreferences(it).edit().putString("prefs_current_account_name", value).apply() }
    }

    override fun getInstallationId(accountKey: String): Long {
        // Returns -100 when no installation id has been stored for this account.
        return getAccountLong(accountKey, "prefs_installation_id", -100)
    }

    /**
     * True only when the account's file holds at least one entry; any exception while opening or
     * reading it is logged and counts as false.
     */
    override fun hasAccountPreferences(accountKey: String): Boolean {
        return try {
            getAccountPreferences(accountKey).all.isNotEmpty()
        } catch (e: Exception) {
            onAccountPreferencesCheckFailed(accountKey, e)
        }
    }

    private fun onAccountPreferencesCheckFailed(accountKey: String, e: Exception): Boolean {
        Timber.w(e, "Exception when checking account preferences for account key: " + accountKey)
        return false
    }

    override fun getStoredUserId(accountKey: String): Long {
        // Returns -1 when no user id has been stored.
        return getAccountLong(accountKey, "prefs_user_id", -1)
    }

    override fun setUserId(accountKey: String, userId: Long) {
        getAccountPreferences(accountKey).edit().putLong("prefs_user_id", userId).apply()
    }

    /**
     * Gets the encrypted token from the cache or AccountManager and decrypts it with the charset
     * Cipher2 uses for encryption. A GeneralSecurityException or IOException is logged and gives
     * null, so callers see it as a missing token; any other exception propagates.
     */
    override fun getAuthToken(androidAccount: Account, authTokenType: String): String? {
        val storedValue = retrieveAuthToken(androidAccount, authTokenType)

        storedValue?.let { value ->

            return try {
                val decodedBytes = crypto.decrypt(value)
                String(decodedBytes, Cipher2.DEFAULTS.charset)

            } catch (e: Exception) {
                if (e is GeneralSecurityException || e is IOException) {
                    Timber.e(e, "Exception while decrypting '$authTokenType' auth token for $androidAccount")
                } else {
                    throw e
                }
                null
            }

        }
        return null
    }

    /**
     * A cache miss calls blockingGetAuthToken with notifyAuthFailure false, so this can block the
     * calling thread and must not run on the main thread. A value it returns is put into the
     * cache; any exception is logged at info level and turned into null.
     */
    private fun retrieveAuthToken(androidAccount: Account, authTokenType: String): String? {
        return try {
            getOrComputeToken(AuthTokenKey(androidAccount, authTokenType)) {
                getAccountManager().blockingGetAuthToken(androidAccount, authTokenType, false)
            }
        } catch (e: Exception) {
            val errMsg = "Unable to retrieve token type '$authTokenType' for $androidAccount"
            Timber.i(e, errMsg)
            null
        }
    }


    @Throws(GeneralSecurityException::class)
    override fun storeAccountPassword(androidAccount: Account, authTokenType: String, authToken: String) {
        Timber.v("Storing new auth token value for type %s", authTokenType)

        try {
            encryptAndStoreToken(androidAccount, authTokenType, authToken)

        } catch (e: Exception) {
            if (e is GeneralSecurityException || e is IOException) {
                recoverFromEncryptionError(e, authTokenType, androidAccount, authToken)
            } else {
                throw e
            }
        }
    }

    /**
     * Wipes every entry in the account's preferences file first, then invalidates each listed
     * token type in turn; an empty list only clears the file.
     */
    override fun storeScopes(accountKey: String, androidAccount: Account, authTokenTypes: List<String>) {
        getAccountPreferences(accountKey).edit().clear().apply()
        invalidateAuthTokens(androidAccount, authTokenTypes)
    }

    /**
     * Looking the token up first can fill the cache, so the cache entry is removed only after the
     * AccountManager call; otherwise a stale encrypted value would stay cached.
     */
    open fun invalidateAuthToken(androidAccount: Account, authTokenType: String) {
        val cachedValue = retrieveAuthToken(androidAccount, authTokenType)
        cachedValue?.let {
            Timber.i("Invalidating auth token type '$authTokenType' for $androidAccount")
            // The value passed is the encrypted string, which matches what encryptAndStoreToken
            // gave AccountManager.
            accountManager.invalidateAuthToken(androidAccount.type, cachedValue)
        }

        removeCachedToken(AuthTokenKey(androidAccount, authTokenType))
    }

    private fun invalidateAuthTokens(androidAccount: Account, authTokenTypes: List<String>) {
        for (authTokenType in authTokenTypes) {
            invalidateAuthToken(androidAccount, authTokenType)
        }
    }

    /**
     * Called after a first encryption failure: clears the cipher state and tries once more. A
     * second GeneralSecurityException is rethrown to the caller of storeAccountPassword, while a
     * second IOException is only logged, so the token stays unstored and the call still returns
     * normally.
     */
    private fun recoverFromEncryptionError(e: Exception, authTokenType: String, androidAccount: Account, authToken: String) {
        Timber.w(e, "Exception while encrypting '$authTokenType' auth token for $androidAccount")
        clearKeystoreCrypto()

        // try again
        try {
            encryptAndStoreToken(androidAccount, authTokenType, authToken)
        } catch (e1: GeneralSecurityException) {
            Timber.e(e, "Unrecoverable: impossible to encrypt '$authTokenType' token for $androidAccount")
            throw e1
        } catch (e1: IOException) {
            Timber.w(e1, "IO exception: impossible to encrypt '$authTokenType' token for $androidAccount")
        }
    }

    @Throws(GeneralSecurityException::class, IOException::class)
    private fun encryptAndStoreToken(androidAccount: Account, authTokenType: String, authToken: String) {
        val bytesToEncrypt = authToken.toByteArray(Cipher2.DEFAULTS.charset)
        val encryptedToken = crypto.encrypt(bytesToEncrypt)

        // AccountManager and the cache both receive the encrypted string, so getAuthToken can
        // decrypt either source the same way.
        accountManager.setAuthToken(androidAccount, authTokenType, encryptedToken)
        cacheToken(AuthTokenKey(androidAccount, authTokenType), encryptedToken)
    }

    protected fun getContext(): Context = context
    protected fun getAccountManager(): AccountManager = accountManager


    protected fun getPreferences(): SharedPreferences
            = credentialsPreferences

    private fun getAccountLong(accountKey: String, key: String, defaultValue: Long): Long {
        return getAccountPreferences(accountKey).getLong(key, defaultValue)
    }

    private fun getAccountString(accountKey: String, key: String, defaultValue: String? = null): String? {
        return getAccountPreferences(accountKey).getString(key, defaultValue)
    }


    private fun getOrComputeToken(tokenKey: AuthTokenKey, computeToken: ((AuthTokenKey) -> String)?): String {
        // Fills the cache only when the key is absent, so repeated reads of one account and type
        // reach AccountManager once until the entry is removed or replaced.
        return computeIfAbsentCompat(tokenCache, tokenKey, computeToken) as String
    }
    private fun cacheToken(key: AuthTokenKey, value: String): String? {
        // Replaces any earlier value for the same key and returns the previous one, or null if
        // there was none.
        return tokenCache.put(key, value)
    }
    private fun removeCachedToken(key: AuthTokenKey): String? {
        return tokenCache.remove(key)
    }
    private fun clearKeystoreCrypto() {
        Timber.w("Attempt to clear keystore crypto")
        // GeneralSecurityException and IOException are logged and swallowed so the retry in
        // recoverFromEncryptionError still runs; anything else is rethrown.
        try {
            crypto.clear()
        } catch (e: Exception) {
            if (e is GeneralSecurityException || e is IOException) {
                Timber.e(e, "Unrecoverable: Exception while clearing keystore")
            } else {
                // Unexpected error
                throw e
            }
        }
    }

    /**
     * Cache key pairing an account with a token type; two keys are equal when both parts are
     * equal, so each account holds one cached token per type.
     */
    private class AuthTokenKey (
            private val androidAccount: Account,
            private val authTokenType: String
    ) {
        override fun equals(other: Any?): Boolean {
            when {
                this === other -> return true
                other !is AuthTokenKey -> return false
                else -> return androidAccount == other.androidAccount && authTokenType == other.authTokenType
            }
        }

        /**
         * Combines both parts the usual 31-multiplier way: with account hash 7 and type hash 3 the
         * result is 31 * 7 + 3 = 220.
         */
        override fun hashCode(): Int {
            var result = androidAccount.hashCode()
            result = 31 * result + authTokenType.hashCode()
            return result
        }

        override fun toString(): String {
            return "AuthTokenKey(androidAccount=$androidAccount, authTokenType=$authTokenType)"
        }
    }

    protected companion object {
        /**
         * An empty key yields the base file name with no suffix; any other key is appended after
         * an underscore, so "abc" gives the base name followed by "_abc".
         */
        fun getPreferencesFileName(accountKey: String): String {
            return when (accountKey) {
                "" -> "com.zalvalin.prefs.credentials"
                else -> "com.zalvalin.prefs.credentials" + "_" + accountKey
            }
        }
    }
}
