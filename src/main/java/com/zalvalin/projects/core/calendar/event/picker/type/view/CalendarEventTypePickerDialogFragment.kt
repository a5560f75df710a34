/*
 * Shows a bottom-sheet picker for choosing a calendar event's type, with a search field.
 * newInstance stores a PickerBaseState as a Parcelable under "key_args". The injector fills the
 * presenter, which createPresenter returns and the item binder wraps. Each CalendarEventTypeItem
 * is rendered in icon mode, and the search field uses the filter_event_type hint.
 */
package com.zalvalin.projects.core.calendar.event.picker.type.view

import android.os.Bundle
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.common.picker.view.BottomSheetPickerDialogFragment
import com.zalvalin.projects.core.common.picker.view.item.PickerBinder
import com.zalvalin.projects.core.common.picker.view.item.PickerDisplayType
import com.zalvalin.projects.core.calendar.event.type.CommentsView
import com.zalvalin.projects.core.calendar.event.type.picker.CalendarEventTypeItem
import com.zalvalin.projects.core.calendar.event.type.picker.presenter.CalendarEventTypePickerPresenter
import com.zalvalin.projects.core.injection.FragmentInjector
import com.zalvalin.projects.core.editor.base.BasePickerFragment
import com.zalvalin.projects.core.picker.result.PickerBaseState
import javax.inject.Inject
import app.ui.adapter.base.TypedRecyclerAdapter

class CalendarEventTypePickerDialogFragment: BottomSheetPickerDialogFragment<CalendarEventTypeItem>(), CommentsView {
    @Inject
    lateinit var presenter: CalendarEventTypePickerPresenter

    companion object EventTypePickerFragmentCompanion {
        /**
         * The same "key_args" layout as the recurrence picker; here the stored value is a
         * PickerBaseState.
         */
        fun newInstance(args: PickerBaseState): CalendarEventTypePickerDialogFragment {
            val dialog = CalendarEventTypePickerDialogFragment()
            val myArgs = Bundle()
            myArgs.putParcelable("key_args", args)
            dialog.arguments = myArgs
            return dialog
        }

    }

    override fun getLabel(): String = "EventTypePicker"
    /**
     * Unlike the recurrence picker, this one keeps its search bar, and this supplies its hint
     * text.
     */
    override val searchViewHintRes: Int
        get() = StringIds.filter_event_type

    override fun performInjection(injector: FragmentInjector) {
        injector.injectCalendarEventTypePickerDialogFragment(this)
    }

    override fun createPresenter(): BasePickerFragment<*, *, *> {
        return presenter
    }

    override fun configureAdapter(adapter: TypedRecyclerAdapter) {
        // Only CalendarEventTypeItem is registered, so any other item class in the list would have
        // no binder.
        adapter.registerTypeAdapter(CalendarEventTypeItem::class.java, PickerBinder(presenter, PickerDisplayType.ICON))
    }

}
