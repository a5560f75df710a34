/*
 * Maps a calendar event search response onto the domain result field by field. projectCompanyName
 * is renamed to companyName and isAllDay to isAllDayEvent. The start and end date-times are passed
 * on exactly as the response holds them, with no parsing or time-zone conversion here.
 */
package app.search.di

import app.network.mapper.ResponseMapper
import com.zalvalin.projects.business.entity.search.result.CalendarEventSearchResult
import com.zalvalin.projects.data.search.api.response.CalendarEventSearchResultResponse

/**
 * Converter for [CalendarEventSearchResultResponse] to [CalendarEventSearchResult].
 */
class CalendarEventSearchResultConverter
    : ResponseMapper<CalendarEventSearchResultResponse, CalendarEventSearchResult> {

    override fun mapEntity(
        response: CalendarEventSearchResultResponse
    ): CalendarEventSearchResult {
        return CalendarEventSearchResult(
            id = response.id,
            projectName = response.projectName,
            companyName = response.projectCompanyName,
            title = response.title,
            startDateTime = response.startDateTime,
            endDateTime = response.endDateTime,
            isAllDayEvent = response.isAllDay
        )
    }
}
