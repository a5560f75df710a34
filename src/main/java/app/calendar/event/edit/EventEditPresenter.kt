/*
 * Edits one calendar event, chosen by setEventId, by sending one update request per field change.
 * Each result is reported to listeners under a numeric hash of the change's name. Loading the
 * event fills currentPrivacy, the attendee selection and, for project-private events, the project,
 * and the attendee and project interactors' callbacks are relayed to this presenter's listeners.
 * An incoming CalendarEventUpdate for the same event with a change id, or a tick for a selected
 * attendee, reloads the event. setEventId must run before any request method, and data must be
 * received before setAttendeeIds.
 */
package app.calendar.event.edit

import app.broadcast.BroadcastDispatcher
import app.cache.draft.SendResult
import app.calendar2.CalendarRequests
import app.core.RxErrors
import app.core.events.EventAwareCache
import app.dates.toLocalDate
import app.events.AppEventType
import app.interactor.params.DataParams
import app.loader.callback.DataCallback
import app.locale.ExtendedContract
import app.people.PeopleListView
import app.time2.Iso8601Dates
import calendar.event.delete.CalendarEventRepositoryContract
import calendar.event.delete.DeleteCalendarEventArguments
import calendar.event.update.CalendarEventUpdate
import app.calendar.update.UpdateCalendarEventPayload
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.projects.business.entity.calendar.CalendarEvent
import com.zalvalin.projects.business.entity.calendar.detail.EventPrivacy
import com.zalvalin.projects.business.entity.calendar.detail.isPersonal
import com.zalvalin.projects.business.entity.people.Person
import com.zalvalin.projects.business.entity.project.Project
import data.access.event.ProjectEntityEvent
import project.details.ProjectFeatureListener
import java.util.Date

class EventEditPresenter(
        private val deleteEventInteractor: CalendarEventRepositoryContract,
        private val eventAttendeesInteractor: PeopleListView,
        private val projectInteractor: ProjectFeatureListener,
        private val systemSettingsProvider: ExtendedContract,
        private val eventsRepo: CalendarRequests,
        eventManager: BroadcastDispatcher<AppEventType>
) : EventAwareCache<CalendarEvent, CalendarEventPresenter.CalendarEventPresenterListener>(eventManager), CalendarEventPresenter {

    /**
     * Null until setEventId; every request path goes through requireEventId and throws
     * IllegalStateException while it is null.
     */
    private var eventId: Long? = null
    private var editRecurringOption: String? = null
    /**
     * Reading this lateinit field before onDataReceived throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentPrivacy: EventPrivacy


    private val attendeesListener = AttendeesListener()

    private val projectListener = ProjectListener()

    /**
     * Maps each hash back to its change id. associateBy keeps the last key when two ids share a
     * hash. Only ids from EventField.changeKeys() can be resolved by getChangeId.
     */
    private val changeIdsByHash = CalendarEventEditor.EventField.NAMES
            .names
            .associateBy { changeIdToHash(it) }

    /**
     * Equal names always give equal hashes, but distinct names can still collide.
     */
    fun changeIdToHash(changeId: String): Long = changeId.hashCode().toLong()

    override fun getEntityClass() = CalendarEvent::class.java

    override fun onInitialized() {
        // Registers the listeners so attendee and project loads, errors and attendee ticks reach
        // the inner classes below.
        attachInteractor(eventAttendeesInteractor, attendeesListener)
        attachInteractor(projectInteractor, projectListener)
    }

    override fun onEntityUpdated(event: ProjectEntityEvent<*>) {
        // isNewerEvent is checked first, so only updates that pass the inherited check can trigger
        // a reload; super still sees every event.
        if (event is CalendarEventUpdate && isNewerEvent(event)) {
            onPendingChangeConfirmed(event)
        }
        super.onEntityUpdated(event)
    }

    override fun setEnabled3(enabled: Boolean) {
        super.setEnabled3(enabled)
        // Key example: eventId 42 gives event_callback_key:42, so repeated loads of one event
        // share a key; enabled is passed through as the request flag.
        val eventId = requireEventId()
        executeRequestWithFlag(eventsRepo.getCalendarEvent(eventId),
                "event_callback_key:$eventId", enabled)
    }

    override fun refresh() {
        super.refresh()
        // Clears editRecurringOption, which later edits and deletes send along with their requests.
        setEditRecurringOption(null)
    }

    //region Event changes
    override fun deleteEvent() {
        // stop runs before requireEventId, so with no eventId set the presenter is already stopped
        // when the exception is thrown.
        stop()

        val params = DeleteCalendarEventArguments(editRecurringOption)
        deleteEventInteractor.deleteEntity(requireEventId(), params)
    }

    override fun getEventId(): Long? = eventId

    override fun setEventId(id: Long?) {
        eventId = id
    }

    override fun getEditRecurringOption(): String? = editRecurringOption

    override fun setEditRecurringOption(editRecurringOption: String?) {
        this.editRecurringOption = editRecurringOption
    }
    //endregion

    //region Event changes
    override fun setEventTitle(title: CharSequence?, callback: CalendarEventEditor.EventCallback?) {
        applyChange("title", UpdateCalendarEventPayload(title = title?.toString()), callback)
    }

    override fun setEventDescription(description: CharSequence?, callback: CalendarEventEditor.EventCallback?) {
        applyChange("description", UpdateCalendarEventPayload(description = description?.toString()), callback)
    }

    override fun setEventLocation(location: CharSequence?, callback: CalendarEventEditor.EventCallback?) {
        applyChange("location", UpdateCalendarEventPayload(location = location?.toString()), callback)
    }

    override fun setPrivacy(privacy: EventPrivacy) {
        applyChange("privacy", UpdateCalendarEventPayload(privacy = privacy))
    }

    override fun setEventTypeId(eventTypeId: Long) {
        applyChange("type", UpdateCalendarEventPayload(typeId = eventTypeId))
    }

    override fun setAttendeeIds(attendeesIds: List<Long>) {
        // A personal event gets its privacy set to EventPrivacy.default in the same request as the
        // attendee change; any other privacy leaves the payload's privacy null.
        val newPrivacy = currentPrivacy.takeIf { it.isPersonal() }?.let { EventPrivacy.default }
        applyChange("attendees", UpdateCalendarEventPayload(attendeesIds = attendeesIds, privacy = newPrivacy))
    }

    override fun setPeopleToNotifyIds(peopleToNotifyIds: List<Long>) {
        // Shares the attendees change id with setAttendeeIds and setPeopleToRemindIds, so all
        // three give listeners the same hash and build the same callback key.
        applyChange("attendees", UpdateCalendarEventPayload(peopleToNotifyIds = peopleToNotifyIds))
    }

    override fun setPeopleToRemindIds(peopleToRemindIds: List<Long>) {
        applyChange("attendees", UpdateCalendarEventPayload(peopleToRemindIds = peopleToRemindIds))
    }

    override fun setDates(start: Date?, end: Date?, allDay: Boolean?) {
        // Checked before formatting; allDay may still be null, which formats like false.
        if (start == null || end == null) throw IllegalArgumentException("Both dates shouldn't be null")

        applyChange("dates", UpdateCalendarEventPayload(
                isAllDay = allDay,
                startDate = formatDate(start, allDay),
                endDate = formatDate(end, allDay))
        )
    }

    private fun formatDate(date: Date, allDay: Boolean?): String? = when (allDay) {
        // All-day dates are cut to a local date in the system time zone before formatting, so only
        // the day is sent; false or null formats the full timestamp.
        true -> Iso8601Dates.formatIso8601(date.toLocalDate(systemSettingsProvider.timeZone))
        else -> Iso8601Dates.formatIso8601(date)
    }

    override fun pause() {
        super.pause()
        // Reloads the current event with the flag set right after pausing;
        // onPendingChangeConfirmed relies on this to refetch after a confirmed change.
        setEnabled3(true)
    }
    //endregion

    //region Updating
    override fun getChangeId(changeHash: Long): String {
        // The !! throws NullPointerException for any hash that was not built from a name in NAMES.
        return changeIdsByHash[changeHash]!!
    }

    /**
     * The callback is only handed to listeners on failure; success notifications carry just the
     * response id and hash.
     */
    private fun applyChange(changeId: String, payload: UpdateCalendarEventPayload, callback: CalendarEventEditor.EventCallback? = null) {
        val eventId = requireEventId()

        // Every field change carries the stored editRecurringOption.
        val collapsedPayload = payload.copy(editRecurringOption = editRecurringOption)
        // Listeners receive this hash rather than the string; getChangeId maps it back.
        val changeHash = changeIdToHash(changeId)
        // Example: eventId 42 and changeId title give event_callback_key_change:42:title, so each
        // field of each event has its own key.
        val callbackKey = "event_callback_key_change:$eventId:$changeId"

        val request = eventsRepo.updateCalendarEvent(eventId, collapsedPayload, changeId)
        // The Long result is forwarded as the updateDraft id together with the change hash.
        request.setSimpleSuccessCallback(object : DataRequest.SuccessCallback<Long> {
            override fun onSuccess(result: Long) {
                notifyChangeSucceeded(result, changeHash)
            }
        })
        request.setErrorCallback(object : DataRequest.ErrorCallback {
            override fun onError(error: Exception) {
                notifyChangeFailed(error, changeHash, callback)
            }
        })
        request.setContextKey(requestKeyForTag())
        storeCallback(callbackKey, request.execute())
    }
    //endregion

    //region Listeners
    fun onPendingChangeConfirmed(event: CalendarEventUpdate) {
        // Triggers pause, which reloads the event through setEnabled3(true).
        if (event.isNeededChange()) {
            pause()
        }
    }

    private fun CalendarEventUpdate.isNeededChange(): Boolean {
        val targetEventId = this@EventEditPresenter.eventId
        // entityId must equal the edited eventId and changeId must be non-null for the update to
        // count.
        return targetEventId == this@isNeededChange.entityId && this@isNeededChange.changeId != null
    }

    //endregion

    //region Utils
    private fun requireEventId(): Long = eventId ?: throw IllegalStateException("'eventId' not specified!")

    private fun updateAttendees(data: CalendarEvent, params: DataParams) {
        // Selection comes from the loaded event; AttendeesListener.isSelected later reads it back,
        // and forceRefresh from this load is passed on.
        eventAttendeesInteractor.setSelectedIds(data.getAttendeeIds())
        eventAttendeesInteractor.setEnabled(params.forceRefresh)
    }

    private fun updatePrivacyProject(data: CalendarEvent, dataParams: DataParams) {
        if (data.isPrivateToProject()) {
            // A project-private event is expected to carry a projectId; a null one here throws
            // NullPointerException.
            val projectId = data.permissions.privacy.projectId!!
            projectInteractor.onProjectChanged(projectId)
            projectInteractor.setEnabled(dataParams.forceRefresh)
        }
    }
    //endregion

    //region Notifying
    private fun notifyChangeFailed(error: Exception, changeId: Long, callback: CalendarEventEditor.EventCallback?) {
        notifyListeners {
            // changeId here is the hash from applyChange, not the name; listeners can turn it back
            // with getChangeId.
            it.startDelayed(error.toErrorState(), changeId, callback)
        }
    }

    private fun notifyChangeSucceeded(updateResponseId: Long, changeId: Long) {
        notifyListeners {
            it.updateDraft(updateResponseId, changeId)
        }
    }

    private fun Exception.toErrorState(): SendResult {
        // Network errors map to the shared SendResult.cancelled; every other exception gets a new
        // UnknownError.
        return if (RxErrors.isNetworkError(this)) SendResult.cancelled else SendResult.UnknownError()
    }
    //endregion

    override fun onDataReceived(data: CalendarEvent, dataParams: DataParams) {
        // Must be assigned before setAttendeeIds can read it.
        currentPrivacy = data.permissions.privacy
        updateAttendees(data, dataParams)
        updatePrivacyProject(data, dataParams)
    }

    /**
     * Errors from the project and attendee interactors both go through the same
     * showErrorWithParams, so listeners cannot tell which load failed.
     */
    private inner class ProjectListener : DataCallback<Project> {
        override fun onData(data: Project, params: DataParams) {
            notifyListeners {
                it.setProject(data)
            }
        }

        override fun showErrorWithParams(isEmpty: Boolean, params: DataParams) {
            notifyListeners {
                it.showErrorWithParams(isEmpty, params)
            }
        }
    }

    private inner class AttendeesListener : PeopleListView.PeopleListListener {
        override fun onData(data: List<Person>, params: DataParams) {
            notifyListeners {
                it.setAttendees(data)
            }
        }

        override fun showErrorWithParams(isEmpty: Boolean, params: DataParams) {
            notifyListeners {
                it.showErrorWithParams(isEmpty, params)
            }
        }

        override fun onTick(personId: Long) {
            // Only ticks for people in the current attendee selection trigger a reload; with
            // selected ids 5 and 7, a tick for 7 reloads and one for 9 does nothing.
            if (isSelected(personId)) {
                this@EventEditPresenter.setEnabled3(true)
            }
        }

        private fun isSelected(personId: Long): Boolean {
            return eventAttendeesInteractor.getSelectedIds().contains(personId)
        }
    }
}
