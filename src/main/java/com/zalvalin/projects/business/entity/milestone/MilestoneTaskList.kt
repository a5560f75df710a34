/*
 * Links a milestone id to a task list id as a pageable record.
 */
package com.zalvalin.projects.business.entity.milestone

import androidx.annotation.Keep
import app.core.paging.PageSource

@Keep
data class MilestoneTaskList(
    val milestoneId: Long,
    val taskListId: Long
) : PageSource
