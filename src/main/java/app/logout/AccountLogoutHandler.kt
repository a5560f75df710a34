/*
 * Extends LogoutInteractor, handing every collaborator except componentsLifecycleManager to the
 * parent, and removes the per-account component when an account is cleared.
 */
package app.logout

import app.account.data.AccountFlow
import app.account.logout2.LogoutInteractor
import app.account.prefs.AppFlowDataWriter
import app.account.remote.manager.RemoteAccountService
import app.account.sync.AccountEventSource
import app.component.projects.TextEventHandler
import app.login.flow.view.LoginView
import dagger.Lazy
import java.util.concurrent.Executor

internal class AccountLogoutHandler(
    logoutRepo: AccountEventSource,
    accountsRepo: RemoteAccountService,
    manageAccountsRepo: AccountFlow<*, *>,
    credentialsRepo: AppFlowDataWriter,
    accountActivationInteractor: Lazy<LoginView>,
    ioExecutor: Executor,
    private val componentsLifecycleManager: TextEventHandler
) : LogoutInteractor(
    logoutRepo,
    accountsRepo,
    manageAccountsRepo,
    credentialsRepo,
    accountActivationInteractor,
    ioExecutor
) {

    /**
     * Counterpart of the onAdd call ProjectsAccountInteractor makes in onAccountReady; the key is
     * forwarded unchanged.
     */
    override fun onAccountCleared(accountKey: String) {
        componentsLifecycleManager.onRemove(accountKey)
    }
}
