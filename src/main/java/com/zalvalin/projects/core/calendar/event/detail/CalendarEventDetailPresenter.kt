/*
 * Drives the calendar event detail screen. The interactor loads the event and reports it to
 * EventCallback, which keeps the latest copy in event and passes it on to the UI binder; the
 * binder's models reach the view through ModelCallback. Click handlers read the kept event to open
 * editors and pickers under request codes, and onActivityResult maps each code's result back into
 * an interactor change. Deleting goes through a confirmation and, for a recurring event, an
 * occurrence picker before the interactor deletes and the screen is asked to finish.
 */
package com.zalvalin.projects.core.calendar.event.detail

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import app.cache.draft.SendResult
import app.calendar.event.edit.CalendarEventPresenter
import app.interactor.params.DataParams
import app.ui.html.HtmlRenderer
import app.url.UrlService
import com.zalvalin.projects.business.entity.calendar.CalendarEvent
import com.zalvalin.projects.business.entity.calendar.detail.EventPrivacy
import com.zalvalin.projects.business.entity.calendar.detail.isPersonal
import com.zalvalin.projects.business.entity.people.Person
import com.zalvalin.projects.business.entity.project.Project
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.calendar.event.detail.section.CalendarEventUiBinder
import com.zalvalin.projects.core.calendar.event.detail.section.CalendarEventUiModel
import com.zalvalin.projects.core.calendar.event.detail.section.EventDetailSection
import com.zalvalin.projects.core.calendar.event.picker.model.RecurringActionDetail
import com.zalvalin.projects.core.calendar.event.picker.model.RecurringDetail
import com.zalvalin.projects.core.calendar.privacy.PrivacyState
import com.zalvalin.projects.core.daterange.model.DateTimeRangePickerArguments
import com.zalvalin.projects.core.daterange.model.DateTimeRangePickerResult
import com.zalvalin.projects.core.listeners.impl.PaginatedPresenter
import com.zalvalin.projects.core.picker.result.PickerResult
import com.zalvalin.projects.core.util.getPickerResult
import com.zalvalin.projects.core.viewer.detail.item.DetailUiModel

/**
 * The event screen's presenter: loads the event through the event interactor, shows it as the
 * binder's model with its attendees and project, and turns the screen's clicks into the text
 * editors, the attendee, date, type and privacy pickers, the event's link and the delete
 * confirmation, then a recurring event's occurrence picker; a picker's result goes to the
 * interactor as the event's change.
 */
class CalendarEventDetailPresenter(
    private val interactor: CalendarEventPresenter,
    private val uiBinder: CalendarEventUiBinder,
    private val currentUserHandle: HtmlRenderer.TextSource,
    private val urlService: UrlService
) : PaginatedPresenter<EventDetailPresenter>(), EventDetailView {

    /**
     * Latest event from the interactor; it is null until the first onData, and every handler that
     * needs it does nothing while it is null.
     */
    private var event: CalendarEvent? = null

    override fun setTimestamp(millis: Long) {
        // The value given is passed on as the id of the event to load.
        interactor.setEventId(millis)
    }

    override fun onInitComponents() {
        // Ties the interactor's callbacks to EventCallback, which is how event gets filled.
        bindInteractor(interactor, EventCallback())
    }

    override fun attachView(view: EventDetailPresenter) {
        super.attachView(view)
        uiBinder.setTheme(view.provider)
        // ModelCallback is registered here so that models built by the binder are rendered by the
        // attached view.
        uiBinder.addLoadListener(ModelCallback())
        setEnabled(false)
    }

    override fun resetData() {
        uiBinder.reset()
    }

    override fun getText(): String = currentUserHandle.text

    override fun onTitleClick() {
        event?.let { requireView().showTitleEditor(it.id, it.details.title.orEmpty()) }
    }

    override fun onDescriptionClick() {
        event?.let { requireView().showDescriptionEditor(it.id, it.details.description.orEmpty()) }
    }

    override fun onDetailItemClicked(model: DetailUiModel<*>) {
        // Clicks that arrive before the event loads are ignored; privacy is read once for the
        // privacy picker.
        val current = event ?: return
        val privacy = current.permissions.privacy
        when (model.detailType) {
            EventDetailSection.DETAIL_LOCATION ->
                requireView().showLocationEditor(current.id, current.details.location.orEmpty())
            EventDetailSection.DETAIL_START_DATE ->
                requireView().showDateRangePicker(REQUEST_START_DATE, current.datesArguments(current.startTime))
            EventDetailSection.DETAIL_END_DATE ->
                requireView().showDateTimePicker(REQUEST_END_DATE, current.datesArguments(current.endTime))
            EventDetailSection.DETAIL_EVENT_TYPE ->
                requireView().showEventTypePicker(REQUEST_TYPE, StringIds.CALENDAR_EVENT_TYPE, listOfNotNull(current.typeId))
            // An event without a project passes -1 as the project id.
            EventDetailSection.DETAIL_PRIVACY ->
                requireView().showPrivacyPicker(REQUEST_PRIVACY, privacy.type, privacy.projectId ?: -1L)
            else -> {}
        }
    }

    /**
     * Both date pickers receive the event's whole range; shown is the end being edited, startTime
     * for the start row and endTime for the end row.
     */
    private fun CalendarEvent.datesArguments(shown: java.util.Date) = DateTimeRangePickerArguments(
        startDate = startTime, endDate = endTime, dateTime = shown,
        allDay = details.isAllDayEvent, screenName = "EventDateTimePicker")

    override fun onDetailItemLongClicked(model: DetailUiModel<*>) {
        model.value?.let { requireView().setTextAt(model.titleId, it) }
    }

    /** A personal event has no attendees: the user is asked to make it public first. */
    override fun onAttendeesClick() {
        val current = event ?: return
        if (current.permissions.privacy.isPersonal()) requireView().showPrivacyChangeAlert()
        else showAttendeePicker(current, current.permissions.privacy)
    }

    /**
     * Privacy is a parameter rather than read from current because setVisibility passes the
     * company privacy it has just set.
     */
    private fun showAttendeePicker(current: CalendarEvent, privacy: EventPrivacy) {
        requireView().showAttendeePicker(REQUEST_ATTENDEES, current.id,
            current.permissions.canUserEditEvent, privacy, current.getAttendeeIds())
    }

    /** The event menu's delete action asks first. */
    override fun onCollapseToggled() {
        requireView().showDeleteConfirmation(REQUEST_DELETE)
    }

    /** The delete confirmation's answer: a recurring event asks which occurrences next. */
    override fun onCollapseChanged(which: Int) {
        if (which != DialogInterface.BUTTON_POSITIVE) return
        // A recurring event needs an occurrence choice first, which comes back through
        // onActivityResult under REQUEST_RECURRING_DELETE; otherwise the event is deleted at once.
        if (event?.isRecurring() == true) {
            requireView().showRecurringTypePicker(REQUEST_RECURRING_DELETE, StringIds.general_delete, -1, Intent(),
                RecurringActionDetail.RecurringAction.DELETE)
        } else {
            deleteAndFinish()
        }
    }

    /**
     * Shared by the immediate delete and the recurring delete paths.
     */
    private fun deleteAndFinish() {
        interactor.deleteEvent()
        requireView().onFinishRequested()
    }

    /** The privacy change alert's answer: a public event's attendees are picked next. */
    override fun setVisibility(visibility: Int) {
        val current = event ?: return
        // Only the positive answer switches the event to company privacy and opens the attendee
        // picker; any other answer leaves the event as it is.
        if (visibility == DialogInterface.BUTTON_POSITIVE) {
            val company = EventPrivacy.createCompanyPrivacy()
            interactor.setPrivacy(company)
            showAttendeePicker(current, company)
        }
    }

    /** Copies the event's link, the one the app's deep links open. */
    override fun onClicked() {
        // The path is built from the event id, so id 42 gives calendar?id=42 before urlService
        // turns it into the link, which goes to the view under the entity link string id.
        event?.let { requireView().setTextAt(StringIds.defaultEntityLink, urlService.buildPath("calendar?id=${it.id}")) }
    }

    override fun onActivityResult(requestId: Int, resultCode: Int, data: Intent?) {
        // Cancelled pickers and results without data are ignored, so every branch below can read
        // data.
        if (resultCode != Activity.RESULT_OK || data == null) return
        when (requestId) {
            REQUEST_ATTENDEES -> interactor.setAttendeeIds(data.getPickerResult<PickerResult>().selectedIds)
            // Only the first selected id is used; an empty selection changes nothing.
            REQUEST_TYPE -> data.getPickerResult<PickerResult>().selectedIds.firstOrNull()?.let { interactor.setEventTypeId(it) }
            REQUEST_PRIVACY -> data.getPickerResult<PrivacyState>().let { interactor.setPrivacy(EventPrivacy(it.privacyType, it.projectId)) }
            // From the start picker, the chosen date becomes the new start and the picker's end
            // date is kept; for example, a start moved to 10:00 with the end at 12:00 sends
            // (10:00, 12:00, allDay).
            REQUEST_START_DATE -> data.getPickerResult<DateTimeRangePickerResult>().let { interactor.setDates(it.date, it.endDate, it.isAllDay) }
            // The end picker works the other way round: its startDate stays, and its chosen date
            // becomes the end.
            REQUEST_END_DATE -> data.getPickerResult<DateTimeRangePickerResult>().let { interactor.setDates(it.startDate, it.date, it.isAllDay) }
            REQUEST_RECURRING_DELETE -> {
                // The occurrence option is set before deleting so that the delete applies to the
                // chosen occurrences.
                interactor.setEditRecurringOption(data.getPickerResult<RecurringDetail>().recurringType)
                deleteAndFinish()
            }
        }
    }

    private inner class EventCallback : ProcessorDataBinding<CalendarEvent>(uiBinder),
        CalendarEventPresenter.CalendarEventPresenterListener {

        /**
         * Keeps the entity for the click handlers and calls the view's onToggled with true, then
         * calls the base onData, whose class was given uiBinder.
         */
        override fun onData(entity: CalendarEvent, params: DataParams) {
            event = entity
            requireView().onToggled(true)
            super.onData(entity, params)
        }

        /** The event was deleted elsewhere. */
        override fun onTick(serverTime: Long) {
            // With no event loaded, the comparison with null is false, so nothing happens.
            if (serverTime == event?.id) requireView().onFinishRequested()
        }

        override fun updateDraft(id: Long, requestDelay: Long) {
        }

        override fun startDelayed(result: SendResult, postDelay: Long, onComplete: Function0<Unit>) {
        }

        override fun setAttendees(attendees: List<Person>) {
            uiBinder.setAttendees(attendees)
        }

        override fun setProject(project: Project) {
            uiBinder.setProject(project)
        }
    }

    private inner class ModelCallback : ModelBinding<CalendarEventUiModel>() {
        /**
         * Always false, so no model is treated as empty.
         */
        override fun isEmptyData(data: CalendarEventUiModel) = false

        override fun onDataChanged(data: CalendarEventUiModel) {
            requireView().renderModel(data)
        }
    }

    private companion object {
        /**
         * Distinct codes let onActivityResult tell the pickers' results apart; REQUEST_DELETE only
         * tags the delete confirmation, which answers through onCollapseChanged.
         */
        const val REQUEST_DELETE = 1346
        const val REQUEST_ATTENDEES = 1347
        const val REQUEST_START_DATE = 1348
        const val REQUEST_END_DATE = 1349
        const val REQUEST_TYPE = 1350
        const val REQUEST_PRIVACY = 1351
        const val REQUEST_RECURRING_DELETE = 1352
    }
}
