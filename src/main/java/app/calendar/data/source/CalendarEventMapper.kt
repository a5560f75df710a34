/*
 * Turns a calendar event API response into the CalendarEvent entity. mapEntity fills the
 * constructor through private helpers for details, permissions, repeats and creator, then sets the
 * type and the attendee and notified-people id lists on the created object. Times are parsed from
 * ISO 8601, shifted to UTC with the system time zone when needed, and formatted compactly again;
 * the event type is mapped only when it carries an id.
 */
package app.calendar.data.source

import app.api.query.QueryParams
import app.calendar.data.eventtype.CalendarEventTypeResponseMapper
import app.dates.toUtc
import app.network.mapper.ResponseMapper
import app.reactions.contract.ReactionsContract
import app.text.TextUtils2
import app.time2.Iso8601Dates
import com.zalvalin.projects.business.entity.calendar.CalendarEvent
import com.zalvalin.projects.business.entity.calendar.detail.EventDetails
import com.zalvalin.projects.business.entity.calendar.detail.EventPermissions
import com.zalvalin.projects.business.entity.calendar.detail.EventPrivacy
import com.zalvalin.projects.business.entity.calendar.detail.EventRepeats
import com.zalvalin.projects.business.entity.calendar.event.type.CalendarEventType
import com.zalvalin.projects.business.entity.people.PersonInfo
import com.zalvalin.projects.data.calendar.api.response.CalendarEventResponse

class CalendarEventMapper(
    private val systemSettingsRepo: ReactionsContract,
    private val eventTypeConverter: CalendarEventTypeResponseMapper
) : ResponseMapper<CalendarEventResponse, CalendarEvent> {

    override fun mapEntity(response: CalendarEventResponse): CalendarEvent =
        CalendarEvent(
            id = response.id,
            ownerId = response.owner.id,
            status = response.status,
            createdAt = response.createdAt,
            lastChangedOn = response.lastChangedOn,
            details = toEventDetails(response),
            typeId = response.type.id,
            permissions = toEventPermissions(response),
            repeats = toEventRepeats(response),
            eventCreator = toPersonInfo(response.owner),
        ).apply {
            // A response type without an id yields a null type instead of the exception
            // CalendarEventTypeResponseMapper would throw, while typeId above still copies that
            // null id.
            type = toEventType(response.type)
            // Id strings are parsed by the shared codec, and any null entries it returns are
            // dropped before storing.
            setAttendeeIds(QueryParams.codec.parseIds(response.attendingUserIds).filterNotNull())
            setNotifiedPeopleIds(QueryParams.codec.parseIds(response.notifyUserIds).filterNotNull())
        }

    private fun toPersonInfo(owner: CalendarEventResponse.Owner): PersonInfo =
        PersonInfo(owner.id, owner.firstName, owner.lastName, owner.avatarURL)

    private fun toEventDetails(response: CalendarEventResponse): EventDetails {
        var start = Iso8601Dates.parseCached(response.start)
        var end = Iso8601Dates.parseCached(response.end)

        // non-UTC and all-day times are shifted using the system time zone
        if (!response.utc || response.allDay) {
            // The zone is read once, so start and end are shifted by the same zone.
            val tz = systemSettingsRepo.timeZone
            start = start.toUtc(tz)
            end = end.toUtc(tz)
        }

        // A blank or null title, description or location becomes null rather than an empty string.
        return EventDetails(
            title = response.title.trimToNull(),
            description = response.description.trimToNull(),
            location = response.happeningWhere.trimToNull(),
            isAllDayEvent = response.allDay,
            startDateTime = Iso8601Dates.formatCompact(start),
            endDateTime = Iso8601Dates.formatCompact(end)
        )
    }

    private fun CharSequence?.trimToNull(): String? =
        TextUtils2.nullIfBlank(this)?.toString()

    /**
     * A null isUnavailable is treated as false; the other flags are copied as they come.
     */
    private fun toEventPermissions(response: CalendarEventResponse): EventPermissions =
        EventPermissions(
            privacy = EventPrivacy(
                type = response.privacy.type,
                projectId = response.privacy.projectId
            ),
            canUserEditEvent = response.canEdit,
            canAttendeesEditEvent = response.attendeesCanEdit,
            canProjectUsersEditEvent = response.projectUsersCanEdit,
            showUserAsBusy = response.showAsBusy,
            isUnavailable = response.isUnavailable ?: false
        )

    private fun toEventRepeats(response: CalendarEventResponse): EventRepeats? {
        // Only events with a sequence id count as repeating; without one the result is null and
        // the repeat block is ignored. With a sequence id, a null frequency throws
        // NullPointerException, and a null ends flag means no end date.
        val sequenceId = response.sequenceId ?: return null

        return EventRepeats(
            sequenceId = sequenceId,
            frequency = response.repeat.frequency!!,
            hasEndDate = response.repeat.ends ?: false,
            endDate = response.repeat.endDate,
            selectedDaysList = response.repeat.selectedDaysList
        )
    }

    private fun toEventType(type: CalendarEventResponse.Type): CalendarEventType? =
        if (type.id == null) null
        else eventTypeConverter.mapEntity(type)
}
