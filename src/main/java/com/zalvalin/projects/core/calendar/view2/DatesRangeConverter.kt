package com.zalvalin.projects.core.calendar.view2

import app.locale.ExtendedContract
import converter.EntityMapper
import app.time2.Iso8601Dates
import com.zalvalin.projects.business.entity.calendar.CalendarEvent
import com.zalvalin.projects.core.calendar.event.detail.section.EventTimeDetail
import java.util.Date

class DatesRangeConverter(
    private val systemSettingsProvider: ExtendedContract
) : EntityMapper<CalendarEvent, EventTimeDetail> {

    /**
     * Written through CalendarEventConverter.setSelectedDate; while it is null, each map call
     * falls back to the current time.
     */
    @Volatile
    var selectedDate: Date? = null

    private fun now(): Date = Date()

    override fun map(entity: CalendarEvent): EventTimeDetail {
        return EventTimeDetail(
            id = entity.id,
            locale = systemSettingsProvider.locale,
            useLocalZone = systemSettingsProvider.isToggled,
            currentDate = selectedDate ?: now(),
            isSameDay = entity.isTimedEvent,
            startDate = Iso8601Dates.parseCompact(entity.details.startDateTime)!!,
            endDate = Iso8601Dates.parseCompact(entity.details.endDateTime)!!,
            isAllDay = entity.isOneDayEvent,
            isMultiDay = entity.isMultiDayEvent,
            false
        )
    }

}
