/*
 * Forwards each account activation from the login flow to the API dependencies first and then to
 * the account settings object, both receiving the same key.
 */
package app.account.di

import app.account.info.AccountSettingsContract
import app.login.flow.listener.DefaultLoginFlowListener
import app.network.services.PeopleDependencies

class LogoutCoordinator(
    private val apiManagerLoginDelegate: PeopleDependencies,
    private val updateCurrentUserRepo: AccountSettingsContract
) : DefaultLoginFlowListener() {
    /**
     * Replaces the base listener's handling; the two forwards run in this order, and a throw in
     * the first stops the second.
     */
    override fun onAccountActivated(accountKey: String) {
        this.apiManagerLoginDelegate.onAccountActivated(accountKey)
        this.updateCurrentUserRepo.onAccountActivated(accountKey)
    }
}
