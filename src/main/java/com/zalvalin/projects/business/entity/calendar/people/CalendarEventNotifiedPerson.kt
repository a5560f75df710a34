/*
 * Pairs an event id with a notified person id as a paging source record.
 */
package com.zalvalin.projects.business.entity.calendar.people

import androidx.annotation.Keep
import app.core.paging.PageSource

@Keep
data class CalendarEventNotifiedPerson(
        val eventId: Long,
        val notifiedPersonId: Long
) : PageSource
