/*
 * Maps a server Task entity to a TaskUiModel. The dates, tags, board column, priority and check
 * state go through the base converter's helpers, and the other fields come straight from the
 * entity.
 */
package com.zalvalin.projects.core.personaltask.model

import com.zalvalin.projects.business.entity.task.Task
import com.zalvalin.projects.core.comparator.name.TagItemConverter
import com.zalvalin.projects.core.task.filter.model.SendStatus
import com.zalvalin.projects.core.task.item.BoardColumnMapper
import com.zalvalin.projects.core.task.item.TaskCheckStateMapper
import com.zalvalin.projects.core.task.item.TaskDatesMapper
import com.zalvalin.projects.core.tasks.ui.converter.base.BaseTaskConverter

/** Converts a [Task] entity to [TaskUiModel]. */
class TaskUiModelConverter(
	tagsConverter: TagItemConverter,
	timeInfoConverter: TaskDatesMapper,
	columnConverter: BoardColumnMapper,
	taskStateConverter: TaskCheckStateMapper,
) : BaseTaskConverter<Task, TaskUiModel>(
	tagsConverter, timeInfoConverter, columnConverter, taskStateConverter
) {

	/**
	 * Every mapped row is SENT and keeps the default local id of 0, so hasLocalId is false until
	 * setLocalId is called.
	 */
	override fun map(entity: Task): TaskUiModel {
		return TaskUiModel(
			entity.id,
			entity.name,
			convertTimeInfo(entity.id, entity.timeInfo),
			entity.details.commentsInfo.numComments,
			entity.assigneesIds,
			entity.hierarchy.order,
			convertTags(entity.tags),
			convertBoardColumn(entity.boardColumn),
			convertPriority(entity.state.priority),
			createTaskState(entity),
			entity.isPrivate,
			SendStatus.SENT
		)
	}
}
