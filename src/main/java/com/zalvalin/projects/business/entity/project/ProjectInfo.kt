/*
 * Pairs a project's id and name; fromProject copies just those two fields from a full Project.
 */
package com.zalvalin.projects.business.entity.project

import androidx.annotation.Keep

import com.zalvalin.projects.business.entity.base.BusinessIdEntity

@Keep
data class ProjectInfo(
    override val id: Long,
    val name: String
) : BusinessIdEntity(id) {

    companion object {
        fun fromProject(project: Project) = ProjectInfo(project.id, project.name)
    }
}
