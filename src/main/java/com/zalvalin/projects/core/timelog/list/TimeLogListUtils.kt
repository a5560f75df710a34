/*
 * Totals durationMinutes over a list; an empty list gives 0.
 */
package com.zalvalin.projects.core.timelog.list

/**
 * Addition order does not change the sum, so logs of 30 and 45 minutes give 75.
 */
fun List<TimeLogUiModel>.sumDurations(): Long = foldRight(0L) { timeLog, acc ->
        acc + timeLog.durationMinutes
    }
