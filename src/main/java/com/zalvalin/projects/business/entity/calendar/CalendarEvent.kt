/*
 * Models one calendar event and derives its timing from the compact date strings in its details.
 * Lazy properties parse the start and end once, then pass them through the companion's pure
 * helpers, so isMultiDayEvent is settled before isTimedEvent and isOneDayEvent read it. The
 * setters replace the volatile attendee and notified-people lists whole. The lambda properties
 * test the event against any moment the caller supplies.
 */
package com.zalvalin.projects.business.entity.calendar

import androidx.annotation.Keep
import app.core.CollectionUtils
import app.core.paging.PageItem
import com.zalvalin.projects.business.entity.base.BusinessIdEntity
import app.time2.Iso8601Dates
import app.dates.CalendarDates
import app.timestamp.TimestampedEntity
import com.zalvalin.projects.business.entity.calendar.detail.EventDetails
import com.zalvalin.projects.business.entity.calendar.detail.EventPermissions
import com.zalvalin.projects.business.entity.calendar.detail.EventRepeats
import com.zalvalin.projects.business.entity.calendar.detail.isProject
import com.zalvalin.projects.business.entity.calendar.event.type.CalendarEventType
import com.zalvalin.projects.business.entity.people.Person
import com.zalvalin.projects.business.entity.people.PersonInfo
import com.zalvalin.projects.business.entity.project.Project
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Calendar Event data model
 */
@Keep
class CalendarEvent(
    id: Long,
    ownerId: Long,
    status: String,
    createdAt: String,
    lastChangedOn: String,
    details: EventDetails,
    typeId: Long?,
    permissions: EventPermissions,
    repeats: EventRepeats?,
    val eventCreator: PersonInfo
) : BaseCalendarEvent(
    id = id,
    ownerId = ownerId,
    status = status,
    createdAt = createdAt,
    lastChangedOn = lastChangedOn,
    details = details,
    typeId = typeId,
    permissions = permissions,
    repeats = repeats
), PageItem, TimestampedEntity {

    companion object {

        @JvmStatic
        fun isValidId(id: Long?) = BusinessIdEntity.isValidEntityId(id)

        /**
         * Sentinel for "no event"; isValidEventId rejects it, along with null and zero.
         */
        const val NO_CALENDAR_EVENT_ID = -1L

        const val MULTI_DAY_EVENT_MIN_DURATION_HOURS = 24

        fun isValidEventId(eventId: Long?): Boolean =
            eventId != null && eventId != NO_CALENDAR_EVENT_ID && eventId != 0L

        /**
         * Timed events compare duration: 09:00 to 09:00 the next day is 24 hours and counts as
         * multi-day, while 23h59m truncates to 23 and does not. All-day events compare calendar
         * days instead, in UTC when checkOnUtc is set and otherwise with the default day check.
         */
        fun spansMultipleDays(
            isAllDayEvent: Boolean,
            startTime: Date,
            endTime: Date,
            checkOnUtc: Boolean = false
        ): Boolean {
            if (!isAllDayEvent) {
                val eventDurationInMilliSeconds = endTime.time - startTime.time
                val eventDurationInHours = TimeUnit.MILLISECONDS.toHours(eventDurationInMilliSeconds)
                return eventDurationInHours >= MULTI_DAY_EVENT_MIN_DURATION_HOURS
            } else {
                return if (checkOnUtc) {
                    !CalendarDates.isSameDayUtc(startTime, endTime)
                } else {
                    !CalendarDates.isSameDayDefault(startTime, endTime)
                }
            }
        }

        fun isOneDayAllDay(isAllDayEvent: Boolean, isMultiDayEvent: Boolean): Boolean =
            isAllDayEvent && !isMultiDayEvent

        fun isOneDayTimed(isAllDayEvent: Boolean, isMultiDayEvent: Boolean): Boolean =
            !isAllDayEvent && !isMultiDayEvent

        /**
         * For timed events, only whether now falls on the start's day matters. Other events need
         * now strictly between start and end, so the exact boundaries count as not happening.
         */
        fun isHappeningAt(now: Date, startTime: Date, endTime: Date, isTimedEvent: Boolean): Boolean =
            if (isTimedEvent) CalendarDates.isSameDayDefault(now, startTime) else now.after(startTime) && now.before(endTime)

        // Without a valid user id every event counts as attended
        internal fun includesAttendee(currentUserId: Long, attendeeIds: List<Long>): Boolean {
            val hasNoValidUser = !Person.isValidId(currentUserId)
            return hasNoValidUser || attendeeIds.contains(currentUserId)
        }
    }

    @Volatile
    private var attendeeIds: List<Long> = emptyList()

    /**
     * An empty list is returned as is; a non-empty one goes through CollectionUtils.immutableCopy
     * before it is handed out.
     */
    fun getAttendeeIds(): List<Long> =
        attendeeIds.let { ids -> if (ids.isEmpty()) ids else CollectionUtils.immutableCopy(ids) }

    fun setAttendeeIds(attendeeIds: List<Long>) {
        this.attendeeIds = attendeeIds
    }

    @Volatile
    private var notifiedPeopleIds: List<Long> = emptyList()

    fun getNotifiedPeopleIds(): List<Long> =
        notifiedPeopleIds.let { ids -> if (ids.isEmpty()) ids else CollectionUtils.immutableCopy(ids) }

    fun setNotifiedPeopleIds(notifiedPeopleIds: List<Long>) {
        this.notifiedPeopleIds = notifiedPeopleIds
    }

    @Volatile
    var type: CalendarEventType? = null

    /*
     * Computed Fields
     */

    val startTime: Date by lazy {
        // Parsed on first access. The !! throws if parseCompact yields null, and every derived
        // timing property depends on this value.
        val compactStartDateTime = details.startDateTime
        Iso8601Dates.parseCompact(compactStartDateTime)!!
    }

    val endTime: Date by lazy {
        val compactEndDateTime = details.endDateTime
        Iso8601Dates.parseCompact(compactEndDateTime)!!
    }

    val createdAtTime: Date by lazy {
        Iso8601Dates.parseCached(createdAt)
    }

    val lastChangedOnTime by lazy {
        Iso8601Dates.parseCached(lastChangedOn)
    }

    /**
     * checkOnUtc is left false here, so all-day events use the default day check.
     */
    val isMultiDayEvent: Boolean by lazy {
        spansMultipleDays(
            isAllDayEvent = details.isAllDayEvent,
            startTime = startTime,
            endTime = endTime
        )
    }

    /**
     * Means neither all-day nor multi-day, so a 30-hour event that is not all-day is not timed.
     */
    val isTimedEvent: Boolean by lazy {
        isOneDayTimed(
            isAllDayEvent = details.isAllDayEvent,
            isMultiDayEvent = isMultiDayEvent
        )
    }

    val isOneDayEvent by lazy {
        isOneDayAllDay(
            isAllDayEvent = details.isAllDayEvent,
            isMultiDayEvent = isMultiDayEvent
        )
    }

    val isSameDay = { now: Date ->
        isHappeningAt(now, startTime, endTime, isTimedEvent)
    }

    val isOver = { now: Date ->
        endTime < now
    }

    /**
     * Exclusive at both ends: a now equal to start or end is not in progress.
     */
    val isInProgress = { now: Date ->
        startTime.before(now) && endTime.after(now)
    }

    /**
     * Positive while the event is ahead and negative once it has started. A start 90.5 minutes
     * away yields 90, because toMinutes truncates.
     */
    val minutesFromEvent = { now: Date ->
        TimeUnit.MILLISECONDS.toMinutes(startTime.time - now.time)
    }

    /**
     * Through includesAttendee, an invalid currentUserId makes this true for any event.
     */
    fun isUserAttendee(currentUserId: Long) = includesAttendee(
        currentUserId = currentUserId,
        attendeeIds = getAttendeeIds()
    )

    fun isRecurring() = null != repeats

    /**
     * Only timed events qualify; it matches when the given day is either the start day or the end
     * day.
     */
    fun isTimedEventOnDay(day: Date) =
        isTimedEvent && (
                CalendarDates.isSameDayDefault(day, startTime) ||
                        CalendarDates.isSameDayDefault(day, endTime)
                )

    /**
     * Supplies TimestampedEntity with the raw lastChangedOn string, not the parsed date.
     */
    override val lastModifiedAt get() = lastChangedOn

    fun isPrivateForCurrentUser() = permissions.privacy.type == "personal"

    fun isPrivateToProject() = permissions.privacy.let {
        it.isProject() && Project.isValidId(it.projectId)
    }

    val canUserEditEvent: Boolean
        get() = permissions.canUserEditEvent

    /**
     * Deletion is decided by the status string alone.
     */
    override val isDeleted: Boolean get() = status == "deleted"
}
