package com.zalvalin.projects.core.calendar.draft

import android.app.Activity
import android.content.Intent
import calendar.event.edit.CalendarEventDraftEdit
import app.shared.domain.feature.entity.creation.callback.listener.DraftListener
import app.locale.ExtendedContract
import app.shared.ui.view.state.error.Failure
import app.shared.util.text.nullIfBlank
import com.zalvalin.projects.business.entity.base.DraftEntity
import com.zalvalin.projects.business.entity.calendar.CalendarEvent
import com.zalvalin.projects.business.entity.calendar.creator.DraftCalendarEvent
import com.zalvalin.projects.business.entity.calendar.detail.EventPrivacy
import com.zalvalin.projects.business.entity.calendar.detail.isPersonal
import com.zalvalin.projects.business.entity.calendar.event.type.CalendarEventType
import com.zalvalin.projects.business.entity.people.Person
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.calendarevent.detail.contract.EventDetailPresenterContract
import com.zalvalin.projects.core.calendarevent.detail.contract.EventDetailViewContract
import com.zalvalin.projects.core.calendar.event.item.CalendarEventCreatorArguments
import com.zalvalin.projects.core.calendar.event.item.CalendarEventItem
import com.zalvalin.projects.core.calendar.event.item.CalendarEventItemMapper
import com.zalvalin.projects.core.calendar.event.detail.section.CalendarEventPrivacyUiModel
import com.zalvalin.projects.core.calendar.event.detail.section.EventDetailSection
import com.zalvalin.projects.core.calendar.detail.date.EndDateDetail
import com.zalvalin.projects.core.calendar.detail.date.LocationDetail
import com.zalvalin.projects.core.calendar.detail.date.StartDateDetail
import com.zalvalin.projects.core.calendar.privacy.PrivacyState
import com.zalvalin.projects.core.daterange.model.DateTimeRangePickerArguments
import com.zalvalin.projects.core.daterange.model.DateTimeRangePickerResult
import com.zalvalin.projects.core.draft2.DraftCallback
import com.zalvalin.projects.core.common.draft.RestorableDraftListener
import com.zalvalin.projects.core.drafts.analytics.DraftActions
import com.zalvalin.projects.core.editor.text.TextEditorResult
import com.zalvalin.projects.core.draft.send.DraftSendPresenter
import com.zalvalin.projects.core.resultkey.ResultKey
import com.zalvalin.projects.core.picker.result.PickerResult
import com.zalvalin.projects.core.selectedpeople.mapping.PersonProcessor
import com.zalvalin.projects.core.selectedpeople.mapping.SelectedPeopleModel
import com.zalvalin.projects.core.selectedpeople.mapping.SelectedPeopleWrapper
import com.zalvalin.projects.core.util.HapticFeedbackController
import com.zalvalin.projects.core.util.getPickerResult
import java.util.Date

class CalendarEventDraftPresenter(
    restoreDraftStatePresenter: DraftCallback, createEventInteractor: CalendarEventDraftEdit,
    hapticFeedbackManager: HapticFeedbackController,
    private val eventTypeUiModelConverter: CalendarEventItemMapper,
    private val selectedAttendeesProcessor: PersonProcessor,
    private val settingsProvider: ExtendedContract,
    analytics: DraftActions
) : DraftSendPresenter<EventDetailViewContract, Long, DraftCalendarEvent,
        CalendarEvent, Any>(
    restoreDraftStatePresenter, createEventInteractor, hapticFeedbackManager, analytics
), EventDetailPresenterContract, RestorableDraftListener<DraftCalendarEvent> {

    private val eventInteractor = createEventInteractor

    override fun onInitViews() {
        eventInteractor.eventTypeListener = EventTypeCallback()
        eventInteractor.attendeesListener = AttendeesCallback()
        eventInteractor.peopleToNotifyListener = PeopleToNotifyCallback()
        eventInteractor.peopleToRemindListener = PeopleToRemindCallback()
    }

    /**
     * Order matters here. The view is attached before view.theme is read, and the converter's
     * theme is set before any event type is converted. Details are set before the dates are shown.
     * The interactor is disabled only after the view is fully set up.
     */
    override fun onViewAttached(view: EventDetailViewContract) {
        super.attachView(view)
        eventTypeUiModelConverter.theme = view.theme
        initView(view)
        resetAttendeeSelection()
        eventInteractor.isEnabled = false
    }

    /**
     * Each resume detaches the selection handler and resets the processor. The handler is
     * installed again only by onViewAttached, so attendee updates do not reach the view between
     * those two calls.
     */
    override fun onResume() {
        super.onResume()
        clearAttendees()
    }

    override fun onInitComponents() {
        bindEditor(eventInteractor, FetchEventHandler())
    }

    /**
     * These undo onInitViews. Once they are cleared, the inner callbacks, which reach the view
     * through the presenter, stop receiving interactor events.
     */
    override fun onReleaseResources() {
        eventInteractor.eventTypeListener = null
        eventInteractor.attendeesListener = null
        eventInteractor.peopleToNotifyListener = null
        eventInteractor.peopleToRemindListener = null
    }

    /**
     * The same key is returned for every entity.
     */
    override fun getDraftText(entity: DraftEntity): String {
        return "calendar_event"
    }

    private fun initView(view: EventDetailViewContract) {
        view.setDetails(listOf(LocationDetail(), CalendarEventPrivacyUiModel()))
        showDates(getCurrentStartDate(), getCurrentEndDate())
    }

    override fun onDraftLoaded(draft: DraftCalendarEvent) {
        view.title = draft.title
        view.description = draft.description
        showLocation(draft.location)
        showDates(getCurrentStartDate(), getCurrentEndDate(), draft.isAllDay)
        showPrivacy(draft.privacy)
    }

    override fun openDateRangePicker() {
        // Inside with(draft), startDate, endDate and isAllDay come from the draft. The qualified
        // call makes the presenter's helper supply currentDate, and the range picker opens at the
        // current end date.
        with(draft) {
            view.openDateTimePicker(
                REQUEST_DATE_TIME_RANGE,
                DateTimeRangePickerArguments(
                    startDate = startDate,
                    endDate = endDate,
                    currentDate = this@CalendarEventDraftPresenter.getCurrentEndDate(),
                    allDay = isAllDay,
                    screenName = "EventDateTimePicker"
                )
            )
        }
    }

    override fun openStartDatePicker() {
        // Same arguments as the range picker, except currentDate is the current start date.
        with(draft) {
            view.openDatePicker(
                REQUEST_START_DATE_PICKER,
                DateTimeRangePickerArguments(
                    startDate = startDate,
                    endDate = endDate,
                    currentDate = this@CalendarEventDraftPresenter.getCurrentStartDate(),
                    allDay = isAllDay,
                    screenName = "EventDateTimePicker"
                )
            )
        }
    }

    override fun openEventTypePicker() {
        view.openPicker(REQUEST_EVENT_TYPE_PICKER, StringIds.CALENDAR_EVENT_TYPE, listOf(draft.typeId))
    }

    override fun onEventTypeChanged(arguments: CalendarEventCreatorArguments) {
        // Changing the event type resets the start date to the type's initial date.
        eventInteractor.startDate = arguments.initialDate
    }

    override fun submitEvent() {
        with(draft) {
            view.openPeopleToNotifyPicker(
                requestCode = REQUEST_PEOPLE_TO_NOTIFY,
                projectId = privacy.projectId ?: -1L,
                privacyType = privacy.type,
                personIds = peopleToNotifyIds,
                disabledIds = attendeesIds
            )
        }
    }

    override fun submitPeopleToRemind() {
        with(draft) {
            view.openPeopleToRemindPicker(
                REQUEST_PEOPLE_TO_REMIND, privacy.projectId ?: -1L,
                privacy.type, peopleToRemindIds
            )
        }
    }

    override fun showDescription(description: CharSequence?) {
        eventInteractor.setDescription(nullIfBlank(description))
    }

    override fun appendDescription(description: CharSequence?) {
        eventInteractor.appendDescription(nullIfBlank(description))
    }

    override fun openAttendeePicker() {
        // Any privacy other than personal opens a picker scoped to the draft's project and privacy
        // type. Personal privacy uses the plain selector.
        if (hasRestrictedPrivacy()) {
            with(draft) {
                view.showAttendeePicker(
                    requestCode = REQUEST_ATTENDEES,
                    projectId = privacy.projectId ?: -1L,
                    privacyType = privacy.type,
                    personIds = attendeesIds
                )
            }
        } else {
            view.openAttendeeSelector(REQUEST_ATTENDEES)
        }
    }

    override fun onDetailClicked(detailType: EventDetailSection) {
        with(draft) {
            when (detailType) {
                EventDetailSection.DETAIL_LOCATION -> view.openLocationEditor(
                    REQUEST_EDIT_LOCATION, location
                )
                EventDetailSection.DETAIL_REMINDERS -> view.openRemindersPicker(REQUEST_REMINDERS)
                EventDetailSection.DETAIL_PRIVACY -> view.openPrivacyPicker(
                    REQUEST_EVENT_PRIVACY,
                    arguments = privacy
                )
                else -> {
                    /* do nothing */
                }
            }
        }
    }

    // On a confirmed result the privacy switches to company; the attendee picker is reopened if it asked for it.
    override fun onResultReceived(requestCode: Int, resultCode: Int) {
        when (resultCode) {
            Activity.RESULT_OK -> {
                setCompanyPrivacy()
                if (requestCode == REQUEST_ATTENDEES) {
                    openAttendeePicker()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Only confirmed results that carry an intent are handled, so a cancelled picker leaves
        // the draft as it was. Each branch casts the payload to the type its request code expects,
        // and a payload of another type throws ClassCastException.
        if (resultCode == Activity.RESULT_OK && intent != null) {
            when (requestCode) {
                REQUEST_EDIT_LOCATION -> onDescriptionChanged(intent.getPickerResult() as TextEditorResult)
                REQUEST_DATE_TIME_RANGE -> onDateRangeSelected(intent.getPickerResult() as DateTimeRangePickerResult)
                REQUEST_ATTENDEES -> onAttendeesSelected(intent.getPickerResult() as PickerResult)
                REQUEST_PEOPLE_TO_NOTIFY -> onPeopleToNotifySelected(intent.getPickerResult() as PickerResult)
                REQUEST_PEOPLE_TO_REMIND -> onPeopleToRemindSelected(intent.getPickerResult() as PickerResult)
                REQUEST_EVENT_TYPE_PICKER -> onProjectSelected(intent.getPickerResult() as PickerResult)
                REQUEST_EVENT_PRIVACY -> onPrivacySelected(intent.getPickerResult() as PrivacyState)
                REQUEST_START_DATE_PICKER -> onEndDateSelected(intent.getPickerResult() as DateTimeRangePickerResult)
            }
        }
    }

    private fun onDateRangeSelected(result: DateTimeRangePickerResult) {
        updateDateRange(result.startDate, result.date, result.allDay)
    }

    private fun onEndDateSelected(result: DateTimeRangePickerResult) {
        updateEndDateRange(result.date, result.endDate, result.allDay)
    }

    private fun onAttendeesSelected(result: PickerResult) {
        setAttendeeIds(result.selectedIds)
    }

    private fun onPeopleToNotifySelected(result: PickerResult) {
        setPeopleToNotifyIds(result.selectedIds)
    }

    private fun onPeopleToRemindSelected(result: PickerResult) {
        setPeopleToRemindIds(result.selectedIds)
    }

    private fun onProjectSelected(result: PickerResult) {
        // Only the first selected id is used, and first() throws NoSuchElementException if the
        // selection comes back empty.
        setProjectId(result.selectedIds.first())
    }

    private fun onDescriptionChanged(result: TextEditorResult) {
        setDescription(result.text)
    }

    private fun onPrivacySelected(privacy: PrivacyState) {
        setPrivacy(privacy.privacyType, privacy.projectId)
    }

    /**
     * The start shown is re-read from the draft after setDates, while the end comes from the
     * picker result.
     */
    private fun updateDateRange(start: Date, end: Date, allDay: Boolean) {
        eventInteractor.setDates(start, end, allDay)
        showDates(getCurrentStartDate(), end, allDay)
    }

    private fun updateEndDateRange(start: Date, end: Date, allDay: Boolean) {
        eventInteractor.setDates(start, end, allDay)
        showDates(start, getCurrentEndDate(), allDay)
    }

    private fun showLocation(location: CharSequence?) {
        view.updateLocation(LocationDetail(location))
    }

    private fun showPrivacy(privacy: EventPrivacy) {
        view.updatePrivacy(CalendarEventPrivacyUiModel(privacy.type))
    }

    /**
     * allDay defaults to false, so initView always shows times. Locale and 24-hour format are read
     * on every call, so the next render picks up changed settings.
     */
    private fun showDates(start: Date, end: Date, allDay: Boolean = false) {
        val is24HourFormat = settingsProvider.is24HourFormat
        val locale = settingsProvider.locale
        view.updateStartDate(StartDateDetail(locale, allDay, is24HourFormat, start))
        view.updateEndDate(EndDateDetail(locale, allDay, is24HourFormat, end))
    }

    /**
     * Company privacy carries no project id.
     */
    private fun setCompanyPrivacy() {
        setPrivacy("company", null)
    }

    /**
     * The interactor is updated before the view, so the shown privacy always matches what the
     * draft holds.
     */
    private fun setPrivacy(privacyType: String, projectId: Long?) {
        val privacy = EventPrivacy(privacyType, projectId)
        eventInteractor.privacy = privacy
        showPrivacy(privacy)
    }

    private fun setAttendeeIds(ids: List<Long>) {
        eventInteractor.attendeesIds = ids
    }

    private fun setPeopleToRemindIds(ids: List<Long>) {
        eventInteractor.peopleToRemindIds = ids
    }

    private fun setPeopleToNotifyIds(ids: List<Long>) {
        eventInteractor.peopleToNotifyIds = ids
    }

    private fun setProjectId(id: Long) {
        eventInteractor.recurranceId = id
    }

    /**
     * The text is stored through setLocation, and the location row is refreshed to match.
     */
    private fun setDescription(location: CharSequence?) {
        eventInteractor.setLocation(location)
        showLocation(location)
    }

    private fun clearAttendees() {
        selectedAttendeesProcessor.listener = null
        selectedAttendeesProcessor.reset()
    }

    private fun resetAttendeeSelection() {
        selectedAttendeesProcessor.listener = ItemSelectionHandler()
    }

    /**
     * Every privacy except personal counts as restricted.
     */
    private fun hasRestrictedPrivacy(): Boolean {
        return !draft.privacy.isPersonal()
    }

    private fun convertEventType(type: CalendarEventType): CalendarEventItem {
        return eventTypeUiModelConverter.toItem(type)
    }

    private fun getCurrentStartDate(): Date {
        return draft.currentStartDateOrDefault
    }

    private fun getCurrentEndDate(): Date {
        return draft.currentEndDateOrDefault
    }

    private inner class FetchEventHandler : RestorableDraftSenderCallback(
        StringIds.CALENDAR_EVENT
    ), DraftListener {

        override fun getPresenter(): Failure {
            return view
        }

        override fun onLoaded(data: Any?) {
            // data must be a Number. Its long value is handed back to the caller as a RESULT_OK
            // result keyed by that id; null or any other type throws.
            fetchEvent((data as Number).toLong())
        }

        fun fetchEvent(eventId: Long) {
            view.setResult(Activity.RESULT_OK, ResultKey(eventId))
        }
    }

    private inner class EventTypeCallback : ProcessorBinding(),
        CalendarEventDraftEdit.EventTypeListener {

        override fun onEventTypeSelected(data: CalendarEventType) {
            view.showEventType(convertEventType(data))
        }
    }

    private inner class PeopleToRemindCallback : ProcessorBinding(),
        CalendarEventDraftEdit.PeopleToRemindListener {

        override fun onPeopleToRemindUpdated(data: List<Person>) {
            // Only the number of people is shown.
            view.updatePeopleToRemindCount(data.size)
        }
    }

    private inner class PeopleToNotifyCallback : ProcessorBinding(),
        CalendarEventDraftEdit.PeopleToNotifyListener {

        override fun onPeopleToNotifyUpdated(data: List<Person>) {
            view.updatePeopleToNotifyCount(data.size)
        }
    }

    private inner class AttendeesCallback : ProcessorBinding(),
        CalendarEventDraftEdit.AttendeesListener {

        override fun onAttendeesUpdated(data: List<Person>) {
            // The raw attendee list goes through the processor. The view is only updated through
            // ItemSelectionHandler while it is the processor's listener.
            selectedAttendeesProcessor.process(SelectedPeopleWrapper(data))
        }
    }

    private inner class ItemSelectionHandler :
        GenericModelBinding<SelectedPeopleModel>() {

        override fun onItemSelected(id: Long, model: SelectedPeopleModel) {
            super.onItemSelected(id, model)
            // The selection control is disabled when the model is totally empty.
            view.updatePeopleSelection(model, enabled = !model.isTotalEmpty)
        }
    }

    /**
     * onActivityResult dispatches on these codes, so each one must be unique.
     */
    private companion object {
        const val REQUEST_ATTENDEES = 222
        const val REQUEST_START_DATE_PICKER = 333
        const val REQUEST_DATE_TIME_RANGE = 334
        const val REQUEST_EDIT_LOCATION = 444
        const val REQUEST_PEOPLE_TO_NOTIFY = 555
        const val REQUEST_PEOPLE_TO_REMIND = 556
        const val REQUEST_EVENT_PRIVACY = 666
        const val REQUEST_REMINDERS = 777
        const val REQUEST_EVENT_TYPE_PICKER = 888
    }

}
