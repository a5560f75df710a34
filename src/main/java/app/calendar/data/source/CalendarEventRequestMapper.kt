package app.calendar.data.source

import app.api.query.joinIds
import app.calendar.update.CalendarEventDraft
import com.zalvalin.projects.business.entity.calendar.detail.EventPrivacy
import com.zalvalin.projects.data.calendar.api.request.CalendarEventRequestPayload
import com.zalvalin.projects.data.calendar.api.response.CalendarEventResponse

class CalendarEventRequestMapper {

    /**
     * The event type is sent with only its id; name and color are null. Id lists are joined into
     * single strings by IdListUtils.joinIds.
     */
    fun toRequestPayload(payloadEntity: CalendarEventDraft): CalendarEventRequestPayload =
        CalendarEventRequestPayload(
            title = payloadEntity.title,
            description = payloadEntity.description,
            location = payloadEntity.place,
            type = CalendarEventResponse.Type(payloadEntity.typeId, null, null),
            attendeeIds = payloadEntity.attendeesIds.joinIds(),
            allDay = payloadEntity.isNotifyAll,
            reminder = payloadEntity.isReminder,
            startDate = payloadEntity.startDate,
            endDate = payloadEntity.endDate,
            repeat = payloadEntity.recurrence,
            null,
            privacy = payloadEntity.privacy?.toResponsePrivacy(),
            isPrivate = payloadEntity.isPrivateEvent,
            isRepeating = payloadEntity.isRecurring,
            isPublic = payloadEntity.isPublic,
            notifyMe = payloadEntity.isRemindMe,
            notifyCurrentUser = payloadEntity.notifyCurrentUser,
            notifyUserIds = payloadEntity.peopleToRemindIds.joinIds(),
            notifyOption = payloadEntity.peopleToNotifyIds.joinIds()
        )

    /**
     * Reuses the response Privacy shape for the request. A null draft privacy yields a null
     * privacy field.
     */
    private fun EventPrivacy.toResponsePrivacy() =
        CalendarEventResponse.Privacy(
            type = type,
            projectId = projectId
        )

}
