package app.account.interactor.stub

import app.login.flow.LoginCallback

/**
 * Steps of an account's session that a listener can act on, each by account key.
 */
interface AccountAction {

    fun onConfirm(accountKey: String)

    fun onDismiss(accountKey: String)

    fun onRetry(accountKey: String)

    fun onSelect(accountKey: String)

    /**
     * The work to run for the account; each step completes the callback it is given.
     */
    fun buildActions(accountKey: String): List<(LoginCallback) -> Unit>
}
