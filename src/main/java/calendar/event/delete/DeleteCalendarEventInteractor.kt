/*
 * Deletes a calendar event through the calendar requests by supplying the two request builders a
 * generic entity deleter asks for. One removes the event by its id, together with the recurring
 * option from the arguments. The other loads the event by the same id. Both go straight to the
 * repository.
 */
package calendar.event.delete

import app.cache.entity.AbstractEntityDeleter
import app.cache.entity.EntityListener
import app.calendar2.CalendarRequests
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.projects.business.entity.calendar.CalendarEvent

class DeleteCalendarEventInteractor(
    private val eventsRepo: CalendarRequests
) : AbstractEntityDeleter<Long, CalendarEvent, DeleteCalendarEventArguments, EntityListener<Long, CalendarEvent>>(),
    CalendarEventRepositoryContract {

    override fun createDeleteRequest(args: Long, deleteArgs: DeleteCalendarEventArguments): DataRequest.DataRequestBuilder<Long> {
        return deleteEventWithArguments(args, deleteArgs)
    }

    override fun createLoadRequest(id: Long): DataRequest.DataRequestBuilder<CalendarEvent> {
        return fetchEventById(id)
    }

    /**
     * The arguments are turned into a request payload first, so only the recurring option is sent
     * along with the event id.
     */
    protected fun deleteEventWithArguments(eventId: Long, deleteArgs: DeleteCalendarEventArguments): DataRequest.DataRequestBuilder<Long> {
        return eventsRepo.deleteCalendarEvent(eventId, deleteArgs.toRequest())
    }

    protected fun fetchEventById(eventId: Long): DataRequest.DataRequestBuilder<CalendarEvent> {
        return eventsRepo.getCalendarEvent(eventId)
    }
}
