/*
 * Stores and looks up accounts keyed by Android `Account`, using an `AccountPasswordStore` as the
 * cache behind the `SimpleRepository` base. The repository is its own item and list source, but
 * `load` and `loadAll` always throw. Fetch requests use the cache-only strategy, and saves and
 * removals use the no-cache strategy. Each account's key is kept as that Android account's
 * password.
 */
package app.account.data

import android.accounts.Account
import app.account.credentials.AccountPasswordStore
import app.account.remote.manager.RemoteAccountService
import app.account.remote.manager.RemoteAccountWriter
import app.account.remote.manager.query.AccountQuery
import app.repository.base.SimpleRepository
import app.cache.key2.CacheKeyMarker
import app.cache.loader.ListLoader
import app.cache.loader.Loader
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.data.repository.request.DataRequestProcessor
import com.zalvalin.data.repository.request.DataStrategy
import com.zalvalin.launchpad.entity.account.KeyedTeamworkAccount

/**
 * Accounts repository backed by the Android accounts secondary cache.
 */
open class StoreAccountsRepository(requestProcessor: DataRequestProcessor,
                                   private val accountsSecondaryCache: AccountPasswordStore)
    : SimpleRepository<Account, KeyedTeamworkAccount?, List<KeyedTeamworkAccount>, CacheKeyMarker>(
        requestProcessor, null, accountsSecondaryCache),
        Loader<Account, KeyedTeamworkAccount?>,
        ListLoader<Account, KeyedTeamworkAccount?>,
        RemoteAccountService,
        RemoteAccountWriter,
        AccountQuery {
    /**
     * Returns this repository as the list source, whose `loadAll` always throws.
     */
    override fun getRemoteListSource(): ListLoader<Account, KeyedTeamworkAccount?> {
        return this
    }

    override fun getRemoteSource(): Loader<Account, KeyedTeamworkAccount?> {
        return this
    }

    /**
     * The account key is written as the Android account's password. `AccountRepository` passes
     * null to clear it and an empty string to move an account to the legacy key.
     */
    override fun storeToken(androidAccount: Account, userId: String?) {
        accountsSecondaryCache.setPassword(androidAccount, userId)
    }

    /**
     * Reads back what `storeToken` wrote, so the result is the account key and not a numeric user
     * id.
     */
    override fun getUserId(androidAccount: Account): String? {
        return accountsSecondaryCache.getPassword(androidAccount)
    }

    override fun load(itemId: Account): KeyedTeamworkAccount? {
        throw UnsupportedOperationException("Can't retrieve a Taskhive account from source with this repo")

    }

    /**
     * Android `Account` equality and hash use name and type, so equal accounts share one cache
     * entry.
     */
    override fun keyToString(key: Account): String {
        return "account:" + key.hashCode()
    }

    /**
     * Builds a save request for this Android account and executes it straight away.
     */
    override fun updateAccount(androidAccount: Account, account: KeyedTeamworkAccount) {
        val request = createSaveRequest(androidAccount, account)
        request.setStrategy(DataStrategy.NO_CACHE)
        request.useDefaultContext()
        request.execute()
    }

    override fun removeAccount(androidAccount: Account) {
        val request = createRemoveRequest(androidAccount)
        request.setStrategy(DataStrategy.NO_CACHE)
        request.useDefaultContext()
        request.execute()
    }

    /**
     * Returns the builder without running it. `AccountRepository.fetchActiveAccount` runs it with
     * `fetch().get()` and wipes the account's data if that throws.
     */
    override fun fetchAccount(androidAccount: Account): DataRequest.DataRequestBuilder<KeyedTeamworkAccount> {
        @Suppress("UNCHECKED_CAST")
        val request = getItem(androidAccount) as DataRequest.DataRequestBuilder<KeyedTeamworkAccount>
        request.useDefaultContext()
        request.setStrategy(DataStrategy.CACHE_ONLY_STRATEGY)
        return request
    }

    override fun loadAll(): List<KeyedTeamworkAccount> {
        throw UnsupportedOperationException("Can't retrieve Taskhive accounts from source with this repo")

    }

    override fun fetchAccounts(): DataRequest.DataRequestBuilder<List<KeyedTeamworkAccount>> {
        @Suppress("UNCHECKED_CAST")
        val request = listRequest as DataRequest.DataRequestBuilder<List<KeyedTeamworkAccount>>
        request.useDefaultContext()
        request.setStrategy(DataStrategy.CACHE_ONLY_STRATEGY)
        return request
    }

    override fun describe(): String {
        return "accounts:list"
    }

    /**
     * `AccountRepository` checks this list to decide whether an Android account already exists
     * before adding it.
     */
    override fun listAllAccounts(): List<Account> {
        return accountsSecondaryCache.listAllAccounts()
    }

    override fun findAccounts(accountKey: String): List<Account> {
        return accountsSecondaryCache.findAccounts(accountKey)
    }

}
