package com.zalvalin.projects.business.entity.task.filter

import androidx.annotation.Keep

/**
 * Class that narrows down task info into the minimal required for flattened
 * task ordering
 */
@Keep
data class FlattenedTaskInfo(
    val taskId: Long,
    val taskListId: Long,
    val projectId: Long,
    val displayOrder: Int
)
