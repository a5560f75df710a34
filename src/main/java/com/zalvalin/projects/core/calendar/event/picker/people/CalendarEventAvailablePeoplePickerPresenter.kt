/*
 * Picker presenter for choosing people marked available (busy) on a calendar event. It hands the
 * edit presenter both to its base class and to a CalendarEventPeoplePickerArgumentsHandler. After
 * the base setup, the handler writes the event id or the privacy into that same interactor.
 */
package com.zalvalin.projects.core.calendar.event.picker.people

import android.os.Bundle
import app.account.presenter.UserAccountInteractor
import calendar.event.edit.CalendarEventEditPresenter
import com.zalvalin.projects.core.people.ui.PersonSelectionSource
import com.zalvalin.projects.core.picker.presenter.PeoplePickerPresenter

/**
 * Presenter for processing calendar event people selection for available (busy) people.
 */
class CalendarEventAvailablePeoplePickerPresenter(interactor: CalendarEventEditPresenter,
                                                  processor: PersonSelectionSource,
                                                  userAccountInteractor: UserAccountInteractor):
    PeoplePickerPresenter<CalendarEventPeoplePickerArguments>(interactor, processor, userAccountInteractor) {

    // Shared argument handling
    private val handler = CalendarEventPeoplePickerArgumentsHandler(interactor)

    override fun initFromArguments(savedState: Bundle?,
                                       arguments: CalendarEventPeoplePickerArguments) {
        // Base setup runs first. The handler then sets the event id or the privacy, and it throws
        // if a new event's arguments carry no subtitle.
        super.initFromArguments(savedState, arguments)
        // Set necessary properties
        handler.apply(arguments)
    }

    override fun hasCustomToolbar(): Boolean {
        return true
    }
}
