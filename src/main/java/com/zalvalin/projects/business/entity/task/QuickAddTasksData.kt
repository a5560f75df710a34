/*
 * Carries a project id, a task list id and a list of task ids.
 */
package com.zalvalin.projects.business.entity.task

import app.core.paging.PageSource

data class QuickAddTasksData(
    val projectId: Long,
    val taskListId: Long,
    val taskIds: List<Long>,
) : PageSource
