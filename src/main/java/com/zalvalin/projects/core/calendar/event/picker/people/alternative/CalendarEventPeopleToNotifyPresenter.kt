package com.zalvalin.projects.core.calendar.event.picker.people.alternative

import android.annotation.SuppressLint
import android.os.Bundle
import com.zalvalin.projects.core.CommentResIds
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.calendar.event.picker.people.CalendarEventPeoplePickerArguments
import com.zalvalin.projects.core.calendar.event.picker.people.CalendarEventPeoplePickerArgumentsHandler
import com.zalvalin.projects.core.picker.presenter.AlternativeSelectionPresenter
import com.zalvalin.projects.core.people.ui.PersonSelectionSource
import javax.inject.Inject
import app.account.presenter.UserAccountInteractor
import calendar.event.edit.CalendarEventEditPresenter

/**
 * The interactor passed to the base class is also the one the arguments handler writes to.
 */
class CalendarEventPeopleToNotifyPresenter @Inject constructor(
        interactor: CalendarEventEditPresenter,
        processor: PersonSelectionSource,
        userAccountInteractor: UserAccountInteractor
) : AlternativeSelectionPresenter<CalendarEventPeoplePickerArguments>(
        interactor,
        processor,
        userAccountInteractor
) {

    override val titleResId: Int = StringIds.people_to_notify_title
    override val searchHintResId: Int = CommentResIds.people_to_notify_search_hint
    /**
     * The alternative view reuses the main title, so both show the same heading.
     */
    override val alternativeTitleResId: Int = titleResId
    override val emptyMessageResId: Int = CommentResIds.people_to_notify_empty_message

    /**
     * Built from the same interactor given to the base class.
     */
    private val argsHandler = CalendarEventPeoplePickerArgumentsHandler(interactor)

    override fun hasCustomToolbar(): Boolean = true

    /**
     * The base initialize is deliberately not called, and the lint check is suppressed for that.
     */
    @SuppressLint("MissingSuperCall")
    override fun initialize(savedInstanceState: Bundle?, args: CalendarEventPeoplePickerArguments) {
        // Base arguments are applied first, then the calendar-specific handler applies the same
        // args.
        super.applyArguments(savedInstanceState, args)
        argsHandler.apply(args)
    }
}
