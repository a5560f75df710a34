package com.zalvalin.projects.business.entity.stats

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Entity that represents the different task statistics that can be request or retrieved to the
 * API.
 * @property active the number of active tasks
 * @property late the number of late tasks
 * @property nodate the number of tasks with nodate
 * @property today the number of tasks due today
 * @property upcoming the number of upcoming tasks
 * @property complete the number of completed tasks
 */
@JsonClass(generateAdapter = true)
@Keep
data class TaskStats(
    val active: Int?,
    val complete: Int?,
    val late: Int,
    val today: Int,
    val upcoming: Int,
    val nodate: Int?
)
