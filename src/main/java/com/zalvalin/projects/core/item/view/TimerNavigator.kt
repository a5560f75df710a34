/*
 * Turns timer list events into UI on the hosting fragment. A duration change opens the time editor
 * for a result, and a ready bundle becomes a delete-confirmation alert dialog. That dialog's
 * button and cancel callbacks are matched by its tag and passed to the TimeSheetListener along
 * with the bundle. The fragment is fetched from the provider on each call rather than stored.
 */
package com.zalvalin.projects.core.item.view

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.time.common.editor.TimeEditorActivity
import com.zalvalin.projects.core.timetracking.timer.BundleCallback
import com.zalvalin.projects.core.timetracking.timer.DurationCallback
import com.zalvalin.projects.core.timetracking.timer.TimeSheetListener
import com.zalvalin.ui.components.dialog.AlertDialogFragment

class TimerNavigator(private val alertDialogListener: TimeSheetListener, private val fragmentProvider: () -> Fragment) :
        AlertDialogFragment.ClickListener, AlertDialogFragment.CancelListener, BundleCallback, DurationCallback {

    override fun onDurationChanged(requestCode: Int, projectId: Long, taskId: Long, timerId: Long) {
        val fragment = fragmentProvider()
        // The request code comes back with the editor's result to this fragment.
        fragment.startActivityForResult(TimeEditorActivity.createProjectsTimerIntent(fragment.requireContext(), timerId, projectId, taskId), requestCode)
    }

    override fun onBundleReady(data: Bundle) {
        val fragment = fragmentProvider()

        // Showing a dialog after the fragment's state is saved makes the fragment manager throw,
        // so the request is dropped in that case.
        if (!fragment.isStateSaved) {
            val dialog = AlertDialogFragment.FACTORY.create(
                    null,
                    fragment.getString(StringIds.timer_delete_dialog_title),
                    fragment.getString(StringIds.general_delete),
                    fragment.getString(StringIds.general_cancel),
                    data)

            dialog.setTargetFragment(fragment, 0)
            dialog.show(fragment.parentFragmentManager, TAG_DELETE_TIMER_DIALOG)
        }
    }

    /**
     * Clicks from any other dialog are ignored, and requestCode and data are forwarded unchanged.
     */
    override fun onButtonClick(fragmentTag: String, requestCode: Int, data: Bundle?) {
        if (fragmentTag == TAG_DELETE_TIMER_DIALOG) {
            alertDialogListener.onItemChanged(requestCode, data)
        }
    }

    override fun onCancelled(fragmentTag: String, data: Bundle?) {
        if (fragmentTag == TAG_DELETE_TIMER_DIALOG) {
            alertDialogListener.onStateRestored(data)
        }
    }

    companion object {
        private const val TAG_DELETE_TIMER_DIALOG = "TAG_DELETE_TIMER_DIALOG"
    }
}
