package com.zalvalin.projects.core.task.item

import com.zalvalin.projects.business.entity.task.detail.TaskTimeInfo
import com.zalvalin.projects.core.common.view.task.TaskDatesUiModel
import app.locale.ExtendedContract
import converter.EntityMapper
import converter.ParentAwareConverter

/**
 * Converts [TaskTimeInfo] to [TaskDatesUiModel].
 *
 */
class TaskDatesMapper(private val systemSettingsProvider: ExtendedContract) : ParentAwareConverter<TaskTimeInfo, TaskDatesUiModel>(), EntityMapper<TaskTimeInfo, TaskDatesUiModel> {

    override fun createModel(id: Long, entity: TaskTimeInfo): TaskDatesUiModel {
        // The locale is read from the settings provider on every call, so each model carries the
        // locale current when it was mapped.
        return TaskDatesUiModel(systemSettingsProvider.locale, id, entity.startDateObject, entity.dueDateObject)
    }
}
