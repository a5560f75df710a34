/*
 * Adapts WebLoginFlow to the TEAMWORK product by supplying its product name, client key and user
 * agent, and runs follow-up work once an account is ready. The login collaborators go straight to
 * the parent, while the post-login helpers are looked up from ProcessComponent.holder2 on each use
 * rather than held.
 */
package app.accounts.sync

import android.annotation.SuppressLint
import app.account.auth.LoginClient
import app.account.auth.flow.LaunchpadTokenClient
import app.account.logout2.SessionManager
import app.account.prefs.AppFlowDataWriter
import app.account2.ProjectsAccountMapper
import app.component.projects.ProcessComponent
import app.component.projects.TextEventHandler
import app.login.flow2.WebLoginFlow
import app.network.ConnectivityMonitor
import com.zalvalin.auth.account.application.projects.ProjectsAccountResponseData
import com.zalvalin.launchpad.entity.ProductName
import java.util.concurrent.Executor

internal class ProjectsAccountInteractor(
    networkStateNotifier: ConnectivityMonitor,
    credentialsRepo: AppFlowDataWriter,
    appLoginFlowRepo: LaunchpadTokenClient,
    accountResponseExecutor: LoginClient<ProjectsAccountResponseData>,
    accountsRepo: ProjectsAccountMapper,
    logoutInteractor: SessionManager,
    loginExecutor: Executor,
    private val componentsLifecycleManager: TextEventHandler,
    private val projectsUserAgent: String
) : WebLoginFlow<ProjectsAccountResponseData>(
    networkStateNotifier,
    credentialsRepo,
    appLoginFlowRepo,
    accountResponseExecutor,
    accountsRepo,
    logoutInteractor,
    loginExecutor
), AuthSession {

    /**
     * A getter rather than a stored value, so holder2.get() is called on every access and the
     * component is resolved at use time, not at construction.
     */
    private val accountsDependency get() = ProcessComponent.holder2.get().accountVersionUpdater()
    private val sessionRepository get() = ProcessComponent.holder2.get().meRepository()

    override val productName: ProductName
        get() = ProductName.TEAMWORK

    /**
     * Returns the UTF-8 bytes of the literal text itself, a new array on every read.
     */
    override val clientKey: ByteArray
        get() = "ZjczODkwNjMwM2IzYjRiN2M5NDc3NzNjNjM1NDI3OTYyZmI3YjQ5MA==".toByteArray()

    override val userAgent: String
        get() = projectsUserAgent

    @SuppressLint("CheckResult")
    private fun saveUserSettingsToCache() {
        // The value returned by execute() is discarded, which the CheckResult suppression permits.
        sessionRepository.saveUserSettingsToCache().execute()
    }

    /**
     * Runs in a fixed order: register the account's component, check the version, then cache user
     * settings. A null accountKey is passed to onAdd unchanged.
     */
    override fun onAccountReady(accountKey: String?) {
        componentsLifecycleManager.onAdd(accountKey)
        accountsDependency.checkVersion()
        saveUserSettingsToCache()
    }
}
