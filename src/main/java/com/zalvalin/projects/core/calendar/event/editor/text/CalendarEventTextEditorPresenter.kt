/*
 * Shared presenter for single-field calendar event text editors; subclasses supply doSend and a
 * SaveCallback naming their field. On attach it passes the event id argument to the event
 * presenter and calls setEnabled(false), and the SaveCallback bound in onInitComponents receives
 * the loaded event and save outcomes. For a recurring event, sendText first opens a recurring-type
 * picker carrying the text, and onActivityResult either applies the chosen option and sends the
 * stored text or calls setMaxLength(0). Save outcomes are handled only after the send animation
 * completes and only when the reported key matches the subclass's key.
 */
package com.zalvalin.projects.core.calendar.event.editor.text

import android.app.Activity
import android.content.Intent
import app.interactor.params.DataParams
import app.cache.draft.SendResult
import app.calendar.event.edit.CalendarEventPresenter
import com.zalvalin.projects.business.entity.calendar.CalendarEvent
import com.zalvalin.projects.business.entity.people.Person
import com.zalvalin.projects.business.entity.project.Project
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.calendar.event.detail.attendee.AttendeeEventDialogHost
import com.zalvalin.projects.core.calendar.event.detail.attendee.AttendeeEventView
import com.zalvalin.projects.core.calendar.event.editor.model.CalendarEventTextEditorPickerArguments
import com.zalvalin.projects.core.calendar.event.picker.model.RecurringActionDetail
import com.zalvalin.projects.core.calendar.event.picker.model.RecurringDetail
import com.zalvalin.projects.core.editor2.InputTextView
import com.zalvalin.projects.core.drafts.editor.InputBasePresenter
import com.zalvalin.projects.core.util.HapticFeedbackController
import com.zalvalin.projects.core.util.HapticType
import com.zalvalin.projects.core.util.getParcelableResult

internal abstract class CalendarEventTextEditorPresenter(
    private val calendarEventInteractor: CalendarEventPresenter,
    hapticFeedbackManager: HapticFeedbackController
) : InputBasePresenter(hapticFeedbackManager), AttendeeEventView {

    // Recurring events ask which occurrences to change before the text is sent
    private var pickerActive = false

    protected val interactor: CalendarEventPresenter
        get() = calendarEventInteractor

    /**
     * Hands the id to the event presenter through setEventId.
     */
    private fun removeEvent(eventId: Long) {
        interactor.setEventId(eventId)
    }

    private fun onPickerCancelled() {
        requireView().setMaxLength(0)
    }

    /**
     * The !! relies on the picker returning the extras built in openPicker. The recurring option
     * is set before sending, and super.sendText bypasses this class's override so the picker is
     * not opened again.
     */
    private fun onPickerResult(detail: RecurringDetail) {
        val arguments = detail.getExtra<CalendarEventTextEditorPickerArguments>(KEY_PICKER)!!
        interactor.setEditRecurringOption(detail.recurringType)
        requireView().showSendAnimation()
        super.sendText(arguments.text)
    }

    /**
     * The pending text is stored under KEY_PICKER in the Intent so it is still available when the
     * result arrives; the view must implement AttendeeEventDialogHost or the cast throws
     * ClassCastException.
     */
    private fun openPicker(toSend: CharSequence) {
        val args = CalendarEventTextEditorPickerArguments(toSend)
        val intent = Intent().apply {
            putExtra(KEY_PICKER, args)
        }

        (requireView() as AttendeeEventDialogHost)
            .showRecurringTypePicker(REQUEST_CALENDAR_EVENT_PICKER, StringIds.recurringEventEdit, -1, intent,
                RecurringActionDetail.RecurringAction.EDIT)
    }

    override fun onInitComponents() {
        bindInteractor(calendarEventInteractor, createCallback())
    }

    /**
     * The base attach runs first so the view is available before the id argument is read and input
     * is disabled.
     */
    override fun attachView(view: InputTextView) {
        super.attachView(view)
        removeEvent(getLongArgument(KEY_ENTITY_ID))
        setEnabled(false)
    }

    /**
     * pickerActive is only set in onData, so before any event data arrives text goes straight to
     * the base send.
     */
    override fun sendText(text: CharSequence) {
        if (pickerActive) {
            openPicker(text)
        } else {
            super.sendText(text)
        }
    }

    /**
     * A null intent returns early, so neither the result nor the cancel branch runs; other request
     * codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if(intent == null) return
        when (requestCode) {
            REQUEST_CALENDAR_EVENT_PICKER -> if (resultCode == Activity.RESULT_OK) {
                onPickerResult(getParcelableResult<RecurringDetail>(intent))
            } else {
                onPickerCancelled()
            }
        }
    }

    protected abstract fun createCallback(): SaveCallback

    /**
     * Listener on the event presenter that turns loaded data and save outcomes into view updates
     * for one field, identified by titleResId and key.
     */
    protected abstract inner class SaveCallback
        : CalendarEventPresenter.CalendarEventPresenterListener {

        protected abstract val titleResId: Int
        protected abstract val key: String

        // A null callback yields a no-op; otherwise the send animation is shown before the retry
        // callback runs.
        private fun withCompletion(callback: (() -> Unit)?): () -> Unit {
            return {
                if (callback != null) {
                    requireView().showSendAnimation()
                    callback()
                }
            }
        }

        // Runs the callback once the send animation ends, only if the saved field is this editor's field
        private fun onAnimationComplete(sentKey: String, callback: () -> Unit) {
            requireView().setOnSendButtonAnimationCompletedListener {
                if (sentKey == key) {
                    callback()
                }
            }
        }

        private fun resetSendButton() {
            requireView().hideSendButton()
            requireView().onRetry()
            requireView().setSendButtonEnabled(true)
        }

        override fun onTick(timeRemaining: Long) {
            requireView().setMaxLength(0)
        }

        // Failure path: the changed field is resolved from timeRemaining, and once the animation
        // ends for a matching key a failure haptic plays, the send button is reset and a retry
        // error titled with this field is shown.
        override fun startDelayed(error: SendResult, timeRemaining: Long, callback: (() -> Unit)?) {
            val timeText = interactor.getChangeId(timeRemaining)

            onAnimationComplete(timeText) {
                hapticFeedbackManager.perform(HapticType.ACTION_FAIL)
                resetSendButton()
                showErrorRetry(error.isCancelled(), titleResId, withCompletion(callback))
            }
        }

        override fun onData(data: CalendarEvent, params: DataParams) {
            // A recurring event makes later sends go through the recurring-type picker.
            pickerActive = data.isRecurring()
        }

        override fun setAttendees(attendees: List<Person>) {
        }

        override fun setProject(project: Project) {
        }

        // Success path mirroring startDelayed: for a matching key, a success haptic plays and
        // setMaxLength(-1) is applied after the animation.
        fun onSaveSucceeded(entityId: Long, timeRemaining: Long) {
            val timeText = interactor.getChangeId(timeRemaining)

            onAnimationComplete(timeText) {
                hapticFeedbackManager.perform(HapticType.ACTION_SUCCESS)
                requireView().setMaxLength(-1)
            }
        }

        override fun showErrorWithParams(cancelled: Boolean, params: DataParams) {
        }

        override fun updateDraft(identifier: Long, timeRemaining: Long) {
            // identifier is already a Long, so the Number cast and toLong leave the value
            // unchanged.
            onSaveSucceeded((identifier as Number).toLong(), timeRemaining)
        }
    }

    private companion object {
        const val KEY_PICKER = "key_picker"
        /**
         * Argument name read in attachView for the event id.
         */
        const val KEY_ENTITY_ID = "arg_entity_id"
        /**
         * Request code that onActivityResult matches to recognise the picker's result.
         */
        const val REQUEST_CALENDAR_EVENT_PICKER = 1345
    }
}
