/*
 * Edits a calendar event's title: doSend passes the text to the shared event presenter and calls
 * sendMessage in its completion callback, canSend rejects blank input, setHint also goes through
 * sendMessage, and TitleConfig tags save results with the title resource and the "title" key.
 */
package com.zalvalin.projects.core.calendar.event.editor.text

import app.calendar.event.edit.CalendarEventPresenter
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.editor2.InputView
import com.zalvalin.projects.core.util.HapticFeedbackController

internal class CalendarEventTitleEditor(
    calendarEventInteractor: CalendarEventPresenter,
    hapticFeedbackManager: HapticFeedbackController
) : CalendarEventTextEditorPresenter(calendarEventInteractor, hapticFeedbackManager),
    InputView {

    override fun doSend(text: CharSequence) {
        interactor.setEventTitle(text) {
            sendMessage(text)
        }
    }

    override fun canSend(text: CharSequence): Boolean {
        // Whitespace-only input such as "  " returns false, so it cannot be sent.
        return !text.isBlank()
    }

    override fun createCallback(): SaveCallback {
        return TitleConfig()
    }

    override fun setHint(text: CharSequence) {
        // Routes hint text through sendMessage, the same call doSend makes after a title save.
        sendMessage(text)
    }

    private inner class TitleConfig : SaveCallback() {

        override val titleResId = StringIds.calendarEventTitle

        override val key: String
            get() = "title"
    }
}
