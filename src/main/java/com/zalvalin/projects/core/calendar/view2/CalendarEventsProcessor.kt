package com.zalvalin.projects.core.calendar.view2

import app.processor.reactive.SimpleModelCache
import com.zalvalin.projects.business.entity.calendar.CalendarEvent
import java.util.Date

class CalendarEventsProcessor(
    private val entityConverter: CalendarEventConverter
) : SimpleModelCache<CalendarEvent, CalendarEventItem>(entityConverter) {

    /**
     * Returns the concrete type so setCurrentDate can reach setSelectedDate.
     */
    override fun converter(): CalendarEventConverter = entityConverter

    /**
     * Only events converted after this call get the new date.
     */
    fun setCurrentDate(currentDate: Date) {
        converter().setSelectedDate(currentDate)
    }

}
