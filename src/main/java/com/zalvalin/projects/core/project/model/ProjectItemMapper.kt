/*
 * Converts a Project entity into a ProjectItem, taking the logo from projectDetails and the
 * starred flag from projectSettings.
 */
package com.zalvalin.projects.core.project.model

import com.zalvalin.projects.business.entity.project.Project
import converter.EntityMapper

open class ProjectItemMapper : EntityMapper<Project, ProjectItem> {

    override fun map(entity: Project): ProjectItem {
        return ProjectItem(entity.id, entity.categoryId, entity.name, entity.projectDetails.logoUrl, entity.projectSettings.isStarred)
    }
}
