/*
 * Supplies the people-to-notify picker's string, hint, icon and empty-message resource ids, and
 * applies calendar event arguments on top of the base alternative-selection setup. The same
 * interactor goes both to the base constructor and to a private
 * CalendarEventPeoplePickerArgumentsHandler. When the arguments arrive, initFromArguments first
 * runs the base initialisation and then hands the same arguments to that handler. The overridden
 * properties simply read the resource-id fields declared above them.
 */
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

class CalendarEventPeopleToNotifyPresenter @Inject constructor(
        interactor: CalendarEventEditPresenter,
        processor: PersonSelectionSource,
        userAccountInteractor: UserAccountInteractor
) : AlternativeSelectionPresenter<CalendarEventPeoplePickerArguments>(
        interactor,
        processor,
        userAccountInteractor
) {

    val titleResId: Int = StringIds.people_to_notify_title
    val searchHintResId: Int = CommentResIds.people_to_notify_search_hint
    /**
     * This reuses the section title, so the selected and alternative groups show the same heading
     * text.
     */
    val alternativeTitleResId: Int = titleResId
    val emptyMessageResId: Int = CommentResIds.people_to_notify_empty_message

    /**
     * sectionTitleRes and alternativeTitleRes therefore both resolve to people_to_notify_title.
     */
    override val sectionTitleRes: Int
        get() = titleResId

    override val alternativeTitleRes: Int
        get() = alternativeTitleResId

    override val selectedIconRes: Int
        get() = CommentResIds.selectedIcon

    override val alternativeIconRes: Int
        get() = CommentResIds.alternativeIcon

    override fun getEmptyMessageRes(): Int = emptyMessageResId

    /**
     * The handler wraps the constructor's interactor, the same CalendarEventEditPresenter instance
     * given to the base class, so whatever apply does acts on that shared object.
     */
    private val argsHandler = CalendarEventPeoplePickerArgumentsHandler(interactor)

    /**
     * Returns true unconditionally; this presenter never switches between toolbar modes.
     */
    override fun hasCustomToolbar(): Boolean = true

    /**
     * The lint check is suppressed; the base initFromArguments runs first below.
     */
    @SuppressLint("MissingSuperCall")
    override fun initFromArguments(savedInstanceState: Bundle?, args: CalendarEventPeoplePickerArguments) {
        super.initFromArguments(savedInstanceState, args)
        // Runs after super, so the handler's changes apply on top of the state the base set up
        // from savedInstanceState and args, rather than being overwritten by it.
        argsHandler.apply(args)
    }
}
