/*
 * Extends TaskItem with the names of the task list, project and company the task belongs to,
 * passing every other field unchanged to TaskItem.
 */
package com.zalvalin.projects.core.task.item

import com.zalvalin.projects.core.common.view.task.DatesUiModel
import com.zalvalin.projects.core.comparator.name.TagItemUiModel
import com.zalvalin.projects.core.field.detail.BoardColumnField

/**
 * Task with additional context: task list, project and company.
 */
class TaskWithContext constructor(
    taskId: Long,
    parentId: Long,
    title: String,
    taskDates: DatesUiModel,
    childCount: Int,
    assigneesIds: List<Long>,
    order: Int,
    tags: List<TagItemUiModel>,
    column: BoardColumnField?,
    position: Int,
    state: TaskCheckState,
    isPrivate: Boolean,
    val taskListName: String,
    val projectName: String,
    val companyName: String
) : TaskItem(taskId, parentId, title, taskDates, childCount, assigneesIds, order, tags, column, position, state, isPrivate) {

    /**
     * The parent checks run first. other must also be a TaskWithContext, so a plain TaskItem with
     * identical fields never matches, and all three context names must be equal.
     */
    override fun isTracked(other: Any): Boolean {
        return super.isTracked(other)
                && other is TaskWithContext
                && taskListName == other.taskListName
                && projectName == other.projectName
                && companyName == other.companyName
    }
}
