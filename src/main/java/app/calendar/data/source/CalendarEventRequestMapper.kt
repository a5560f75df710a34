/*
 * Builds the outgoing create or update request payload from a CalendarEventDraft, copying text
 * fields, dates and flags and joining each id list into a single value with joinIds. Privacy, when
 * present, is converted into the response privacy type; a null privacy stays null.
 */
package app.calendar.data.source

import app.api.query.joinIds
import app.calendar.update.CalendarEventDraft
import com.zalvalin.projects.business.entity.calendar.detail.EventPrivacy
import com.zalvalin.projects.data.calendar.api.request.CalendarEventRequestPayload
import com.zalvalin.projects.data.calendar.api.response.CalendarEventResponse

class CalendarEventRequestMapper {

    /**
     * The type carries only typeId, with name and color null, and the unnamed null argument fills
     * the parameter that follows editRecurringOption.
     */
    fun toRequestPayload(payloadEntity: CalendarEventDraft): CalendarEventRequestPayload =
        CalendarEventRequestPayload(
            title = payloadEntity.title,
            description = payloadEntity.description,
            where = payloadEntity.place,
            type = CalendarEventResponse.Type(payloadEntity.typeId, null, null),
            attendingUserIds = payloadEntity.attendeesIds.joinIds(),
            allDay = payloadEntity.isNotifyAll,
            utc = payloadEntity.isReminder,
            start = payloadEntity.startDate,
            end = payloadEntity.endDate,
            editRecurringOption = payloadEntity.recurrence,
            null,
            privacy = payloadEntity.privacy?.toResponsePrivacy(),
            showAsBusy = payloadEntity.isPrivateEvent,
            attendeesCanEdit = payloadEntity.isRecurring,
            projectUsersCanEdit = payloadEntity.isPublic,
            notify = payloadEntity.isRemindMe,
            notifyCurrentUser = payloadEntity.notifyCurrentUser,
            notifyUserIds = payloadEntity.peopleToRemindIds.joinIds(),
            emailUserIds = payloadEntity.peopleToNotifyIds.joinIds()
        )

    /**
     * Copies type and projectId one to one.
     */
    private fun EventPrivacy.toResponsePrivacy() =
        CalendarEventResponse.Privacy(
            type = type,
            projectId = projectId
        )

}
