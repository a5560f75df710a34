package app.account.data

import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.AuthenticatorException
import app.account.format.AccountDisplayNames
import app.account.prefs.AppFlowDataWriter
import app.account.key.buildKey
import app.account.android.AndroidAccountStore
import app.account.listener.AccountsUpdateListener
import app.account.auth.flow.AccountAppDataMapper
import app.account.remote.manager.RemoteAccountWriter
import app.account.remote.manager.listener.AccountChangeListener
import app.auth.token.AuthTokenPair
import app.util.TeamworkAuthUtils
import com.zalvalin.launchpad.entity.account.KeyedTeamworkAccount
import com.zalvalin.launchpad.entity.account.TeamworkAccount
import com.zalvalin.launchpad.entity.account.contract.AccountMarker
import com.zalvalin.launchpad.entity.account.login.appflow.Installation
import com.zalvalin.launchpad.entity.account.with
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.security.GeneralSecurityException
import timber.log.Timber

/**
 * Account manager delegate
 *
 * @param <R> response data class for the user sign in
 * @param <T> auth data class for the user sign-in that includes user account data and format
 */
open class AccountRepository<R, T : AccountMarker?>(private val accountsDelegate: AndroidAccountStore,
                                                    private val storeAccountsRepo: RemoteAccountWriter,
                                                    private val accountConverter: AccountAppDataMapper<R, T>,
                                                    private val accountKeyGenerator: AccountDisplayNames,
                                                    private val credentialsRepo: AppFlowDataWriter,
                                                    private val accountType: String, private val authTokenTypes: List<String>) : AccountFlow<R, T> {

    private var activeTeamworkAccount: TeamworkAccount? = null

    private var activeAccountData: T? = null

    private val defaultAuthTokenType: String

    constructor(accountManager: AccountManager, storeAccountsRepo: RemoteAccountWriter,
                accountConverter: AccountAppDataMapper<R, T>,
                accountKeyGenerator: AccountDisplayNames, credentialsRepo: AppFlowDataWriter, accountType: String,
                authTokenTypes: List<String>) : this(AndroidAccountStore(accountType, accountManager), storeAccountsRepo, accountConverter, accountKeyGenerator,
            credentialsRepo, accountType, authTokenTypes) {
    }

    /**
     * Indexing the first entry throws when authTokenTypes is empty, so at least one type is
     * required. That first type is the one isSignedIn checks.
     */
    init {
        // Pick the default token type.
        defaultAuthTokenType = authTokenTypes[0]
    }


    /**
     * Generate a unique account key from the logged in account
     */
    private fun accountKeyFor(account: TeamworkAccount): String {
        return accountKeyGenerator.getAccountDisplayName(account)
    }

    /**
     * Gets the stored account key
     */
    private fun getStoredAccountKey(androidAccount: Account): String? {
        return storeAccountsRepo.getUserId(androidAccount)
    }

    /**
     * Fetches the stored account, removing all account data if it can't be read
     */
    private fun fetchActiveAccount(accountKey: String, account: Account): TeamworkAccount? {
        return try {
            // Any failure here, including a missing cached entry, removes all data stored for the
            // key. It then returns null, so the caller sees no active account.
            val keyedAccount: KeyedTeamworkAccount = storeAccountsRepo.fetchAccount(account).fetch().get()
            keyedAccount.account
        } catch (e: Exception) {
            Timber.i(e, "Can't get active Taskhive account for '" + accountKey + " (" + account + ")', removing all account data")
            removeAccountData(accountKey, account)
            null
        }
    }

    /**
     * Gets the stored authentication tokens
     */
    private fun readAuthTokens(account: Account): List<AuthTokenPair> {
        // Token types with no stored value are skipped. The result may be empty, and it keeps the
        // order of authTokenTypes.
        val tokens: MutableList<AuthTokenPair> = ArrayList()
        for (tokenType in authTokenTypes) {
            val value = credentialsRepo.getAuthToken(account, tokenType)
            val pair = value?.let { AuthTokenPair(tokenType, it) }
            if (pair != null) {
                tokens.add(pair)
            }
        }
        return tokens
    }

    /**
     * True if the given ids match the ones stored for the empty account key
     */
    private fun matchesCredentials(installationId: Long, userId: Long): Boolean {
        // Compares against the installation id and user id stored under the empty key, which is the key
        // reset() moves a signed-in account to.
        return credentialsRepo.getInstallationId("") == installationId && credentialsRepo.getStoredUserId("") == userId
    }

    /**
     * Migrates the auth tokens of an existing account to the new Android account
     *
     * @param accountKey
     * @param accounts
     * @param androidAccount
     */
    private fun migrateAndStore(accountKey: String, accounts: List<Account>,
                                androidAccount: Account) {
        // Migration of existing access tokens: take the last account listed under this key.
        val existingAccount = accounts.last()
        // Tokens must be read before clearAndStore, which removes every Android account listed
        // under the key together with its tokens.
        val authTokens = readAuthTokensSafely(accountKey, existingAccount)
        // A failed read yields an empty list, so the new account is still added, just without
        // migrated tokens.
        clearAndStore(accountKey, androidAccount)
        storeAuthTokens(androidAccount, authTokens)
    }

    /**
     * Save the new Android app data or migrate it
     *
     * @param accountKey
     * @param androidAccount
     * @param accounts
     * @param authTokens
     */
    private fun saveOrMigrate(accountKey: String, androidAccount: Account, accounts: List<Account>,
                              authTokens: List<AuthTokenPair>?) {
        // With tokens supplied, nothing is migrated and the caller stores them after the account
        // is set up. With null, the tokens of the last listed account are carried over.
        if (authTokens != null) {
            // The newly logged-in account has the credentials included with the login, store them.
            clearAndStore(accountKey, androidAccount)
        } else {
            migrateAndStore(accountKey, accounts, androidAccount)
        }
    }

    /**
     * Gets the account data from storage if the account is in the cache
     */
    private fun loadAccountData(accountKey: String, androidAccount: Account): T? {
        // Missing data returns null and keeps everything. Only an IOException while parsing
        // removes the account data; other exceptions propagate.
        val appData = accountsDelegate.getAccountData(androidAccount)
                ?: return null
        return try {
            accountConverter.fetchAppData(appData)
        } catch (jse: IOException) {
            Timber.i(jse, "Error while parsing the stored account app data, removing all account data")
            removeAccountData(accountKey, androidAccount)
            null
        }
    }

    /**
     * Clear the account data and add the account data with the supplied key
     *
     * @param accountKey
     * @param androidAccount
     */
    private fun clearAndStore(accountKey: String, androidAccount: Account) {
        // Clears the cached active account when the key is active, removes every Android account
        // listed under the key, and then adds the new one.
        removeAccount(accountKey)
        addAndroidAccount(accountKey, androidAccount)
    }

    /**
     * Store multiple credentials as [AuthTokenPair] instances.
     *
     * @param account   Account that the credentials are to be associated with.
     * @param authTokens The token pairs to store.
     */
    @Throws(GeneralSecurityException::class)
    private fun storeAuthTokens(account: Account, authTokens: List<AuthTokenPair>) {
        // Unrecognized types are logged and skipped rather than rejected. A
        // GeneralSecurityException stops the loop, leaving earlier pairs stored, and the caller
        // then removes the account data.
        for (pair in authTokens) {
            // Only store pairs of recognized token types.
            val tokenType = pair.authTokenType
            if (authTokenTypes.contains(tokenType)) {
                credentialsRepo.storeAccountPassword(account, tokenType, pair.authTokenValue)
            } else {
                Timber.e("Passing unrecognized auth token type '%s'", tokenType)
            }
        }
    }

    /**
     * Stores an android account
     *
     * @param accountKey
     * @param androidAccount
     * @param teamworkAccount
     * @param accountData
     */
    private fun storeActiveAccount(accountKey: String, androidAccount: Account, teamworkAccount: TeamworkAccount,
                                   accountData: T) {
        // Only the cached fields are updated under the lock. The storage writes below run outside
        // it.
        synchronized(this) {
            activeTeamworkAccount = teamworkAccount
            activeAccountData = accountData
        }
        val accountJson = accountConverter.serializeAppData(accountData)
        storeAccountsRepo.storeToken(androidAccount, accountKey)
        storeAccountsRepo.updateAccount(androidAccount, teamworkAccount.with(accountKey))
        accountsDelegate.setAccountData(androidAccount, accountJson)
    }

    private fun storeAccountInfo(accountKey: String, installationName: String, accountInfo: AccountIdentifierInfo) {
        credentialsRepo.putInstallationId(accountKey, accountInfo.installationId)
        credentialsRepo.putRegion(accountKey, accountInfo.region)
        credentialsRepo.putBaseUrl(accountKey, accountInfo.baseUrl)
        credentialsRepo.putDomain(accountKey, accountInfo.domain)
        credentialsRepo.setUserId(accountKey, accountInfo.userId)
        credentialsRepo.putUsername(accountKey, accountInfo.email)
        credentialsRepo.putUserHandle(accountKey, accountInfo.handle)
        credentialsRepo.putAccountName(accountKey, installationName)
    }

    /**
     * On failure, data already written under the key is removed before the exception is rethrown.
     */
    private fun addAndroidAccount(accountKey: String, androidAccount: Account) {
        try {
            accountsDelegate.addAccount(androidAccount)
        } catch (e: AuthenticatorException) {
            removeAccountData(accountKey, androidAccount)
            throw e
        }
    }

    private fun readAuthTokensSafely(accountKey: String, account: Account): List<AuthTokenPair> {
        return try {
            readAuthTokens(account)
        } catch (e: Exception) {
            // Logged and swallowed, so migration continues with no tokens.
            Timber.e(e, "Migration of existing credentials failed for '" + accountKey + "':" + account)
            emptyList()
        }
    }

    private fun clearActiveAccount() {
        synchronized(this) {
            activeTeamworkAccount = null
            activeAccountData = null
        }
    }

    private fun removeAuthTokens(accountKey: String, androidAccount: Account) {
        // Passes every configured token type, not only the default one.
        credentialsRepo.storeScopes(accountKey, androidAccount, authTokenTypes)
    }

    /**
     * Removes tokens, the cached account entry, the stored key and the Android account data. The
     * Android account itself stays; removeAccount removes it separately.
     */
    private fun removeAccountData(accountKey: String, androidAccount: Account) {
        removeAuthTokens(accountKey, androidAccount)
        storeAccountsRepo.removeAccount(androidAccount)
        storeAccountsRepo.storeToken(androidAccount, null)
        accountsDelegate.clearAccountData(androidAccount)
    }

    /**
     * Runs on an io thread started by finish(). It rewrites the installation id under the active
     * key.
     */
    private fun migrateInstallationId() {
        val account: TeamworkAccount? = teamworkAccount
        if (account != null) {
            Timber.w("Running installation id migration")
            val key: String = getName()!!
            credentialsRepo.putInstallationId(key, account.installationId)
        }
    }

    /**
     * This takes all of the previous steps and brings them together
     * 1. The Installation and the response are merged
     * 2. The account data is fetched
     * 3. the Android account is added or migrated
     * 4. the active account is stored
     * 5. the credentials are provided to the active account
     *
     * @param installation
     * @param response
     * @param authTokens
     * @return the account with its account key
     */
    private fun createAccountFromInstallation(installation: Installation, response: R, authTokens: List<AuthTokenPair>?): KeyedTeamworkAccount {
        // Blank email or base URL throws in getAccountInfo before anything is stored.
        val account: TeamworkAccount = accountConverter.toTeamworkAccount(installation, response)
        val info: AccountIdentifierInfo = getAccountInfo(account, installation)
        val appData: T = accountConverter.toAccountData(response)
        val androidAccountName: String = buildAndroidAccountName(info)
        val androidAccount = Account(androidAccountName, accountType)
        val accountKey = resolveAccountKey(androidAccount, account)
        // This must run before the stores below, because adding may call removeAccount, which
        // removes data under the same key and would wipe anything written earlier.
        val accountAdded: Boolean = addOrUpdateAccount(accountKey, androidAccount, authTokens)
        storeAccountInfo(accountKey, androidAccountName, info)
        storeActiveAccount(accountKey, androidAccount, account, appData)
        if (authTokens != null) {
            // A failure here removes the just-stored data and rethrows, so no half-created account
            // remains.
            try {
                storeAuthTokens(androidAccount, authTokens)
            } catch (e: GeneralSecurityException) {
                // Storing the tokens failed, remove the account data again.
                clearActiveAccount()
                removeAccountData(accountKey, androidAccount)
                accountsDelegate.removeAccount(androidAccount)
                throw e
            }
        }
        // The authenticated notification is sent only for a newly added Android account, not for
        // one that already existed.
        if (accountAdded) {
            accountsDelegate.notifyAuthenticated(androidAccount)
        }
        return account.with(accountKey)
    }

    /**
     * Builds the account identifier info
     *
     * @param account
     * @param installation
     */
    private fun getAccountInfo(account: TeamworkAccount, installation: Installation): AccountIdentifierInfo {
        val installationId: Long = installation.id
        val region: String = installation.region
        val baseUrl: String = installation.baseEndpointUrl
        val domain: String = TeamworkAuthUtils.getDomainFromUrl(baseUrl)
        // Getting the user account data
        val userId: Long = account.id
        val email: String =
            account.userBaseInfo.email
        val handle: String =
            account.userBaseInfo.handle
        // Checked after reading so both values are validated before AccountIdentifierInfo is
        // built. Either blank aborts the whole login.
        if (email.isBlank() || baseUrl.isBlank()) {
            throw IllegalStateException("Taskhive account has no email or base url!")
        }
        return AccountIdentifierInfo(installationId, region, baseUrl, domain, userId, email, handle)
    }

    private fun resolveAccountKey(androidAccount: Account, account: TeamworkAccount): String {
        // An existing Android account with a null or empty stored key keeps the empty key, so its
        // earlier storage stays reachable. In every other case a key is generated.
        return if (storeAccountsRepo.listAllAccounts().contains(androidAccount)) {
            when (getStoredAccountKey(androidAccount)) {
                null, "" -> {
                    ""
                }
                else -> {
                    accountKeyFor(account)
                }
            }
        } else {
            accountKeyFor(account)
        }
    }

    private fun buildAndroidAccountName(accountInfo: AccountIdentifierInfo): String {
        // The name depends only on email and domain, so signing in again as the same user on the
        // same domain reuses the existing Android account.
        return buildKey(accountInfo.email, accountInfo.domain)
    }

    /**
     * Builds the account key for an installation and a user.
     */
    private fun generateAccountKey(installationId: Long, userId: Long): String {
        return accountKeyGenerator.buildSessionKey(installationId, userId)
    }

    /**
     * Gets the name of the stored active Android account, if any
     */
    val storedActiveKey: String?
        get() {
            // With no current account name, the lookup uses an empty name instead of returning
            // null.
            val accountName = credentialsRepo.currentAccountName ?: ""
            return credentialsRepo.getAccountName(accountName)
        }

    /**
     * Returns true only when a new Android account was added. For an existing account nothing is
     * removed or migrated and it returns false.
     */
    @Throws(AuthenticatorException::class)
    fun addOrUpdateAccount(accountKey: String,
                           androidAccount: Account, authTokens: List<AuthTokenPair>?): Boolean {
        val accounts = storeAccountsRepo.listAllAccounts()
        if (accounts.contains(androidAccount)) {
            // the Android account already exists
            return false
        }
        val accountsListedByKey = storeAccountsRepo.findAccounts(accountKey)
        // No accounts under the key means nothing to migrate, so the account is added directly.
        if (accountsListedByKey.size == 0) {
            addAndroidAccount(accountKey, androidAccount)
        } else {
            saveOrMigrate(accountKey, androidAccount, accountsListedByKey, authTokens)
        }
        return true
    }

    /**
     * Gets the account save in the cache if it exists
     */
    final override val account: T?
        get() {
            // Loaded lazily. A null result is not cached, so the load is retried on every access
            // until data exists.
            if (activeAccountData == null) {
                val androidAccount = getAndroidAccount()
                if (androidAccount != null) {
                    val accountKey = getName()
                    if (accountKey != null) {
                        activeAccountData = loadAccountData(accountKey, androidAccount)
                    }
                }
            }
            return activeAccountData
        }

    /**
     * Get the key of the currently active account, or null if there is none.
     *
     * @return The key which uniquely identifies this account, though future versions of the device
     * software may have changed the key for representing the same account.
     */
    final override fun getName(): String? {
        // Null only when there is no active Android account. A missing stored key gives the empty
        // key.
        val androidAccount = getAndroidAccount() ?: return null
        val accountKey = getStoredAccountKey(androidAccount)
        return accountKey ?: ""
    }

    /**
     * The android Account Glue for the user, necessary to store any credentials or data in the Android framework
     *
     * @return The [Account] if there is one
     */
    final override fun getAndroidAccount(): Account? {
        // The stored active key doubles as the Android account name.
        val storedKey = storedActiveKey ?: return null
        return Account(storedKey, accountType)
    }

    /**
     * Removes an account by key
     */
    override fun removeAccount(accountKey: String) {
        // The cache is cleared first so the getters cannot return data for an account that is
        // being removed.
        if (getName() == accountKey) {
            clearActiveAccount()
        }
        for (account in storeAccountsRepo.findAccounts(accountKey)) {
            removeAccountData(accountKey, account)
            Timber.i("Removing Android account for '" + accountKey + "':" + account)
            accountsDelegate.removeAccount(account)
        }
    }

    /**
     * Creates and stores the account of a successful login without auth tokens
     *
     * @param installation
     * @param response     The result of a successful login
     */
    @Throws(Exception::class)
    override fun createAccount(installation: Installation, response: R): KeyedTeamworkAccount? {
        return createAccountFromInstallation(installation, response, null)
    }

    /**
     * Set the key of the currently active account.
     */
    override fun setActiveAccountKey(accountKey: String?) {
        // Returns early when the key is already active, which also covers null when no account is
        // active.
        if (accountKey == getName()) {
            Timber.w("Attempting to set '" + accountKey + "' but the account is already active!")
            return
        }
        if (accountKey == null) {
            Timber.i("Resetting active account key")
        } else {
            Timber.i("Setting active account key: $accountKey")
        }
        credentialsRepo.setCurrentAccountName(accountKey)
        // Clearing the cache makes the account getters reload for the new key.
        clearActiveAccount()

    }

    override fun hasAccounts(): Boolean = storeAccountsRepo.listAllAccounts().isNotEmpty()

    /**
     * True if there is an active account
     */
    override fun isSignedIn(): Boolean {
        val acc = getAndroidAccount() ?: return false
        // Signed in means an auth token of the default type is stored for the active Android
        // account.
        return accountsDelegate.peekAuthToken(acc, defaultAuthTokenType) != null
    }

    /**
     * Creates and stores the account of a successful login together with its auth tokens.
     *
     * @param installation
     * @param response     The result of a successful login
     * @param authTokens   The credentials included with the login
     */
    @Throws(Exception::class)
    override fun createAccountWithTokens(installation: Installation, response: R, authTokens: List<AuthTokenPair>): KeyedTeamworkAccount? {
        return createAccountFromInstallation(installation, response, authTokens)

    }

    /**
     * Get the currently active account data if signed in, or null if not signed in.
     */
    final override val teamworkAccount: TeamworkAccount?
        get() {
            if (activeTeamworkAccount == null) {
                val androidAccount = getAndroidAccount()
                if (androidAccount != null) {
                    val accountKey = getName()
                    if (accountKey != null) {
                        activeTeamworkAccount = fetchActiveAccount(accountKey, androidAccount)
                    }
                }
            }
            return activeTeamworkAccount
        }

    /**
     * The Android account type.
     */
    override val token: String?
        get() = accountType

    /**
     * Moves a signed-in legacy account to the empty account key.
     */
    final override fun migrateToVersion114010() {
        // Skipped when not signed in. Otherwise the stored key of the active Android account
        // becomes the empty key.
        if (!isSignedIn()) {
            return
        }
        Timber.w("Running legacy account key migration")
        credentialsRepo.setCurrentAccountName("")
        getAndroidAccount()?.let { storeAccountsRepo.storeToken(it, "") }
    }

    /**
     * Returns an empty key if the ids match the stored legacy account, else the generated account key.
     */
    override fun getAccountKey(installationId: Long, userId: Long): String? =
        if (matchesCredentials(installationId, userId)) {
            ""
        } else {
            generateAccountKey(installationId, userId)
        }

    /**
     * Runs the installation id migration in the background when signed in.
     */
    final override fun migrateToVersion116010() {
        if (!isSignedIn()) {
            return
        }
        // observeOn moves the migration onto the io scheduler, so finish() returns before it
        // completes.
        Observable
                .just(Unit)
                .observeOn(Schedulers.io())
                .doOnNext(Consumer { migrateInstallationId() })
                .subscribe()
    }

    override fun addListener(listener: AccountChangeListener) {
        // The wrapper is given this repository together with the listener.
        accountsDelegate.addAccountsListener(AccountsUpdateListener(this, listener))
    }

    /**
     * Cached class about the account reported by [Installation]
     */
    private class AccountIdentifierInfo(val installationId: Long, val region: String, val baseUrl: String, val domain: String, val userId: Long, val email: String, val handle: String) {
        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o !is AccountIdentifierInfo) return false
            // Equality covers all seven fields, matching hashCode.
            return installationId == o.installationId && region == o.region && baseUrl == o.baseUrl && domain == o.domain && userId == o.userId && email == o.email && handle == o.handle
        }

        override fun hashCode(): Int {
            // Combines all seven fields with the usual multiplier of 31, in the same field order
            // as equals.
            var result = installationId.hashCode()
            result = 31 * result + region.hashCode()
            result = 31 * result + baseUrl.hashCode()
            result = 31 * result + domain.hashCode()
            result = 31 * result + userId.hashCode()
            result = 31 * result + email.hashCode()
            result = 31 * result + handle.hashCode()
            return result
        }

        override fun toString(): String {
            return "AccountIdentifierInfo(installationId=$installationId, region=$region, baseUrl=$baseUrl, domain=$domain, userId=$userId, email=$email, handle=$handle)"
        }

    }
}
