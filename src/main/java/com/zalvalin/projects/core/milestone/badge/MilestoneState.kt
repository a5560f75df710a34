/*
 * Classifies a milestone as completed, due today, upcoming or late relative to now. Completion
 * wins over any date check.
 */
package com.zalvalin.projects.core.milestone.badge

import app.dates.CalendarDates
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

enum class MilestoneState {
    UPCOMING, TODAY, LATE, COMPLETED;

    companion object {

        fun resolveState(
            completed: Boolean,
            dueDate: Date,
            now: Date = Date()
        ): MilestoneState {
            val defaultTimeZone = TimeZone.getDefault()
            val due = Calendar.getInstance().let {
                it.time = dueDate
                // Moves the due instant back by the default zone's raw offset before comparing,
                // for example by two hours in UTC+2. The raw offset leaves out daylight saving.
                it.add(Calendar.MILLISECOND, -defaultTimeZone.rawOffset)
                it.time
            }

            return when {
                completed -> COMPLETED
                CalendarDates.isSameDayDefault(due, now) -> TODAY
                due > now -> UPCOMING
                else -> LATE
            }
        }
    }
}
