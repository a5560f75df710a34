/*
 * Holds a page of tasks plus task list info keyed by id; since every argument has a default,
 * TaskPage() is an empty page.
 */
package com.zalvalin.projects.business.entity.task

import com.zalvalin.projects.business.entity.tasklist.TaskListInfo

class TaskPage(
    offset: Int = 0,
    limit: Int = 0,
    total: Int = 0,
    val tasks: List<Task> = emptyList(),
    val taskListMap: Map<Long, TaskListInfo> = emptyMap(),
) : BaseTaskPage(tasks, offset, limit, total)
