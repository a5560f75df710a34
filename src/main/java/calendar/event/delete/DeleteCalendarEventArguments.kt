package calendar.event.delete

import app.cache.entity.DeleteArgs
import app.calendar.update.DeleteCalendarEventPayload

/**
 * Defines a set of arguments that are needed to delete a calendar event.
 *
 * @param deleteRecurringOption option passed on to the delete request
 */
data class DeleteCalendarEventArguments(private val deleteRecurringOption: String?) : DeleteArgs {

    /**
     * A null deleteRecurringOption is passed into the payload unchanged.
     */
    fun toRequest(): DeleteCalendarEventPayload = DeleteCalendarEventPayload(deleteRecurringOption)
}
