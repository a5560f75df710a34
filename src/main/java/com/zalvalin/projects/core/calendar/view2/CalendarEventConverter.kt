package com.zalvalin.projects.core.calendar.view2

import converter.EntityMapper
import app.ui.util.ColorParser
import com.zalvalin.projects.business.entity.calendar.CalendarEvent
import java.util.Date

class CalendarEventConverter(
    private val datesRangeConverter: DatesRangeConverter
) : EntityMapper<CalendarEvent, CalendarEventItem> {

    /**
     * Bound reference to the shared converter's selectedDate, so setSelectedDate changes the date
     * that every later map call uses.
     */
    private val selectedDateProperty = datesRangeConverter::selectedDate

    override fun map(entity: CalendarEvent): CalendarEventItem {
        return CalendarEventItem(
            id = entity.id,
            title = entity.details.title,
            color = ColorParser.parseColor(entity.type?.color),
            datesRange = datesRangeConverter.map(entity),
            allDay = !entity.isTimedEvent,
            multiDay = entity.isMultiDayEvent,
            attendeeIds = entity.getAttendeeIds()
        )
    }

    fun setSelectedDate(date: Date?) {
        selectedDateProperty.set(date)
    }

}
