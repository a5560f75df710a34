/*
 * Builds a ProjectsPage from items and paging numbers, serving as the page factory in the projects
 * cache builder.
 */
package app.data.repository

import com.zalvalin.projects.business.entity.project.Project
import com.zalvalin.projects.business.entity.project.ProjectsPage

object ProjectsPageFactory {

    fun createPage(
        items: List<Project>,
        page: Int,
        pageSize: Int,
        total: Int
    ): ProjectsPage {
        return ProjectsPage(items, page, pageSize, total)
    }
}
