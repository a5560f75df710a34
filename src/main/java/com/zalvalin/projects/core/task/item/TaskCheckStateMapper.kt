/*
 * Builds a TaskCheckState from a Task: blocked flag and active subtask count from its hierarchy,
 * completion date from its state, and permission from userCanComplete().
 */
package com.zalvalin.projects.core.task.item

import com.zalvalin.projects.business.entity.task.Task
import converter.EntityMapper

/**
 * Converts [Task] to displayable [TaskCheckState].
 *
 */
class TaskCheckStateMapper : EntityMapper<Task, TaskCheckState> {

    override fun map(entity: Task): TaskCheckState {
        return TaskCheckState(
            entity.id, entity.hierarchy.isBlocked, entity.hierarchy.activeSubTasksCount.toInt(),
            entity.isCompleted, entity.state.completedOn, entity.userCanComplete()
        )
    }
}
