package com.zalvalin.projects.business.entity.task

import app.core.paging.Page
import app.core.paging.PageSource

/**
 * A page of tasks; TaskPage adds the task lists they belong to.
 */
abstract class BaseTaskPage(
    tasks: List<Task>,
    offset: Int,
    limit: Int,
    total: Int
) : Page<Task>(tasks, offset, limit, total), PageSource
