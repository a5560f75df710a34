package com.zalvalin.projects.business.entity.task.filter

import androidx.annotation.Keep

/**
 * Class that narrows down task info into the project, task list and parent
 * task names along with the display order and change date
 */
@Keep
data class MyDayTaskInfo(
    val taskId: Long,
    val projectName: String,
    val taskListName: String,
    val parentTaskName: String?,
    val displayOrder: Int,
    val dateChanged: String
)
