/*
 * Turns a calendar event search hit into the time detail shown on its search row. Both ISO 8601
 * date strings are parsed, then one multi-day check decides which of the three day-shape flags is
 * set. The user's locale, the toggled system setting and the moment of mapping are bundled into
 * the same EventTimeDetail.
 */
package com.zalvalin.projects.core.search.mapper

import app.locale.ExtendedContract
import converter.EntityMapper
import app.time2.Iso8601Dates
import com.zalvalin.projects.business.entity.calendar.CalendarEvent
import com.zalvalin.projects.business.entity.search.result.CalendarEventSearchResult
import com.zalvalin.projects.core.calendar.event.detail.section.EventTimeDetail
import java.util.Date

/**
 * Maps the event search result to [EventTimeDetail] model.
 */
class CalendarEventDatesConverter(
    private val systemSettingsProvider: ExtendedContract
) : EntityMapper<CalendarEventSearchResult, EventTimeDetail> {

    /**
     * Parsed the same way as the start, so both ends of the range share one parsing path.
     */
    private fun parseEndDate(entity: CalendarEventSearchResult): Date =
        Iso8601Dates.parseCached(entity.endDateTime)

    /**
     * Read once per map call, so currentDate reflects when the item was built, not when it is shown.
     */
    private fun now(): Date = Date()

    private fun parseStartDate(entity: CalendarEventSearchResult): Date =
        Iso8601Dates.parseCached(entity.startDateTime)

    /**
     * Parsing comes first because the multi-day check needs both real Dates, not the raw strings.
     */
    override fun map(entity: CalendarEventSearchResult): EventTimeDetail {
        val startDate = parseStartDate(entity)
        val endDate = parseEndDate(entity)

        // The multi-day result is computed once, with checkOnUtc set, and feeds both single-day
        // flags below, so all three flags come from one classification.
        val spansMultipleDays = CalendarEvent.spansMultipleDays(
            isAllDayEvent = entity.isAllDayEvent,
            startTime = startDate,
            endTime = endDate,
            checkOnUtc = true
        )
        // The all-day flag and spansMultipleDays together pick the single-day variants, so a
        // multi-day all-day event reports through isMultiDay rather than isAllDay.
        val isSingleDayAllDay =
            CalendarEvent.isOneDayAllDay(entity.isAllDayEvent, spansMultipleDays)
        val isSingleDayTimed = CalendarEvent.isOneDayTimed(entity.isAllDayEvent, spansMultipleDays)

        return EventTimeDetail(
            id = entity.id,
            locale = systemSettingsProvider.locale,
            useLocalZone = systemSettingsProvider.isToggled,
            currentDate = now(),
            isSameDay = isSingleDayTimed,
            startDate = startDate,
            endDate = endDate,
            isAllDay = isSingleDayAllDay,
            isMultiDay = spansMultipleDays,
            isMultiDayEventUtc = false
        )
    }


}
