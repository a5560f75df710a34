/*
 * Hosts a login flow in a WebView next to a content container that shows a loading or error
 * fragment built by subclasses. onCreate creates the presenter, feeds it the extras and saved
 * state, and binds both views. It then hands the activity to the presenter as its view, and every
 * later lifecycle callback is forwarded to the presenter. The WebViewBridge callbacks either
 * switch between the two views or swap fragments into the container. They read lateinit views, so
 * they must not run before onCreate.
 */
package com.zalvalin.auth.presentation.login.appflow.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.webkit.WebView
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import app.modules.auth.R
import app.web.view.WebViewBridge
import app.presenter.BasePresenter
import app.concurrent.MainHandler
import com.zalvalin.auth.accountmanager.AccountAuthenticatorActivity

/**
 * Base activity for loading our app flow webpages
 */
abstract class BaseAppLoginFlowActivity<LoginView, Presenter : BasePresenter<LoginView>> :
    AccountAuthenticatorActivity(), WebViewBridge {

    @LayoutRes
    private val layoutResId = R.layout.app_login_flow

    private lateinit var webView: WebView
    private lateinit var _contentView: View
    private lateinit var presenter: Presenter
    private val handler = MainHandler()

    /**
     * The container is made opaque and visible first, since an earlier fadeOut may have left it at
     * alpha 0 and GONE; replace then swaps out whatever fragment it held, under the given tag.
     */
    private fun showFragment(tag: String, fragment: Fragment) {
        _contentView.alpha = 1f
        _contentView.visibility = View.VISIBLE
        val transaction = supportFragmentManager.beginTransaction()
        // Animations only apply to operations added after they are set
        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
        transaction.replace(R.id.content_view, fragment, tag)
        transaction.commit()
    }

    private fun fadeIn(view: View) {
        // Alpha is reset to 0 so the 600 ms fade always starts fully transparent. Visibility
        // is set to VISIBLE before the fade starts.
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate()
            .alpha(1f)
            .setDuration(600)
            .setInterpolator(interpolator)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    view.visibility = View.VISIBLE
                }
            })
    }

    /**
     * Unlike fadeIn, the starting alpha is kept, and the view turns GONE only when the 600 ms fade
     * ends, so it stays laid out while fading.
     */
    private fun fadeOut(contentView: View) {
        contentView.animate()
            .alpha(0f)
            .setDuration(600)
            .setInterpolator(interpolator)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    contentView.visibility = View.GONE
                }
            })
    }

    // Hides the content view, fading it out when animate is true
    private fun setContentVisible(animate: Boolean) {
        if (animate) fadeOut(_contentView) else _contentView.visibility = View.GONE
    }

    /**
     * Ends the flow: the given code becomes the activity result and the activity finishes.
     */
    override fun setZoomLevel(resultCode: Int) {
        setResult(resultCode)
        finish()
    }

    override fun setTimestampVisible(delay: Long, animate: Boolean) {
        // After delay milliseconds this runs setLoading with the same animate flag.
        handler.postDelayed({ setLoading(animate) }, delay)
    }

    override fun setLoading(animate: Boolean) {
        setContentVisible(animate)
        // Content and WebView swap together: with animate true both 600 ms fades run at once,
        // otherwise the switch is immediate.
        if (animate) fadeIn(webView) else webView.visibility = View.VISIBLE
    }

    override fun reload() {
        // Reverses setLoading without animation; INVISIBLE keeps the WebView's layout space,
        // unlike the GONE used for the content.
        webView.visibility = View.INVISIBLE
        _contentView.visibility = View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is created and given the intent extras and saved state before the layout
        // is inflated. presenter.onViewCreated runs last because it needs webView and _contentView,
        // which are lateinit and throw if read before assignment.
        presenter = createPresenter()
        presenter.restoreState(intent.extras)
        presenter.onCreate(savedInstanceState)
        setContentView(layoutResId)

        webView = findViewById<WebView>(R.id.appLoginFlow)!!
        _contentView = findViewById<View>(R.id.content_view)!!;

        // Called only when the Activity has been destroyed and recreated (i.e, screen rotation)
        if (savedInstanceState != null) {
            presenter.onRestoreInstanceState(savedInstanceState)
        }
        @Suppress("UNCHECKED_CAST")
        presenter.onViewCreated(this as LoginView)
    }

    override fun onDestroy() {
        // Work still pending from setTimestampVisible is cleared before teardown, so a delayed
        // setLoading does not reach the views of a destroyed activity.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
        presenter.onViewDestroyed()
        presenter.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // A back press first steps back through the WebView's own history and is consumed there;
        // with no page to go back to, or for any other key, the default handling runs.
        return if (event.action == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                webView.goBack()
                return true
            }
            super.onKeyDown(keyCode, event)
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The presenter writes into outState before super saves; onCreate passes the same bundle
        // to presenter.onRestoreInstanceState after recreation.
        presenter.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    override fun onStop() {
        super.onStop()
        presenter.onStop()
    }

    override fun drawHighlight(
        titleRes: Int, descriptionRes: Int, errorCode: Int
    ) {
        val title = getString(titleRes)
        // errorCode is the format argument for descriptionRes, so a description of "Failed (%d)"
        // with code 500 yields "Failed (500)".
        val errorMsg = getString(descriptionRes, errorCode)
        showFragment("error_fragment_tag", createErrorFragment(title, errorMsg))
    }

    override fun hide() {
        // Replaces any error fragment in the container with the subclass's loading fragment.
        showFragment("ui_loading_tag", createLoadingFragment())
    }

    abstract fun createErrorFragment(title: CharSequence, description: CharSequence): Fragment

    abstract fun createLoadingFragment(): Fragment

    override fun getWebView(): WebView = webView

    protected abstract fun createPresenter(): Presenter

    private companion object {
        private val interpolator: Interpolator = DecelerateInterpolator()
    }
}
