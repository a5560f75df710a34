/*
 * Drives a browser-based login in four steps. It builds a login URL that carries a random state
 * value, watches loaded URLs for the redirect URI, and checks the redirect's error, state and code
 * parameters. A valid code goes to startLogin inside a FutureTask, which trades it for a launchpad
 * token, logs in at the installation's endpoint, and then clears the login future and the state.
 * The state is shared by getOauthState, saveState, restoreState and clearState, all synchronized.
 * It must last from building the URL until the redirect arrives, so it is kept in a Bundle across
 * recreation.
 */
package app.login.flow2

import android.net.Uri
import android.os.Bundle
import app.account.auth.LoginClient
import app.account.auth.flow.LaunchpadTokenClient
import app.account.data.AccountFlow
import app.account.interactor.TeamworkAccountPairs as AccountPairs
import app.account.logout2.SessionManager
import app.account.prefs.AppFlowDataWriter
import app.auth.launchpad.formatAccountIds
import app.core.RxErrors
import app.login.LaunchpadAuth
import app.login.flow.listener.LoginScreenCallback
import app.login2.LoginManager
import app.network.ConnectivityMonitor
import app.text.TextUtils2
import com.zalvalin.auth.business.login.appflow.exception.AppLoginFlowFailureException
import com.zalvalin.launchpad.entity.ProductName
import com.zalvalin.launchpad.entity.account.KeyedTeamworkAccount
import com.zalvalin.launchpad.entity.account.login.appflow.LaunchpadToken
import java.net.SocketException
import java.util.concurrent.Executor
import java.util.concurrent.FutureTask
import timber.log.Timber

/**
 * Encapsulates the generic logic for the web login flow
 * Derived classes supply the product name and the client key used in the flow
 */
internal abstract class WebLoginFlow<LoginResponseType>(
    networkStateNotifier: ConnectivityMonitor,
    credentialsRepo: AppFlowDataWriter,
    private val appLoginFlowRepo: LaunchpadTokenClient,
    private val accountResponseExecutor: LoginClient<LoginResponseType>,
    accountsRepo: AccountFlow<LoginResponseType, *>,
    logoutInteractor: SessionManager,
    loginExecutor: Executor,
) : LoginManager<LoginResponseType, LoginScreenCallback>(
    networkStateNotifier,
    credentialsRepo,
    accountsRepo,
    logoutInteractor,
    loginExecutor,
), LoginScreen {
    /**
     * OAuth state sent in the login URL and expected back in the redirect. It stays null until
     * getOauthState creates it, and clearState resets it.
     */
    private var state: String? = null

    private var callback: AccountPairs? = null
    private var accountKey: String? = null

    /**
     * Returns false when the network is down, and also reports a SocketException through
     * onLoginError so listeners learn why.
     */
    override val isReady: Boolean
        get() =
            if (!isNetworkAvailable()) {
                onLoginError(SocketException("Network unavailable"))
                false
            } else {
                true
            }

    override val loginUrl: String
        get() {
            val productName = productName
            // The URL's client key comes from appLoginFlowRepo.getProductKey, while the token
            // exchange uses the clientKey property instead.
            val clientKey = appLoginFlowRepo.getProductKey(productName)
            val redirectUri = redirectUri
            // Creates the state on first use. Later calls return the same value until the state is
            // cleared.
            val oauthState = getOauthState()
            return LaunchpadAuth.buildLoginUrl(
                productName,
                clientKey,
                redirectUri,
                oauthState,
                getAccountKey(),
                formatAccountIds(getCallback()))
        }

    override fun setAccount(callback: AccountPairs?) {
        this.callback = callback
    }

    override fun handleResult(resultCode: Boolean): Boolean {
        // A true resultCode always yields false. Otherwise the result is whether the accounts repo
        // holds any account.
        return if (resultCode) {
            false
        } else {
            isAccountPresent
        }
    }

    override fun handleUrl(url: String): Boolean {
        if (url.startsWith(redirectUri)) {
            handleRedirectResult(url)
            return true
        }
        return false
    }

    @Synchronized
    override fun saveState(outState: Bundle) {
        // Saving the state lets the redirect's state check still pass after the host is recreated
        // in the middle of the flow.
        outState.putString(FLOW_STATE, state)
    }

    @Synchronized
    override fun restoreState(savedState: Bundle) {
        state = savedState.getString(FLOW_STATE)
    }

    override fun setAccountKey(accountKey: String?) {
        this.accountKey = accountKey
    }

    override fun reset() {
        clearLoginFuture()
    }

    /**
     * Requests for a launchpadToken. It uses the temporary token received from response
     * of web login.
     *
     * @param temporaryToken the temporary token received from response of web login
     * @return instance of [LaunchpadToken]
     */
    private fun requestLaunchpadToken(temporaryToken: String): LaunchpadToken {
        val productName = productName
        val clientKey = clientKey
        val redirectUri = redirectUri
        try {
            // fetch().get() blocks until the token arrives or the request fails. This code runs
            // inside the FutureTask built in handleRedirectResult.
            return appLoginFlowRepo.requestLaunchpadToken(
                productName,
                clientKey,
                temporaryToken,
                redirectUri,
            ).fetch().get()
        } catch (e: Exception) {
            logTokenError(e)
            // The exception is logged and then rethrown, so the task fails, while
            // createAccountFromTempToken's finally block still clears the login future.
            throw e
        }
    }

    private fun logTokenError(e: Exception): Exception {
        // Network failures are not logged here. Every other exception is logged as unexpected.
        if (!RxErrors.isNetworkError(e)) {
            Timber.e(e, "An unexpected error occurred when posting the temporary token")
        }
        return e
    }

    private fun handleRedirectResult(redirectUrl: String) {
        val redirectUri: Uri = Uri.parse(redirectUrl)
        // An error parameter takes priority: once it is present, the state and code are never
        // inspected.
        val errorCode = redirectUri.getQueryParameter("error")
        if (!errorCode.isNullOrEmpty()) {
            val xccLoginError = LaunchpadAuth.mapLoginError(errorCode)
            val errorDescription: String? =
                redirectUri.getQueryParameter("error_description")
            // Clearing the future also drops the state, so a retry builds a URL with a new one.
            clearLoginFuture()
            onLoginError(
                AppLoginFlowFailureException(
                    xccLoginError, errorDescription))
        } else {
            val responseOauthState = redirectUri.getQueryParameter("state")
            // Example: the stored state is "abc" but the redirect carries "xyz". Listeners then
            // get onSecurityCheckFailed, and no token exchange starts.
            if (state != responseOauthState) {
                Timber.v(
                    "State param inconsistency: expected '%s', actual '%s'",
                    state,
                    responseOauthState)
                clearLoginFuture()
                notifySecurityCheckFailed()
            } else {
                val temporaryToken = redirectUri.getQueryParameter("code")
                if (temporaryToken.isNullOrEmpty()) {
                    clearLoginFuture()
                    onLoginError(IllegalStateException("Empty temporary token from server"))
                } else {
                    // Listeners hear that the browser step is done before the token exchange is
                    // queued.
                    notifyWebLoginFlowCompleted()
                    startLogin(FutureTask { createAccountFromTempToken(temporaryToken) })
                }
            }
        }
    }

    /**
     * Gets the oauth state, creating it on first use
     * @return oauth state
     */
    @Synchronized
    open fun getOauthState(): String {
        if (state == null) {
            // The state is 32 random characters, generated once per flow.
            state = TextUtils2.randomString(32)
        }
        return state!!
    }

    open fun getAccountKey(): String? {
        return accountKey
    }

    open fun getCallback(): AccountPairs? {
        return callback
    }

    open val isAccountPresent: Boolean
        get() = getAccountsRepo().hasAccounts()

    fun notifySecurityCheckFailed() {
        // Each listener's exception is caught and logged, so the remaining listeners are still
        // notified.
        for (listener in getListeners()) {
            try {
                listener.onSecurityCheckFailed()
            } catch (e: Exception) {
                logListenerException(listener, e, "onSecurityCheckFailed()")
            }
        }
    }

    fun notifyWebLoginFlowCompleted() {
        // Uses the same per-listener isolation as notifySecurityCheckFailed.
        for (listener in getListeners()) {
            try {
                listener.onWebLoginFlowCompleted()
            } catch (e: Exception) {
                logListenerException(listener, e, "onWebLoginFlowCompleted()")
            }
        }
    }

    /**
     * Gets the name of the product defined by [ProductName]
     * @return name of the product
     */
    protected abstract val productName: ProductName

    /**
     * Gets the key defined by the API to identify the client
     * @return key bytes identifying the client
     */
    protected abstract val clientKey: ByteArray

    /**
     * The redirect URI set by the client.
     * @return callback URL to be used upon exiting the Web Login flow
     */
    protected open val redirectUri: String
        get() = "tw-mobile://auth"

    @Synchronized
    fun clearState() {
        state = null
    }

    override fun clearLoginFuture() {
        // super runs first and then the state is dropped, so the next loginUrl carries a fresh
        // state.
        super.clearLoginFuture()
        clearState()
    }

    fun createAccountFromTempToken(tempToken: String): KeyedTeamworkAccount {
        return try {
            // The finally block clears the login future and the state whether the exchange
            // succeeds or throws. Exceptions still reach the caller.
            createAccount(requestLaunchpadToken(tempToken))
        } finally {
            clearLoginFuture()
        }
    }

    /** Signs in with a launchpad token: the one the web login's code is exchanged for, or the one a sign-up returns. */
    fun createAccount(token: LaunchpadToken): KeyedTeamworkAccount {
            // The same access token is used both for the login call and for the account request.
            val launchpadToken = token.accessToken
            val installation = token.installation
            val responseBody =
                accountResponseExecutor.login(
                    installation.baseEndpointUrl,
                    launchpadToken,
                )
            val account = requestAccount(installation, responseBody, launchpadToken)
            // logoutIfLoggedIn runs only after requestAccount returns. If logging in or fetching
            // the account throws, no logout is attempted.
            logoutIfLoggedIn()
            return account
    }

    companion object {
        /**
         * Bundle key under which saveState and restoreState keep the OAuth state.
         */
        private const val FLOW_STATE = "state_flow_param_string"
    }
}
