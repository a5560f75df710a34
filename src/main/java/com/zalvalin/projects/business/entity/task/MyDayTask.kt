/*
 * Copies an existing Task into a subclass that also carries MyDayTaskInfo, passing every
 * constructor field straight from the source task.
 */
package com.zalvalin.projects.business.entity.task

import androidx.annotation.Keep
import com.zalvalin.projects.business.entity.task.filter.MyDayTaskInfo

@Keep
class MyDayTask(task: Task) : Task(
    task.id,
    task.projectId,
    task.details,
    task.state,
    task.timeInfo,
    task.hierarchy,
    task.permissions,
    task.name,
    task.parentTaskName,
    task.taskListName,
    task.projectName,
    task.assigneesIds,
    task.followersIds,
    task.fileIds,
    task.createdByInfo,
    task.boardColumn,
) {
    /**
     * lateinit, so reading it before assignment throws UninitializedPropertyAccessException.
     */
    @Volatile
    lateinit var additionalInfo: MyDayTaskInfo

    /**
     * tags and files are vars outside the constructor, so without this copy they would stay empty.
     */
    init {
        tags = task.tags
        files = task.files
    }
}
