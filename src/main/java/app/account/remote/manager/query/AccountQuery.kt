package app.account.remote.manager.query

import android.accounts.Account

/**
 * The Android accounts of the app's account type.
 */
interface AccountQuery {

    fun listAllAccounts(): List<Account>

    /**
     * The Android accounts stored under the account key.
     */
    fun findAccounts(accountKey: String): List<Account>
}
