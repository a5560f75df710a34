package com.zalvalin.projects.core.task.filter.factory

import com.zalvalin.projects.business.entity.task.GlobalTask
import com.zalvalin.projects.core.comparator.name.TagItemConverter
import com.zalvalin.projects.core.task.item.BoardColumnMapper
import com.zalvalin.projects.core.task.item.TaskCheckStateMapper
import com.zalvalin.projects.core.task.item.TaskDatesMapper
import com.zalvalin.projects.core.task.item.TaskWithContext
import com.zalvalin.projects.core.tasks.ui.converter.base.BaseTaskConverter

class GlobalTaskConverter(tagsConverter: TagItemConverter,
                          timeInfoConverter: TaskDatesMapper,
                          columnConverter: BoardColumnMapper,
                          taskStateConverter: TaskCheckStateMapper
) : BaseTaskConverter<GlobalTask, TaskWithContext>(tagsConverter, timeInfoConverter, columnConverter, taskStateConverter) {

    /**
     * Flattens the wrapped task into a TaskWithContext. The task list name, project name and the
     * company name from the GlobalTask's company info are copied as well, because
     * TelnoFenDelegate compares these three to decide where section headers go.
     */
    override fun map(entity: GlobalTask): TaskWithContext {
        val task = entity.task
        return TaskWithContext(task.id, task.projectId, task.name,
                convertTimeInfo(task.id, task.timeInfo),
                task.details.commentsInfo.numComments,
                task.assigneesIds,
                task.hierarchy.order,
                convertTags(task.tags),
                convertBoardColumn(task.boardColumn),
                convertPriority(task.state.priority),
                createTaskState(task),
                task.isPrivate,
                entity.task.taskListName,
                entity.task.projectName,
                entity.companyInfo.name)
    }
}
