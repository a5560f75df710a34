package com.zalvalin.projects.data.calendar.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Response object returned when deleting a calendar event.
 * Contains only the eventId.
 */
@Keep
@JsonClass(generateAdapter = true)
data class DeleteCalendarEventResponse(
    val eventId: String)
