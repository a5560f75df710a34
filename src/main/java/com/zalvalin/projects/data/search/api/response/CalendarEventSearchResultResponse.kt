/*
 * Moshi-mapped calendar event search result: the project fields may be null, while the id, title,
 * start, end and all-day flag are required.
 */
package com.zalvalin.projects.data.search.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class CalendarEventSearchResultResponse(
    val projectId: Long?,
    val projectName: String?,
    val projectCompanyName: String?,
    val id: Long,
    val title: String,
    val startDateTime: String,
    val endDateTime: String,
    val isAllDay: Boolean
) : SearchResultResponse
