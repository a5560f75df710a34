/*
 * Forwards every snackbar request to a SnackbarHelper that is attached at runtime and can be
 * detached again. The helper lives in an observable delegate: attachView stores it and resetView
 * clears it through the delegate. Each make or show method reads the helper at call time, so these
 * methods rely on attachView having run since the last resetView.
 */
package com.zalvalin.projects.core.common.view.snackbar

import android.view.View
import app.property.ObservableDelegates
import app.ui.feedback.SnackbarHelper
import com.google.android.material.snackbar.Snackbar

/**
 * Presents snackbars through the currently attached view.
 */
class SnackbarPresenter : com.zalvalin.ui.components.view.presenter.snackbar.BaseSnackbarPresenter() {

    /**
     * The delegate is kept as its own field so resetView can call reset on it. The property alone
     * exposes only the helper.
     */
    private val viewDelegate = ObservableDelegates.create<SnackbarHelper>()
    private var snackbarView: SnackbarHelper by viewDelegate

    override fun makeSnackbar(message: String, duration: Int): Snackbar {
        return snackbarView.makeSnackbar(message, duration)
    }

    override fun showMessage(message: String, duration: Int) {
        snackbarView.showMessage(message, duration)
    }

    /**
     * Attaching again replaces the previously stored helper.
     */
    fun attachView(view: SnackbarHelper) {
        this.snackbarView = view
    }

    fun resetView() {
        viewDelegate.reset()
    }

    override fun makeSnackbarWithClick(messageResId: Int, duration: Int, actionTextResId: Int, listener: View.OnClickListener?): Snackbar {
        return snackbarView.makeSnackbarWithClick(messageResId, duration, actionTextResId, listener)
    }

    override fun makeSnackbarWithActionText(message: String, duration: Int, actionText: String, listener: View.OnClickListener?): Snackbar {
        return snackbarView.makeSnackbarWithActionText(message, duration, actionText, listener)
    }

    override fun makeSnackbarFromRes(messageResId: Int, duration: Int): Snackbar {
        return snackbarView.makeSnackbarFromRes(messageResId, duration)
    }

}
