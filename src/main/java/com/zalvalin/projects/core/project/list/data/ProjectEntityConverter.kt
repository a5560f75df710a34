/*
 * Converts a Project entity into a ProjectItem row, copying id, category, name, logo URL and
 * starred flag from the entity and its details and settings.
 */
package com.zalvalin.projects.core.project.list.data

import converter.EntityMapper
import com.zalvalin.projects.business.entity.project.Project
import com.zalvalin.projects.core.category.info.CategoryInfoUiModel

class ProjectEntityConverter : EntityMapper<Project, ProjectItem> {
    /**
     * A categoryId of -1 is treated as no category: -1 gives null, while 5 gives
     * CategoryInfoUiModel(5).
     */
    private fun toCategoryInfo(project: Project): CategoryInfoUiModel? =
        if (project.categoryId != -1L) CategoryInfoUiModel(project.categoryId) else null

    override fun map(entity: Project): ProjectItem =
        ProjectItem(
            id = entity.id,
            categoryId = entity.categoryId,
            name = entity.name,
            logoUrl = entity.projectDetails.logoUrl,
            isStarred = entity.projectSettings.isStarred
        ).apply {
            categoryInfo = toCategoryInfo(entity)
        }
}
