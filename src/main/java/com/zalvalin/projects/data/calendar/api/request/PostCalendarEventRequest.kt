/*
 * Wraps a single required event payload, read and written under the JSON key event.
 */
package com.zalvalin.projects.data.calendar.api.request

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PostCalendarEventRequest(val event: CalendarEventRequestPayload)
