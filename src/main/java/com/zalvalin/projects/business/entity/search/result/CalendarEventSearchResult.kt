/*
 * Calendar-event search result typed EVENT; its project and company names may be null, and its
 * start and end times stay unparsed strings.
 */
package com.zalvalin.projects.business.entity.search.result

import androidx.annotation.Keep
import app.search2.SearchResultType

@Keep
data class CalendarEventSearchResult(
    override val id: Long,
    val projectName: String?,
    val companyName: String?,
    val title: String,
    val startDateTime: String,
    val endDateTime: String,
    val isAllDayEvent: Boolean
) : BaseSearchResult(id, SearchResultType.EVENT)
