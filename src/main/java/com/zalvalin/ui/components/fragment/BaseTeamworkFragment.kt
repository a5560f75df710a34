/*
 * Base fragment that passes each lifecycle callback to a FragmentMessageDelegate and a
 * PresenterManager, and sends every message, snackbar, toast and dialog call to the delegate. On
 * attach it wires the delegate with the parent fragment, a callback from createCallback and the
 * context, then fixes the screen context id. bindView registers a presenter and pushes that id to
 * it. In every lifecycle override here, the presenter manager is called after the fragment's super
 * call. The delegate runs before super on view creation, resume and view teardown. Presenter state
 * is saved in onSaveInstanceState and restored in onViewCreated.
 */
package com.zalvalin.ui.components.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.snackbar.Snackbar
import app.lifecycle3.SavedStateLifecycle
import app.presenter.PresenterManager
import view.presenter.PresenterRegistry
import view.callback.DialogController
import view.callback.DialogHost
import view.callback.TitleProvider
import app.ui.feedback.SnackbarHelper
import app.ui.feedback.ThemeHolder
import app.ui.feedback.ToastHelper
import app.ui.feedback.ViewProvider
import com.zalvalin.ui.components.view.host.ActivityStarter
import com.zalvalin.ui.components.view.host.dialog.DialogShower
import com.zalvalin.ui.components.view.host.screen.ContextProvider
import com.zalvalin.ui.components.view.messages.ContainerIdProvider
import com.zalvalin.ui.components.view.messages.DefaultContainerIdProvider
import com.zalvalin.ui.components.view.messages.FragmentMessageDelegate
import com.zalvalin.ui.components.view.label.LabelProvider
import app.log.Logger

/**
 * Base fragment that hands messages, dialogs and presenters over to its delegates.
 */
abstract class BaseTeamworkFragment<Callback : ContainerIdProvider>(private val delegate: FragmentMessageDelegate<in Callback>,
                                                                    private val presentersManager: PresenterManager) : Fragment(),
        TitleProvider, LabelProvider, DialogController, DialogHost, ToastHelper,
        SnackbarHelper, ViewProvider,
        DialogShower, ActivityStarter, ContextProvider, ContainerIdProvider, PresenterRegistry {

    /**
     * Fixed inset and container values from DefaultContainerIdProvider.DEFAULT. getInsetTop,
     * getInsetBottom and getContainerId read these instead of asking the callback.
     */
    private val placeholderIds: DefaultContainerIdProvider = DefaultContainerIdProvider.DEFAULT
    protected val simpleName: String = javaClass.simpleName
    /**
     * Starts as the runtime class's simple name. For example, a subclass named ProfileFragment has
     * the id "ProfileFragment" until onAttach replaces it with a label that isValidContextId
     * accepts.
     */
    private var screenContextId: String = simpleName

    /**
     * For subclasses that supply no presenter manager; each fragment then gets its own new
     * PresenterManager.
     */
    constructor(delegate: FragmentMessageDelegate<in Callback>) : this(delegate, PresenterManager())

    /**
     * Goes through getScreenContextId, so a subclass override of that getter also changes the id
     * reported here and used by getTitle.
     */
    override fun getContextId(): String = getScreenContextId()

    /**
     * Hands the screen context id over to the presenter.
     */
    private fun applyContextId(presenter: SavedStateLifecycle<*>) {
        // Sends getTitle() rather than the raw id. The delegate only delivers it when the
        // presenter is a StringListener; other presenters get nothing.
        delegate.setPresenterContextId(presenter, getTitle())
    }

    protected open fun getScreenContextId(): String = screenContextId

    protected open fun setScreenContextId(contextId: String) {
        screenContextId = contextId
    }

    open fun getTitle(): String {
        // getContextId returns a non-null String, so resolveContextId returns it directly and
        // never falls back to the host activity. The second argument only feeds that fallback's
        // error message.
        return delegate.resolveContextId(getContextId(), getScreenContextId())
    }

    override fun onAttach(context: Context) {
        // The parent fragment is set before super.onAttach so that anything the delegate reads
        // from it, such as its logging name, is available. The callback and the context are handed
        // over after super.
        delegate.setParentFragment(this)
        super.onAttach(context)
        delegate.setCallback(createCallback())
        delegate.attachDelegates(context)

        // The label replaces the class-name default only when the subclass's isValidContextId
        // accepts it; otherwise the earlier id stays. The log line reports whichever id is in
        // effect.
        val contextId = label
        if (isValidContextId(contextId)) {
            setScreenContextId(contextId)
        }
        Logger.info("Registering screen context id '${getContextId()}' for fragment '$simpleName'")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        delegate.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Delegate and presenters are torn down after super.onDestroy. The base delegate's
        // onDestroy does nothing unless a subclass overrides it.
        delegate.onDestroy()
        presentersManager.onDestroy()
    }

    override fun onDestroyView() {
        // The delegate runs before super so the snackbar is dismissed while the view hierarchy
        // still exists. Presenters hear of the lost view only after super.
        delegate.onDestroyView()
        super.onDestroyView()
        presentersManager.onViewDestroyed()
    }

    override fun onDetach() {
        super.onDetach()
        delegate.detachDelegates()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        presentersManager.setHidden(hidden)
    }

    override fun onPause() {
        super.onPause()
        delegate.onPause()
        presentersManager.onPause()
    }

    override fun onResume() {
        // The delegate is told before super.onResume, while presenters resume afterwards.
        delegate.onResume()
        super.onResume()
        presentersManager.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Presenter state goes into the same Bundle that onViewCreated later hands to
        // onRestoreInstanceState.
        presentersManager.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        presentersManager.onStart()
    }

    override fun onStop() {
        super.onStop()
        presentersManager.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The delegate first attaches the snackbar container from the callback's container id.
        // Presenters are then bound to this fragment and restore saved state, which is null on a
        // first creation.
        delegate.onViewCreated(view, savedInstanceState)
        super.onViewCreated(view, savedInstanceState)
        presentersManager.onViewCreated(this)
        presentersManager.onRestoreInstanceState(savedInstanceState)
    }

    protected open fun initPresenters(savedInstanceState: Bundle?) {
        // Arguments are set before onCreate so presenters have them when created. No lifecycle
        // override here calls this method, so a subclass has to.
        presentersManager.setParameters(arguments)
        presentersManager.onCreate(savedInstanceState)
    }

    override fun getProvider(): ThemeHolder {
        return ThemeHolder(getContextOrThrow().theme)
    }

    override fun getContextOrThrow(): Context {
        // Throws IllegalStateException, via the delegate, while the fragment has no context, so
        // getProvider fails the same way.
        return delegate.getContextOrThrow()
    }

    override fun showDialog(requestCode: Int, dialogFragment: DialogFragment, tag: String?) {
        // Showing a dialog commits a fragment transaction, which the FragmentManager rejects once
        // state is saved. In that case, or with no fragment manager, the call is skipped and
        // logged. The target fragment and requestCode let the dialog send its result back here.
        val fragmentManager = fragmentManager
        if (!isStateSaved && fragmentManager != null) {
            dialogFragment.setTargetFragment(this, requestCode)
            dialogFragment.show(fragmentManager, tag)
        } else {
            Logger.warn("Did not show %s as state had already been saved", dialogFragment.javaClass.simpleName)
        }
    }

    override fun getInsetTop(): Int {
        return placeholderIds.insetTop
    }

    override fun getInsetBottom(): Int {
        return placeholderIds.insetBottom
    }

    override fun getContainerId(): Int {
        return placeholderIds.containerId
    }

    open val hostActivity: FragmentActivity
        get() = delegate.getHostActivity()

    override fun <P : SavedStateLifecycle<*>> hasPresenter(presenterCls: Class<in P>): Boolean {
        return presentersManager.hasPresenter(presenterCls)
    }

    open fun <V : Any> bindView(view: V, viewClass: Class<V>, presenter: SavedStateLifecycle<V>) {
        // Registration comes first, then the context id is pushed. A presenter that is a
        // StringListener receives getTitle() at this point.
        presentersManager.registerPresenter(view, viewClass, presenter)
        applyContextId(presenter)
    }

    override fun showMessage(text: String, duration: Int) {
        delegate.showMessage(text, duration)
    }

    override fun makeSnackbar(text: String, duration: Int): Snackbar? {
        return delegate.makeSnackbar(text, duration)
    }

    override fun makeSnackbarFromRes(resId: Int, duration: Int): Snackbar? {
        return delegate.makeSnackbarFromRes(resId, duration)
    }

    override fun dismissSnackbar(text: String, duration: Int) {
        delegate.dismissSnackbar(text, duration)
    }

    override fun makeSnackbarWithClick(text: Int, actionText: Int, duration: Int,
                                       actionListener: View.OnClickListener?): Snackbar? {
        return delegate.makeSnackbarWithClick(text, actionText, duration, actionListener)
    }

    override fun makeSnackbarWithActionText(text: String, duration: Int, actionText: String,
                                            actionListener: View.OnClickListener?): Snackbar? {
        return delegate.makeSnackbarWithActionText(text, duration, actionText, actionListener)
    }

    override fun makeToast(resId: Int, longToast: Boolean): Toast {
        return delegate.makeToast(resId, longToast)
    }

    override fun makeToastText(text: String, longToast: Boolean): Toast {
        return delegate.makeToastText(text, longToast)
    }

    override fun showDialog(titleId: Int,
                            messageId: Int,
                            action: DialogHost.DialogAction) {
        delegate.showDialog(titleId, messageId, action)
    }

    override fun dismissContentMessage(dialogId: Int) {
        delegate.dismissContentMessage(dialogId)
    }

    override fun showConfirm(title: Int,
                             message: Int,
                             actionListener: () -> Unit) {
        delegate.showConfirm(title, message, actionListener)
    }

    override fun showAction(errorMessage: String, actionTextId: Int, actionListener: () -> Unit) {
        delegate.showAction(errorMessage, actionTextId, actionListener)
    }

    override fun showMessage(errorType: DialogController.ErrorCategory, errorMessage: String) {
        delegate.showMessage(errorType, errorMessage)
    }

    override fun setCategory(errorType: DialogController.ErrorCategory, message: Int) {
        delegate.setCategory(errorType, message)
    }

    open fun showErrorType(errorType: DialogController.ErrorCategory, message: Int) {
        // The base delegate passes the category and message id to the error display's dismissById.
        delegate.showErrorType(errorType, message)
    }

    /**
     * Creates the callback that is handed to the delegate when the fragment is attached.
     */
    protected abstract fun createCallback(): Callback

    /**
     *
     * @param id Context screen ID.
     */
    protected abstract fun isValidContextId(id: String?): Boolean

}
