/*
 * Carries out a fragment's message work: snackbars, toasts, content dialogs and error displays,
 * each through its own notifier. The calls must come in order: setParentFragment before anything
 * reads the fragment or its logging name, and setCallback before onViewCreated reads the container
 * id. attachDelegates must run before messages need a context, and detachDelegates clears those
 * contexts again. Snackbar builders catch a missing container, log it with the message text and
 * return null.
 */
package com.zalvalin.ui.components.view.messages

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.snackbar.Snackbar
import app.listener.StringListener
import app.lifecycle3.SavedStateLifecycle
import app.property.createLazy
import view.callback.DialogController
import view.callback.DialogHost
import view.callback.TitleProvider
import app.ui.feedback.SnackbarHelper
import app.ui.feedback.ToastHelper
import com.zalvalin.ui.components.view.snackbar2.SnackbarNotifier
import com.zalvalin.ui.components.view.host.screen.ContextProvider
import com.zalvalin.ui.components.view.snackbar.SnackbarPresenter
import com.zalvalin.ui.components.view.host.toast.ToastNotifier
import com.zalvalin.ui.components.view.feedback.MessageDisplay
import app.log.Logger

/**
 * Default arguments are evaluated left to right. So by default the content notifier and the error
 * display reuse the snackbar presenter, and the error display also reuses the toast notifier, as
 * passed or created earlier in the list.
 */
open class FragmentMessageDelegate<T : ContainerIdProvider>(private val toastViewDelegate: ToastNotifier = ToastNotifier(),
                                                            protected val snackbarViewDelegate: SnackbarPresenter = SnackbarPresenter(),
                                                            private val contentMessageViewDelegate: SnackbarNotifier
                                                            = SnackbarNotifier(snackbarViewDelegate),
                                                            private val errorViewDelegate: MessageDisplay
                                                            = MessageDisplay(snackbarViewDelegate, toastViewDelegate)
)
    : ContextProvider, DialogController, DialogHost, SnackbarHelper, ToastHelper {

    /**
     * Set by attachDelegates and cleared by detachDelegates; read only through isAttached.
     */
    private var attached: Boolean = false
    /**
     * lateinit: any read before setParentFragment throws UninitializedPropertyAccessException.
     * This affects the logging name, context, activity and string lookups.
     */
    private lateinit var parentFragment: Fragment
    private lateinit var callback: T

    /**
     * Built through createLazy from parentFragment, so it needs setParentFragment before its first
     * use.
     */
    private val fragmentLoggingName: String by createLazy { parentFragment.javaClass.simpleName }

    /**
     * Attaches the snackbar container provided by the callback.
     */
    private fun attachSnackbarContainer(view: View) {
        val containerId = callback.containerId
        // A container id of 0 counts as none: a warning is logged and the presenter gets no
        // container.
        if (containerId != 0) {
            snackbarViewDelegate.setContainer(view.findViewById(containerId))
        } else {
            Logger.warn("Snackbar view container is not provided")
        }
    }

    /**
     * Set context ID to presenter if it listens for it.
     *
     * @param contextId Context ID.
     */
    fun setPresenterContextId(presenter: SavedStateLifecycle<*>, contextId: String) {
        // Only presenters that implement StringListener receive the id; any other presenter is
        // left untouched.
        if (presenter is StringListener) {
            presenter.onValue(contextId)
        }
    }

    override fun makeSnackbar(message: String, duration: Int): Snackbar? {
        var result: Snackbar? = null
        try {
            result = snackbarViewDelegate.makeSnackbar(message, duration)
        } catch (exc: SnackbarPresenter.MissingContainerException) {
            logSnackbarFailure(exc, message)
        }

        return result
    }

    fun setCallback(callback: T) {
        this.callback = callback
    }

    fun setParentFragment(fragment: Fragment) {
        this.parentFragment = fragment
    }

    override fun getContextOrThrow(): Context {
        // The fragment's context is null before attach and after detach. The exception names the
        // fragment class through fragmentLoggingName.
        return parentFragment.context
                ?: throw IllegalStateException("Calling getContext() in " + fragmentLoggingName + " returned null")
    }

    override fun makeSnackbarWithClick(messageTextId: Int, actionText: Int, duration: Int,
                                       actionListener: View.OnClickListener?): Snackbar? {
        var result: Snackbar? = null
        try {
            result = snackbarViewDelegate.makeSnackbarWithClick(messageTextId, actionText, duration, actionListener)
        } catch (exc: SnackbarPresenter.MissingContainerException) {
            // The resource id is turned into text only for the log. getString needs the fragment
            // attached, otherwise it throws from inside this handler.
            val textValue = parentFragment.getString(messageTextId)
            logSnackbarFailure(exc, textValue)
        }

        return result
    }

    override fun makeSnackbarWithActionText(message: String, duration: Int, actionText: String,
                                            actionListener: View.OnClickListener?): Snackbar? {
        var result: Snackbar? = null
        try {
            result = snackbarViewDelegate.makeSnackbarWithActionText(message, duration, actionText, actionListener)
        } catch (exc: SnackbarPresenter.MissingContainerException) {
            logSnackbarFailure(exc, message)
        }

        return result
    }

    open fun getHostActivity(): FragmentActivity {
        return parentFragment.activity
                ?: throw IllegalStateException("Calling getActivity() in " + fragmentLoggingName + " returned null")
    }

    fun resolveContextId(contextId: String?, fragmentLoggingName: String): String {
        // A non-null contextId is returned as is. For null, the host activity must implement
        // TitleProvider, or the cast throws ClassCastException, and must supply a non-null id. The
        // second parameter only labels the error message.
        contextId?.let {
            return it
        }

        val hostActivity = getHostActivity()
        val activityContextId = (hostActivity as TitleProvider).getContextId()
        if (activityContextId == null) {
            throw IllegalStateException("$fragmentLoggingName: 'context' id not provided in getFragmentContextId()")
        }
        return activityContextId
    }

    protected fun getParentFragment(): Fragment {
        return parentFragment
    }

    protected fun getCallback(): T {
        return callback
    }

    protected fun getSnackbarDelegate(): SnackbarPresenter {
        return snackbarViewDelegate
    }

    //==================================================================================================================
    // API
    //==================================================================================================================

    fun getFragmentName(): String {
        return fragmentLoggingName
    }

    fun isAttached(): Boolean {
        return attached
    }

    /**
     * In strict mode a screen that lacks the views a call needs throws instead of skipping it.
     */
    open fun isStrictMode(): Boolean = false

    open fun attachDelegates(context: Context) {
        // Marks the delegate attached and hands the same context to all four notifiers;
        // detachDelegates undoes each step in the same order.
        attached = true
        toastViewDelegate.setContext(context)
        snackbarViewDelegate.setContext(context)
        errorViewDelegate.attachContext(context)
        contentMessageViewDelegate.setContext(context)
    }

    open fun detachDelegates() {
        attached = false
        toastViewDelegate.clearContext()
        snackbarViewDelegate.clearContext()
        errorViewDelegate.detachContext()
        contentMessageViewDelegate.clearContext()
    }

    private fun logSnackbarFailure(exc: SnackbarPresenter.MissingContainerException, message: String) {
        Logger.error(exc, "%s: Trying to display a Snackbar before the Fragment view has been created ('%s')!",
                parentFragment.javaClass.simpleName, message)
    }

    open fun onCreate(savedInstanceState: Bundle?) {
        // Gives the snackbar presenter the fragment's class name for its own logging.
        snackbarViewDelegate.logName = fragmentLoggingName
    }

    open fun onDestroyView() {
        // Dismisses any visible snackbar while the view still exists, since BaseTeamworkFragment
        // calls this before super.onDestroyView.
        snackbarViewDelegate.dismiss()
    }

    open fun onDestroy() {
    }

    open fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        // A null view skips attaching the container, so snackbar builders have no container.
        if (view != null) {
            attachSnackbarContainer(view)
        }
    }

    open fun onPause() {
    }

    open fun onResume() {
    }

    //region === Messages ==============================================================================================
    override fun showMessage(text: String, duration: Int) {
        // Plain messages and dismissals go straight to the snackbar presenter, without the
        // missing-container handling of the make methods.
        snackbarViewDelegate.showMessage(text, duration)
    }

    override fun dismissSnackbar(message: String, duration: Int) {
        snackbarViewDelegate.dismissSnackbar(message, duration)
    }

    override fun makeSnackbarFromRes(messageTextId: Int, duration: Int): Snackbar? {
        var result: Snackbar? = null
        try {
            result = snackbarViewDelegate.makeSnackbarFromRes(messageTextId, duration)
        } catch (exc: SnackbarPresenter.MissingContainerException) {
            val textValue = parentFragment.getString(messageTextId)
            logSnackbarFailure(exc, textValue)
        }

        return result
    }

    override fun makeToast(resId: Int, longToast: Boolean): Toast {
        return toastViewDelegate.makeToast(resId, longToast)
    }

    override fun showDialog(title: Int, message: Int, action: DialogHost.DialogAction) {
        // Content dialogs and their dismissal go to SnackbarNotifier. Confirms, categorized
        // messages, actions and categories go to MessageDisplay.
        contentMessageViewDelegate.showDialog(title, message, action)
    }

    override fun showConfirm(title: Int, message: Int, actionListener: () -> Unit) {
        errorViewDelegate.showConfirm(title, message, actionListener)
    }

    override fun showMessage(errorType: DialogController.ErrorCategory, errorMessage: String) {
        errorViewDelegate.showMessage(errorType, errorMessage)
    }

    open fun showErrorType(errorType: DialogController.ErrorCategory, message: Int) {
        // Passes the category and message id to MessageDisplay.dismissById.
        errorViewDelegate.dismissById(errorType, message)
    }

    override fun makeToastText(text: String, longToast: Boolean): Toast {
        return toastViewDelegate.makeToastText(text, longToast)
    }

    override fun dismissContentMessage(dialogId: Int) {
        contentMessageViewDelegate.dismissContentMessage(dialogId)
    }

    override fun setCategory(errorType: DialogController.ErrorCategory, message: Int) {
        errorViewDelegate.setCategory(errorType, message)
    }

    override fun showAction(errorMessage: String, actionTextId: Int, actionListener: () -> Unit) {
        errorViewDelegate.showAction(errorMessage, actionTextId, actionListener)
    }
    //endregion === Messages ===========================================================================================
}
