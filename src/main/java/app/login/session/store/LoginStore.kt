package app.login.session.store

import app.account.interactor.stub.AccountAction
import app.login.flow.LoginCallback

/**
 * Takes part in an account's logout: each step is called with the account's key, and loadEntries
 * gives the asynchronous actions to run and wait for. The steps of a deactivation, which also
 * opens a logout, are [AccountAction]'s.
 */
interface LoginStore : AccountAction {

    fun storeEmail(accountKey: String)

    fun storeAccount(accountKey: String)

    fun storeToken(accountKey: String)

    fun storeSecret(accountKey: String)

    fun loadEntries(accountKey: String): List<(LoginCallback) -> Unit>
}
