/*
 * Registers itself with the account repository on start, then ends the session through the session
 * manager whenever the repository reports an account change; account-list updates are only logged.
 */
package app.account.logout

import android.accounts.Account
import app.account.data.AccountFlow
import app.account.logout2.SessionManager
import app.account.remote.manager.listener.AccountChangeListener
import timber.log.Timber

/**
 * An active account data listener that logs out the account session if the active account
 * is removed.
 */
open class LogoutAccountListener(private val logoutInteractor: SessionManager,
                                 private val accountsRepo: AccountFlow<*, *>) : LoginCloseListener,
                                                                                AccountChangeListener {

    override fun start() {
        // Registering this instance routes the repository's callbacks to the methods below;
        // nothing here unregisters it.
        accountsRepo.addListener(this)
    }

    override fun onAccountChanged(account: Account) {
        Timber.w("Active account '$account' removed by the user, logging out...")

        // Logs out on every change callback, without checking which account was passed.
        logoutInteractor.logout()
    }

    override fun onAccountsUpdated(accounts: Array<out Account>) {
        Timber.i("Android accounts updated: new count is ${accounts.size}")
    }

}
