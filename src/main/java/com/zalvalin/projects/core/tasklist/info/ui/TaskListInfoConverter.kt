/*
 * Maps a TaskList to its info UI model. It copies the id and name, and wraps the description as
 * RichText keyed by the same list id.
 */
package com.zalvalin.projects.core.tasklist.info.ui

import com.zalvalin.projects.business.entity.tasklist.TaskList
import com.zalvalin.projects.core.content.RichText
import converter.EntityMapper

class TaskListInfoConverter : EntityMapper<TaskList, TaskListInfoUiModel> {

    private fun createDescription(list: TaskList): RichText {
        return RichText(
            id = list.id, raw = list.description.orEmpty()
        )
    }

    override fun map(entity: TaskList): TaskListInfoUiModel {
        return TaskListInfoUiModel(
            id = entity.id,
            title = entity.name,
            description = createDescription(entity)
        )
    }
}
