/*
 * Keeps a draft of a new calendar event and keeps four pickers (event type, attendees, people to
 * notify, people to remind) in step with it. onInitialized joins each picker to its own holder,
 * and onDraftStateChanged pushes the draft's type and id lists back into the pickers. Each setter
 * stores a new copy of the draft, then re-syncs the picker it touched with enabled set to false.
 * When a picker reports a removed person, the matching holder drops that id from the draft. Saving
 * builds a creation payload from the draft and the system time zone.
 */
package calendar.event.edit

import com.zalvalin.data.repository.request.DataRequest.DataRequestBuilder
import com.zalvalin.projects.business.entity.calendar.CalendarEvent
import com.zalvalin.projects.business.entity.calendar.creator.DraftCalendarEvent
import com.zalvalin.projects.business.entity.calendar.detail.EventPrivacy
import com.zalvalin.projects.business.entity.calendar.detail.isPersonal
import com.zalvalin.projects.business.entity.calendar.event.type.CalendarEventType
import com.zalvalin.projects.business.entity.people.Person
import app.account.presenter.UserSession
import app.broadcast.BroadcastDispatcher
import app.calendar.update.CreateCalendarEventPayload
import app.calendar2.CalendarRequests
import app.cache.draft.DraftPresenter
import app.cache.draft.listener.DraftListener
import app.cache.holder.DataDispatcher
import app.dates.toEndOfDay
import app.dates.toStartOfDay
import app.events.AppEventType
import app.locale.ExtendedContract
import app.people.PeopleListView
import app.people.PeopleListView.PeopleListListener
import app.calendar.event.edit.CalendarEventEditor.EventCallback
import calendar.eventtype.CalendarEventTypeRepository
import calendar.event.edit.draft.DraftCalendarEventRepository
import java.util.Date

class EventDraftPresenter(
    draftInteractor: DraftCalendarEventRepository,
    private val eventsRepository: CalendarRequests,
    private val eventTypeInteractor: CalendarEventTypeRepository,
    private val selectedAttendeesInteractor: PeopleListView,
    private val selectedPeopleToNotifyInteractor: PeopleListView,
    private val selectedPeopleToRemindInteractor: PeopleListView,
    private val activeAccountInteractor: UserSession,
    private val systemSettingsProvider: ExtendedContract,
    eventManager: BroadcastDispatcher<AppEventType>
) : DraftPresenter<DraftCalendarEvent, Long, CalendarEvent, DraftListener<DraftCalendarEvent, Long, CalendarEvent>>(draftInteractor, eventManager),
    CalendarEventDraftEdit {

    /**
     * Each holder is joined to its picker in onInitialized and is the target for the listener
     * passed to the matching set...Listener method.
     */
    private val eventTypeHolder = DataDispatcher<CalendarEventType>()
    private val attendeesHolder = AttendeesHolder()
    private val peopleToNotifyHolder = PeopleToNotifyHolder()
    private val peopleToRemindHolder = PeopleToRemindHolder()

    /**
     * Reads currentDraft on every access, so code that reads it after updateDraft sees the
     * replaced draft and not the one read earlier.
     */
    private val draftEntity get() = currentDraft
    private fun updateDraft(draft: DraftCalendarEvent) { currentDraft = draft }

    /**
     * Set only through setStartDate and read only when a draft is created or listeners are
     * notified, so setting it does not change the current draft by itself.
     */
    var initialDate: Date? = null
        private set

    /**
     * Draft 5, for example, gives the key "create_event-5".
     */
    override fun callbackKeyOf(draftId: Long): String {
        return "create_event-$draftId"
    }

    /**
     * The base initialization runs first, then the pickers are attached in a fixed order: type,
     * attendees, notify, remind.
     */
    override fun onInitialized() {
        super.onInitialized()
        attachInteractor(eventTypeInteractor, eventTypeHolder)
        attachInteractor(selectedAttendeesInteractor, attendeesHolder)
        attachInteractor(selectedPeopleToNotifyInteractor, peopleToNotifyHolder)
        attachInteractor(selectedPeopleToRemindInteractor, peopleToRemindHolder)
    }

    /**
     * The draft's values are pushed into every picker, and shouldNotify becomes each picker's
     * enabled flag.
     */
    override fun onDraftStateChanged(shouldNotify: Boolean) {
        syncAttendees(shouldNotify)
        syncPeopleToNotify(shouldNotify)
        syncPeopleToRemind(shouldNotify)
        syncEventType(shouldNotify)
    }

    /**
     * The sync helpers copy one draft list into its picker and set the picker's enabled flag,
     * without changing the draft.
     */
    private fun syncAttendees(shouldNotify: Boolean) {
        selectedAttendeesInteractor.setSelectedIds(draftEntity.attendeesIds)
        selectedAttendeesInteractor.setEnabled(shouldNotify)
    }

    private fun syncEventType(shouldNotify: Boolean) {
        eventTypeInteractor.setEventTypeId(draftEntity.typeId)
        eventTypeInteractor.setEnabled(shouldNotify)
    }

    private fun syncPeopleToNotify(shouldNotify: Boolean) {
        selectedPeopleToNotifyInteractor.setSelectedIds(draftEntity.peopleToNotifyIds)
        selectedPeopleToNotifyInteractor.setEnabled(shouldNotify)
    }

    private fun syncPeopleToRemind(shouldNotify: Boolean) {
        selectedPeopleToRemindInteractor.setSelectedIds(draftEntity.peopleToRemindIds)
        selectedPeopleToRemindInteractor.setEnabled(shouldNotify)
    }

    /**
     * This is the one place that changes the stored draft in place, so a start date given through
     * setStartDate reaches listeners on the next notification.
     */
    override fun notifyListenersOfChange() {
        draftEntity.initialDate = initialDate
        super.notifyListenersOfChange()
    }

    /**
     * A fresh draft takes the pending initialDate, which may be null.
     */
    override fun createEmptyDraft(): DraftCalendarEvent {
        return DraftCalendarEvent.createWithInitialDate(initialDate)
    }

    /**
     * The draft and the system time zone go into one payload, and the event is created from that
     * payload.
     */
    override fun buildSaveRequest(requestEntity: DraftCalendarEvent): DataRequestBuilder<Long> {
        val payload = CreateCalendarEventPayload.create(
            requestEntity,
            timeZone = systemSettingsProvider.timeZone,
        )
        return eventsRepository.createCalendarEvent(payload)
    }

    override fun getEntityRequest(id: Long): DataRequestBuilder<CalendarEvent> {
        return eventsRepository.getCalendarEvent(id)
    }

    /**
     * Only the draft's title changes; no picker holds the title, so nothing is synced.
     */
    override fun setEventTitle(title: CharSequence?, caret: EventCallback?) {
        updateDraft(draftEntity.copy(title = title))
    }

    override fun setEventDescription(description: CharSequence?, cursorLocation: EventCallback?) {
        updateDraft(draftEntity.copy(description = description))
    }

    override fun setEventLocation(location: CharSequence?, cursorLocation: EventCallback?) {
        updateDraft(draftEntity.copy(location = location))
    }

    /**
     * When isAllDay is true, the start moves to the start of its day and the end to the end of its
     * day, both in the system time zone. A null isAllDay keeps the draft's flag and leaves both
     * dates as given.
     */
    override fun setDates(start: Date?, end: Date?, isAllDay: Boolean?) {
        val date = draftEntity
        val startDate = start.utcAllDay(isAllDay)
        val endDate = end.localAllDay(isAllDay)
        val updatedEvent = date.copy(
            startDate = startDate,
            isAllDay = isAllDay ?: date.isAllDay,
            endDate = endDate,
        )
        updateDraft(updatedEvent)
    }

    /**
     * Only the field is updated here; the draft picks it up in notifyListenersOfChange.
     */
    override fun setStartDate(newDate: Date?) {
        this.initialDate = newDate
    }

    override fun setPrivacy(privacy: EventPrivacy) {
        // Because the check uses equality, choosing the same privacy again keeps any lists the
        // user has edited.
        if (draftEntity.privacy == privacy) {
            // Nothing to set, no changes needed
            return
        }
        updateDraft(draftEntity.copy(privacy = privacy))
        if (privacy.isPersonal()) {
            // Personal events: clear every selection of people
            setAttendeeIds(emptyList())
            setPeopleToNotifyIds(emptyList())
            setPeopleToRemindIds(emptyList())
        } else {
            // Other events: the current user is attendee and reminded by default
            resetToCurrentUser()
            // setPeopleToNotifyIds writes peopleToNotifyIds, so this clears the people to notify. The
            // current user stays in attendeesIds and peopleToRemindIds.
            setPeopleToNotifyIds(emptyList())
        }
    }

    /**
     * The picker gets the new ids and is disabled, so a view showing it reflects the list just
     * written.
     */
    override fun setPeopleToNotifyIds(peopleToNotifyIds: List<Long>) {
        updateDraft(draftEntity.copy(peopleToNotifyIds = peopleToNotifyIds))
        syncPeopleToNotify(false)
    }

    override fun setEventTypeListener(listener: CalendarEventDraftEdit.EventTypeListener?) {
        eventTypeHolder.setHolder(listener)
    }

    override fun setAttendeesListener(listener: CalendarEventDraftEdit.AttendeesListener?) {
        attendeesHolder.setHolder(listener)
    }

    override fun setPeopleToNotifyListener(listener: CalendarEventDraftEdit.PeopleToNotifyListener?) {
        peopleToNotifyHolder.setHolder(listener)
    }

    override fun setPeopleToRemindListener(listener: CalendarEventDraftEdit.PeopleToRemindListener?) {
        peopleToRemindHolder.setHolder(listener)
    }

    override fun setAttendeeIds(attendeesIds: List<Long>) {
        updateDraft(draftEntity.copy(attendeesIds = attendeesIds))
        syncAttendees(false)
    }

    override fun setPeopleToRemindIds(peopleToRemindIds: List<Long>) {
        updateDraft(draftEntity.copy(peopleToRemindIds = peopleToRemindIds))
        syncPeopleToRemind(false)
    }

    override fun setEventTypeId(eventTypeId: Long) {
        updateDraft(draftEntity.copy(typeId = eventTypeId))
        syncEventType(false)
    }

    /**
     * The user id is read from the session on each call, so it uses whichever account is active at
     * that moment.
     */
    private fun resetToCurrentUser() {
        val userList = listOf(activeAccountInteractor.userId)

        // The current user is both attendee and reminded person by default
        setAttendeeIds(userList)
        setPeopleToRemindIds(userList)
    }

    /**
     * After the base load, attendees and reminded people are reset to the current user, replacing
     * any ids the loaded draft held.
     */
    override fun load() {
        super.load()
        resetToCurrentUser()
    }

    /**
     * After the base delete, the pickers are filled for a new draft: the current user as attendee
     * and reminded person, plus the type and people to notify of whatever draft is current now.
     */
    override fun deleteDraft(wasSent: Boolean) {
        super.deleteDraft(wasSent)
        resetToCurrentUser()
        syncEventType(false)
        syncPeopleToNotify(false)
    }

    /**
     * With a null date this returns null even for all-day events.
     */
    private fun Date?.utcAllDay(isAllDay: Boolean?): Date? {
        return if (isAllDay == true) {
            this?.toStartOfDay(systemSettingsProvider.timeZone)
        } else {
            this
        }
    }

    private fun Date?.localAllDay(isAllDay: Boolean?): Date? {
        return if (isAllDay == true) {
            this?.toEndOfDay(systemSettingsProvider.timeZone)
        } else {
            this
        }
    }

    /**
     * Every copy of the id is removed and order is kept; [3, 5, 3] without 3 gives [5], and an id
     * that is not present returns an equal list.
     */
    private fun excludeId(list: List<Long>, id: Long): List<Long> {
        return list.filter { it != id }
    }

    /**
     * Holder of selected people that runs the given action when a person is removed.
     */
    private open class PersonDeletionListener(
        private val personDeletedAction: (Long) -> Unit
    ) : DataDispatcher<List<Person>>(), PeopleListListener {
        /**
         * A removal reported by the picker runs the action given by the subclass with the removed
         * person's id.
         */
        override fun onTick(personId: Long) {
            personDeletedAction(personId)
        }
    }

    /**
     * These are inner classes, so each action reads the current draft when it runs and writes
     * through the outer setter, which also re-syncs the picker.
     */
    private inner class AttendeesHolder : PersonDeletionListener({ attendeeId: Long ->
        val draft = draftEntity
        val currentIds = draft.attendeesIds
        setAttendeeIds(excludeId(currentIds, attendeeId))
    })

    private inner class PeopleToNotifyHolder : PersonDeletionListener({ peopleId: Long ->
        val draft = draftEntity
        val currentIds = draft.peopleToNotifyIds
        // Writes the remaining peopleToNotifyIds through setPeopleToNotifyIds.
        setPeopleToNotifyIds(excludeId(currentIds, peopleId))
    })

    private inner class PeopleToRemindHolder : PersonDeletionListener({ peopleId: Long ->
        val draft = draftEntity
        val currentIds = draft.peopleToRemindIds
        setPeopleToRemindIds(excludeId(currentIds, peopleId))
    })
}
