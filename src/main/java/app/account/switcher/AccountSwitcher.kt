package app.account.switcher

import android.annotation.SuppressLint
import app.login.flow.view.LoginView
import app.account.data.SessionInfo
import app.account.switcher.error.SwitchException
import app.login.flow.pending.reason.PendingListener
import app.login.flow.pending.reason.PendingListener.PendingReason
import app.login.flow.pending.reason.PendingListener.PendingReason.ALREADY_ACTIVE_ACCOUNT
import app.login.flow.pending.reason.PendingListener.PendingReason.ALREADY_PENDING
import app.login.flow.pending.reason.PendingListener.PendingReason.LOGOUT_REQUIRED
import app.concurrent.Threads
import app.account.logout2.SessionManager
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * An active account switcher that deactivates the current account and then activates a new one.
 */
class AccountSwitcher(private val activeAccountRepo: SessionInfo,
                      private val accountActivationInteractor: LoginView,
                      private val logoutInteractor: SessionManager,
                      private val mainThreadScheduler: Scheduler,
                      private val ioScheduler: Scheduler): PendingAccountGuard {

    /**
     * Uses the Android main thread and RxJava io schedulers; the primary constructor accepts any
     * others.
     */
    constructor(
            activeAccountRepo: SessionInfo,
            accountActivationInteractor: LoginView,
            logoutInteractor: SessionManager)
            : this(activeAccountRepo, accountActivationInteractor, logoutInteractor,
            AndroidSchedulers.mainThread(), Schedulers.io())

    /**
     * A pending switch data object.
     *
     * @param oldAccountKey the current active account that is about to be released
     * @param newAccountKey the name of the new account that will be activated later
     * @param listener the listener to inform about the progress of the switch
     */
    private data class AccountSwitch
    (
            val oldAccountKey: String?,
            val newAccountKey: String,
            val listener: PendingListener?
    )

    /**
     * Current account switch request, if any.
     */
    @Volatile private var currentSwitch: AccountSwitcher.AccountSwitch? = null

    /**
     * Subscription of the current pending switch, if any.
     */
    @Volatile private var switchDisposable: Disposable? = null

    override fun isPending(): Boolean = currentSwitch != null

    /**
     * Activates the new account of the current switch.
     *
     * Must be called on the main thread.
     */
    private fun activateAccount() {
        // Does nothing when no switch is set.
        currentSwitch?.newAccountKey?.let(accountActivationInteractor::activateAccount)
    }

    /**
     * Cancels the current pending switch
     */
    private fun cancelPendingSwitch() {

        switchDisposable?.dispose()
        switchDisposable = null
    }

    /**
     * @return A new observable for activating the account.
     *
     * The stream is observed on the main thread.
     */
    private fun activateAccountObservable(): Observable<Unit> =
            Observable.just(Unit)
                    .observeOn(mainThreadScheduler)
                    .doOnNext { activateAccount() }

    /**
     * @return A new observable for deactivating the current account.
     *
     * Both the account removal and the listeners are observed on their respective io / main thread.
     */
    private fun deactivateAccountObservable(): Observable<Unit> =
            Observable.just(Unit)
                    .observeOn(ioScheduler)
                    .doOnNext { deactivateAccount() }
                    .observeOn(mainThreadScheduler)
                    .doOnNext { notifyDeactivationSuccess() }

    /**
     * Starts a pending account switch from [activeAccountRepo]'s currently active account to
     * [accountKey].
     *
     * @param accountKey the key of the account to activate later
     * @param listener the listener to notify about the progress of the switch
     *
     * @throws SwitchException if a new switch request cannot be successfully created
     */
    @Throws(SwitchException::class)
    private fun startSwitch(accountKey: String,
                            listener: PendingListener?): Observable<Unit> {

        // Checked before currentSwitch is assigned, so a running switch keeps its own state and
        // listener.
        if (isPending()) {
            throw SwitchException(ALREADY_PENDING, "Pending account switch in progress")
        }

        val oldAccountKey = activeAccountRepo.name
        val pendingSwitch = AccountSwitcher.AccountSwitch(oldAccountKey, accountKey, listener)

        // Set the pending switch so further calls can be informed about a pending transaction
        currentSwitch = pendingSwitch

        // currentSwitch is already set when this throws, so callers must clear it: switchAccount in
        // its finally block, switchAccountAsync through failSwitch.
        if (accountKey == oldAccountKey) {
            throw SwitchException(ALREADY_ACTIVE_ACCOUNT, "Account is already active")
        }

        // Dispose of any previous switch subscription
        cancelPendingSwitch()

        // With no signed-in account there is nothing to deactivate, so activation starts right
        // away.
        return if (activeAccountRepo.isSignedIn) {
            // Activation runs only after deactivation succeeded and its listener ran; a
            // deactivation error ends the stream before flatMap.
            deactivateAccountObservable().flatMap { activateAccountObservable() }
        } else {
            activateAccountObservable()
        }
    }

    /**
     * Logs an account switch failure.
     *
     * @param accountKey the new account key attempted
     * @param reason the failure reason
     */
    private fun reportSwitchFailure(accountKey: String, reason: PendingReason) {

        Timber.w("Account switch to '$accountKey' failure: '$reason'")
    }

    /**
     * Logs an account switch success.
     *
     * @param accountKey the new account key attempted
     */
    private fun reportSwitchSuccess(accountKey: String) {

        Timber.i("Successful account switch to '$accountKey'")
    }

    /**
     * Runs deactivation callbacks for the current pending switch. Must be called on the main thread.
     */
    private fun notifyDeactivationSuccess() {

        // Listener callbacks are expected on the main thread, where deactivateAccountObservable
        // delivers this call.
        Threads.assertMainThread()

        currentSwitch?.run {
            // The listener is notified only when an account was active at the start of the switch.
            oldAccountKey?.let { listener?.onPendingCleared(it) }
        }
    }

    /**
     * Fails the current switch on a [SwitchException], rethrows any other error.
     */
    private fun onSwitchError(switchError: Throwable) {

        // Only switch failures go to the listener; any other error is rethrown from the
        // subscriber's error callback.
        when (switchError) {
            is SwitchException -> failSwitch(switchError.reason)
            else -> throw switchError
        }
    }

    /**
     * Fails the current switch with [reason] and notifies the registered listener, if any.
     *
     * Must be called on the main thread.
     *
     * @param reason the reason why the account could not have been fully activated
     */
    private fun failSwitch(reason: PendingListener.PendingReason) {

        // Reached from the subscriber on the main thread, or synchronously from switchAccountAsync, which
        // must then run on the main thread.
        Threads.assertMainThread()

        currentSwitch?.run {
            newAccountKey?.let { newAccountKey ->

                reportSwitchFailure(newAccountKey, reason)
                listener?.onPendingReason(newAccountKey, reason)

                // Cleared after the listener call, so isPending stays true while the listener
                // runs.
                currentSwitch = null
            }
        }
    }

    /**
     * Completes the current switch and notifies the registered listener, if any.
     *
     * Must be called on the main thread.
     */
    private fun completeSwitch() {

        Threads.assertMainThread()

        currentSwitch?.run {
            newAccountKey?.let { newAccountKey ->

                reportSwitchSuccess(newAccountKey)
                listener?.onPendingFailed(newAccountKey)

                currentSwitch = null
            }
        }
    }



    /**
     * Deactivates the current active account.
     *
     * @throws SwitchException if the account could not be deactivated and a logout is required
     */
    @Throws(SwitchException::class)
    private fun deactivateAccount() {

        try {

            logoutInteractor.logout()

        } catch (e: Exception) {
            // Any deactivation error becomes LOGOUT_REQUIRED, so onSwitchError hands it to
            // failSwitch instead of rethrowing it.
            throw SwitchException(LOGOUT_REQUIRED,
                    "Account deactivation failed, logout required", e)
        }
    }

    /**
     * Requests an account switch from the current active user to the user specified by [accountKey].
     *
     * @param accountKey the account key to activate
     */
    @SuppressLint("CheckResult")
    override fun switchAccount(accountKey: String) {

        var otherSwitchRunning = false

        try {

            // Blocks the caller until the stream emits its one Unit; a SwitchException from the
            // stream is rethrown here.
            Single.fromObservable(startSwitch(accountKey, null)).blockingGet()

        } catch (accountSwitchError: SwitchException) {

            reportSwitchFailure(accountKey, accountSwitchError.reason)
            otherSwitchRunning = accountSwitchError.reason == ALREADY_PENDING
            throw accountSwitchError

        } finally {

            // Runs on success and on failure, so the next request is not rejected as
            // ALREADY_PENDING; a switch that was already running keeps its state.
            if (!otherSwitchRunning) {
                currentSwitch = null
            }
        }

        reportSwitchSuccess(accountKey)
    }

    /**
     * Asynchronously requests an account switch from the current active user to the user specified
     * by [accountKey]. The caller is to get informed by [listener] when the operation fails
     * or is completed.
     *
     * @param accountKey the account key to activate
     * @param listener the listener to get called with the final state of the request
     */
    override fun switchAccountAsync(accountKey: String, listener: PendingListener) {

        // Reports an existing switch through the listener without touching currentSwitch, which
        // belongs to the running switch.
        if (isPending()) {

            listener.onPendingReason(accountKey, ALREADY_PENDING)
            return
        }

        try {
            // Kept so that cancelPendingSwitch in the next startSwitch can dispose of this
            // subscription.
            switchDisposable =
                    startSwitch(accountKey, listener).subscribe({
                        completeSwitch()
                    }, { error ->
                        onSwitchError(error)
                    })

        } catch (accountSwitchError: SwitchException) {
            // Handles failures thrown before subscribing, such as an account that is already
            // active, and clears currentSwitch.
            failSwitch(accountSwitchError.reason)
        }
    }
}
