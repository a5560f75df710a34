/*
 * Edits a calendar event's location: doSend passes the text to the shared event presenter and
 * calls sendMessage with it in the completion callback, while LocationConfig tags save results
 * with the location title and the "location" key.
 */
package com.zalvalin.projects.core.calendar.event.editor.text

import app.calendar.event.edit.CalendarEventPresenter
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.util.HapticFeedbackController

internal class CalendarEventLocationEditor(
    calendarEventInteractor: CalendarEventPresenter,
    hapticFeedbackManager: HapticFeedbackController
) : CalendarEventTextEditorPresenter(calendarEventInteractor, hapticFeedbackManager) {

    override fun doSend(text: CharSequence) {
        interactor.setEventLocation(text) {
            sendMessage(text)
        }
    }

    override fun createCallback(): SaveCallback {
        return LocationConfig()
    }

    private inner class LocationConfig : SaveCallback() {

        override val titleResId = StringIds.calendarEventLocation

        /**
         * Must equal what interactor.getChangeId returns for a location save, or the base
         * callbacks skip that result.
         */
        override val key: String
            get() = "location"
    }
}
