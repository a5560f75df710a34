package app.login2

import app.login.flow.view.error.ErrorListener

/**
 * A login that listeners follow: login listeners hear its end, account listeners the account it
 * activates.
 */
interface ScreenPresenter<Listener> {

    fun addListener(listener: Listener)

    fun removeListener(listener: Listener)

    fun addAccountListener(listener: ErrorListener)

    fun removeAccountListener(listener: ErrorListener)

    /**
     * Reports the account with this key and makes it the active one.
     */
    fun activateAccount(accountKey: String)
}
