/*
 * Shows one Snackbar at a time inside a container view and lets callers hide it again by message
 * and duration. Every make method resolves its strings if needed and ends in
 * makeSnackbarWithActionText. That method reuses a visible snackbar with identical settings;
 * otherwise it dismisses the old one, builds and styles a new one, and posts its show to the main
 * handler after a delay. The snackbar and lastConfig fields track the current one; the dismiss
 * callback, the action click and dismiss() each clear both. The inherited context must be set
 * before any theme, font or string lookup.
 */
package com.zalvalin.ui.components.view.snackbar

import android.app.Activity
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.concurrent.MainHandler
import app.shared.ui.ThemeAttrs
import app.ui.feedback.SnackbarHelper
import app.ui.util.ThemeUtils
import com.google.android.material.R
import com.google.android.material.snackbar.Snackbar
import com.zalvalin.ui.components.view.context.ContextProvider
import timber.log.Timber

/**
 * ViewPresenter for Snackbar show/hide logic
 */
open class SnackbarPresenter : ContextProvider(), SnackbarHelper {
    /**
     * Must be assigned before any snackbar is made: ensureContainer reads it for its log and
     * exception messages, and an unset lateinit throws there.
     */
    lateinit var logName: String
    private val handler: Handler = MainHandler()
    /**
     * Shows whatever snackbar is current when it runs, not the one current at posting time;
     * cancelPendingShow removes it by this same instance.
     */
    private val showRunnable: Runnable = Runnable { showSnackbar() }
    private val callback: SnackbarCallback = SnackbarCallback()
    /**
     * Zero means no id is set, and findContainer then leaves containerView unchanged.
     */
    @IdRes
    private var containerId: Int = 0
    private var containerView: View? = null
    private var snackbar: Snackbar? = null
    /**
     * Settings of the current snackbar, compared by value to detect repeat requests and to match
     * dismissSnackbar calls.
     */
    private var lastConfig: SnackbarConfig? = null

    fun setContainer(container: View?) {
        this.containerView = container
    }

    private fun showSnackbar() {
        snackbar?.show()
    }

    /**
     * The id lookup needs an Activity context; with any other context the container stays as it
     * was.
     */
    private fun findContainer() {
        val ctx = context
        if (ctx is Activity) {
            val resId = containerId
            if (resId != 0) containerView = ctx.findViewById<View>(resId)
        }
    }

    private fun configureSnackbar(
        snackbar: Snackbar,
        config: SnackbarConfig,
        actionText: String,
        listener: View.OnClickListener?
    ) {
        snackbar.addCallback(callback)
        val selectedBackground = ThemeUtils.resolveAttrValue(context.theme, ThemeAttrs.snackbarBackgroundColor)
        snackbar.setBackgroundTint(selectedBackground)
        val view = snackbar.view
        applyTypeface(view)
        lastConfig = config
        // Clears state before the caller's listener runs, so a snackbar made inside the listener
        // is not treated as a repeat of this one or dismissed as the old one.
        snackbar.setAction(actionText) { v ->
            resetState()
            listener?.onClick(v)
        }
    }

    private fun applyTypeface(view: View) {
        val snackbarTextView: TextView? = view.findViewById(R.id.snackbar_text)
        val snackbarActionView: Button? = view.findViewById(R.id.snackbar_action)
        if (snackbarTextView != null) snackbarTextView.typeface = ThemeUtils.loadFontFromAttr(
            context,
            ThemeAttrs.snackbarTextFont
        )
        if (snackbarActionView != null) snackbarActionView.typeface = ThemeUtils.loadFontFromAttr(
            context,
            ThemeAttrs.snackbarActionFont
        )
    }

    private fun dismissCurrent() {
        snackbar?.dismiss()
    }

    /**
     * Tries the id lookup only when no view was set directly, and throws MissingContainerException
     * if both leave it null. A container that is not a CoordinatorLayout is allowed but logged.
     */
    private fun ensureContainer() {
        val containerName = logName
        Timber.v("Ensuring container view for Snackbar in '$containerName' is initialized")
        if (containerView == null) findContainer()
        if (containerView == null) throw MissingContainerException("Must provide a valid container view to show a Snackbar in '$containerName'!")
        if (containerView !is CoordinatorLayout) Timber.w("Container view for Snackbar in '$containerName' is not a CoordinatorLayout: is this what you need?")
    }


    private fun cancelPendingShow() {
        handler.removeCallbacks(showRunnable)
    }

    private fun resetState() {
        snackbar = null
        lastConfig = null
    }


    private inner class SnackbarCallback : Snackbar.Callback() {
        override fun onDismissed(transientBottomBar: Snackbar, event: Int) {
            // Checked against the current snackbar so that a late onDismissed from a replaced
            // snackbar does not wipe the newer snackbar's state.
            if (transientBottomBar == snackbar) resetState()
        }
    }


    /**
     * Value key for a snackbar. Two configs are equal when duration, message and action text all
     * match; for example, (LENGTH_LONG, "Saved", "") equals any other config built from those same
     * three values.
     */
    private class SnackbarConfig(
        private val duration: Int,
        private val message: String,
        private val actionText: String
    ) {
        override fun equals(other: Any?) =
            this === other || (other is SnackbarConfig && duration == other.duration && message == other.message && actionText == other.actionText)

        /**
         * Combines the same three fields that equals compares, so equal configs hash alike.
         */
        override fun hashCode(): Int {
            var result: Int = duration
            result = 31 * result + message.hashCode()
            result = 31 * result + actionText.hashCode()
            return result
        }

        override fun toString(): String {
            return "${javaClass.simpleName}(duration=$duration, message=$message, actionText=$actionText)"
        }
    }

    class MissingContainerException(message: String) : IllegalStateException(message)

    /**
     * Builds the key with an empty action text, so only a snackbar made without an action can
     * match. A different message, duration or action text returns without doing anything.
     */
    override fun dismissSnackbar(message: String, duration: Int) {
        val config = SnackbarConfig(duration, message, "")
        if (config != lastConfig) return
        val snack = snackbar ?: return
        /**
         * Drops a queued show even when isShown does not hold, so the matching snackbar never appears
         * later.
         */
        cancelPendingShow()
        if (snack.isShown) {
            snack.dismiss()
            resetState()
        }
    }

    @Throws(MissingContainerException::class)
    override fun showMessage(message: String, duration: Int) {
        makeSnackbar(message, duration)
    }

    @Throws(MissingContainerException::class)
    override fun makeSnackbar(message: String, duration: Int): Snackbar? =
        makeSnackbarWithActionText(message, duration, "", null)

    @Throws(MissingContainerException::class)
    override fun makeSnackbarFromRes(@StringRes messageTextId: Int, duration: Int): Snackbar? {
        val messageStr = context.getString(messageTextId)
        return makeSnackbarWithActionText(messageStr, duration, "", null)
    }

    @Throws(MissingContainerException::class)
    override fun makeSnackbarWithClick(
        @StringRes messageTextId: Int,
        duration: Int,
        @StringRes actionTextId: Int,
        listener: View.OnClickListener?
    ): Snackbar? {
        val message = context.getString(messageTextId)
        val actionText = context.getString(actionTextId)
        return makeSnackbarWithActionText(message, duration, actionText, listener)
    }

    @Throws(MissingContainerException::class)
    override fun makeSnackbarWithActionText(
        message: String,
        duration: Int,
        actionText: String,
        listener: View.OnClickListener?
    ): Snackbar? {
        val config = SnackbarConfig(duration, message, actionText)
        val existing = snackbar
        if (existing != null) {
            // With the same settings and already visible, the existing snackbar is returned
            // instead of stacking a duplicate. A matching one still inside its show delay is not
            // shown yet, so it is dismissed and rebuilt.
            if (config == lastConfig && existing.isShown) return existing
            else {
                existing.dismiss()
                lastConfig = null
            }
        }
        // Can throw MissingContainerException after the previous snackbar has already been
        // dismissed.
        ensureContainer()
        val view = containerView!! //the container view is initailized by now
        val newSnack = Snackbar.make(view, message, duration)
        // Sets lastConfig here, before snackbar is assigned on the next line.
        configureSnackbar(newSnack, config, actionText, listener)
        snackbar = newSnack
        // Removing any queued show first keeps at most one showRunnable pending. With rapid calls,
        // only the last snackbar appears, 500 ms after the last call.
        cancelPendingShow()
        // the new snackbar is shown after a short delay
        handler.postDelayed(showRunnable, 500)
        return newSnack
    }

    /**
     * Dismiss/hide the currently presenting [Snackbar], if any.
     */
    fun dismiss() {
        // Cancels the queued show first so that a snackbar not yet shown never appears, then
        // dismisses and clears. Clearing turns the later onDismissed callback into a no-op.
        cancelPendingShow()
        dismissCurrent()
        resetState()
    }

    /**
     * Used only when no container view was set directly; the id is looked up at the next make
     * call.
     */
    fun setContainerId(@IdRes id: Int) {
        containerId = id
    }

}
