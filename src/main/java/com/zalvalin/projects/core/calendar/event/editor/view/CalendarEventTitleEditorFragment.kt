/*
 * Single-line title editor on the calendar event text editor base: it supplies the title string, a
 * debug label and the injected InputView as the editor callback, and returns 0 from getHintResId.
 * newInstance packs the same argument keys as the description editor.
 */
package com.zalvalin.projects.core.calendar.event.editor.view

import android.content.Context
import android.os.Bundle
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.editor2.InputView
import javax.inject.Inject

/**
 * A simple [Fragment] subclass.
 * Use the [CalendarEventTitleEditorFragment.Factory.newInstance] factory method to
 * create an instance of this fragment.
 */
class CalendarEventTitleEditorFragment: CalendarEventTextEditorFragment() {
    override fun getTitleResId(): Int {
        return StringIds.eventTitleEditorTitle
    }

    @Inject
    lateinit var singleLinePresenter: InputView

    override fun getEditorCallback(): InputView {
        return singleLinePresenter
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so singleLinePresenter is already set when the
        // superclass's onAttach runs.
        ProjectsApplication.getCoreComponent()
            .injectCalendarEventTitleEditorFragment(this)
        super.onAttach(context)
    }

    override fun getHintResId(): Int {
        return 0
    }

    override fun getLabel(): String {
        return "CalendarEventTitleEditor"
    }

    companion object Factory {
        /**
         * Create an instance of [CalendarEventTitleEditorFragment]
         * @param entityId [Long]
         * @param text [CharSequence]
         * @return [CalendarEventTitleEditorFragment]
         */
        fun newInstance(entityId: Long, text: CharSequence?): CalendarEventTitleEditorFragment {
            return CalendarEventTitleEditorFragment().apply {
                arguments = Bundle().apply {
                    // text may be null and is stored as is, while the entity id goes in as a Long
                    // under its own key.
                    putCharSequence("arg_text", text)
                    putLong("arg_entity_id", entityId)
                }
            }
        }
    }
}
