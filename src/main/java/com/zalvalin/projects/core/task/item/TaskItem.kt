/*
 * Models one row in a task list, adding the parent id, dates, subtask count, assignees, tags and
 * board column to the TaskItemBase fields. Tags, dates and assignees are delegated properties
 * created by the base model's helpers. Assignees start empty and can be assigned afterwards.
 * isTracked extends the base comparison with this class's own fields.
 */
package com.zalvalin.projects.core.task.item

import android.content.res.Resources
import com.zalvalin.projects.core.common.view.task.DatesUiModel
import com.zalvalin.projects.core.badge.model.PersonBaseModel
import com.zalvalin.projects.core.comparator.name.TagItemUiModel
import com.zalvalin.projects.core.field.detail.BoardColumnField
import com.zalvalin.projects.core.util.getPeopleText
import app.observable.isCollectionEqual
import app.observable.isModelEqual

/**
 * Basic model for displaying task in the list of tasks.
 *
 */
open class TaskItem constructor(
    private val taskId: Long,
    val parentId: Long,
    title: String,
    taskDates: DatesUiModel,
    private val childCount: Int,
    val assigneesIds: List<Long>,
    order: Int,
    tags: List<TagItemUiModel>,
    val column: BoardColumnField?,
    position: Int,
    state: TaskCheckState,
    isPrivate: Boolean
) : TaskItemBase(taskId, title, order, position, state, isPrivate) {

    val tags: List<TagItemUiModel> by createCollectionModelProperty(tags)

    val taskDates: DatesUiModel by createModelProperty(taskDates)

    /**
     * Starts empty and can be set later.
     */
    var assignees: List<PersonBaseModel> by createCollectionProperty(emptyList())

    final override val id: Long get() = taskId

    /**
     * Zero or a negative count gives an empty label, so rows without subtasks show nothing; a
     * count of 4 gives "4".
     */
    val childCountLabel: String
        get() = if (childCount > 0) childCount.toString() else ""

    override fun isTracked(other: Any): Boolean {
        if (super.isTracked(other)) {
            // Dates and column are compared with isModelEqual and tags with isCollectionEqual,
            // while assigneesIds and assignees use list equality. If other passes the base check
            // but is not a TaskItem, the method falls through to false.
            if (other is TaskItem) return parentId == other.parentId
                    && childCount == other.childCount
                    && assigneesIds == other.assigneesIds
                    && assignees == other.assignees
                    && taskDates.isModelEqual(other.taskDates)
                    && column.isModelEqual(other.column)
                    && tags.isCollectionEqual(other.tags)
        }

        return false
    }

    /**
     * Formats assignees as text.
     */
    fun formatAssignees(resources: Resources): String = assignees.getPeopleText(resources)
}
