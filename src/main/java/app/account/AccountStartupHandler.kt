/*
 * Starts background refreshes of assignable people, projects, categories and tags when an account
 * session begins. All LoginStore calls are delegated to a private DefaultAccountListener. initWith
 * detaches network listeners and subscribes a callback to the user account interactor. A later
 * session start attaches network listeners again, drops that callback and, if the session is
 * active, fires the four requests under the same context key given to the interactor at
 * construction. onSelect resets the interactor and detaches the network listeners.
 */
package app.account

import android.annotation.SuppressLint
import android.content.Context
import app.account.presenter.UserAccountInteractor
import app.account.presenter.UserSession
import app.interactor.params.DataParams
import app.loader.callback.DataCallback
import app.login.flow.LoginCallback
import app.login.session.store.DefaultAccountListener
import app.login.session.store.LoginStore
import app.network.ConnectivityMonitor
import app.people2.PersonQueries
import app.project.ProjectRepository
import app.tags.params.TagRepository
import category.CategoryRepository
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.projects.business.entity.me.CurrentAccount

/**
 * Prefetches people, projects, categories and tags when an account session starts.
 */
class AccountStartupHandler(private val userAccountInteractor: UserAccountInteractor, private val activeAccountInfoInteractor: UserSession, private val networkStateNotifier: ConnectivityMonitor,
                            private val peopleRepo: PersonQueries, private val projectsRepo: ProjectRepository, private val categoriesRepo: CategoryRepository,
                            private val tagsRepo: TagRepository) : ImageComponent,
        ConnectivityMonitor.NetworkListener, ConnectivityMonitor.UnmeteredListener, LoginStore {
    /**
     * Every LoginStore method below forwards to this listener unchanged.
     */
    private val dispatcher: DefaultAccountListener = DefaultAccountListener()
    /**
     * One instance, so removeListener in handleSessionStart detaches the same object initWith
     * added; its two callbacks do nothing.
     */
    private val accountCallback = RefreshResultCallback()

    init {
        // Same key that executeRequest sets on every startup request.
        this.userAccountInteractor.onValue("StartupDataRefresh")
    }

    override fun initWith(appContext: Context) {
        // Detaches network listeners left from an earlier session start before subscribing for
        // account updates.
        this.unregisterListeners()
        this.userAccountInteractor.addListener(this.accountCallback)
    }

    override fun onAccountActivated(accountKey: String) {
        this.handleSessionStart(true)
    }

    override fun releaseWith(appContext: Context) {
        // Unlike onAccountActivated, this attaches listeners and drops the callback in every case
        // but refreshes only when the session reports itself active.
        this.handleSessionStart(this.activeAccountInfoInteractor.isActive())
    }

    override fun onSelect(accountKey: String) {
        this.userAccountInteractor.reset()
        this.unregisterListeners()
    }

    private fun registerListeners() {
        this.networkStateNotifier.addListener(this)
        this.networkStateNotifier.addUnmeteredListener(this)
    }

    @SuppressLint("CheckResult")
    private fun executeRequest(requestBuilder: DataRequest.DataRequestBuilder<*>) {
        requestBuilder.setContextKey("StartupDataRefresh")
        requestBuilder.execute()
    }

    private fun refreshPeople() {
        this.executeRequest(this.peopleRepo.listAssignablePeople())
    }

    private fun refreshCategories() {
        this.executeRequest(this.categoriesRepo.getCategories())
    }

    private fun refreshProjects() {
        this.executeRequest(this.projectsRepo.listProjects())
    }

    private fun refreshTags() {
        this.executeRequest(this.tagsRepo.getTags())
    }

    private fun setStartupComplete() {
        this.userAccountInteractor.setEnabled(true)
    }

    override fun onConfirm(accountKey: String) {
        dispatcher.onConfirm(accountKey)
    }

    override fun onDismiss(accountKey: String) {
        dispatcher.onDismiss(accountKey)
    }

    override fun onRetry(accountKey: String) {
        dispatcher.onRetry(accountKey)
    }



    override fun buildActions(accountKey: String): List<((LoginCallback) -> Unit)> {
        return dispatcher.buildActions(accountKey)
    }

    override fun loadEntries(accountKey: String): List<((LoginCallback) -> Unit)> {
        return dispatcher.loadEntries(accountKey)
    }

    override fun storeToken(accountKey: String) {
        dispatcher.storeToken(accountKey)
    }

    override fun storeAccount(accountKey: String) {
        dispatcher.storeAccount(accountKey)
    }

    override fun storeEmail(accountKey: String) {
        dispatcher.storeEmail(accountKey)
    }

    override fun storeSecret(accountKey: String) {
        dispatcher.storeSecret(accountKey)
    }
    private fun unregisterListeners() {
        this.networkStateNotifier.removeListener(this)
        this.networkStateNotifier.removeUnmeteredListener(this)
    }

    /**
     * Both network callbacks are empty, so changes reported by the monitor trigger no refresh.
     */
    override fun onConnectivityChanged(isConnected: Boolean) {
    }

    override fun onUnmeteredChanged(isUnmetered: Boolean) {
    }

    /**
     * Listener registration and callback removal happen for every caller; only the data refresh
     * depends on isActive.
     */
    private fun handleSessionStart(isActive: Boolean) {
        this.registerListeners()
        this.userAccountInteractor.removeListener(this.accountCallback)
        if (isActive) {
            this.refreshAllData()
        }

    }

    @SuppressLint("CheckResult")
    private fun refreshAllData() {
        // The interactor is enabled before any request is started, and the four requests are then
        // started one after another in the order people, projects, categories, tags.
        this.setStartupComplete()
        this.refreshPeople()
        this.refreshProjects()
        this.refreshCategories()
        this.refreshTags()
    }

    private inner class RefreshResultCallback : DataCallback<CurrentAccount> {
        override fun showErrorWithParams(hasError: Boolean, params: DataParams) {
        }

        override fun onData(data: CurrentAccount, params: DataParams) {
        }
    }
}
