/*
 * A do-nothing AccountAction: every callback ignores its account key, and buildActions returns no
 * actions.
 */
package app.account.interactor.stub

import app.login.flow.LoginCallback

open class StubAccountInteractor : AccountAction {

    override fun onConfirm(accountKey: String) = Unit

    override fun onDismiss(accountKey: String) = Unit

    override fun onRetry(accountKey: String) = Unit

    override fun onSelect(accountKey: String) = Unit

    override fun buildActions(accountKey: String): List<(LoginCallback) -> Unit> = emptyList()
}
