package com.zalvalin.projects.data.calendar.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Response object returned when creating a calendar event: the new event's id.
 */
@Keep
@JsonClass(generateAdapter = true)
data class PostCalendarEventResponse(
    val id: String)
