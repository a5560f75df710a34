/*
 * Handles the timer list actions that leave the list, through the fragment it is built with.
 * Editing starts the time editor for a result. Deleting one timer or logging all timers first asks
 * in an alert dialog. The dialog's answer returns through onFragmentResult, and a positive answer
 * there calls the matching TimerListPresenter method.
 */
package timeraction

import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.time.common.editor.TimeEditorActivity
import lt.TimerListPresenter

/**
 * The timer list's actions that leave the list: the timer editor, and the questions asked before a
 * timer is deleted or every timer is logged.
 */
class TimerViewActionDelegate private constructor(
    private val fragment: Fragment,
    private val callback: TimerListPresenter,
) {

    /**
     * Passes the selection straight to the presenter.
     */
    fun onTimerSelected(timerId: Long) = callback.onTimerSelected(timerId)

    fun onTimerRequest(requestCode: Int, projectId: Long, taskId: Long, timerId: Long) {
        // The editor's result comes back to the fragment under requestCode.
        fragment.startActivityForResult(
            TimeEditorActivity.createProjectsTimerIntent(fragment.requireContext(), timerId, projectId, taskId), requestCode)
    }

    /**
     * Only the timer id is kept, in the bundle that comes back with the answer.
     */
    fun onTimerAction(requestCode: Int, projectId: Long, taskId: Long, timerId: Long) =
        ask(TAG_DELETE, fragment.getString(StringIds.timer_delete_dialog_title), bundleOf(TIMER_ID to timerId))

    fun onAllTimersRequest() = ask(TAG_LOG_ALL, LOG_ALL_TITLE, null)

    /** The answer to a question: its positive button runs the action. */
    fun onFragmentResult(fragmentTag: String, which: Int, extraBundle: Bundle?) {
        // Negative answers and dismissals do nothing.
        if (which != DialogInterface.BUTTON_POSITIVE) return
        when (fragmentTag) {
            // A delete answer without its bundle does nothing, and unknown tags fall through the
            // when unmatched.
            TAG_DELETE -> extraBundle?.let { callback.deleteTimer(it.getLong(TIMER_ID)) }
            TAG_LOG_ALL -> callback.logAllTimers()
        }
    }

    /**
     * Treated as a positive answer, so it runs the action without asking.
     */
    fun onFragmentAction(fragmentTag: String, extraBundle: Bundle?) = onFragmentResult(fragmentTag, DialogInterface.BUTTON_POSITIVE, extraBundle)

    private fun ask(tag: String, title: String, extra: Bundle?) {
        // Both buttons share this listener, so which tells them apart. tag and extra are captured
        // here and passed back unchanged.
        val answer = DialogInterface.OnClickListener { _, which -> onFragmentResult(tag, which, extra) }
        AlertDialog.Builder(fragment.requireContext())
            .setTitle(title)
            .setPositiveButton(android.R.string.ok, answer)
            .setNegativeButton(StringIds.general_cancel, answer)
            .show()
    }

    companion object {
        private const val TAG_DELETE = "TAG_DELETE_TIMER_DIALOG"
        private const val TAG_LOG_ALL = "TAG_LOG_ALL_TIMERS_DIALOG"
        private const val TIMER_ID = "timerId"
        private const val LOG_ALL_TITLE = "Log all timers?"

        /**
         * The constructor is private, so every instance is built through this method.
         */
        fun create(fragment: Fragment, callback: TimerListPresenter) = TimerViewActionDelegate(fragment, callback)
    }
}
