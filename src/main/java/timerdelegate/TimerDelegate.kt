package timerdelegate

import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.time.common.editor.TimeEditorActivity
import timerpresenter.TimerBarPresenter

/**
 * The timer bar's actions that leave the bar: the timer editor, the log request and the question asked before a
 * timer is deleted. It reloads the bar each time the screen resumes (after the editor, or a timer started elsewhere).
 */
class TimerDelegate private constructor(
    private val activity: FragmentActivity,
    private val presenter: TimerBarPresenter,
    requestCode: Int,
) : DefaultLifecycleObserver {

    private val deleteTag = "TAG_DELETE_TIMER_$requestCode"

    override fun onResume(owner: LifecycleOwner) = presenter.onResume()

    override fun onDestroy(owner: LifecycleOwner) = presenter.release()

    fun editTimer(requestCode: Int, projectId: Long, taskId: Long, timerId: Long) = activity.startActivityForResult(
        TimeEditorActivity.createProjectsTimerIntent(activity, timerId, projectId, taskId), requestCode)

    fun logTimer(requestCode: Int, projectId: Long, taskId: Long, timerId: Long) = presenter.logTimer(timerId)

    fun deleteTimer(timerId: Long) {
        val extra = bundleOf(TIMER_ID to timerId)
        val answer = DialogInterface.OnClickListener { _, which -> onDialogItemSelected(deleteTag, which, extra) }
        AlertDialog.Builder(activity)
            .setTitle(StringIds.timer_delete_dialog_title)
            .setPositiveButton(android.R.string.ok, answer)
            .setNegativeButton(StringIds.general_cancel, answer)
            .show()
    }

    /** The answer to the delete question: only its positive button deletes. */
    fun onDialogItemSelected(fragmentTag: String, which: Int, extraBundle: Bundle?) {
        if (fragmentTag == deleteTag && which == DialogInterface.BUTTON_POSITIVE) {
            extraBundle?.let { presenter.deleteTimer(it.getLong(TIMER_ID)) }
        }
    }

    fun onDialogPositiveClick(fragmentTag: String, extraBundle: Bundle?) =
        onDialogItemSelected(fragmentTag, DialogInterface.BUTTON_POSITIVE, extraBundle)

    companion object {
        private const val TIMER_ID = "timerId"

        fun create(activity: FragmentActivity, presenter: TimerBarPresenter, requestCode: Int) =
            TimerDelegate(activity, presenter, requestCode).also { activity.lifecycle.addObserver(it) }
    }
}
