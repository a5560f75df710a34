package app.login.session.store

import app.login.flow.LoginCallback

/**
 * Takes part in an account's logout: each step is called with the account's key, and loadEntries
 * gives the asynchronous actions to run and wait for.
 */
interface LoginStore {

    fun storeEmail(accountKey: String)

    fun storeAccount(accountKey: String)

    fun storeToken(accountKey: String)

    fun storeSecret(accountKey: String)

    fun loadEntries(accountKey: String): List<(LoginCallback) -> Unit>
}
