package calendar.event.delete

import app.cache.entity.AbstractEntityDeleter
import app.cache.entity.DeleteArgs
import app.calendar2.CalendarRequests
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.projects.business.entity.calendar.CalendarEvent

class DeleteCalendarEventInteractor(
    private val eventsRepo: CalendarRequests
) : AbstractEntityDeleter<Any, DeleteArgs>(), CalendarEventRepositoryContract {

    /**
     * args must be a Number holding the event id, and deleteArgs must be a
     * DeleteCalendarEventArguments; anything else throws ClassCastException.
     */
    override fun createDeleteRequest(args: Any, deleteArgs: DeleteArgs): DataRequest.DataRequestBuilder<Long> {
        return deleteEventWithArguments((args as Number).toLong(), deleteArgs as DeleteCalendarEventArguments)
    }

    /**
     * id must be a Number; toLong() drops any fraction, so 3.7 becomes 3.
     */
    override fun createLoadRequest(id: Any): DataRequest.DataRequestBuilder<CalendarEvent> {
        return fetchEventById((id as Number).toLong())
    }

    protected fun deleteEventWithArguments(eventId: Long, deleteArgs: DeleteCalendarEventArguments): DataRequest.DataRequestBuilder<Long> {
        return eventsRepo.deleteEvent(eventId, deleteArgs.toRequest())
    }

    protected fun fetchEventById(eventId: Long): DataRequest.DataRequestBuilder<CalendarEvent> {
        return eventsRepo.getEvent(eventId)
    }
}
