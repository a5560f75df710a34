package com.zalvalin.projects.core.calendar.view2

import app.locale.ExtendedContract
import converter.EntityMapper
import app.base.util.time.DateUtils
import com.zalvalin.projects.business.entity.calendar.CalendarEvent
import com.zalvalin.projects.core.calendar.event.detail.section.EventTimeDetail
import java.util.Date

class DatesRangeConverter(
    private val systemSettingsProvider: ExtendedContract
) : EntityMapper<CalendarEvent, EventTimeDetail> {

    /**
     * Written by setSelectedDate and read inside map, possibly on different threads; volatile
     * makes a new date visible to the next map.
     */
    @Volatile
    var selectedDate: Date? = null

    private fun now(): Date = Date()

    override fun map(entity: CalendarEvent): EventTimeDetail {
        return EventTimeDetail(
            entityId = entity.id,
            locale = systemSettingsProvider.locale,
            is24Hours = systemSettingsProvider.isToggled,
            currentDate = selectedDate ?: now(),
            isTimedEvent = entity.isTimedEvent,
            startDate = DateUtils.parseDateTimeString(entity.details.startDateTime)!!,
            endDate = DateUtils.parseDateTimeString(entity.details.endDateTime)!!,
            isOneDayEvent = entity.isOneDayEvent,
            isMultiDayEvent = entity.isMultiDayEvent,
            false
        )
    }

}
