/*
 * Description editor built on the calendar event text editor: it supplies the description hint and
 * title strings, a debug label, and the injected InputPresenter as the editor callback.
 * newInstance stores the starting text and entity id in the argument bundle. onAttach fills the
 * presenter through the core component, and that must happen before getEditorCallback is called.
 */
package com.zalvalin.projects.core.calendar.event.editor.view

import android.content.Context
import android.os.Bundle
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.editor2.InputPresenter
import javax.inject.Inject

class CalendarEventDescriptionEditorFragment: CalendarEventTextEditorFragment() {
    @Inject
    lateinit var textEditorPresenter: InputPresenter

    override fun getHintResId(): Int {
        return StringIds.eventDescriptionHint
    }

    override fun getTitleResId(): Int {
        return StringIds.eventDescriptionEditorTitle
    }

    override fun getEditorCallback(): InputPresenter {
        return textEditorPresenter
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs after super.onAttach here, whereas the title editor injects before it.
        // textEditorPresenter stays unset until this call returns, and reading it earlier throws.
        ProjectsApplication.getCoreComponent().injectCalendarEventDescriptionEditorFragment(
            this)
    }

    override fun getLabel(): String {
        return "CalendarEventDescriptionEditor"
    }

    companion object Factory {
        /**
         * Create an instance of [CalendarEventDescriptionEditorFragment]
         * @param entityId [Long]
         * @param text [CharSequence]
         * @return [CalendarEventDescriptionEditorFragment]
         */
        fun newInstance(entityId: Long, text: CharSequence?): CalendarEventDescriptionEditorFragment {
            return CalendarEventDescriptionEditorFragment().apply {
                arguments = Bundle().apply {
                    putCharSequence("arg_text", text)
                    putLong("arg_entity_id", entityId)
                }
            }
        }
    }
}
