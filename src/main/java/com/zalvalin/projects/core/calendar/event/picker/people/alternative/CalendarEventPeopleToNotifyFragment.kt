/*
 * Hosts the people picker for choosing who gets notified about a calendar event, built on the
 * shared alternative-selection people picker. newInstance creates the fragment and attaches its
 * arguments through the base dialog's helper. The FragmentInjector then fills the presenter field.
 * After that, both createPresenter and alternativeSelectionPresenter return that one injected
 * object. Injection has to happen before either of them is read.
 */
package com.zalvalin.projects.core.calendar.event.picker.people.alternative

import com.zalvalin.projects.core.calendar.event.picker.people.CalendarEventPeoplePickerArguments
import com.zalvalin.projects.core.injection.FragmentInjector
import com.zalvalin.projects.core.picker.presenter.AlternativeSelectionPresenter
import com.zalvalin.projects.core.person.common.picker.view.BasePeoplePickerDialogFragment
import com.zalvalin.projects.core.person.common.picker.view.PeopleAlternativeSelectionFragment
import com.zalvalin.projects.core.editor.PickerView
import javax.inject.Inject

class CalendarEventPeopleToNotifyFragment : PeopleAlternativeSelectionFragment() {

    companion object {
        /**
         * The arguments are attached through BasePeoplePickerDialogFragment rather than a local
         * bundle, so they go under whatever key that base class uses.
         */
        fun newInstance(args: CalendarEventPeoplePickerArguments): CalendarEventPeopleToNotifyFragment {
            val fragment = CalendarEventPeopleToNotifyFragment()
            BasePeoplePickerDialogFragment.attachArgs(fragment, args)
            return fragment
        }
    }

    /**
     * Set only by performInjection; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: CalendarEventPeopleToNotifyPresenter

    override fun performInjection(injector: FragmentInjector) {
        injector.injectCalendarEventPeopleToNotifyFragment(this)
    }

    /**
     * Returns the same object as alternativeSelectionPresenter, so the view and selection share one
     * presenter.
     */
    override fun createPresenter(): PickerView<*, *, *> {
        return presenter
    }

    /**
     * This getter reads the lateinit presenter on every access, so it fails if injection has not
     * run.
     */
    override val alternativeSelectionPresenter: AlternativeSelectionPresenter<*>
        get() = presenter
}
