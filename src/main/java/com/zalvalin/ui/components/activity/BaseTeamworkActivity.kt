package com.zalvalin.ui.components.activity

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.annotation.CallSuper
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.zalvalin.ui.components.view.snackbar2.SnackbarNotifier
import com.zalvalin.ui.components.view.feedback.MessageDisplay
import com.zalvalin.ui.components.view.host.ActivityStarter
import com.zalvalin.ui.components.view.snackbar.SnackbarPresenter
import com.zalvalin.ui.components.view.host.toast.ToastNotifier
import app.listener.StringListener
import app.lifecycle3.SavedStateLifecycle
import core.app.ui.ViewIds
import app.presenter.PresenterManager
import view.presenter.PresenterRegistry
import view.callback.DialogController
import view.callback.DialogHost
import view.callback.TitleProvider
import app.ui.feedback.SnackbarHelper
import app.ui.feedback.ThemeHolder
import app.ui.feedback.ToastHelper
import app.ui.feedback.ViewProvider
import app.log.Logger

/**
 * Default arguments are evaluated left to right, so snackbarViewDelegate must stay ahead of the
 * two delegates that share it.
 */
abstract class BaseTeamworkActivity protected constructor(

        private val toastViewDelegate: ToastNotifier = ToastNotifier(),
        private val snackbarViewDelegate: SnackbarPresenter = SnackbarPresenter(),
        private val contentMessageViewDelegate: SnackbarNotifier = SnackbarNotifier(snackbarViewDelegate),
        private val errorViewDelegate: MessageDisplay = MessageDisplay(snackbarViewDelegate, toastViewDelegate),
        private val presentersManager: PresenterManager = PresenterManager()) :
        AppCompatActivity(),
        ActivityStarter,
        TitleProvider,
        PresenterRegistry,
        ToastHelper,
        SnackbarHelper,
        DialogController,
        DialogHost,
        ViewProvider {

    // Screens that implement a Java isStateSaved() declare it themselves, so the getter takes another JVM name
    @get:JvmName("isStateSavedFlag")
    var isStateSaved =
            false
        private set

    /**
     * Built from BaseTeamworkActivity rather than the runtime class, so every subclass gets the
     * same "BaseTeamworkActivity:main_fragment" tag unless it overrides getFragmentTag.
     */
    private val defaultFragmentTag: String by lazy {
        BaseTeamworkActivity::class.java.simpleName + ":main_fragment"
    }

    /**
     * Taken from the runtime class, so each subclass reports its own simple name.
     */
    private val screenName: String =
            javaClass.simpleName

    private val contentViewId: Int =
            android.R.id.content

    private val containerId: Int =
            ViewIds.fragmentContainer
    private var toolbar: Toolbar? = null


    /**
     * Attaches a presenter to the view context.
     *
     * @param presenter - The presenter instance.
     */
    open fun <V : Any> attachPresenter(view: V, viewClass: Class<V>, presenter: SavedStateLifecycle<V>) {
        presentersManager.registerPresenter(view, viewClass, presenter)
        // Runs after registration. Only presenters that implement StringListener receive the
        // screen context id; the others are left untouched.
        attachContextToPresenter(presenter)
    }

    private fun attachContextToPresenter(presenter: SavedStateLifecycle<*>) {
        (presenter as? StringListener)?.apply {
            onValue(getContextId())
        }
    }

    /**
     * Returns the fragment added under [getFragmentTag], or null.
     */
    protected fun <F: Fragment>getFragment(): F? =
            supportFragmentManager.findFragmentByTag(getFragmentTag()) as F?


    /**
     * Name of this screen; the class's simple name by default.
     */
    protected open fun getScreenName(): String =
            screenName

    /**
     * Id of the view that holds the screen's content.
     */
    protected open fun getContentViewId(): Int =
            contentViewId

    protected open fun getContainerId(): Int =
            containerId

    protected open fun getFragmentTag(): String =
            defaultFragmentTag

    /**
     * Passes the intent extras and the saved state to the presenters, then initialises the views.
     */
    @CallSuper
    protected open fun initScreen(savedInstanceState: Bundle?) {
        // Order matters: intent extras, which may be null, go in before the saved state is
        // restored. The views are initialised after both, and onViewCreated runs last with this
        // activity.
        presentersManager.apply {
            setParameters(intent.extras)
            onCreate(savedInstanceState)
            onInitViews()
            onViewCreated(this@BaseTeamworkActivity)
        }
    }

    /**
     * View initializer.
     */
    protected open fun onInitViews() {}


    /**
     * Insert a fragment into the view's main container ([getContainerId]).
     *
     */
    protected fun addFragment(fragment: Fragment?) {
        // Throws NullPointerException when fragment is null. The fragment is added under
        // getFragmentTag so that getFragment can find it again.
        supportFragmentManager
                .beginTransaction()
                .replace(getContainerId(), fragment!!, getFragmentTag())
                .commit()
    }

    /**
     * Define a toolbar for the view.
     *
     */
    @Suppress("Unused")
    protected open fun useToolbar(toolbarId: Int = ViewIds.toolbar) {
        toolbar = findViewById(toolbarId)
        // If the id matches no view, no support action bar is set, and a later enableBackButton
        // throws.
        toolbar?.let { setSupportActionBar(it) }
    }

    /**
     * Enables the back button on the support action bar; throws if there is none.
     *
     */
    protected fun enableBackButton() {
        val actionBar = supportActionBar
                ?: throw IllegalStateException("Trying to set back button a null Toolbar/ActionBar")
        actionBar.setDisplayShowHomeEnabled(true)
        actionBar.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Context id of this screen, handed to the presenters; the screen name by default.
     */
    override fun getContextId(): String =
            getScreenName()

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the overridable getScreenName and getContentViewId, so subclass overrides reach the
        // snackbar delegate before any message is shown.
        snackbarViewDelegate.logName = getScreenName()
        snackbarViewDelegate.setContainerId(getContentViewId())
        snackbarViewDelegate.setContext(this)

        toastViewDelegate.setContext(this)
        errorViewDelegate.attachContext(this)
        contentMessageViewDelegate.setContext(this)
        Logger.info("Registering screen context id '${getContextId()}' for activity '${getScreenName()}'")
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        // Presenters are torn down (their views first) before the delegates drop their context.
        presentersManager.apply {
            onViewDestroyed()
            onDestroy()
        }
        snackbarViewDelegate.clearContext()
        toastViewDelegate.clearContext()
        errorViewDelegate.detachContext()
        contentMessageViewDelegate.clearContext()
    }

    @CallSuper
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The action bar's up button; the event is consumed here and not passed to super.
        return if (item.itemId == android.R.id.home) {
            onSupportNavigateUp()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    @CallSuper
    override fun onPause() {
        super.onPause()
        presentersManager.onPause()
    }

    @CallSuper
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Presenters get the restored bundle only after super has restored the view hierarchy.
        presentersManager.onRestoreInstanceState(savedInstanceState)
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        isStateSaved = false
        presentersManager.onResume()
    }

    @CallSuper
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stays true from onSaveInstanceState until the next onStart or onResume. While it is
        // true, callers should dismiss with allowStateLoss.
        isStateSaved = true
        // Called after super so the presenters write into the same bundle the framework has
        // filled.
        presentersManager.onSaveInstanceState(outState)
    }

    @CallSuper
    override fun onStart() {
        super.onStart()
        isStateSaved = false
        presentersManager.onStart()
    }

    @CallSuper
    override fun onStop() {
        super.onStop()
        presentersManager.onStop()
    }

    /**
     * Verifies if there is a presenter registered to this view.
     *
     * @return True - if presenter is registered, false otherwise.
     */
    override fun <P : SavedStateLifecycle<*>> hasPresenter(presenterCls: Class<in P>): Boolean =
            presentersManager.hasPresenter(presenterCls)

    /**
     * Makes a snackbar with the given message and duration.
     */
    override fun makeSnackbar(message: String, duration: Int): Snackbar? =
            snackbarViewDelegate.makeSnackbar(message, duration)

    /**
     * Shows a snackbar message.
     */
    override fun showMessage(message: String, duration: Int) {
        return snackbarViewDelegate.showMessage(message, duration)
    }

    /**
     * Makes a toast from a string resource.
     */
    override fun makeToast(@StringRes textStringId: Int, shortDuration: Boolean): Toast {
        return toastViewDelegate.makeToast(textStringId, shortDuration)
    }

    /**
     * Shows a content message with an action.
     */
    override fun showDialog(
            @StringRes contentMessageId: Int,
            @StringRes actionStringId: Int,
            actionListener: DialogHost.DialogAction?
    ) {
        contentMessageViewDelegate.showDialog(contentMessageId, actionStringId, actionListener)
    }

    /**
     * Makes a snackbar with a clickable action.
     */
    override fun makeSnackbarWithClick(messageTextId: Int, duration: Int, actionTextId: Int, listener: View.OnClickListener?): Snackbar? {
        return snackbarViewDelegate.makeSnackbarWithClick(messageTextId, duration, actionTextId, listener)
    }

    /**
     * Shows an error message with an action.
     */
    override fun showConfirm(@StringRes errorMessageId: Int, @StringRes actionStringId: Int, actionListener: () -> Unit) {
        errorViewDelegate.showConfirm(errorMessageId, actionStringId, actionListener)
    }

    /**
     * Makes a snackbar with a text action.
     */
    override fun makeSnackbarWithActionText(message: String, duration: Int, actionText: String, listener: View.OnClickListener?): Snackbar? {
        return snackbarViewDelegate.makeSnackbarWithActionText(message, duration, actionText, listener)
    }

    /**
     * Makes a toast.
     */
    override fun makeToastText(text: String, shortDuration: Boolean): Toast {
        return toastViewDelegate.makeToastText(text, shortDuration)
    }

    /**
     * Dismisses specific dialog message.
     */
    override fun dismissContentMessage(@StringRes contentMessageId: Int) {
        contentMessageViewDelegate.dismissContentMessage(contentMessageId)
    }

    override fun setCategory(errorType: DialogController.ErrorCategory, @StringRes errorMessageId: Int) {
        errorViewDelegate.setCategory(errorType, errorMessageId)
    }

    override fun showAction(errorMessage: String, @StringRes actionStringId: Int, actionListener: () -> Unit) {
        errorViewDelegate.showAction(errorMessage, actionStringId, actionListener)
    }

    override fun showMessage(errorType: DialogController.ErrorCategory, errorMessage: String) {
        errorViewDelegate.showMessage(errorType, errorMessage)
    }

    /**
     * The theme of this activity.
     */
    override fun getProvider(): ThemeHolder = ThemeHolder(theme)

    /**
     * Makes a snackbar from a string resource.
     */
    override fun makeSnackbarFromRes(messageTextId: Int, duration: Int): Snackbar? =
            snackbarViewDelegate.makeSnackbarFromRes(messageTextId, duration)

    override fun dismissSnackbar(message: String, duration: Int) =
            snackbarViewDelegate.dismissSnackbar(message, duration)

    /**
     * Dismisses the dialog fragment with the given tag, if there is one.
     */
    @Throws(IllegalStateException::class)
    protected fun dismissDialogByTag(tag: String, allowStateLoss: Boolean) {
        with(supportFragmentManager) {
            (findFragmentByTag(tag) as? DialogFragment)?.apply {
                // A plain dismiss commits a fragment transaction, which throws
                // IllegalStateException once state has been saved. An unknown tag, or a fragment
                // that is not a DialogFragment, does nothing.
                if (!allowStateLoss) {
                    dismiss()
                } else {
                    dismissAllowingStateLoss()
                }
            }
        }
    }
}
