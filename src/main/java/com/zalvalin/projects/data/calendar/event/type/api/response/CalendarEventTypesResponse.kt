package com.zalvalin.projects.data.calendar.event.type.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * The property name "eventtypes" is the JSON key read, so renaming it changes the key.
 */
@Keep // Don't delete this class or members in proguard files.
@JsonClass(generateAdapter = true)
data class CalendarEventTypesResponse(
    val eventtypes: List<CalendarEventTypeResponse>)
