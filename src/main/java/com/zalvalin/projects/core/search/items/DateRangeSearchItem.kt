/*
 * Search result model for a calendar event that adds an event time range to the base item.
 * projectId, title and subtitle default to -1, null and null, so callers may pass only id, name,
 * dateRange and resources.
 */
package com.zalvalin.projects.core.search.items

import android.content.res.Resources
import app.search2.SearchResultType
import app.observable.isModelEqual
import com.zalvalin.projects.core.calendar.event.detail.section.EventTimeDetail

/**
 * Provides details relating to a date range and the associated calendar event item in the search results
 */
class DateRangeSearchItem constructor(
    id: Long,
    projectId: Long = -1L,
    title: CharSequence? = null,
    subtitle: CharSequence? = null,
    name: CharSequence,
    val dateRange: EventTimeDetail,
    resources: Resources
) : SearchItemBase(
    id = id,
    projectId = projectId,
    title = title,
    subtitle = subtitle,
    name = name,
    resources = resources
) {

    override val itemType = SearchResultType.EVENT

    /**
     * Adds a comparison of the range with isModelEqual to the base checks; an object of any other
     * class gives false.
     */
    override fun isTracked(other: Any): Boolean {
        return if (other is DateRangeSearchItem) {
            super.isTracked(other) && isModelEqual(dateRange, other.dateRange)
        } else {
            false
        }
    }
}
