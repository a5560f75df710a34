/*
 * Turns TaskList entities into TaskListItem view models field by field, and builds the extra
 * all-tasks entry whose title comes from string resources.
 */
package com.zalvalin.projects.core.tasklist.model

import android.content.res.Resources
import converter.EntityMapper
import com.zalvalin.projects.business.entity.tasklist.TaskList
import com.zalvalin.projects.core.StringIds

class TaskListConverter(private val resources: Resources) : EntityMapper<TaskList, TaskListItem> {

    // Synthetic entry with id -2 that stands for all tasks of the project
    fun createAllTasksItem(): TaskListItem =
        TaskListItem(-2L, resources.getString(StringIds.allProjectTasksTitle), 0, 0, false)

    /**
     * Copies id, name, uncompletedCount, position and isComplete in constructor order.
     */
    override fun map(entity: TaskList): TaskListItem =
        TaskListItem(entity.id, entity.name, entity.uncompletedCount, entity.position, entity.isComplete)

}
