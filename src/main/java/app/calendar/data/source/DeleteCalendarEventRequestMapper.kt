/*
 * Wraps the recurring-delete option from a delete payload into the network request body; nothing
 * else from the payload is carried over.
 */
package app.calendar.data.source

import app.calendar.update.DeleteCalendarEventPayload
import com.zalvalin.projects.data.calendar.api.request.DeleteCalendarEventRequest

class DeleteCalendarEventRequestMapper {
    fun toDeleteRequest(payloadEntity: DeleteCalendarEventPayload): DeleteCalendarEventRequest =
        DeleteCalendarEventRequest(
            deleteRecurringOption = payloadEntity.deleteRecurringOption
        )
}
