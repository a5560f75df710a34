/*
 * Subclass of the shared ProjectItem model that limits tracking identity to its own type.
 */
package com.zalvalin.projects.core.project.list.data

import com.zalvalin.projects.core.project.model.ProjectItem as BaseProjectItem

class ProjectItem(id: Long, categoryId: Long?, name: String, logoUrl: String?, isStarred: Boolean) : BaseProjectItem(id, categoryId, name, logoUrl, isStarred) {
    /**
     * An object of any other type, including a plain base ProjectItem, is never tracked as the
     * same item.
     */
    override fun isTracked(other: Any): Boolean = when (other) {
        is ProjectItem -> super.isTracked(other)
        else -> false
    }
}
