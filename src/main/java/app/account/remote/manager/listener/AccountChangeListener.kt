package app.account.remote.manager.listener

import android.accounts.Account

/**
 * Hears of changes to the device's accounts: every update, and the active account leaving them.
 */
interface AccountChangeListener {

    fun onAccountsUpdated(accounts: Array<out Account>)

    fun onAccountChanged(account: Account)
}
