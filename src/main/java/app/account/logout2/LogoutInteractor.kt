/*
 * Runs two account teardown sequences over RxJava and calls registered LoginStore listeners at
 * fixed points as the work moves between the main thread and the io scheduler. startLogout
 * subscribes the logout chain and returns at once; logout blocks until the deactivation chain
 * emits or fails. Both chains begin with runDeactivationActions. The logout chain then runs a
 * second batch of async actions, removes the account, reads the cached account list and activates
 * its first entry. Each entry point refuses to start while either AtomicBoolean flag is set and
 * claims its own flag by compare-and-set; the logout flag is released by a delayed post on the
 * main handler.
 */
package app.account.logout2

import android.annotation.SuppressLint
import android.os.Handler
import app.account.data.AccountFlow
import app.account.prefs.AppFlowDataWriter
import app.account.remote.manager.RemoteAccountService
import app.account.sync.AccountEventSource
import app.concurrent.MainHandler
import app.concurrent.checkThread
import app.login.flow.LoginCallback
import app.login.flow.view.LoginView
import app.login.session.store.LoginStore
import com.zalvalin.data.repository.request.DataStrategy
import com.zalvalin.data.repository.request.exception.UnsatisfiableCacheOnlyException
import com.zalvalin.launchpad.entity.account.KeyedTeamworkAccount
import dagger.Lazy
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import timber.log.Timber

/**
 * Subclasses must supply onAccountCleared and may override the two timings, cancelDataRequests and
 * onAccountRemoved. The scheduler parameters default to the Android main thread and the RxJava io
 * pool.
 */
internal abstract class LogoutInteractor constructor(private val mainThreadHandler: Handler,
                                                     private val logoutRepository: AccountEventSource,
                                                     private val accountsRepository: RemoteAccountService,
                                                     private val manageAccountsRepository: AccountFlow<*, *>,
                                                     private val credentialsRepository: AppFlowDataWriter,
                                                     private val accountActivationInteractor: Lazy<LoginView>,
                                                     private val ioExecutor: Executor,
                                                     private val mainThreadScheduler: Scheduler = AndroidSchedulers.mainThread(),
                                                     private val ioScheduler: Scheduler = Schedulers.io()) : SessionManager {

    /**
     * Runs a batch of callback-style actions on the executor and lets the calling thread wait
     * until each has reported onComplete or the timeout passes. The latch counts onComplete calls,
     * not actions, so an action that reports twice releases the wait early.
     */
    private inner class AsyncActionRunner(executor: Executor,
                                          asyncActions: List<(LoginCallback) -> Unit>) : LoginCallback {

        private val executor = executor
        private val actions = asyncActions
        private val latch = CountDownLatch(actions.size)

        private inner class ActionTask(private val action: (LoginCallback) -> Unit,
                                       private val runner: AsyncActionRunner) : Runnable {

            override fun run() {
                try {
                    // The action gets the runner as its callback and must call onComplete itself.
                    // A normal return does not count down, so an action that returns without
                    // reporting holds the latch until the timeout.
                    action(runner)
                } catch (e: Exception) {
                    Timber.w(e, "Exception while executing account async action")
                    // A throwing action still counts down, so the wait is not held for the full
                    // timeout. An action that had already reported before throwing counts down
                    // twice.
                    runner.onComplete()
                }
            }
        }

        override fun onComplete() {
            latch.countDown()
        }

        fun awaitActions() {
            try {
                // The boolean result is ignored, so after the timeout the caller goes on as if
                // every action had finished. For example, with three actions where one never
                // reports, this returns after 10000 ms by default.
                latch.await(asyncTimeoutMillis, TimeUnit.MILLISECONDS)
            } catch (e: InterruptedException) {
                // After an interrupt the sequence goes on without waiting for the remaining
                // actions.
                Timber.e(e, "Account action interrupted! Continuing operation...")
            }
        }

        fun startActions() {
            for (action in actions) {
                // All tasks are queued at once; whether they run in parallel depends on the
                // executor.
                executor.execute(ActionTask(action, this))
            }
        }
    }

    /**
     * Default for the action parameter of runDeactivationActions. An (Any) -> Unit fits where a
     * (List<...>) -> Unit is expected because function types are contravariant in their parameter.
     */
    private object NoOpAction : (Any) -> Unit {

        override fun invoke(value: Any) {
        }
    }

    /**
     * While this task is pending, logoutInProgress stays true, so isLogoutInProgress() keeps reporting
     * true and new logouts or deactivations are rejected.
     */
    private val resetLogoutFlagTask = Runnable {
        // The lambda reads logoutInProgress when it runs, not when it is built, so the property
        // can be declared below it.
        logoutInProgress.set(false)
    }
    /**
     * Set by tryStartDeactivation. Cleared when the deactivation chain emits or errors.
     */
    private val deactivationInProgress = AtomicBoolean(false)
    /**
     * Set by tryStartLogout. Cleared by resetLogoutFlagTask after a success, or at once by the
     * error handler in startLogout.
     */
    private val logoutInProgress = AtomicBoolean(false)
    /**
     * Each for loop over this list iterates a snapshot. A listener registered mid-sequence may get
     * later callbacks but miss earlier ones. Duplicates are kept, so a listener registered twice
     * gets two calls per stage.
     */
    private val listeners = CopyOnWriteArrayList<LoginStore>()

    @Volatile
    private var logoutDisposable: Disposable? = null

    @Volatile
    private var actionDisposable: Disposable? = null

    /**
     * Supplies a new MainHandler for the flag reset and leaves both schedulers at their defaults.
     */
    protected constructor(logoutRepo: AccountEventSource,
                          accountsRepo: RemoteAccountService,
                          manageAccountsRepo: AccountFlow<*, *>,
                          credentialsRepo: AppFlowDataWriter,
                          accountActivationInteractor: Lazy<LoginView>,
                          ioExecutor: Executor) : this(MainHandler(),
                                                       logoutRepo,
                                                       accountsRepo,
                                                       manageAccountsRepo,
                                                       credentialsRepo,
                                                       accountActivationInteractor,
                                                       ioExecutor)

    private fun collectDeactivateActions(accountKey: String): List<(LoginCallback) -> Unit> {
        // The latch in AsyncActionRunner counts one per action that the listeners give.
        return listeners.flatMap {
            // loadEntries supplies the second batch of async actions. Only the logout chain runs
            // it, after storeEmail.
            it.loadEntries(accountKey)
        }
    }

    /**
     * Upper bound on each batch wait. Logout runs up to two batches, so with the default it can
     * wait up to 20000 ms in total; deactivation runs one batch.
     */
    open val asyncTimeoutMillis: Long
        get() = 10000L

    /**
     * How long logoutInProgress stays true after a successful logout when the reset is delayed.
     */
    open val resetDelayMillis: Long
        get() = 5000L

    /**
     * A throwing listener is logged and the other listeners still run. A throw from
     * onAccountRemoved or loadAccounts fails the whole chain.
     */
    private fun runLogoutSequence(accountKey: String): Observable<List<KeyedTeamworkAccount>> {
        // Both calls take effect when the chain is built, on the caller's thread, before anything
        // is subscribed.
        cancelFlagReset()
        disposeDeactivationSubscription()
        return runDeactivationActions(accountKey)
                .observeOn(mainThreadScheduler)
                .doOnNext {
                    for (listener in listeners) {
                        try {
                            // First logout-only stage, on the main thread after the shared
                            // deactivation actions.
                            listener.storeEmail(accountKey)
                        } catch (e: Exception) {
                            Timber.e(e, "Exception while executing listener callback in class " +
                                    "'${listener.javaClass}'")
                        }
                    }
                }
                .map {
                    collectDeactivateActions(accountKey)
                }
                .observeOn(ioScheduler)
                .doOnNext {
                    // Blocks an io thread while the loadEntries actions run on ioExecutor, for up
                    // to asyncTimeoutMillis.
                    runAsyncActions(it)
                }
                .doOnNext {
                    for (listener in listeners) {
                        try {
                            listener.storeAccount(accountKey)
                        } catch (e: Exception) {
                            Timber.e(e, "Exception while executing listener callback in class " +
                                    "'${listener.javaClass}'")
                        }
                    }
                }
                .observeOn(mainThreadScheduler)
                .doOnNext {
                    for (listener in listeners) {
                        try {
                            listener.storeToken(accountKey)
                        } catch (e: Exception) {
                            Timber.e(e, "Exception while executing listener callback in class " +
                                    "'${listener.javaClass}'")
                        }
                    }
                }
                .observeOn(ioScheduler)
                .doOnNext {
                    // By default this clears the active key, cancels data requests and removes the
                    // account.
                    onAccountRemoved(accountKey)
                }
                .map {
                    // finishLogout picks the next account from this list, which may be empty.
                    loadAccounts()
                }
                .observeOn(mainThreadScheduler)
                .doOnNext {
                    for (listener in listeners) {
                        try {
                            // Last listener stage. finishLogout, chained by the caller, runs after
                            // it.
                            listener.storeSecret(accountKey)
                        } catch (e: Exception) {
                            Timber.e(e, "Exception while executing listener callback in class " +
                                    "'${listener.javaClass}'")
                        }
                    }
                }
    }

    /**
     * Throws before any subscription when a logout or deactivation is pending or no account is
     * active. startLogout turns those throws into false.
     */
    private fun getLogoutObservableOrThrow(delayStateReset: Boolean = true): Observable<List<KeyedTeamworkAccount>> {
        val pendingError = createPendingActionError()
        if (isLogoutInProgress() || isDeactivationPending()) {
            // A logout or deactivation is already in progress
            throw pendingError
        }

        // The key is read before the flag is claimed, so a missing account leaves logoutInProgress
        // unchanged.
        val accountKey = requireActiveAccountKey("Logout")
        // The check above only rejects early. compareAndSet settles the case where two callers
        // both passed it.
        if (!tryStartLogout()) {
            // Another logout was started in the meantime
            throw pendingError
        }

        return runLogoutSequence(accountKey)
                .observeOn(mainThreadScheduler)
                .doOnNext {
                    finishLogout(it, accountKey, delayStateReset)
                }
    }

    private fun finishLogout(list: List<KeyedTeamworkAccount>,
                             accountKey: String,
                             delayStateReset: Boolean) {
        // Subclass cleanup runs first, then the next account is activated, then the logout flag is
        // released.
        onAccountCleared(accountKey)
        activateNextAccount(list)
        scheduleFlagReset(delayStateReset)
    }

    private fun finishDeactivation(accountKey: String) {
        onAccountCleared(accountKey)
        // Unlike the logout flag, this flag is released at once, with no delayed post.
        deactivationInProgress.set(false)
    }

    private fun removeAccountFromRepository(accountKey: String) {
        manageAccountsRepository.removeAccount(accountKey)
    }

    private fun cancelFlagReset() {
        mainThreadHandler.removeCallbacks(resetLogoutFlagTask)
    }

    private fun scheduleFlagReset(delayStateReset: Boolean) {
        if (delayStateReset) {
            // The same Runnable instance is always posted, so cancelFlagReset can remove it by
            // identity.
            mainThreadHandler.postDelayed(resetLogoutFlagTask, resetDelayMillis)
        } else {
            // Runs inline on the thread that called finishLogout, which is the main thread.
            resetLogoutFlagTask.run()
        }
    }

    private fun activateNextAccount(list: List<KeyedTeamworkAccount>) {
        // With an empty list, for example after a cache miss in loadAccounts, no account is
        // activated. The Lazy LoginView is resolved only here.
        list.firstOrNull()?.let {
            accountActivationInteractor.get().activateAccount(it.accountKey)
        }
    }

    private fun cancelDataRequestsSafely(accountKey: String) {
        try {
            cancelDataRequests(accountKey)
        } catch (e: Exception) {
            Timber.w(e, "Exception while cancelling data requests")
        }
    }

    @Throws(Exception::class)
    private fun loadAccounts(): List<KeyedTeamworkAccount> {
        return try {
            // Uses the cache-only strategy. An unsatisfiable cache throws
            // UnsatisfiableCacheOnlyException, which becomes an empty list; any other exception
            // fails the logout chain.
            accountsRepository.fetchAccounts().setStrategy(DataStrategy.CACHE_ONLY_STRATEGY).fetch().get() as List<KeyedTeamworkAccount>
        } catch (e: UnsatisfiableCacheOnlyException) {
            emptyList()
        }
    }

    private fun removeAccountSafely(accountKey: String) {
        try {
            removeAccountFromRepository(accountKey)
        } catch (e: Exception) {
            Timber.w(e, "Exception while removing the user account from the repository")
        }
    }

    private fun tryStartDeactivation(): Boolean {
        // Only one caller can move the flag from false to true; any other caller gets false.
        return deactivationInProgress.compareAndSet(false, true)
    }

    open fun isDeactivationPending(): Boolean {
        return deactivationInProgress.get()
    }

    private fun tryStartLogout(): Boolean {
        return logoutInProgress.compareAndSet(false, true)
    }

    private fun runAsyncActions(actions: List<(LoginCallback) -> Unit>) {
        if (actions.isEmpty()) {
            // No async actions, nothing to do
            return
        }
        // Starts every action, then waits on the current thread, which in both chains is an
        // io-scheduler thread.
        val asyncActionRunner = AsyncActionRunner(ioExecutor, actions)
        asyncActionRunner.startActions()
        asyncActionRunner.awaitActions()
    }

    private fun clearActiveAccount(accountKey: String) {
        // A throw from setActiveAccountKey propagates. A failure to cancel requests is only
        // logged.
        manageAccountsRepository.setActiveAccountKey(null)
        cancelDataRequestsSafely(accountKey)
    }

    private fun requireActiveAccountKey(action: String): String {
        // The name property serves as the account key. Null means there is no active account.
        val currentUser = manageAccountsRepository.name
        if (currentUser == null) {
            val msg = "$action requested, but there is no active account!"
            Timber.w(msg)
            throw IllegalStateException(msg)
        }
        return currentUser
    }

    private fun collectLogoutActions(accountKey: String): List<(LoginCallback) -> Unit> {
        return listeners.flatMap {
            // buildActions supplies the first batch of async actions, which both logout and
            // deactivation run.
            it.buildActions(accountKey)
        }
    }

    private fun runDeactivationActions(accountKey: String,
                                       action: (List<(LoginCallback) -> Unit>) -> Unit = NoOpAction)
    : Observable<List<(LoginCallback) -> Unit>> {
        disposeActionSubscription()
        // Callback order per listener: onRetry, then the async actions of buildActions, then
        // onConfirm on io, then onSelect and onDismiss on main, then action on io.
        return Observable.just(Unit)
                .observeOn(mainThreadScheduler)
                .doOnNext {
                    for (listener in listeners) {
                        try {
                            listener.onRetry(accountKey)
                        } catch (e: Exception) {
                            Timber.e(e, "Exception while executing listener callback in class " +
                                    "'${listener.javaClass}'")
                        }
                    }
                }
                .map {
                    collectLogoutActions(accountKey)
                }
                .observeOn(ioScheduler)
                .doOnNext {
                    // onConfirm runs on the same io thread only after this wait ends.
                    runAsyncActions(it)
                }
                .doOnNext {
                    for (listener in listeners) {
                        try {
                            listener.onConfirm(accountKey)
                        } catch (e: Exception) {
                            Timber.e(e, "Exception while executing listener callback in class " +
                                    "'${listener.javaClass}'")
                        }
                    }
                }
                .observeOn(mainThreadScheduler)
                .doOnNext {
                    for (listener in listeners) {
                        try {
                            listener.onSelect(accountKey)
                        } catch (e: Exception) {
                            Timber.e(e, "Exception while executing listener callback in class " +
                                    "'${listener.javaClass}'")
                        }
                    }
                }
                .doOnNext {
                    for (listener in listeners) {
                        try {
                            listener.onDismiss(accountKey)
                        } catch (e: Exception) {
                            Timber.e(e, "Exception while executing listener callback in class " +
                                    "'${listener.javaClass}'")
                        }
                    }
                }
                .observeOn(ioScheduler)
                .doOnNext(action)
                .observeOn(mainThreadScheduler)
    }

    private fun getDeactivateAccountObservable(): Observable<List<(LoginCallback) -> Unit>> {
        val pendingError = createPendingActionError()
        if (isLogoutInProgress() || isDeactivationPending()) {
            // A logout or deactivation is already in progress
            throw pendingError
        }

        val accountKey = requireActiveAccountKey("Account deactivation")
        // deactivationInProgress is cleared by finishDeactivation once the sequence emits, or when it fails.
        if (!tryStartDeactivation()) {
            // Another deactivation was started in the meantime
            throw pendingError
        }

        return runDeactivationActions(accountKey) {
            // The one deactivation-only step: the active account is cleared on io after onDismiss.
            clearActiveAccount(accountKey)
        }.observeOn(mainThreadScheduler)
                .doOnNext {
                    finishDeactivation(accountKey)
                }
                .doOnError {
                    deactivationInProgress.set(false)
                }
    }

    override fun isLogoutInProgress(): Boolean {
        return logoutInProgress.get()
    }

    override fun startLogout(): Boolean {
        return try {
            // True means the chain has started, not finished. On error the flag clears at once,
            // and both onAccountCleared and the delayed reset are skipped.
            logoutDisposable = getLogoutObservableOrThrow().subscribe({ }, { error ->
                Timber.e(error, "Logout sequence failed")
                logoutInProgress.set(false)
            })
            true
        } catch (e: Exception) {
            // A pending action or a missing active account ends up here and gives false.
            Timber.i(e, "Exception while attempting to logging out")
            false
        }
    }

    @SuppressLint("CheckResult")
    override fun logout() {
        checkThread()
        // Single.fromObservable needs exactly one item, and the chain built on
        // Observable.just(Unit) emits one. blockingGet waits on the caller's thread and rethrows a
        // chain error after doOnError has cleared the flag. Guard failures throw directly.
        Single.fromObservable(getDeactivateAccountObservable())
                .blockingGet()
    }

    final override fun register(listener: LoginStore) {
        listeners.add(listener)
    }

    final override fun unregister(listener: LoginStore) {
        // Removes one occurrence, so a listener registered twice must be unregistered twice.
        listeners.remove(listener)
    }

    @Throws(IOException::class)
    open protected fun cancelDataRequests(accountKey: String) {
        // Callers reach this through cancelDataRequestsSafely, which logs and swallows any
        // exception.
        logoutRepository.clear()
    }

    /**
     * Called on the main thread at the end of a successful logout and of a deactivation.
     */
    protected abstract fun onAccountCleared(accountKey: String)

    protected open fun onAccountRemoved(accountKey: String) {
        // Runs on an io thread inside the logout chain. An override replaces both the clearing and
        // the removal from the repository.
        clearActiveAccount(accountKey)
        removeAccountSafely(accountKey)
    }

    private fun createPendingActionError(): IllegalStateException {
        return IllegalStateException("Another action is pending in LogoutInteractor")
    }

    private fun disposeActionSubscription() {
        actionDisposable?.dispose()
        actionDisposable = null
    }

    private fun disposeDeactivationSubscription() {
        // Stops an earlier logout chain if it is still running.
        logoutDisposable?.dispose()
        logoutDisposable = null
    }
}
