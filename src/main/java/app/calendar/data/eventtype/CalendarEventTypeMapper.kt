package app.calendar.data.eventtype

import app.api.query.QueryParams
import app.network.mapper.ResponseMapper
import com.zalvalin.projects.business.entity.calendar.event.type.CalendarEventType
import com.zalvalin.projects.data.calendar.event.type.api.response.CalendarEventTypeResponse

class CalendarEventTypeMapper : ResponseMapper<CalendarEventTypeResponse, CalendarEventType> {
    /**
     * The color is turned into an anchor color via QueryParams.codec.toAnchor. Id and name are copied
     * unchanged.
     */
    override fun mapEntity(response: CalendarEventTypeResponse): CalendarEventType =
        CalendarEventType(
            id = response.id,
            name = response.name,
            color = QueryParams.codec.toAnchor(response.color),
        )
}
