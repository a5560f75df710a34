/*
 * Maps a Task to its picker row, keeping its id, its name and the task list id from its hierarchy.
 */
package com.zalvalin.projects.core.taskpicker.model

import com.zalvalin.projects.business.entity.task.Task
import converter.EntityMapper

class TaskPickerItemConverter : EntityMapper<Task, TaskPickerItemUiModel> {

    override fun map(entity: Task): TaskPickerItemUiModel {
        return TaskPickerItemUiModel(entity.id, entity.name, entity.hierarchy.taskListId)
    }

}
