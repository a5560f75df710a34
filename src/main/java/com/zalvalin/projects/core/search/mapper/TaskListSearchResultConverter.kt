package com.zalvalin.projects.core.search.mapper

import android.content.res.Resources
import converter.EntityMapper
import com.zalvalin.projects.business.entity.search.result.TaskListSearchResult
import com.zalvalin.projects.core.search.items.TaskListItem

class TaskListSearchResultConverter(
    private val resources: Resources,
) : EntityMapper<TaskListSearchResult, TaskListItem> {
    /**
     * The list's own name is the row's name; its project and company make the path line.
     */
    override fun map(entity: TaskListSearchResult): TaskListItem {
        return TaskListItem(
            id = entity.id,
            projectId = entity.projectId,
            title = entity.projectName,
            subtitle = entity.companyName,
            name = entity.name,
            resources = resources
        )
    }
}
