/*
 * Describes an event's recurrence; end date and selected days are optional strings.
 */
package com.zalvalin.projects.business.entity.calendar.detail

import androidx.annotation.Keep

@Keep
data class EventRepeats(
    val sequenceId: Long,
    val frequency: String,
    val hasEndDate: Boolean,
    val endDate: String?,
    val selectedDaysList: String?
)
