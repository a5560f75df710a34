/*
 * Links one task id to one tag id.
 */
package com.zalvalin.projects.business.entity.task

import androidx.annotation.Keep
import app.core.paging.PageSource

@Keep
data class TaskTag(
    val taskId: Long,
    val tagId: Long
) : PageSource
