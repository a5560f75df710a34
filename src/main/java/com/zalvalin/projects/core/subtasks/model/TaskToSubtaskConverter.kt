/*
 * Maps a task to a SENT Subtask. Blocked state, subtask count, completion and completion date come
 * from TaskCheckStateMapper, and the other fields come from the task. updatedAt keeps its default
 * of 0L.
 */
package com.zalvalin.projects.core.subtasks.model

import com.zalvalin.projects.business.entity.task.Task
import com.zalvalin.projects.core.task.filter.model.SendStatus
import com.zalvalin.projects.core.task.item.TaskCheckStateMapper
import converter.EntityMapper

class TaskToSubtaskConverter constructor(private val taskStateConverter: TaskCheckStateMapper) :
    EntityMapper<Task, Subtask> {

    override fun map(entity: Task): Subtask {
        val checkState = this.taskStateConverter.map(entity)

        // The hierarchy order becomes the subtask's order, which isTracked compares.
        return Subtask(
            entity.id,
            SendStatus.SENT,
            entity.name,
            entity.projectId,
            checkState.isBlocked(),
            checkState.getSubTaskCount(),
            checkState.isCompleted,
            checkState.getCompletedOn(),
            entity.isCompletable(),
            entity.canEdit(),
            entity.hierarchy.order
        )
    }
}
