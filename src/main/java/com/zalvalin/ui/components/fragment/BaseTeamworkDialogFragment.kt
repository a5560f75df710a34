/*
 * Base dialog fragment that forwards lifecycle callbacks to two collaborators: a message delegate
 * owning context, host activity, snackbars, toasts and dialogs, and a presenter manager driving
 * registered presenters through create, start, resume, pause, stop, view destruction and destroy.
 * The screen context id starts as the class simple name and is replaced in onAttach by the label
 * when the subclass accepts it. That id, resolved by the delegate, serves as title, context id and
 * presenter context id. The UI message methods all pass straight through to the delegate.
 */
package com.zalvalin.ui.components.fragment

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.lifecycle3.SavedStateLifecycle
import app.base.ui.R
import app.presenter.PresenterManager
import timber.log.Timber
import view.presenter.PresenterRegistry
import view.callback.DialogController
import view.callback.DialogHost
import view.callback.TitleProvider
import app.ui.feedback.SnackbarHelper
import app.ui.feedback.ThemeHolder
import app.ui.feedback.ToastHelper
import app.ui.feedback.ViewProvider
import app.ui.util.ThemeUtils
import com.google.android.material.snackbar.Snackbar
import com.zalvalin.ui.components.view.host.ActivityStarter
import com.zalvalin.ui.components.view.host.screen.ContextProvider
import com.zalvalin.ui.components.view.messages.ContainerIdProvider
import com.zalvalin.ui.components.view.messages.DefaultContainerIdProvider
import com.zalvalin.ui.components.view.messages.FragmentMessageDelegate
import com.zalvalin.ui.components.view.label.LabelProvider

abstract class BaseTeamworkDialogFragment<Callback : ContainerIdProvider>(
    private val delegate: FragmentMessageDelegate<in Callback>,
    private val presentersManager: PresenterManager
) : DialogFragment(),
    TitleProvider,
    LabelProvider,
    DialogController,
    DialogHost,
    ToastHelper,
    SnackbarHelper,
    ViewProvider,
    ActivityStarter,
    ContextProvider,
    ContainerIdProvider by DefaultContainerIdProvider.DEFAULT,
    PresenterRegistry
{
    // Gives the fragment its own new PresenterManager.
    constructor(delegate: FragmentMessageDelegate<in Callback>) : this(delegate, PresenterManager())

    private val simpleName: String = this.javaClass.simpleName

    // Holds the simple class name until onAttach, which may overwrite it with the label; read it
    // after attach for the final value.
    protected open var _contextId: String = simpleName

    // Assigned in onAttach from the attaching context; reading it before attach throws
    // UninitializedPropertyAccessException.
    protected lateinit var dialogLayoutInflater: LayoutInflater

    // Subclasses may override this; getTitle hands both this and _contextId to the delegate.
    open val screenContextId: String get() = _contextId

    protected open fun applyTheme(theme: Resources.Theme) {
        applyNegativeButtonTheme(theme)
    }

    // Recolors the neutral button, and only when the dialog is a framework AlertDialog that has
    // one. A resolved color of 0 counts as unset and leaves the button unchanged.
    protected open fun applyNegativeButtonTheme(theme: Resources.Theme) {
        val dialog = dialog

        if (dialog is AlertDialog) {
            val button = dialog.getButton(DialogInterface.BUTTON_NEUTRAL)

            if (button != null) {
                val negativeButtonColor = ThemeUtils.resolveAttrValue(theme, R.attr.negativeButtonColor)

                if (negativeButtonColor != 0) {
                    button.setTextColor(negativeButtonColor)
                }
            }
        }
    }

    // Not called from this class; a subclass calling it reaches delegate.onViewCreated through
    // onViewReady.
    protected open fun onViewBound(view: View, savedInstanceState: Bundle?) {
        onViewReady(view, savedInstanceState)
    }

    protected open fun onViewReady(view: View?, savedInstanceState: Bundle?) {
        delegate.onViewCreated(view, savedInstanceState)
    }

    // Not called from this class; arguments go to the manager before its onCreate receives the
    // saved state.
    protected open fun restorePresenters(savedState: Bundle?) {
        presentersManager.setParameters(arguments)
        presentersManager.onCreate(savedState)
    }

    // Registers the presenter, then has the delegate tag it with the current title, so calling
    // this after onAttach lets the title reflect the label.
    open fun <V : Any> attachPresenter(view: V, viewClass: Class<V>, presenter: SavedStateLifecycle<V>) {
        presentersManager.registerPresenter(view, viewClass, presenter)
        bindPresenter(presenter)
    }

    private fun bindPresenter(presenter: SavedStateLifecycle<*>) {
        delegate.setPresenterContextId(presenter, getTitle())
    }

    override fun getContextOrThrow(): Context = delegate.getContextOrThrow()
    open val activityOrThrow: FragmentActivity get() = delegate.getHostActivity()

    // Throws when getContextOrThrow has no context.
    override fun getProvider(): ThemeHolder = ThemeHolder(getContextOrThrow().theme)

    open fun showErrorType(errorType: DialogController.ErrorCategory, resId: Int) {
        delegate.showErrorType(errorType, resId)
    }

    // Presenter instance state is restored here, after onCreate and the view exist.
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        presentersManager.onRestoreInstanceState(savedInstanceState)
    }

    // The delegate learns its parent fragment before super.onAttach and gets the callback and
    // context after it; callback is abstract, so subclasses must be able to return it this early.
    override fun onAttach(context: Context) {
        delegate.setParentFragment(this)
        super.onAttach(context)
        delegate.setCallback(callback)
        delegate.attachDelegates(context)

        val label = label

        // A subclass that accepts label "Upload" makes screenContextId "Upload"; a rejected label
        // leaves the simple class name.
        if (isValidContextName(label)) {
            _contextId = label
        }

        Timber.v("Registering screen context id '$screenContextId' for dialog fragment '$simpleName'")
        dialogLayoutInflater = LayoutInflater.from(context)
    }

    protected abstract val callback: Callback
    protected abstract fun isValidContextName(name: String): Boolean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        delegate.onCreate(savedInstanceState)
    }

    // Teardown runs super, then the delegate, then presenters; onDestroyView below stops
    // presenters before the delegate.
    override fun onDestroy() {
        super.onDestroy()
        delegate.onDestroy()
        presentersManager.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presentersManager.onViewDestroyed()
        delegate.onDestroyView()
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

    // The theme is reapplied on every resume, after presenters resume and before the delegate;
    // activityOrThrow asks the delegate for the host activity.
    override fun onResume() {
        super.onResume()
        presentersManager.onResume()
        val theme = activityOrThrow.theme
        applyTheme(theme)
        delegate.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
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
        super.onViewCreated(view, savedInstanceState)
        delegate.onViewCreated(view, savedInstanceState)
    }

    override fun <P : SavedStateLifecycle<*>> hasPresenter(presenterCls: Class<in P>) = presentersManager.hasPresenter(presenterCls)

    // The delegate combines the overridable screenContextId with the raw _contextId; with neither
    // overridden both hold the same value.
    open fun getTitle() = delegate.resolveContextId(screenContextId, _contextId)

    override fun getContextId() = getTitle()

    // Zero means the fragment supplies no label resource.
    open fun getLabelRes(): Int = 0

    // This method and the ones below only forward to the delegate, so their behaviour lives there.
    override fun makeSnackbar(text: String, duration: Int) = delegate.makeSnackbar(text, duration)

    override fun showMessage(message: String, duration: Int) = delegate.showMessage(message, duration)

    override fun showDialog(titleRes: Int, messageRes: Int, dialogHolder: DialogHost.DialogAction) = delegate.showDialog(titleRes, messageRes, dialogHolder)

    override fun showConfirm(titleRes: Int, messageRes: Int, actionListener: () -> Unit) = delegate.showConfirm(titleRes, messageRes, actionListener)

    override fun makeSnackbarWithClick(sourceResText: Int, buttonResText: Int, duration: Int, onClickListener: View.OnClickListener?) = delegate.makeSnackbarWithClick(sourceResText, buttonResText, duration, onClickListener)

    override fun makeSnackbarWithActionText(text: String, duration: Int, buttonText: String, onClickListener: View.OnClickListener?) = delegate.makeSnackbarWithActionText(text, duration, buttonText, onClickListener)

    override fun makeSnackbarFromRes(stringResId: Int, duration: Int): Snackbar? = delegate.makeSnackbarFromRes(stringResId, duration)

    override fun makeToastText(text: String, longDuration: Boolean): Toast = delegate.makeToastText(text, longDuration)

    override fun makeToast(resId: Int, longDuration: Boolean): Toast = delegate.makeToast(resId, longDuration)

    override fun showMessage(category: DialogController.ErrorCategory, message: String) = delegate.showMessage(category, message)

    override fun dismissContentMessage(key: Int) = delegate.dismissContentMessage(key)

    override fun dismissSnackbar(text: String, duration: Int) = delegate.dismissSnackbar(text, duration)

    override fun setCategory(category: DialogController.ErrorCategory, categoryId: Int) = delegate.setCategory(category, categoryId)

    override fun showAction(message: String, buttonTextId: Int, onClickAction: () -> Unit) = delegate.showAction(message, buttonTextId, onClickAction)
}
