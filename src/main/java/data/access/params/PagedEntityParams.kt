/*
 * Paged query parameters for entities under a project and a parent, with an optional sort order
 * and a filter type, built on PageKey's page and perPage.
 */
package data.access.params

import app.cache.key2.PageKey
import app.filters2.FilterType

open class PagedEntityParams(
        open val projectId: Long,
        open val parentId: Long,
        open val orderBy: String?,
        open val entityType: FilterType,
        open val page: Int, open val perPage: Int) : PageKey(page, perPage) {

    companion object {
        val defaultOrder: String? = null
    }

    /**
     * Two params are equal only when PageKey's own equality holds and the project, parent, order
     * and entity type all match; a null orderBy equals only another null orderBy.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as PagedEntityParams

        if (projectId != other.projectId) return false
        if (parentId != other.parentId) return false
        if (orderBy != other.orderBy) return false
        if (entityType != other.entityType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + projectId.hashCode()
        result = 31 * result + parentId.hashCode()
        result = 31 * result + (orderBy?.hashCode() ?: 0)
        result = 31 * result + entityType.hashCode()
        return result
    }
}
