/*
 * Routes a nested screen's snackbar calls to a host. attach sets the host and detach clears it.
 * Each show, make and dismiss call checks the current host at call time, uses it when set, and
 * falls back to the inherited implementation otherwise.
 */
package com.zalvalin.projects.core.common.view.android

import android.view.View
import app.ui.feedback.SnackbarHelper
import com.google.android.material.snackbar.Snackbar
import com.zalvalin.ui.components.view.snackbar.SnackbarPresenter

/**
 * Snackbar delegate of a screen nested in another: while a host is attached, every snackbar is
 * shown by the host (in its own container); otherwise the screen shows it itself.
 */
class ForwardingSnackbarViewDelegate : SnackbarPresenter() {

    /**
     * This is null until attach and again after detach. Swapping hosts takes effect from the next
     * call.
     */
    private var target: SnackbarHelper? = null

    /** Names the screen in the snackbar logs. */
    fun register(name: String) {
        logName = name
    }

    fun attach(host: SnackbarHelper) {
        target = host
    }

    fun detach() {
        target = null
    }

    override fun showMessage(message: String, duration: Int) {
        target?.showMessage(message, duration) ?: super.showMessage(message, duration)
    }

    /**
     * The elvis also catches a null from the host, so when the host makes no snackbar, the
     * inherited one is built instead.
     */
    override fun makeSnackbar(message: String, duration: Int): Snackbar? =
        target?.let { it.makeSnackbar(message, duration) } ?: super.makeSnackbar(message, duration)

    override fun makeSnackbarFromRes(messageTextId: Int, duration: Int): Snackbar? =
        target?.let { it.makeSnackbarFromRes(messageTextId, duration) } ?: super.makeSnackbarFromRes(messageTextId, duration)

    override fun makeSnackbarWithClick(
        messageTextId: Int,
        duration: Int,
        actionTextId: Int,
        listener: View.OnClickListener?
    ): Snackbar? = target?.let { it.makeSnackbarWithClick(messageTextId, duration, actionTextId, listener) }
        ?: super.makeSnackbarWithClick(messageTextId, duration, actionTextId, listener)

    override fun makeSnackbarWithActionText(
        message: String,
        duration: Int,
        actionText: String,
        listener: View.OnClickListener?
    ): Snackbar? = target?.let { it.makeSnackbarWithActionText(message, duration, actionText, listener) }
        ?: super.makeSnackbarWithActionText(message, duration, actionText, listener)

    /**
     * This goes to whichever path is current now, so a message shown before attach or detach is
     * dismissed through the other path.
     */
    override fun dismissSnackbar(message: String, duration: Int) {
        target?.dismissSnackbar(message, duration) ?: super.dismissSnackbar(message, duration)
    }
}
