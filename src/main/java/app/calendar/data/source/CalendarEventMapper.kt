package app.calendar.data.source

import app.api.query.QueryParams
import app.calendar.data.eventtype.CalendarEventTypeResponseMapper
import app.dates.toUtc
import app.network.mapper.ResponseMapper
import app.reactions.contract.ReactionsContract
import app.text.TextUtils2
import app.dates.DateUtils
import com.zalvalin.projects.business.entity.calendar.CalendarEvent
import com.zalvalin.projects.business.entity.calendar.detail.EventDetails
import com.zalvalin.projects.business.entity.calendar.detail.EventPermissions
import com.zalvalin.projects.business.entity.calendar.detail.EventPrivacy
import com.zalvalin.projects.business.entity.calendar.detail.EventRepeats
import com.zalvalin.projects.business.entity.calendar.event.type.CalendarEventType
import com.zalvalin.projects.business.entity.people.PersonInfo
import com.zalvalin.projects.data.calendar.api.response.CalendarEventResponse

/**
 * Builds a CalendarEvent from the API response. The event type is resolved only when the response
 * type carries an id.
 */
class CalendarEventMapper(
    private val systemSettingsRepo: ReactionsContract,
    private val eventTypeConverter: CalendarEventTypeResponseMapper
) : ResponseMapper<CalendarEventResponse, CalendarEvent> {

    override fun mapEntity(response: CalendarEventResponse): CalendarEvent =
        CalendarEvent(
            id = response.id,
            creatorId = response.owner.id,
            state = response.status,
            createdAt = response.createdAt,
            updatedAt = response.lastChangedOn,
            details = toEventDetails(response),
            typeId = response.type.id,
            permissions = toEventPermissions(response),
            repeats = toEventRepeats(response),
            creator = toPersonInfo(response.owner),
        ).apply {
            // Null when the response type has no id. attendeeIds and notifiedPeopleIds are parsed
            // from the response's id-list strings.
            type = toEventType(response.type)
            attendeeIds = QueryParams.codec.parseIds(response.attendingUserIds)
            notifiedPeopleIds = QueryParams.codec.parseIds(response.notifyUserIds)
        }

    private fun toPersonInfo(owner: CalendarEventResponse.Owner): PersonInfo =
        PersonInfo(owner.id, owner.firstName, owner.lastName, owner.avatarURL)

    /**
     * Both times are parsed as ISO 8601 and always returned as UTC-formatted strings. Values the
     * server already sent in UTC, for events that are not all-day, are left unshifted.
     */
    private fun toEventDetails(response: CalendarEventResponse): EventDetails {
        var start = DateUtils.parseIso8601(response.start)
        var end = DateUtils.parseIso8601(response.end)

        // non-UTC and all-day times are shifted using the system time zone
        if (!response.utc || response.allDay) {
            val tz = systemSettingsRepo.timeZone
            start = start.toUtc(tz)
            end = end.toUtc(tz)
        }

        return EventDetails(
            title = response.title.trimToNull(),
            description = response.description.trimToNull(),
            place = response.happeningWhere.trimToNull(),
            allDay = response.allDay,
            start = DateUtils.getUtcFormattedDateTime(start),
            end = DateUtils.getUtcFormattedDateTime(end)
        )
    }

    /**
     * Null, empty and blank text all become null, so an untitled event has title == null rather
     * than "".
     */
    private fun CharSequence?.trimToNull(): String? =
        TextUtils2.nullIfBlank(this)?.toString()

    /**
     * A missing isUnavailable is treated as false.
     */
    private fun toEventPermissions(response: CalendarEventResponse): EventPermissions =
        EventPermissions(
            privacy = EventPrivacy(
                type = response.privacy.type,
                projectId = response.privacy.projectId
            ),
            canEdit = response.canEdit,
            attendeesCanEdit = response.attendeesCanEdit,
            projectUsersCanEdit = response.projectUsersCanEdit,
            showAsBusy = response.showAsBusy,
            isUnavailable = response.isUnavailable ?: false
        )

    /**
     * Returns null for non-repeating events, detected by a missing sequenceId. When sequenceId is
     * present, repeat.frequency must be set or this throws NullPointerException. A missing ends
     * flag is read as false.
     */
    private fun toEventRepeats(response: CalendarEventResponse): EventRepeats? {
        val sequenceId = response.sequenceId ?: return null

        return EventRepeats(
            sequenceId = sequenceId,
            frequency = response.repeat.frequency!!,
            ends = response.repeat.ends ?: false,
            endDate = response.repeat.endDate,
            selectedDaysList = response.repeat.selectedDaysList
        )
    }

    /**
     * Guards the converter, which throws on a null id.
     */
    private fun toEventType(type: CalendarEventResponse.Type): CalendarEventType? =
        if (type.id == null) null
        else eventTypeConverter.mapEntity(type)
}
