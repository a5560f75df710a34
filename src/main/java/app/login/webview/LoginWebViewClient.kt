package app.login.webview

import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.accounts.sync.AuthSession
import app.login.flow.listener.DefaultLoginFlowListener
import app.network.ConnectivityMonitor
import app.presenter.BasePresenter
import app.web.view.WebViewBridge
import com.zalvalin.data.api.network.NetworkConfig
import com.zalvalin.launchpad.entity.account.TeamworkAccount
import com.zalvalin.projects.core.R

/**
 * The web login screen's presenter: it loads the login page of [interactor] in the screen's
 * WebView, catches the login redirect (tw-mobile://auth?code=…&state=…) there and hands it to the
 * login flow, then shows how the login ends: the home screen, or the login error with a retry.
 *
 * @param V the screen; it must be a [WebViewBridge]
 */
open class LoginWebViewClient<V>(
    private val interactor: AuthSession,
    networkStateNotifier: ConnectivityMonitor,
) : BasePresenter<V>() {

    private val bridge: WebViewBridge? get() = view as WebViewBridge?

    private val loginListener = object : DefaultLoginFlowListener() {
        override fun onWebLoginFlowCompleted() {
            bridge?.reload()
            bridge?.setFontSize(0)
        }

        override fun onSuccess(resultBundle: Bundle, account: TeamworkAccount, accountKey: String) {
            bridge?.showError()
            bridge?.clear()
        }

        override fun onFailure(resultBundle: Bundle, throwable: Throwable) {
            bridge?.showError()
            showLoginError(resultBundle.getInt("errorCode"))
        }

        override fun onSecurityCheckFailed() {
            showLoginError(0)
        }
    }

    private val webViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
            interactor.handleUrl(request.url.toString())

        override fun onPageFinished(view: WebView, url: String) {
            bridge?.setLoading(true)
        }
    }

    override fun onInitComponents() {
        interactor.addListener(loginListener)
    }

    /**
     * Loads the login page behind the loading screen; when offline the login flow reports the
     * error to the listener instead.
     */
    override fun onInitViews() {
        val screen = bridge ?: return
        screen.webView.webViewClient = webViewClient
        screen.webView.settings.javaScriptEnabled = true
        screen.webView.settings.userAgentString = interactor.userAgent
        loadLoginPage()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        interactor.saveState(outState)
    }

    override fun onRestoreInstanceState(outState: Bundle?) {
        super.onRestoreInstanceState(outState)
        outState?.let(interactor::restoreState)
    }

    override fun onDestroy() {
        interactor.removeListener(loginListener)
        super.onDestroy()
    }

    /**
     * Starts the login again from its page, with a new state.
     */
    fun retry() {
        interactor.reset()
        loadLoginPage()
    }

    private fun loadLoginPage() {
        val screen = bridge ?: return
        screen.hide()
        if (interactor.isReady) {
            screen.webView.loadUrl(NetworkConfig.serverUrl(interactor.loginUrl))
        }
    }

    private fun showLoginError(errorCode: Int) {
        bridge?.drawHighlight(R.string.login_error_title, R.string.login_error_message, errorCode)
    }
}
