/*
 * Keeps calendar events in Room together with their event types, attendee and notified-person link
 * rows, and each event creator's person info. SyncRepository drives the lifecycle: onBeforeInsert
 * and insertRelated or insertAllRelated run around event writes, and loadRelations fills in an
 * event after it is read. query serves paged date-range reads for QueryStore. Event types share a
 * table across events, so they are inserted only if absent, replaced as a whole in one
 * transaction, and cleared together with the events.
 */
package app.calendar.data2

import androidx.room.RoomDatabase

import com.zalvalin.data.repository.request.DataRequestProcessor
import com.zalvalin.projects.business.entity.calendar.BaseCalendarEvent
import com.zalvalin.projects.business.entity.calendar.CalendarEvent
import com.zalvalin.projects.business.entity.calendar.event.type.CalendarEventType
import com.zalvalin.projects.business.entity.calendar.people.CalendarEventAttendee
import com.zalvalin.projects.business.entity.calendar.people.CalendarEventNotifiedPerson
import com.zalvalin.projects.data.cache.database.dao.SyncRepository

import app.cache.disk.QueryStore
import app.calendar2.CalendarEventParams
import app.calendar.data.eventtype.dao.CalendarEventTypeDao
import app.people.dao.PersonInfoDao
import app.entity2.distinctById
import app.paging.computeOffset

import java.io.IOException

/**
 * Manages Room caching of calendar events, event types and attendee info
 */
class CalendarEventCache(
    database: RoomDatabase,
    private val calendarEventsDao: CalendarEventDao,
    private val calendarEventTypesDao: CalendarEventTypeDao,
    private val peopleInfoDao: PersonInfoDao
) : SyncRepository<Long, BaseCalendarEvent, CalendarEvent>(
    database,
    calendarEventsDao
), QueryStore<Long, CalendarEvent, CalendarEventParams> {

    /**
     * Fails fast with IllegalArgumentException when either date text is null, before any database
     * access, and otherwise pages through the DAO from the offset that computeOffset derives from
     * the params.
     */
    override fun query(requestParams: CalendarEventParams): List<CalendarEvent> {
        val offset = requestParams.computeOffset()
        val pageSize = requestParams.pageSize
        val startDate = requestParams.firstDateText
        val endDate = requestParams.secondDateText
        if (startDate == null || endDate == null) {
            throw IllegalArgumentException("Passing invalid start/end date time for calendar events")
        }
        val userId = requestParams.userId
        return runQuery {
            // a user id of -1 means no filtering by user
            if (userId == -1L) {
                calendarEventsDao.findByRange(offset, pageSize, startDate, endDate)
            } else {
                calendarEventsDao.findByRangeAndOwner(offset, pageSize, startDate, endDate, userId)
            }
        }
    }

    override fun loadRelations(item: CalendarEvent) {
        // getRelation can return null, so type becomes null when its id is not cached. With no
        // typeId, type is left as is.
        item.typeId?.let { item.type = calendarEventTypesDao.getRelation(it) }
        item.setAttendeeIds(calendarEventsDao.getAttendeeIds(item.id))
    }

    /**
     * Deleting before inserting makes the link rows match the event's current id lists. Attendees
     * removed since the last save disappear, and saving the same event twice adds no duplicate
     * rows.
     */
    override fun onBeforeInsert(item: CalendarEvent) {
        replaceAttendees(item)
        replaceNotifiedPersons(item)
    }

    /**
     * Wraps the single event in a set so that it shares one code path with insertAllRelated.
     */
    override fun insertRelated(item: CalendarEvent) {
        putEventTypesFromEvents(setOf(item))
        peopleInfoDao.insert(item.eventCreator)
    }

    fun countEventsByUser(userId: Long): Int {
        return calendarEventsDao.countByCalendar(userId)
    }

    fun countEventsByProject(projectId: Long): Int {
        return calendarEventsDao.countByType(projectId)
    }

    /**
     * Turns a cache miss into a checked CacheItemNotFoundException instead of returning null.
     */
    @Throws(DataRequestProcessor.CacheItemNotFoundException::class)
    fun getEventType(eventTypeId: Long): CalendarEventType {
        return calendarEventTypesDao.getRelation(eventTypeId)
            ?: throw DataRequestProcessor.CacheItemNotFoundException("Event type $eventTypeId not found!")
    }

    fun getAllEventTypes(): List<CalendarEventType> {
        // A null result from the DAO is turned into an empty list, so callers never get null.
        return calendarEventTypesDao.readAll() ?: emptyList()
    }

    fun replaceEventTypes(eventTypes: List<CalendarEventType>) {
        // Both steps run in one runInTransaction call, so the table is emptied and refilled as a
        // single unit and not as two separate writes.
        runInTransaction {
            evictEventTypes()
            putEventTypes(eventTypes)
        }
    }

    @Throws(IOException::class)
    override fun clear() {
        // The event rows are cleared by the superclass, and the shared event-type table is cleared
        // here after it.
        super.clear()
        evictEventTypes()
    }

    override fun insertAllRelated(items: Collection<CalendarEvent>) {
        putEventTypesFromEvents(items)
        // Collects every creator, removes duplicates with distinctById so that a person who
        // created many events is written once, then inserts only those not already present.
        items.mapTo(mutableListOf(), { it.eventCreator }).apply {
            peopleInfoDao.insertAllIfAbsent(distinctById())
        }
    }

    private fun evictEventTypes() {
        calendarEventTypesDao.clear()
    }

    private fun replaceAttendees(event: CalendarEvent) {
        calendarEventsDao.deleteAttendeesForEvent(event.id)
        calendarEventsDao.insertAttendees(toAttendees(event))
    }

    private fun replaceNotifiedPersons(event: CalendarEvent) {
        calendarEventsDao.deleteNotifiedPersonsForEvent(event.id)
        calendarEventsDao.insertNotifiedPersons(toNotifiedPersons(event))
    }

    private fun putEventTypesFromEvents(items: Collection<CalendarEvent>) {
        // Events with no type are skipped, and types are inserted only if absent, so an existing
        // type row is kept.
        items.mapNotNull { it.type }.toList().also {
            putEventTypes(it)
        }
    }

    private fun putEventTypes(eventTypes: List<CalendarEventType>) {
        calendarEventTypesDao.insertAllIfAbsent(eventTypes)
    }

    companion object {
        fun toAttendees(event: CalendarEvent): List<CalendarEventAttendee> {
            // Pairs the event id with each attendee id converted to Long; for example, event 7
            // with attendee ids [3, 5] gives rows (7, 3) and (7, 5).
            return event.getAttendeeIds().map { CalendarEventAttendee(event.id, it.toLong()) }
        }

        fun toNotifiedPersons(event: CalendarEvent): List<CalendarEventNotifiedPerson> {
            // Builds the notified-person rows the same way, one (event id, person id) pair per id.
            return event.getNotifiedPeopleIds().map { CalendarEventNotifiedPerson(event.id, it.toLong()) }
        }
    }
}
