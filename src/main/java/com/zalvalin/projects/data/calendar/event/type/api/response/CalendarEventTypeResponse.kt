package com.zalvalin.projects.data.calendar.event.type.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Shrinking must not remove or rename this class or its members.
 */
@Keep // Don't delete this class or members in proguard files.
@JsonClass(generateAdapter = true)
data class CalendarEventTypeResponse(
    val id: Long,
    val name: String,
    val color: String
)
