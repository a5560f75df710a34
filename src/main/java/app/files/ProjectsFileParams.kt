/*
 * Describes one page of files under a parent entity, with ordering and an optional text filter;
 * paging keys come from PageKey and filterTerm is exposed as searchText.
 */
package app.files

import app.cache.key2.PageKey
import data.access.params.TextFilterable
import data.access.params.validatePageParams

data class ProjectsFileParams(
    val page: Int,
    val pageSize: Int,
    val parentId: Long,
    val parentType: FileEntityType,
    val orderBy: OrderBy = defaultOrderBy,
    val orderMode: String = "DESC",
    val filterTerm: String? = null
) : PageKey(page, pageSize), TextFilterable {
    override val searchText: String?
        get() = filterTerm

    /**
     * validatePageParams runs on every construction, including copy() calls.
     */
    init {
        validatePageParams()
    }

    enum class OrderBy {
        DATE_UPLOADED
    }

    companion object {
        val defaultOrderBy = OrderBy.DATE_UPLOADED
    }
}
