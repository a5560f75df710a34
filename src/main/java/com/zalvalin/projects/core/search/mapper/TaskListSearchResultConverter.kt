package com.zalvalin.projects.core.search.mapper

import android.content.res.Resources
import converter.EntityMapper
import com.zalvalin.projects.business.entity.search.result.TaskListSearchResult
import com.zalvalin.projects.core.search.items.TaskListItem

class TaskListSearchResultConverter(
    private val resources: Resources,
) : EntityMapper<TaskListSearchResult, TaskListItem> {
    /**
     * The list's own name becomes taskListName; the result's companyName becomes workspaceName.
     */
    override fun map(entity: TaskListSearchResult): TaskListItem {
        return TaskListItem(
            id = entity.id,
            projectId = entity.projectId,
            projectName = entity.projectName,
            workspaceName = entity.companyName,
            taskListName = entity.name,
            resources = resources
        )
    }
}
