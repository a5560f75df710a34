package com.zalvalin.projects.business.entity.time.timer.detail

import androidx.annotation.Keep

/**
 * The general details of a timer.
 */
@Keep
data class TimerDetails(
    val projectName: String,
    val description: String?,
    val isBillable: Boolean
)
