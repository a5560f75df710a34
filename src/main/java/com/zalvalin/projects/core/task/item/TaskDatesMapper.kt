/*
 * Builds a DatesUiModel from a task's start and due dates, formatted with the locale taken from
 * the injected settings provider.
 */
package com.zalvalin.projects.core.task.item

import com.zalvalin.projects.business.entity.task.detail.TaskTimeInfo
import com.zalvalin.projects.core.common.view.task.DatesUiModel
import app.locale.ExtendedContract
import converter.EntityMapper
import converter.ParentAwareConverter

/**
 * Converts [TaskTimeInfo] to [DatesUiModel].
 *
 */
class TaskDatesMapper(private val systemSettingsProvider: ExtendedContract) : ParentAwareConverter<TaskTimeInfo, DatesUiModel>(), EntityMapper<TaskTimeInfo, DatesUiModel> {

    /**
     * The id arrives as a separate argument rather than being read from TaskTimeInfo.
     */
    override fun createModel(id: Long, entity: TaskTimeInfo): DatesUiModel {
        return DatesUiModel(systemSettingsProvider.locale, id, entity.startDateObject, entity.dueDateObject)
    }
}
