/*
 * Implements AccountPasswordStore on top of AndroidAccountStore. Each Android account keeps its
 * serialized account data under "tw_account_data" and its password under "tw_account_key". read
 * loads the data string, converts it with accountConverter.fetchAccountById, validates it and
 * pairs it with the stored password into a KeyedTeamworkAccount; if either part is missing, the
 * result is null. readAll lists every account of accountType and drops any whose read throws.
 * writeAll and clear throw UnsupportedOperationException.
 */
package app.account.credentials

import android.accounts.Account
import android.accounts.AccountManager
import app.account.android.AndroidAccountStore
import app.account.auth.flow.AccountAppDataMapper
import com.zalvalin.launchpad.entity.account.KeyedTeamworkAccount
import com.zalvalin.launchpad.entity.account.TeamworkAccount
import com.zalvalin.launchpad.entity.account.with
import timber.log.Timber

class TeamworkAccountRepository  constructor(
    private val accountType: String,
    private val accountConverter: AccountAppDataMapper<*, *>,
    private val accountsDelegate: AndroidAccountStore
): AccountPasswordStore {



    /**
     * Builds its own AndroidAccountStore from the manager, using the same accountType.
     */
    constructor(
        accountType: String,
        accountManager: AccountManager,
        accountConverter: AccountAppDataMapper<*, *>
    ) : this(accountType, accountConverter, AndroidAccountStore(accountType, accountManager))


    private fun readAccountData(account: Account) = accountsDelegate.getUserDataValue( account, "tw_account_data")

    /**
     * Gives null when no data string is stored. Anything thrown while converting or validating
     * goes to the caller; readAll catches it, read and contains do not.
     */
    @Throws(Exception::class)
    private fun loadAccount(androidAccount: Account): TeamworkAccount? =
        readAccountData(androidAccount)
            ?.let {accountData ->

                accountConverter.fetchAccountById(accountData)
                    .also { account ->
                        account.validate()
                    }
            }
            ?: run {
                Timber.i("Teamwork account for '$androidAccount' not found")
                null
            }



    private fun saveAccountData(androidAccount: Account, accountData: String?): Unit =accountsDelegate.setUserDataValue(androidAccount, "tw_account_data", accountData)



    /**
     * The password is read first. A null password gives null even when the account loaded, and a
     * null account gives null even when a password exists.
     */
    private fun buildAccountItem(account: TeamworkAccount?, account1: Account): KeyedTeamworkAccount? {


        return getPassword(account1)?.let { password ->
            account?.with(password)
        }
    }

    override fun setPassword(androidAccount: Account, password: String?) {
        accountsDelegate.setUserDataValue(androidAccount, "tw_account_key", password)
    }

    override fun getPassword(androidAccount: Account): String? = accountsDelegate.getUserDataValue( androidAccount, "tw_account_key")

    override fun listAllAccounts(): List<Account> = listOf(*accountsDelegate.getAccountsByType(accountType))

    /**
     * Scans every account and reads each stored key, so the cost grows with the number of
     * accounts. The result may hold several accounts or be empty.
     */
    override fun findAccounts(accountKey: String): List<Account> = listAllAccounts()
        .filter { account -> getPassword(account) == accountKey }

    /**
     * Exceptions are caught per account, so one unreadable record does not stop the others from
     * loading.
     */
    override fun readAll(): List<KeyedTeamworkAccount> = listAllAccounts()
        .mapNotNull { account ->
            try {
                read(account)
            } catch (e: Exception) {
                Timber.w(e, "Exception while parsing Teamwork account for '$account'")
                null
            }
        }

    override fun writeAll(items: Collection<KeyedTeamworkAccount?>) {
        throw UnsupportedOperationException("Bulk save of TeamworkAccount not supported. Use saveItem()")
    }

    override fun clear(): Unit = clearUnsupported()

    fun clearUnsupported(): Nothing =
        throw UnsupportedOperationException("TeamworkAccount cache clear() is not supported. Use deleteItem()")

    /**
     * Only the data key is nulled and the password stays. After this, loadAccount returns null, so
     * contains gives false. The result is true in every case.
     */
    override fun remove(itemId: Account): Boolean =
        saveAccountData( itemId, null)
            .let { true }

    /**
     * Performs a full read, with conversion, validation and the password lookup; exceptions from
     * it propagate.
     */
    override fun contains(itemId: Account): Boolean = read(itemId) != null

    override fun read(itemId: Account): KeyedTeamworkAccount? =
        loadAccount( itemId)
            .let { account -> buildAccountItem(account, itemId) }

    /**
     * Stores only the converted data string. The password is not touched and must be written
     * separately with setPassword.
     */
    override fun write(itemId: Account, item: KeyedTeamworkAccount)  =
        saveAccountData( itemId, accountConverter.toAccountKey(item.account))


}
