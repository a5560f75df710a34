package com.zalvalin.projects.core.search.mapper

import android.content.res.Resources
import converter.EntityMapper
import com.zalvalin.projects.business.entity.search.result.ProjectSearchResult
import com.zalvalin.projects.core.search.items.ProjectItem

class ProjectSearchResultConverter(
    private val resources: Resources,
) : EntityMapper<ProjectSearchResult, ProjectItem> {

    /**
     * The project's own name fills projectName, because the result is itself the project; no
     * projectId is passed.
     */
    override fun map(entity: ProjectSearchResult): ProjectItem {
        return ProjectItem(
            id = entity.id,
            projectName = entity.name,
            workspaceName = entity.companyName,
            projectIsStarred = entity.isStarred,
            resources = resources
        )
    }
}
