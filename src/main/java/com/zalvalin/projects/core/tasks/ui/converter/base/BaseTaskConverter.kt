/*
 * Shared helpers that subclass map functions call for each field, each helper turning one part of
 * a task entity into a UI field through an injected mapper. Subclasses implement EntityMapper.map
 * themselves. The dates mapper holds state, so a parent id must be set on it before each mapping.
 */
package com.zalvalin.projects.core.tasks.ui.converter.base

import com.zalvalin.projects.business.entity.base.BusinessIdEntity
import com.zalvalin.projects.business.entity.board.column.BoardColumnInfo
import com.zalvalin.projects.business.entity.tag.Tag
import com.zalvalin.projects.business.entity.task.Task
import com.zalvalin.projects.business.entity.task.detail.TaskTimeInfo
import com.zalvalin.projects.core.common.view.task.DatesUiModel
import com.zalvalin.projects.core.comparator.name.NameComparators
import com.zalvalin.projects.core.comparator.name.TagItemConverter
import com.zalvalin.projects.core.comparator.name.TagItemUiModel
import com.zalvalin.projects.core.task.util.TaskPriority
import com.zalvalin.projects.core.task.item.BoardColumnMapper
import com.zalvalin.projects.core.task.item.TaskCheckState
import com.zalvalin.projects.core.task.item.TaskCheckStateMapper
import com.zalvalin.projects.core.task.item.TaskDatesMapper
import com.zalvalin.projects.core.task.item.TaskItem
import com.zalvalin.projects.core.field.detail.BoardColumnField
import converter.EntityMapper

public abstract class BaseTaskConverter<E : BusinessIdEntity, T : TaskItem>(
    private val tagsConverter: TagItemConverter,
    private val timeInfoConverter: TaskDatesMapper,
    private val columnConverter: BoardColumnMapper,
    private val taskStateConverter: TaskCheckStateMapper
) : EntityMapper<E, T> {

    /**
     * A null column stays null and never reaches the column mapper.
     */
    protected fun convertBoardColumn(item: BoardColumnInfo?): BoardColumnField? =
        item?.let(columnConverter::map)

    /**
     * The mapper's result is changed after mapping, so isCompleted comes from the task itself
     * whatever the mapper set.
     */
    protected fun createTaskState(task: Task): TaskCheckState = taskStateConverter.map(task).apply {
        isCompleted = task.isCompleted
    }

    protected fun convertTags(tags: List<Tag>): List<TagItemUiModel> {
        val uiModelTags = tags.map { tag -> tagsConverter.map(tag) }
        // Tags are sorted with the shared name comparator, so their order does not depend on the
        // entity's list; an empty list gives an empty result.
        return uiModelTags.sortedWith(NameComparators.INSTANCE.nameComparator)
    }

    /**
     * Only the colour resource of the matched priority is kept; a null key goes to fromKey as is.
     */
    protected fun convertPriority(priority: String?): Int = TaskPriority.fromKey(priority).colorRes

    protected fun convertTimeInfo(id: Long, timeInfo: TaskTimeInfo): DatesUiModel {
        // The id set here is the one in effect for the map call that follows, so these two calls
        // must stay in this order.
        timeInfoConverter.setParentId(id)
        return timeInfoConverter.map(timeInfo)
    }
}
