package com.zalvalin.projects.core.timelog.list

/**
 * Sum of minutesKey over all sections. For example, days of 90 and 30 give 120, and an empty list
 * gives 0.
 */
val List<TimeLogDateSection<*>>.totalMinutes: Long
    get() {
        return map { it.minutesKey }.sum()
    }
