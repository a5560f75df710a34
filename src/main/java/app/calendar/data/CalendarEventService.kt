/*
 * Performs the calendar event writes and the event-type lookup against the calendar API. Each
 * method maps its payload into a request with the matching mapper and runs the call with sync. It
 * returns either nothing or a value read from the response body, and declares the HTTP and IO
 * exceptions it may throw.
 */
package app.calendar.data

import app.calendar.data.config.CalendarApiClient
import app.calendar.data.eventtype.CalendarEventTypeMapper
import app.calendar.data.source.CalendarEventRequestMapper
import app.calendar.data.source.DeleteCalendarEventRequestMapper
import app.calendar.update.CreateCalendarEventPayload
import app.calendar.update.DeleteCalendarEventPayload
import app.calendar.update.UpdateCalendarEventPayload
import com.zalvalin.data.api.network.TeamworkHttpException
import com.zalvalin.projects.business.entity.calendar.event.type.CalendarEventType
import com.zalvalin.projects.data.calendar.api.request.PostCalendarEventRequest
import com.zalvalin.projects.data.calendar.api.request.PutCalendarEventRequest
import java.io.IOException

class CalendarEventService(
    private val eventTypeConverter: CalendarEventTypeMapper,
    private val updateConverter: CalendarEventRequestMapper,
    private val deleteConverter: DeleteCalendarEventRequestMapper,
    private val api: CalendarApiClient,
) {

    /**
     * Returns the new event's id, read from the response body and converted to Long.
     */
    @Throws(TeamworkHttpException::class, IOException::class)
    fun createEvent(payload: CreateCalendarEventPayload): Long {
        val eventPayload = updateConverter.toRequestPayload(payload)
        val response = api.createEvent(PostCalendarEventRequest(eventPayload)).sync()
        return response.body.id.toLong()
    }

    /**
     * The mapped delete request is sent together with the event id, and nothing is read back from
     * the response.
     */
    @Throws(TeamworkHttpException::class, IOException::class)
    fun deleteEvent(eventId: Long, payload: DeleteCalendarEventPayload) {
        val request = deleteConverter.toDeleteRequest(payload)
        api.deleteEvent(eventId, request).sync()
    }

    /**
     * Maps each event type in the response body to an entity in the same order. An empty list in
     * the body gives an empty result.
     */
    @Throws(TeamworkHttpException::class, IOException::class)
    fun getEventTypes(): List<CalendarEventType> {
        val response = api.getEventTypes().sync()
        return response.body.eventtypes.map(eventTypeConverter::mapEntity)
    }

    /**
     * Uses the same request mapper as createEvent, but the result is wrapped in a PUT request
     * addressed by the event id.
     */
    @Throws(TeamworkHttpException::class, IOException::class)
    fun updateEvent(eventId: Long, payload: UpdateCalendarEventPayload) {
        val eventPayload = updateConverter.toRequestPayload(payload)
        api.updateEvent(eventId, PutCalendarEventRequest(eventPayload)).sync()
    }
}
