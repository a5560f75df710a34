package app.login2

import android.os.Bundle
import app.account.data.AccountFlow
import app.account.logout2.SessionManager
import app.account.prefs.AppFlowDataWriter
import app.auth.token.AuthTokenPair
import app.core.RxErrors
import app.login.flow.view.error.ErrorListener
import app.login.state.callback.LoginCallbacks
import app.network.ConnectivityMonitor
import app.util.TeamworkAuthUtils
import com.zalvalin.auth.accountmanager.TeamworkAccountAuthenticator
import com.zalvalin.launchpad.entity.account.KeyedTeamworkAccount
import com.zalvalin.launchpad.entity.account.TeamworkAccount
import com.zalvalin.launchpad.entity.account.login.appflow.Installation
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.concurrent.Future
import java.util.concurrent.FutureTask
import java.util.concurrent.atomic.AtomicReference
import timber.log.Timber

abstract class LoginManager<LoginResponseType, out Listener : LoginCallbacks> protected constructor(
    private val networkStateNotifier: ConnectivityMonitor,
    private val credentialsRepo: AppFlowDataWriter,
    private val accountsRepo: AccountFlow<LoginResponseType, *>,
    private val logoutInteractor: SessionManager,
    private val loginExecutor: Executor,
) : ScreenPresenter<@UnsafeVariance Listener> {

    /**
     * Volatile because startLogin writes this field from the caller's thread, while doFinally
     * clears it on the main thread.
     */
    @Volatile
    private var loginSubscription: Disposable? = null

    /**
     * Copy-on-write lists let listeners be added or removed while a notification loop is
     * iterating.
     */
    private val listeners: MutableList<@UnsafeVariance Listener> = CopyOnWriteArrayList()
    private val accountListeners: MutableList<ErrorListener> = CopyOnWriteArrayList()
    private val loginFuture = AtomicReference<Future<KeyedTeamworkAccount>>()

    private fun subscribeLogin(task: FutureTask<KeyedTeamworkAccount>): Disposable {
        // FutureTaskCallable blocks an io thread until the task finishes, and the result is then
        // handled on the main thread. doFinally clears the stored subscription after success,
        // error or disposal.
        return Single.fromCallable(FutureTaskCallable(task))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { disposeSubscription() }
            .subscribe(::handleLoginSuccess, ::onLoginError)
    }

    /**
     * Logs out the previously active account.
     */
    private fun logoutPreviousAccount() {
        // A failed logout is only logged, so the login that follows still goes ahead.
        try {
            logoutInteractor.logout()
        } catch (e: Exception) {
            Timber.w(e, "Pending account deactivation or logout during a user login!")
        }
    }

    /**
     * Unwraps a throwable wrapped inside Rx Exceptions
     *
     * @param th The RX Throwable object to unwrap
     * @return The unwrapped throwable
     */
    private fun unwrapError(th: Throwable): Throwable {
        val result = RxErrors.unwrapThrowable(th)
        // The cause is read but the unwrapped throwable itself is returned
        result.cause
        return result
    }

    /**
     * On failure the bundle holds booleanResult false and the errorCode derived from the
     * throwable.
     */
    private fun errorBundle(th: Throwable): Bundle {
        val code = TeamworkAuthUtils.getErrorCode(th)

        return Bundle().apply {
            putBoolean("booleanResult", false)
            putInt("errorCode", code)
        }
    }

    private fun accountBundle(accountType: String, accountName: String) =
        TeamworkAccountAuthenticator.buildSuccessResult(accountType, accountName)

    /**
     * Each listener's exception is logged and skipped, so one failing listener does not stop the
     * rest.
     */
    protected open fun onAccountActivated(accountKey: String) {
        for (listener in accountListeners) {
            try {
                listener.onAccountActivated(accountKey)
            } catch (e: Exception) {
                logListenerException(listener, e, "onAccountActivated()")
            }
        }
    }

    /**
     * Called when login fails.
     *
     * @param th exception that caused the error.
     */
    protected open fun onLoginError(th: Throwable) {
        val error = unwrapError(th)

        RxErrors.logError(error, "Login error")

        val result = errorBundle(error)
        for (listener in getListeners()) {
            try {
                listener.onFailure(result, error)
            } catch (e: Exception) {
                logListenerException(listener, e, "onLoginError()")
            }
        }
    }

    /**
     * Called when login completes successfully.
     *
     * @param newAccount   the installation account.
     * @param resultBundle the account result bundle.
     * @param accountKey   the local account id.
     */
    protected open fun onLoginSuccess(
        newAccount: TeamworkAccount,
        resultBundle: Bundle,
        accountKey: String,
    ) {
        for (listener in getListeners()) {
            try {
                listener.onSuccess(resultBundle, newAccount, accountKey)
            } catch (e: Exception) {
                logListenerException(listener, e, "onLoginSuccess()")
            }
        }
    }

    fun handleLoginSuccess(account: KeyedTeamworkAccount) {
        val installationKey = account.accountKey
        val teamworkAccount = account.account

        // Any failure here, including a missing account name, is reported through onLoginError
        // instead of as a success.
        try {
            //get account name
            val accountName = credentialsRepo.getAccountName(installationKey) ?: throw IllegalStateException("Null Android account name on login success")

            //create the android result
            val result: Bundle = accountBundle(accountsRepo.token!!, accountName)
            onLoginSuccess(teamworkAccount, result, installationKey)

            // Login listeners hear of the success before the account is reported and activated.
            activateAccount(installationKey)
        } catch (e: Exception) {
            onLoginError(e)
        }
    }

    /**
     * Requests to create a new installation for the logged in user.
     *
     * @param installation new installation.
     * @param account      account that was signed up for the current installation.
     * @param accessToken  the server access token.
     */
    @Throws(Exception::class)
    protected open fun requestAccount(
        installation: Installation,
        account: LoginResponseType,
        accessToken: String,
    ): KeyedTeamworkAccount {
        // Access token for the new installation.
        val tokenPairs = listOf(AuthTokenPair("com.zalvalin.access_token", accessToken))
        return accountsRepo.createAccountWithTokens(installation, account, tokenPairs)!!
    }

    override fun addAccountListener(listener: ErrorListener) {
        accountListeners.add(listener)
    }

    /**
     * A Listener is also registered as an ErrorListener, so it is added to and removed from both
     * lists.
     */
    override fun removeListener(listener: @UnsafeVariance Listener) {
        getListeners().remove(listener)
        removeAccountListener(listener)
    }

    override fun removeAccountListener(listener: ErrorListener) {
        accountListeners.remove(listener)
    }

    override fun addListener(listener: @UnsafeVariance Listener) {
        getListeners().add(listener)
        addAccountListener(listener)
    }

    /**
     * Order: the repository first, then onAccountReady, then the account listeners.
     */
    override fun activateAccount(accountKey: String) {
        accountsRepo.setActiveAccountKey(accountKey)
        onAccountReady(accountKey)
        onAccountActivated(accountKey)
    }

    protected abstract fun onAccountReady(accountKey: String?)

    protected open fun clearLoginFuture() {
        loginFuture.set(null)
    }

    protected open fun logoutIfLoggedIn() {
        val currentAccount = accountsRepo.teamworkAccount
        if (currentAccount != null) logoutPreviousAccount()
    }

    protected open fun disposeSubscription() {
        loginSubscription?.dispose()
        loginSubscription = null
    }

    fun startLogin(loginTask: FutureTask<KeyedTeamworkAccount>): Future<KeyedTeamworkAccount> {
        // Only one login runs at a time. While a future is stored, later calls do not run their
        // task and get the stored future instead, until clearLoginFuture resets it.
        if (loginFuture.compareAndSet(null, loginTask)) {
            // The task runs on loginExecutor; the subscription below only waits for its result.
            loginExecutor.execute(loginTask)

            // Dispose any previously active subscriptions
            disposeSubscription()

            // Create new subscription to observe the execution of the future and react accordingly
            loginSubscription = subscribeLogin(loginTask)
        }

        // A task that has already finished has cleared the stored future again.
        return loginFuture.get() ?: loginTask
    }

    protected fun getAccountsRepo(): AccountFlow<LoginResponseType, *> = accountsRepo
    protected open fun getListeners(): MutableList<@UnsafeVariance Listener> = listeners

    protected fun isNetworkAvailable(): Boolean = networkStateNotifier.isConnected

    protected fun logListenerException(listener: ErrorListener, e: Exception, method: String) {
        Timber.e(e, "Exception caught in listener '$method#${listener::class.java.simpleName}'")
    }
}
