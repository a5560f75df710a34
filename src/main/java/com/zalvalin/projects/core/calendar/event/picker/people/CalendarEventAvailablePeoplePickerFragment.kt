package com.zalvalin.projects.core.calendar.event.picker.people

import com.zalvalin.projects.core.editor.PickerView
import com.zalvalin.projects.core.injection.FragmentInjector
import com.zalvalin.projects.core.person.common.picker.view.BasePeoplePickerDialogFragment
import javax.inject.Inject

/**
 * Extension of the [BasePeoplePickerDialogFragment] for picking people for the purpose of setting these
 * individuals as available (busy) for a calendar event.
 */
class CalendarEventAvailablePeoplePickerFragment: BasePeoplePickerDialogFragment() {

    /** Presenter for processing user interactions */
    @Inject
    lateinit var presenter: CalendarEventAvailablePeoplePickerPresenter

    /**
     * Returns the injected presenter, so performInjection must already have run or the lateinit
     * access throws.
     */
    override fun createPresenter(): PickerView<*, *, *> = presenter

    override fun performInjection(injector: FragmentInjector) {
        injector.injectCalendarEventAvailablePeoplePickerFragment(this)
    }

    companion object Factory {
        /**
         * Creates a instance of [CalendarEventAvailablePeoplePickerFragment]
         * @param args [CalendarEventPeoplePickerArguments]
         * @return [CalendarEventAvailablePeoplePickerFragment]
         */
        fun newInstance(args: CalendarEventPeoplePickerArguments): CalendarEventAvailablePeoplePickerFragment {
            val fragment = CalendarEventAvailablePeoplePickerFragment()
            // attachArgs is what puts args on the fragment, so the presenter receives them through
            // onCreateWithArguments.
            attachArgs(fragment, args)
            return fragment
        }
    }
}
