/*
 * Shared base for calendar event text editors that lets them host the recurring-event picker
 * dialog. showRecurringTypePicker builds a RecurringActionDetail and shows the picker with this
 * fragment as its target, so the picker's result comes back through onActivityResult.
 * onActivityResult then hands the result to the subclass's editor callback, which must also
 * implement AttendeeEventView.
 */
package com.zalvalin.projects.core.calendar.event.editor.view

import android.content.Intent
import androidx.fragment.app.DialogFragment
import com.zalvalin.projects.core.calendar.event.detail.attendee.AttendeeEventDialogHost
import com.zalvalin.projects.core.calendar.event.detail.attendee.AttendeeEventView
import com.zalvalin.projects.core.calendar.event.picker.model.RecurringActionDetail
import com.zalvalin.projects.core.calendar.event.picker.recurring.view.CalendarEventRecurringPickerDialogFragment
import com.zalvalin.projects.core.common.editor.view.TextEditorFragment

/**
 * Editor fragment for calendar events.
 */
abstract class CalendarEventTextEditorFragment: TextEditorFragment(), AttendeeEventDialogHost {

    private fun showDialog(requestCode: Int, dialogFragment: DialogFragment, dialogTag: String) {
        // Set this fragment as the target for the result callback
        dialogFragment.setTargetFragment(this, requestCode)
        dialogFragment.show(parentFragmentManager, dialogTag)
    }

    override fun showRecurringTypePicker(requestCode: Int,
                                         title: Int,
                                         initialRequestCode: Int,
                                         data: Intent,
                                         actionType: RecurringActionDetail.RecurringAction) {
        val detail = RecurringActionDetail(getString(title),
                                           initialRequestCode,
                                           data,
                                           actionType)
        // The title arrives as a string resource id and is resolved here before it goes into the
        // detail.
        showDialog(requestCode, CalendarEventRecurringPickerDialogFragment.newInstance(detail), PICKER_DIALOG_TAG)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        getEditorCallback().run {
            // The cast throws ClassCastException when the subclass's callback does not implement
            // AttendeeEventView. Results are not passed to super, so only the callback sees them.
            this as AttendeeEventView
            this.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        /**
         * simpleName is taken from this abstract class, so both subclasses share the same tag
         * values, e.g. PICKER_DIALOG_TAG is "CalendarEventTextEditorFragment_TAG_picker_dialog".
         */
        private val TAG = CalendarEventTextEditorFragment::class.simpleName + "_TAG"
        private val PICKER_DIALOG_TAG = "${TAG}_picker_dialog"
    }
}
