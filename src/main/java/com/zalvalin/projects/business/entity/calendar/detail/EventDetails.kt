/*
 * Holds an event's text fields, all-day flag and string date-times; only the start can change.
 */
package com.zalvalin.projects.business.entity.calendar.detail

import androidx.annotation.Keep

@Keep
data class EventDetails(
    val title: String?,
    val description: String?,
    val location: String?,

    val isAllDayEvent: Boolean,

    @Volatile var startDateTime: String,
    val endDateTime: String
)
