/*
 * Drives the calendar event draft screen by forwarding user edits and picker results into the
 * CalendarEventDraftEdit interactor and mirroring the draft back onto the EventDetailViewContract.
 * Clicks open pickers keyed by the request codes in the companion object. onActivityResult routes
 * each RESULT_OK intent by the same code to a private handler, which updates the interactor and,
 * for dates, location and privacy, also the view. Four inner listeners are attached in onInitViews
 * and detached in onReleaseResources; they turn the interactor's event type and people lists into
 * view updates, or pass attendees to the PersonProcessor, whose ItemSelectionHandler shows them.
 */
package com.zalvalin.projects.core.calendar.draft

import android.app.Activity
import android.content.Intent
import calendar.event.edit.CalendarEventDraftEdit
import app.cache.draft.listener.DraftListener
import app.locale.ExtendedContract
import view.callback.DialogController
import app.common.text.ext.nullIfBlank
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
import com.zalvalin.projects.core.drafts.analytics.DraftActions
import com.zalvalin.projects.core.editor.text.TextEditorResult
import com.zalvalin.projects.core.draft.send.DraftSendPresenter
import com.zalvalin.projects.core.resultkey.ResultKey
import com.zalvalin.projects.core.picker.result.PickerResult
import com.zalvalin.projects.core.selectedpeople.mapping.PersonProcessor
import com.zalvalin.projects.core.selectedpeople.mapping.SelectedPeopleModel
import com.zalvalin.projects.core.selectedpeople.mapping.SelectedPeopleListWrapper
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
        CalendarEvent, DraftListener<DraftCalendarEvent, Long, CalendarEvent>>(
    restoreDraftStatePresenter, createEventInteractor, hapticFeedbackManager, analytics
), EventDetailPresenterContract {

    /**
     * Keeps the constructor's interactor as a field so the CalendarEventDraftEdit setters can be
     * called; the same object is also handed to the base class.
     */
    private val eventInteractor = createEventInteractor

    /**
     * Each listener set here is cleared to null in onReleaseResources, so these four calls and the
     * four there must stay paired.
     */
    override fun onInitViews() {
        eventInteractor.setEventTypeListener(EventTypeCallback())
        eventInteractor.setAttendeesListener(AttendeesCallback())
        eventInteractor.setPeopleToNotifyListener(PeopleToNotifyCallback())
        eventInteractor.setPeopleToRemindListener(PeopleToRemindCallback())
    }

    /**
     * Order matters here. The view is attached before its theme is read, and the converter's
     * theme is set before any event type is converted. Details are set before the dates are shown.
     * The interactor is disabled only after the view is fully set up.
     */
    override fun onViewCreated(view: EventDetailViewContract) {
        super.onViewCreated(view)
        eventTypeUiModelConverter.setTheme(requireView().provider)
        initView(view)
        // Registers ItemSelectionHandler so attendee models loaded by the processor reach the
        // view; clearAttendees removes it again on destroy.
        resetAttendeeSelection()
        eventInteractor.setEnabled(false)
    }

    override fun onViewDestroyed() {
        super.onViewDestroyed()
        // Detaches the load listener and resets the processor, so no attendee load is delivered to
        // a destroyed view.
        clearAttendees()
    }

    override fun onInitComponents() {
        // FetchEventHandler receives the sent event's id and reports it to the view as the
        // screen's result.
        bindInteractor(eventInteractor, FetchEventHandler())
    }

    override fun onReleaseResources() {
        eventInteractor.setEventTypeListener(null)
        eventInteractor.setAttendeesListener(null)
        eventInteractor.setPeopleToNotifyListener(null)
        eventInteractor.setPeopleToRemindListener(null)
    }

    override fun getDraftText(entity: DraftEntity): String {
        // Returns the same constant for every entity; the argument is not read.
        return "calendar_event"
    }

    private fun initView(view: EventDetailViewContract) {
        // Shows the location and privacy sections with default-constructed models; onDraftChanged
        // later replaces them with the draft's values.
        requireView().showDetails(listOf(LocationDetail(), CalendarEventPrivacyUiModel()))
        // allDay defaults to false here; onDraftChanged redraws the dates with the draft's own
        // isAllDay.
        showDates(getCurrentStartDate(), getCurrentEndDate())
    }

    /**
     * Repaints title, description, location, dates and privacy from the given draft, so the view
     * shows the interactor's state.
     */
    override fun onDraftChanged(draft: DraftCalendarEvent) {
        requireView().setTitle(draft.title)
        requireView().setDescription(draft.description)
        showLocation(draft.location)
        showDates(getCurrentStartDate(), getCurrentEndDate(), draft.isAllDay)
        showPrivacy(draft.privacy)
    }

    override fun onPrivacyClicked() {
        // Opens the range picker with the draft's start, end and all-day flag, focused on the
        // current end date; the result returns as REQUEST_DATE_TIME_RANGE and is applied by
        // onDateRangeSelected.
        with(draft) {
            requireView().showDateRangePicker(
                REQUEST_DATE_TIME_RANGE,
                DateTimeRangePickerArguments(
                    startDate = startDate,
                    endDate = endDate,
                    dateTime = this@CalendarEventDraftPresenter.getCurrentEndDate(),
                    allDay = isAllDay,
                    screenName = "EventDateTimePicker"
                )
            )
        }
    }

    override fun onLocationClicked() {
        // Same arguments as onPrivacyClicked but focused on the current start date and opened as a
        // single date-time picker; the result returns as REQUEST_START_DATE_PICKER and goes to
        // onEndDateSelected.
        with(draft) {
            requireView().showDateTimePicker(
                REQUEST_START_DATE_PICKER,
                DateTimeRangePickerArguments(
                    startDate = startDate,
                    endDate = endDate,
                    dateTime = this@CalendarEventDraftPresenter.getCurrentStartDate(),
                    allDay = isAllDay,
                    screenName = "EventDateTimePicker"
                )
            )
        }
    }

    override fun onEventTypeClicked() {
        // The current typeId is sent as the only preselected id; onProjectSelected later takes the
        // first id returned.
        requireView().showEventTypePicker(REQUEST_EVENT_TYPE_PICKER, StringIds.CALENDAR_EVENT_TYPE, listOf(draft.typeId))
    }

    override fun initialize(arguments: CalendarEventCreatorArguments) {
        // Only the initial date from the arguments is applied; the other fields keep the draft's
        // values.
        eventInteractor.setStartDate(arguments.initialDate)
    }

    override fun onPeopleClicked() {
        with(draft) {
            // A null projectId is sent as -1L; current notify ids are preselected and the attendee
            // ids are passed alongside.
            requireView().showPeopleToNotifyPicker(
                REQUEST_PEOPLE_TO_NOTIFY,
                privacy.projectId ?: -1L,
                privacy.type,
                peopleToNotifyIds,
                attendeesIds
            )
        }
    }

    override fun onDateClicked() {
        with(draft) {
            // Same -1L fallback for a missing projectId; only the remind ids are preselected.
            requireView().showPeopleToRemindPicker(
                REQUEST_PEOPLE_TO_REMIND, privacy.projectId ?: -1L,
                privacy.type, peopleToRemindIds
            )
        }
    }

    override fun onDescriptionChanged(description: CharSequence?) {
        // nullIfBlank turns whitespace-only input into null, so clearing the field stores null;
        // the second argument is always null here.
        eventInteractor.setEventDescription(description?.nullIfBlank(), null)
    }

    override fun onTitleChanged(description: CharSequence?) {
        // Same blank-to-null rule as onDescriptionChanged, applied to the title setter.
        eventInteractor.setEventTitle(description?.nullIfBlank(), null)
    }

    override fun onSharedClick() {
        // A non-personal draft opens the attendee picker; a personal one shows the privacy alert
        // first, and confirming it in onDialogButtonClick sets company privacy and calls this
        // method again.
        if (hasRestrictedPrivacy()) {
            with(draft) {
                requireView().showPeopleToAttendPicker(
                    REQUEST_ATTENDEES,
                    privacy.projectId ?: -1L,
                    privacy.type,
                    attendeesIds
                )
            }
        } else {
            requireView().showPrivacyAlert(REQUEST_ATTENDEES)
        }
    }

    override fun onDetailClicked(detailType: EventDetailSection) {
        with(draft) {
            when (detailType) {
                // The location editor result returns as REQUEST_EDIT_LOCATION and is written
                // through setDescription, which sets the event location.
                EventDetailSection.DETAIL_LOCATION -> requireView().showLocationPicker(
                    REQUEST_EDIT_LOCATION, location
                )
                // Reminders reuse the people-to-remind picker opened by onDateClicked.
                EventDetailSection.DETAIL_REMINDERS -> onDateClicked()
                EventDetailSection.DETAIL_PRIVACY -> requireView().showPrivacyPicker(
                    REQUEST_EVENT_PRIVACY,
                    privacy
                )
                else -> {
                    /* do nothing */
                }
            }
        }
    }

    // On a confirmed result the privacy switches to company; the attendee picker is reopened if it asked for it.
    override fun onDialogButtonClick(requestCode: Int, resultCode: Int) {
        // Only RESULT_OK acts; any other result code leaves the draft unchanged.
        when (resultCode) {
            Activity.RESULT_OK -> {
                setCompanyPrivacy()
                // Only the attendee alert reopens a picker; other request codes just switch
                // privacy.
                if (requestCode == REQUEST_ATTENDEES) {
                    onSharedClick()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Cancelled results and a null intent are dropped. Each branch casts to the type its
        // picker returns, so a mismatched result would throw ClassCastException.
        if (resultCode == Activity.RESULT_OK && intent != null) {
            when (requestCode) {
                // Resolves to the private TextEditorResult overload, not the public CharSequence
                // one, so the text becomes the location.
                REQUEST_EDIT_LOCATION -> onDescriptionChanged(intent.getPickerResult() as TextEditorResult)
                REQUEST_DATE_TIME_RANGE -> onDateRangeSelected(intent.getPickerResult() as DateTimeRangePickerResult)
                REQUEST_ATTENDEES -> onAttendeesSelected(intent.getPickerResult() as PickerResult)
                REQUEST_PEOPLE_TO_NOTIFY -> onPeopleToNotifySelected(intent.getPickerResult() as PickerResult)
                REQUEST_PEOPLE_TO_REMIND -> onPeopleToRemindSelected(intent.getPickerResult() as PickerResult)
                REQUEST_EVENT_TYPE_PICKER -> onProjectSelected(intent.getPickerResult() as PickerResult)
                REQUEST_EVENT_PRIVACY -> onPrivacySelected(intent.getPickerResult() as PrivacyState)
                // The single date-time picker's result is applied by onEndDateSelected.
                REQUEST_START_DATE_PICKER -> onEndDateSelected(intent.getPickerResult() as DateTimeRangePickerResult)
            }
        }
    }

    private fun onDateRangeSelected(result: DateTimeRangePickerResult) {
        // result.startDate becomes the start and result.date the end.
        updateDateRange(result.startDate, result.date, result.isAllDay)
    }

    private fun onEndDateSelected(result: DateTimeRangePickerResult) {
        // result.date becomes the start and result.endDate the end.
        updateEndDateRange(result.date, result.endDate, result.isAllDay)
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
        // first() throws NoSuchElementException if the picker returns no ids.
        setProjectId(result.selectedIds.first())
    }

    private fun onDescriptionChanged(result: TextEditorResult) {
        setDescription(result.text)
    }

    private fun onPrivacySelected(privacy: PrivacyState) {
        // The picked project id is stored with the privacy type; a null id is passed on as is.
        setPrivacy(privacy.privacyType, privacy.projectId)
    }

    private fun updateDateRange(start: Date?, end: Date, allDay: Boolean) {
        // The start may be null; the redraw below reads the start back from the draft after this
        // call, so the view gets a non-null date.
        eventInteractor.setDates(start, end, allDay)
        showDates(getCurrentStartDate(), end, allDay)
    }

    private fun updateEndDateRange(start: Date, end: Date?, allDay: Boolean) {
        eventInteractor.setDates(start, end, allDay)
        // Mirror of updateDateRange: the given start is shown and the end is read back from the
        // draft.
        showDates(start, getCurrentEndDate(), allDay)
    }

    private fun showLocation(location: CharSequence?) {
        requireView().showLocation(LocationDetail(location))
    }

    private fun showPrivacy(privacy: EventPrivacy) {
        requireView().showPrivacy(CalendarEventPrivacyUiModel(privacy.type))
    }

    private fun showDates(start: Date, end: Date, allDay: Boolean = false) {
        // Time format and locale are read on each call, so a settings change appears on the next
        // redraw.
        val is24HourFormat = settingsProvider.isToggled
        val locale = settingsProvider.locale
        requireView().setStartDate(StartDateDetail(locale, allDay, is24HourFormat, start))
        requireView().setEndDate(EndDateDetail(locale, allDay, is24HourFormat, end))
    }

    private fun setCompanyPrivacy() {
        // Company privacy carries no project id.
        setPrivacy("company", null)
    }

    private fun setPrivacy(privacyType: String, projectId: Long?) {
        // The interactor and the view get the same EventPrivacy, so the privacy row updates right
        // away.
        val privacy = EventPrivacy(privacyType, projectId)
        eventInteractor.setPrivacy(privacy)
        showPrivacy(privacy)
    }

    private fun setAttendeeIds(ids: List<Long>) {
        eventInteractor.setAttendeeIds(ids)
    }

    private fun setPeopleToRemindIds(ids: List<Long>) {
        eventInteractor.setPeopleToRemindIds(ids)
    }

    private fun setPeopleToNotifyIds(ids: List<Long>) {
        eventInteractor.setPeopleToNotifyIds(ids)
    }

    private fun setProjectId(id: Long) {
        eventInteractor.setEventTypeId(id)
    }

    private fun setDescription(location: CharSequence?) {
        // The second argument is always null; the location is redrawn right after it is stored.
        eventInteractor.setEventLocation(location, null)
        showLocation(location)
    }

    private fun clearAttendees() {
        // Removing the listener before reset means nothing produced by the reset reaches the view.
        selectedAttendeesProcessor.addLoadListener(null)
        selectedAttendeesProcessor.reset()
    }

    private fun resetAttendeeSelection() {
        selectedAttendeesProcessor.addLoadListener(ItemSelectionHandler())
    }

    private fun hasRestrictedPrivacy(): Boolean {
        // Every privacy that isPersonal rejects counts as restricted, which allows attendees to be
        // picked.
        return !draft.privacy.isPersonal()
    }

    private fun convertEventType(type: CalendarEventType): CalendarEventItem {
        return eventTypeUiModelConverter.map(type)
    }

    private fun getCurrentStartDate(): Date {
        // Uses the draft's default when no start is set, so showDates always receives a Date.
        return draft.getCurrentStartDateOrDefault()
    }

    private fun getCurrentEndDate(): Date {
        // Same fallback for the end date.
        return draft.getCurrentEndDateOrDefault()
    }

    private inner class FetchEventHandler : DraftSenderCallback(
        StringIds.CALENDAR_EVENT
    ) {

        override val presenter: DialogController
            get() = requireView()

        override fun onResultReceived(result: Long) {
            fetchEvent(result)
        }

        fun fetchEvent(eventId: Long) {
            // Sends RESULT_OK with the new event's id wrapped in a ResultKey.
            requireView().updateResult(Activity.RESULT_OK, ResultKey(eventId))
        }
    }

    private inner class EventTypeCallback : ProcessorBinding(),
        CalendarEventDraftEdit.EventTypeListener {

        override fun onSecondaryData(data: CalendarEventType) {
            // Conversion uses the theme set on the converter in onViewCreated.
            requireView().showEventType(convertEventType(data))
        }
    }

    private inner class PeopleToRemindCallback : ProcessorBinding(),
        CalendarEventDraftEdit.PeopleToRemindListener {

        override fun onSecondaryData(data: List<Person>) {
            // The badge shows how many people will be reminded.
            requireView().setRemindBadge(data.size)
        }
    }

    private inner class PeopleToNotifyCallback : ProcessorBinding(),
        CalendarEventDraftEdit.PeopleToNotifyListener {

        override fun onSecondaryData(data: List<Person>) {
            // The badge shows how many people will be notified.
            requireView().setAddButtonBadge(data.size)
        }
    }

    private inner class AttendeesCallback : ProcessorBinding(),
        CalendarEventDraftEdit.AttendeesListener {

        override fun onSecondaryData(data: List<Person>) {
            // Attendees are not shown here; the list goes to the processor, and the view is
            // updated later in ItemSelectionHandler.onLoaded.
            selectedAttendeesProcessor.getKey(SelectedPeopleListWrapper(data))
        }
    }

    private inner class ItemSelectionHandler :
        GenericModelBinding<SelectedPeopleModel>() {

        /**
         * A model whose isTotalEmpty is true counts as empty data for the base binding.
         */
        override fun isEmptyData(data: SelectedPeopleModel) = data.isTotalEmpty

        override fun onLoaded(id: Long, model: SelectedPeopleModel) {
            super.onLoaded(id, model)
            // The flag tells the view whether there are any attendees to display.
            requireView().showAttendees(model, !model.isTotalEmpty)
        }
    }

    private companion object {
        /**
         * Codes shared by pickers, dialogs and onActivityResult; each must be distinct so every
         * result reaches its own handler.
         */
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
