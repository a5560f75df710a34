/*
 * Converts the type block nested inside a calendar event response into a CalendarEventType,
 * failing fast on missing fields.
 */
package app.calendar.data.eventtype

import app.api.query.QueryParams
import app.network.mapper.ResponseMapper
import com.zalvalin.projects.business.entity.calendar.event.type.CalendarEventType
import com.zalvalin.projects.data.calendar.api.response.CalendarEventResponse

class CalendarEventTypeResponseMapper : ResponseMapper<CalendarEventResponse.Type, CalendarEventType> {
    /**
     * A null id throws IllegalArgumentException with a message, and a null name throws
     * NullPointerException.
     */
    override fun mapEntity(response: CalendarEventResponse.Type): CalendarEventType =
        CalendarEventType(
            id = requireNotNull(response.id) { "Event type id is null" },
            name = response.name!!,
            color = QueryParams.codec.toAnchor(response.color)
        )
}
