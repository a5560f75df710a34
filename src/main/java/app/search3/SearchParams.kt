/*
 * Bundles one search request's paging, filter and scope options; page and pageSize also go to
 * PageKey, and filterTerm is exposed as searchText.
 */
package app.search3

import app.cache.key2.PageKey
import app.search2.SearchResultType
import data.access.params.TextFilterable

data class SearchParams(
    val page: Int,
    val pageSize: Int,
    val filterTerm: String,
    val searchType: SearchResultType,
    val includeCompletedItems: Boolean,
    val sortOrder: String?,
    val projectId: Long?
) : PageKey(page, pageSize), TextFilterable {
    override val searchText: String?
        get() = filterTerm
}
