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
     * projectId is passed. The server's hit carries no privacy, so the row shows as public.
     */
    override fun map(entity: ProjectSearchResult): ProjectItem {
        return ProjectItem(
            id = entity.id,
            projectName = entity.name,
            companyName = entity.companyName,
            isPrivate = false,
            resources = resources
        )
    }
}
