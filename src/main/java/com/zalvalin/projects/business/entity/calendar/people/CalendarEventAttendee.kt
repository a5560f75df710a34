/*
 * Pairs an event id with an attendee id as a paging source record.
 */
package com.zalvalin.projects.business.entity.calendar.people

import androidx.annotation.Keep
import app.core.paging.PageSource

@Keep
data class CalendarEventAttendee(
    val eventId: Long,
    val attendeeId: Long
) : PageSource
