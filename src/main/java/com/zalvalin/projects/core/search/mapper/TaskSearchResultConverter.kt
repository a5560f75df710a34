/*
 * Builds a task search row. Optional ISO 8601 start and due strings are parsed into Dates, and
 * each assignee becomes a person model through the shared converter. The project and company names
 * are used as the row's super title and subtitle, and the locale comes from the settings provider.
 */
package com.zalvalin.projects.core.search.mapper

import android.content.res.Resources
import app.locale.ExtendedContract
import converter.EntityMapper
import app.time2.Iso8601Dates
import com.zalvalin.projects.business.entity.search.result.TaskSearchResult
import com.zalvalin.projects.core.badge.model.PersonBaseModel
import com.zalvalin.projects.core.people.converter.PersonInfoConverter
import com.zalvalin.projects.core.search.items.TaskItem
import java.util.Date

class TaskSearchResultConverter(
    private val resources: Resources,
    private val systemSettingsProvider: ExtendedContract,
    private val personInfoUiModelConverter: PersonInfoConverter
) : EntityMapper<TaskSearchResult, TaskItem> {
    /**
     * Keeps the order of the assignees, and an empty list gives an empty list.
     */
    private fun toAssignees(entity: TaskSearchResult): List<PersonBaseModel> =
        entity.assignees.map { personInfoUiModelConverter.map(it) }

    /**
     * A null due date skips parsing and stays null.
     */
    private fun toDueDate(entity: TaskSearchResult): Date? =
        entity.dueDate?.let { Iso8601Dates.parseCached(it) }

    /**
     * Handled the same way as the due date: a missing start date gives null.
     */
    private fun toStartDate(entity: TaskSearchResult): Date? =
        entity.startDate?.let { Iso8601Dates.parseCached(it) }

    /**
     * The task list name is passed through so the row can show which list the task belongs to.
     */
    override fun map(entity: TaskSearchResult): TaskItem {
        return TaskItem(
            id = entity.id,
            superTitle = entity.projectName,
            superSubtitle = entity.companyName,
            name = entity.name,
            startDate = toStartDate(entity),
            dueDate = toDueDate(entity),
            assignees = toAssignees(entity),
            taskListName = entity.taskListName,
            isAllDay = entity.isCompleted,
            locale = systemSettingsProvider.locale,
            resources = resources
        )
    }
}
