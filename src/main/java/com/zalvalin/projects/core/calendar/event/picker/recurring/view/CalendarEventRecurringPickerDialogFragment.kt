/*
 * Shows a bottom-sheet picker of recurrence labels for a calendar event, with no search bar.
 * newInstance stores a RecurringActionDetail as a Parcelable under "key_args" in the fragment
 * arguments. The injector supplies the presenter, and createPresenter returns it. configureAdapter
 * builds one text-mode PickerBinder around that presenter and registers it for both the long and
 * short label classes. Taps on either kind of label therefore reach the same presenter.
 */
package com.zalvalin.projects.core.calendar.event.picker.recurring.view

import android.os.Bundle
import com.zalvalin.projects.core.common.picker.view.BottomSheetPickerDialogFragment
import com.zalvalin.projects.core.common.picker.view.item.PickerBinder
import com.zalvalin.projects.core.common.picker.view.item.PickerDisplayType
import com.zalvalin.projects.core.calendar.event.picker.recurring.RecurringPickerPresenter
import com.zalvalin.projects.core.calendar.event.picker.TaskDetailView
import com.zalvalin.projects.core.calendar.event.picker.model.LongRecurringTypeLabel
import com.zalvalin.projects.core.calendar.event.picker.model.RecurringActionDetail
import com.zalvalin.projects.core.calendar.event.picker.model.RecurringTypeLabel
import com.zalvalin.projects.core.calendar.event.picker.model.ShortRecurringTypeLabel
import com.zalvalin.projects.core.injection.FragmentInjector
import com.zalvalin.projects.core.editor.PickerView
import javax.inject.Inject
import app.ui.adapter.base.TypedRecyclerAdapter

class CalendarEventRecurringPickerDialogFragment: BottomSheetPickerDialogFragment<RecurringTypeLabel>(),
    TaskDetailView {
    /**
     * Filled in by performInjection; configureAdapter and createPresenter both read it, so they
     * must run after injection.
     */
    @Inject
    lateinit var presenter: RecurringPickerPresenter

    companion object RecurringPickerFragmentCompanion {
        fun newInstance(args: RecurringActionDetail): CalendarEventRecurringPickerDialogFragment {
            val dialog = CalendarEventRecurringPickerDialogFragment()
            val myArgs = Bundle()
            // Fragment arguments are kept by the framework when the fragment is recreated, so the
            // detail survives configuration changes.
            myArgs.putParcelable("key_args", args)
            dialog.arguments = myArgs
            return dialog
        }
    }

    /**
     * The fixed string gives this picker a distinct label, separate from the "EventTypePicker"
     * label the type picker uses.
     */
    override fun getLabel(): String = "EventRecurringPicker"

    override fun performInjection(injector: FragmentInjector) {
        injector.injectCalendarEventRecurringPickerDialogFragment(this)
    }

    override fun createPresenter(): PickerView<*, *, *> {
        return presenter
    }

    override fun configureAdapter(adapter: TypedRecyclerAdapter) {
        // A single binder instance serves both label types, so long and short labels are rendered
        // and handled identically.
        val binder = PickerBinder(presenter, PickerDisplayType.TEXT)
        adapter.registerTypeAdapter(LongRecurringTypeLabel::class.java, binder)
        adapter.registerTypeAdapter(ShortRecurringTypeLabel::class.java, binder)
    }

    /**
     * Recurring picker does not have search bar
     */
    override fun hasSearchBar(): Boolean = false
}
