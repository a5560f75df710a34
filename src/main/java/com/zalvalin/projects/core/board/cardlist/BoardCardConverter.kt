/*
 * Converts a BoardCard entity into a CardUiModel, taking title, edit permission, completion,
 * priority and assignee ids from the card's task and display order from the card details.
 */
package com.zalvalin.projects.core.board.cardlist

import converter.EntityMapper
import com.zalvalin.projects.business.entity.board.card.BoardCard
import com.zalvalin.projects.business.entity.task.detail.TaskState
import com.zalvalin.projects.core.task.util.TaskPriority
import com.zalvalin.projects.core.priority.picker.PriorityPickerOption

internal class BoardCardConverter : EntityMapper<BoardCard, CardUiModel> {

    private fun mapPriority(state: TaskState): PriorityPickerOption =
        PriorityPickerOption(TaskPriority.fromKey(state.priority))

    override fun map(entity: BoardCard): CardUiModel {
        // id is the board card's own id while cardId takes the task id, which CardUiModel.taskId
        // relies on.
        return CardUiModel(
            id = entity.id,
            cardId = entity.task.id,
            title = entity.task.name,
            canEdit = entity.task.permissions.canEdit,
            completed = entity.task.state.isCompleted,
            priority = mapPriority(entity.task.state),
            displayOrder = entity.details.displayOrder,
            assigneeIds = entity.task.assigneesIds
        )
    }
}
