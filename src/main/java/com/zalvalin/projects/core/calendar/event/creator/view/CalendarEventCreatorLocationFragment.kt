/*
 * Text editor screen for an event's location. It gives the editor base its label, hint and title
 * string ids, and it sends edits to an injected input presenter. getEditorCallback reads the
 * lateinit presenter, so it must not run before onAttach has injected it. newInstance stores the
 * starting text under the arg_text key, which is where the editor base looks for it.
 */
package com.zalvalin.projects.core.calendar.event.creator.view

import view.callback.DialogHost
import android.content.Context
import android.os.Bundle
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.editor2.InputPresenter
import com.zalvalin.projects.core.common.editor.view.TextEditorFragment
import javax.inject.Inject

class CalendarEventCreatorLocationFragment : TextEditorFragment() {

    // DialogHost comes in again through the Java editor base; the dialog base's implementation serves it.
    override fun showDialog(dialogId: Int, requestCode: Int, action: DialogHost.DialogAction) =
        super.showDialog(titleRes = dialogId, messageRes = requestCode, dialogHolder = action)

    @Inject
    lateinit var textEditorPresenter: InputPresenter

    override fun getLabel(): String = "CalendarEventLocationEditor"

    override fun getHintResId(): Int = StringIds.eventLocationHint

    override fun getTitleResId(): Int = StringIds.eventLocationTitle

    override fun getEditorCallback(): InputPresenter = textEditorPresenter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs after super.onAttach, so the presenter field is only filled once the
        // fragment is attached.
        ProjectsApplication.getCoreComponent().injectCalendarEventCreatorLocationFragment(this)
    }

    companion object {

        fun newInstance(initialText: CharSequence?): CalendarEventCreatorLocationFragment {
            val fragment = CalendarEventCreatorLocationFragment()
            val args = Bundle()
            // A null initialText is stored as is, since putCharSequence accepts a null value.
            args.putCharSequence("arg_text", initialText)
            fragment.arguments = args
            return fragment
        }
    }
}
