/*
 * Maps a Task entity to a TaskItem for the task list, handing tags, dates, board column, priority
 * and check state to the BaseTaskConverter helpers.
 */
package com.zalvalin.projects.core.task.sort.factory

import com.zalvalin.projects.business.entity.task.Task
import com.zalvalin.projects.core.comparator.name.TagItemConverter
import com.zalvalin.projects.core.task.item.BoardColumnMapper
import com.zalvalin.projects.core.task.item.TaskCheckStateMapper
import com.zalvalin.projects.core.task.item.TaskDatesMapper
import com.zalvalin.projects.core.task.item.TaskItem
import com.zalvalin.projects.core.tasks.ui.converter.base.BaseTaskConverter

public class TaskConverter(
    tagsConverter: TagItemConverter,
    timeInfoConverter: TaskDatesMapper,
    columnConverter: BoardColumnMapper,
    taskStateConverter: TaskCheckStateMapper
) : BaseTaskConverter<Task, TaskItem>(tagsConverter, timeInfoConverter, columnConverter, taskStateConverter) {

    /**
     * Arguments are positional, so their order must match the TaskItem constructor; the comment
     * count comes from details.commentsInfo and the order from hierarchy.order.
     */
    override fun map(entity: Task): TaskItem = with(entity) {
        TaskItem(
            id, projectId, name, convertTimeInfo(id, timeInfo),
            details.commentsInfo.numComments, assigneesIds,
            hierarchy.order, convertTags(tags), convertBoardColumn(boardColumn),
            convertPriority(state.priority), createTaskState(entity),
            isPrivate
        )
    }
}
