package app.login.flow2

import android.os.Bundle
import app.account.interactor.TeamworkAccountPairs

/**
 * The web login as its screen drives it: the login page's URL, the redirect it hands back, and the
 * state kept across recreation.
 */
interface LoginScreen {

    /**
     * False when the login can't start (no network); the failure is reported to the listeners.
     */
    val isReady: Boolean

    /**
     * The URL of the login page.
     */
    val loginUrl: String

    /**
     * The user agent the login page is loaded with.
     */
    val userAgent: String

    /**
     * Installation and user pairs the login page leaves out.
     */
    fun setAccount(callback: TeamworkAccountPairs?)

    fun handleResult(resultCode: Boolean): Boolean

    /**
     * Handles a URL the web page navigates to; true when it is the login's redirect.
     */
    fun handleUrl(url: String): Boolean

    fun saveState(outState: Bundle)

    fun restoreState(savedState: Bundle)

    /**
     * The key of the account to sign in again, if any.
     */
    fun setAccountKey(accountKey: String?)

    fun reset()
}
