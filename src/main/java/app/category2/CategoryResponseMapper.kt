/*
 * Turns a network CategoryResponse into a Category entity. The server's class-style type names
 * become the short type strings stored in the cache, and absent ids become -1L.
 */
package app.category2

import app.network.mapper.ResponseMapper
import app.text.SafeStrings
import com.zalvalin.projects.business.entity.category.Category
import com.zalvalin.projects.data.category.api.response.CategoryResponse

// Category type
private const val NOTEBOOK = "notebook"
private const val PROJECT = "project"
private const val FILE = "file"
private const val MESSAGE = "message"
private const val LINK = "link"
private const val UNKNOWN = "unknown"

class CategoryResponseMapper : ResponseMapper<CategoryResponse, Category> {

    /**
     * Matching is exact, so "PostCategory" becomes "message", while any other spelling or unlisted
     * type becomes "unknown".
     */
    private fun mapCategoryType(type: String) = when (type) {
        "NotebookCategory" -> NOTEBOOK
        "ProjectCategory" -> PROJECT
        "FileCategory" -> FILE
        "PostCategory" -> MESSAGE
        "LinkCategory" -> LINK

        else -> UNKNOWN
    }

    override fun mapEntity(category: CategoryResponse): Category {
        // A null parent or project id becomes -1L rather than null in the entity.
        val parentId = category.parentId ?: -1L
        val projectId = category.projectId ?: -1L

        return Category(
            category.id,
            parentId,
            projectId,
            mapCategoryType(category.type),
            category.name,
            SafeStrings.toStringSafe(category.color),
            category.count,
            category.elementsCount
        )
    }
}
