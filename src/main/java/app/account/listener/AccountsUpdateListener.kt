/*
 * Forwards every AccountManager account-list change to the AccountChangeListener. Then it checks
 * whether the session's current androidAccount is still in the list, and if it is not, it reports
 * that account through onAccountChanged.
 */
package app.account.listener

import android.accounts.Account
import android.accounts.OnAccountsUpdateListener
import app.account.data.SessionInfo
import app.account.remote.manager.listener.AccountChangeListener

class AccountsUpdateListener(private val accountsRepo: SessionInfo,
                             private val accountRemovedListener: AccountChangeListener
) : OnAccountsUpdateListener {

    private fun containsAccount(accounts: Array<Account>, account: Account): Boolean = accounts.any { acct ->
        acct == account
    }

    override fun onAccountsUpdated(accounts: Array<Account>) {
        accountRemovedListener.onAccountsUpdated(accounts)

        // With no active session account, nothing more happens; Account equality compares name and
        // type.
        accountsRepo.androidAccount?.also { activeAccount ->
            if ( !containsAccount(accounts, activeAccount)) {
                accountRemovedListener.onAccountChanged(activeAccount)
            }
        }
    }
}
