/*
 * Holds the list of calendar events decoded from a response body.
 */
package com.zalvalin.projects.data.calendar.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class CalendarEventsResponse(
    val events: List<CalendarEventResponse>
)
