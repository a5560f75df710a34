/*
 * Edits a calendar event's description: doSend passes the text to the shared event presenter and
 * calls sendMessage with it in the completion callback, while DescriptionConfig tags save results
 * with the description title and the "description" key.
 */
package com.zalvalin.projects.core.calendar.event.editor.text

import app.calendar.event.edit.CalendarEventPresenter
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.util.HapticFeedbackController

internal class CalendarEventDescriptionEditor(
    calendarEventInteractor: CalendarEventPresenter,
    hapticFeedbackManager: HapticFeedbackController
) : CalendarEventTextEditorPresenter(calendarEventInteractor, hapticFeedbackManager) {

    override fun doSend(text: CharSequence) {
        interactor.setEventDescription(text) {
            sendMessage(text)
        }
    }

    override fun createCallback(): SaveCallback {
        return DescriptionConfig()
    }

    private inner class DescriptionConfig : SaveCallback() {

        override val titleResId = StringIds.calendarEventDescription

        /**
         * Compared against interactor.getChangeId in the base SaveCallback; only a matching value
         * runs the success or failure handling.
         */
        override val key: String
            get() = "description"
    }
}
