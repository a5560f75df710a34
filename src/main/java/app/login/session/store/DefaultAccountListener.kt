package app.login.session.store

import app.account.interactor.stub.StubAccountInteractor
import app.login.flow.LoginCallback

/**
 * No-op implementation of [LoginStore]; [loadEntries] returns an empty list.
 */
open class DefaultAccountListener : StubAccountInteractor(), LoginStore {

    /**
     * Every store method ignores its key, so nothing is ever kept to load.
     */
    override fun storeAccount(accountKey: String) {
        // No-op by default
    }

    override fun storeToken(accountKey: String) {
        // No-op by default
    }

    override fun storeSecret(accountKey: String) {
        // No-op by default
    }

    override fun storeEmail(accountKey: String) {
        // No-op by default
    }

    /**
     * Always empty, whatever key is passed.
     */
    override fun loadEntries(accountKey: String): List<(LoginCallback) -> Unit> {
        return emptyList()
    }
}
