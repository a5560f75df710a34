package com.zalvalin.projects.business.entity.time.timer.detail

import androidx.annotation.Keep

/**
 * The current state of a timer.
 */
@Keep
data class TimerState(
    val isRunning: Boolean,
    /**
     * In seconds. This is the duration excluding any active/running session.
     */
    val duration: Long,
    /**
     * The start date/time of the timer
     */
    val lastStartedAt: String,
    /**
     * Server time, used when the device clock is wrong
     */
    val serverTime : String,
    /**
     * The last modified date for the timer
     */
    val lastModifiedAt: String,
    /**
     * True if the timer is deleted, false otherwise.
     */
    val isDeleted: Boolean
)
