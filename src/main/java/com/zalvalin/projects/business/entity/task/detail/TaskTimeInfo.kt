/*
 * Carries a task's start and due dates as raw strings plus estimate and logged-minute counts,
 * parsing each date into a Date anew on every property read.
 */
package com.zalvalin.projects.business.entity.task.detail

import androidx.annotation.Keep
import app.core.paging.PageSource
import app.time2.Iso8601Dates
import java.util.Date

@Keep data class TaskTimeInfo(
    val startDate: String?,
    val dueDate: String?,
    val isMilestoneDueDate: Boolean,
    val estMinsCount: Int,
    val hasLoggedTime: Boolean,
    val minutesLoggedCount: Int,
) : PageSource {
    val dueDateObject: Date? get() = Iso8601Dates.parseBasicDate(dueDate)
    val startDateObject: Date? get() = Iso8601Dates.parseBasicDate(startDate)
}
