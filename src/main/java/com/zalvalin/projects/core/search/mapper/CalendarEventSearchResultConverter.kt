/*
 * Builds the date-range search row for a calendar event, taking its text from the hit and its time
 * detail from CalendarEventDatesConverter.
 */
package com.zalvalin.projects.core.search.mapper

import android.content.res.Resources
import converter.EntityMapper
import com.zalvalin.projects.business.entity.search.result.CalendarEventSearchResult
import com.zalvalin.projects.core.search.items.DateRangeSearchItem

class CalendarEventSearchResultConverter(
    private val resources: Resources,
    private val datesRangeConverter: CalendarEventDatesConverter
) : EntityMapper<CalendarEventSearchResult, DateRangeSearchItem> {
    /**
     * The dateRange is produced fresh on each call, so its currentDate is the time this row was
     * built.
     */
    override fun map(entity: CalendarEventSearchResult): DateRangeSearchItem {
        return DateRangeSearchItem(
            id = entity.id,
            title = entity.projectName,
            subtitle = entity.companyName,
            name = entity.title,
            dateRange = datesRangeConverter.map(entity),
            resources = resources
        )
    }
}
