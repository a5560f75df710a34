package com.zalvalin.projects.core.common.view.delegate

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import app.ui.util.KeyboardUtils
import com.zalvalin.projects.core.common.view.android.keyboard.SoftKeyboardDelegate
import java.lang.ref.WeakReference

/**
 * Restores the keyboard state of the activity's currently focused view: the view is focused
 * (showing the keyboard) or unfocused (hiding it), and after a short delay the state is
 * applied once more if the keyboard visibility still differs from the expected one.
 */
class InitialKeyboardStateRestoreDelegate : SoftKeyboardDelegate() {
    private fun isActivityResumed(activity: FragmentActivity): Boolean {
        val state = activity.lifecycle.currentState
        return state.isAtLeast(Lifecycle.State.RESUMED)
    }

    private fun postFocusRestore(
        activityRef: WeakReference<FragmentActivity>,
        viewRef: WeakReference<View>,
    ) {
        // Expected visibility is captured now and compared with isKeyboardShown after the delay.
        val shouldBeVisible = isKeyboardVisible()
        val view = viewRef.get() ?: return

        view.postDelayed({
            // Reapplied once at most; this path does not post another check.
            if (shouldBeVisible != isKeyboardOpen()) {
                focus(activityRef, viewRef, shouldBeVisible)
            }
        }, FOCUS_RESTORE_DELAY)
    }

    private fun focus(
        activityRef: WeakReference<FragmentActivity>,
        viewRef: WeakReference<View>,
        shouldBeFocused: Boolean,
    ) {
        val activity = activityRef.get() ?: return
        val view = viewRef.get() ?: return
        // Focus and keyboard are left untouched unless the activity is at least RESUMED.
        if (!isActivityResumed(activity)) return

        if (shouldBeFocused) {
            view.requestFocus()
            KeyboardUtils.showKeyboard(view)
        } else {
            view.clearFocus()
            KeyboardUtils.hideKeyboard(view)
        }
    }

    private fun restoreFocusDelayed(activity: FragmentActivity, shouldBeFocused: Boolean) {
        // Nothing is restored when no view has focus.
        val view = activity.currentFocus ?: return
        // Showing waits 100 ms; hiding runs on the next loop pass.
        val delay = if (shouldBeFocused) FOCUS_RESTORE_DELAY else 0L

        view.postDelayed(
            {
                // Weak references keep the posted runnables from holding the activity and view
                // alive.
                val activityRef = WeakReference(activity)
                val viewRef = WeakReference(view)
                focus(activityRef, viewRef, shouldBeFocused)
                postFocusRestore(activityRef, viewRef)
            },
            delay,
        )
    }

    fun restoreKeyboardState(activity: FragmentActivity) {
        restoreFocusDelayed(activity, isKeyboardVisible())
    }

    companion object {
        /**
         * Delay in milliseconds before the focus state is applied again.
         */
        private const val FOCUS_RESTORE_DELAY = 100L
    }
}
