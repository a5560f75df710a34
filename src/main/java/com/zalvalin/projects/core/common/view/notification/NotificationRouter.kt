/*
 * Routes navigation callbacks and snackbar-style messages to whichever activity or fragment is in
 * the foreground. After start registers the listener with ForegroundViewMonitor, each foreground
 * change rebuilds four nullable targets: an AggregateView wrapper and a SnackbarMessenger for the
 * activity, and the same pair for the top matching fragment. Every routed call prefers the
 * fragment target and falls back to the activity one. When neither exists the call is logged,
 * except showDialog, which returns silently.
 */
package com.zalvalin.projects.core.common.view.notification

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.ui.feedback.SnackbarHelper
import com.zalvalin.projects.core.common.view.navigation.foreground.ForegroundListener
import com.zalvalin.projects.core.common.view.navigation.foreground.ForegroundViewMonitor
import com.zalvalin.projects.core.aggregate.AggregateView
import timber.log.Timber
/**
 * Portal between other screens and foreground view monitor. It implements [ScreenPresenter]
 * interface allowing to route UI actions from screens behind foreground view.
 */
class NotificationRouter(private val foregroundViewMonitor: ForegroundViewMonitor)
    : ScreenPresenter {
    /**
     * Both the delegate pair and the navigator pair are replaced on every foreground change, and
     * each is null when its screen does not implement the needed interface.
     */
    private var fragmentDelegate: ForwardingNavigationDelegate? = null
    private var activityDelegate: ForwardingNavigationDelegate? = null

    private var fragmentNavigator: SnackbarMessenger? = null
    private var activityNavigator: SnackbarMessenger? = null


    private val foregroundListener: ForegroundListener = object : ForegroundListener {
        // Both fragment and activity targets are recomputed each time, so a screen leaving the
        // foreground clears its entry instead of leaving a stale one.
        override fun onForegroundChanged(activity: Activity?, foregroundFragments: List<Fragment>) {
            updateActivityNavigator(activity)
            selectFragmentNavigator(foregroundFragments)

            updateActivityDelegate(activity)
            selectFragmentDelegate(foregroundFragments)
        }
    }

    override fun onEventDeleted(eventId: Long) {
        val delegate = getActiveDelegate()
        if (delegate != null) {
            delegate.onEventDeleted(eventId)
        } else {
            logMissingNavigation()
        }
    }

    override fun onTaskSelected(
        taskId: Long,
        tasklistId: Long
    ) {
        val delegate = getActiveDelegate()
        if (delegate != null) {
            delegate.onTaskSelected(taskId, tasklistId)
        } else {
            logMissingNavigation()
        }
    }

    override fun onTaskMoved(taskId: Long, projectId: Long, commentId: Long) {
        val delegate = getActiveDelegate()
        if (delegate != null) {
            delegate.onTaskMoved(taskId, projectId, commentId)
        } else {
            logMissingNavigation()
        }
    }

    override fun showDialog(
        shortMessage: String,
        iconRes: Int,
        titleRes: Int,
        longMessage: String,
        tag: String?,
        action: (() -> Unit)?
    ) {
        val navigator = getActiveNavigator() ?: return
        navigator.showDialog(shortMessage, iconRes, titleRes, longMessage, tag, action)
    }

    override fun showMessage(message: String) {
        val navigator = getActiveNavigator()
        if (navigator != null) {
            navigator.showMessage(message)
        } else {
            logMissingNotification(message)
        }
    }

    override fun showAction(
        message: String,
        iconRes: Int,
        action: () -> Unit
    ) {
        val navigator = getActiveNavigator()
        if (navigator != null) {
            navigator.showAction(message, iconRes, action)
        } else {
            logMissingNotification()
        }
    }

    /**
     * Until this runs, all targets stay null and every routed call falls through to logging or a
     * silent return.
     */
    override fun start() {
        foregroundViewMonitor.addListener(foregroundListener)
    }


    private fun <V> createActivityNavigator(view: V): SnackbarMessenger where V : FragmentActivity, V : SnackbarHelper {
        return SnackbarMessenger(
            view,
            { view.supportFragmentManager },
            view.applicationContext
        )
    }

    private fun Any?.wrapDelegate(): ForwardingNavigationDelegate? {
        // Safe cast: any value that is not an AggregateView, including null, yields null rather
        // than throwing.
        return (this as? AggregateView)?.let(::ForwardingNavigationDelegate)
    }

    private fun getActiveDelegate(): ForwardingNavigationDelegate? {
        return fragmentDelegate ?: activityDelegate
    }

    private fun getActiveNavigator(): SnackbarMessenger? {
        return fragmentNavigator ?: activityNavigator
    }

    private fun logMissingNavigation() {
        Timber.d("No foreground navigation view found")
    }

    /**
     * With the default null, the logged text ends in the word null, which is what showAction
     * produces.
     */
    private fun logMissingNotification(message: String? = null) {
        Timber.d("No foreground view found to show notification: $message")
    }

    private fun updateActivityDelegate(activity: Activity?) {
        activityDelegate = activity.wrapDelegate()
    }

    private fun updateFragmentDelegate(fragment: Fragment?) {
        fragmentDelegate = fragment.wrapDelegate()
    }

    private fun selectFragmentDelegate(fragments: List<Fragment>) {
        // lastOrNull picks the last AggregateView in the list; for fragments [A, B, C] where A and
        // C qualify, it gives C.
        updateFragmentDelegate(fragments.lastOrNull { it is AggregateView })
    }

    private fun updateActivityNavigator(activity: Activity?) {
        activityNavigator = if (activity is FragmentActivity && activity is SnackbarHelper) {
            createActivityNavigator(activity)
        } else {
            null
        }
    }

    private fun updateFragmentNavigator(fragment: Fragment?) {
        val context = fragment?.context
        // A fragment without a context, such as one not attached, gets no navigator, so routing
        // falls back to the activity.
        fragmentNavigator = if (fragment == null || context == null) {
            null
        } else if (fragment is SnackbarHelper) {
            // The fragment manager is passed as a lambda over parentFragmentManager rather than
            // read here.
            SnackbarMessenger(
                fragment,
                { fragment.parentFragmentManager },
                context.applicationContext
            )
        } else {
            null
        }
    }

    private fun selectFragmentNavigator(fragments: List<Fragment>) {
        updateFragmentNavigator(fragments.lastOrNull { it is SnackbarHelper })
    }
}
