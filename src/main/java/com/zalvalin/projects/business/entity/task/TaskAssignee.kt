/*
 * Links one task id to the id of one person assigned to it.
 */
package com.zalvalin.projects.business.entity.task

import androidx.annotation.Keep
import app.core.paging.PageSource

@Keep
data class TaskAssignee(
    val taskId: Long,
    val personId: Long
) : PageSource
