/*
 * Wraps clock-in stats as a paging source. While stats are still loading, the derived values fall
 * back to -1 seconds and not clocked in.
 */
package com.zalvalin.projects.business.entity.clockin

import androidx.annotation.Keep
import app.core.paging.PageSource

@Keep
data class ClockInSummary(val stats: ClockInStats) : PageSource {

    val elapsedClockInTimeSeconds: Long
        get() = (stats as? ClockInStats.Data)?.getElapsedSeconds() ?: -1

    val isClockedIn: Boolean
        get() = (stats as? ClockInStats.Data)?.isClockedIn ?: false

    val isLoading: Boolean
        get() = stats == ClockInStats.Loading

    companion object {
        val LOADING = ClockInSummary(ClockInStats.Loading)
    }
}
