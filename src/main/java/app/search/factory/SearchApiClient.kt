/*
 * Implements SearchApi by forwarding each call to the service held by ServiceHolder. Callers can
 * then depend on the interface alone.
 */
package app.search.factory

import com.zalvalin.data.api.network.adapter.ServiceHolder
import com.zalvalin.data.api.network.call.TeamworkPaginatedCall
import com.zalvalin.projects.data.search.api.response.CommentSearchResultsResponse
import com.zalvalin.projects.data.search.api.response.SearchResultsResponse

/**
 * Arguments are passed in the same order and unchanged, including the nullable sortOrder and
 * projectId. The client adds no defaults, validation or error handling of its own.
 */
class SearchApiClient : ServiceHolder<SearchApi>(), SearchApi {

    /**
     * Returns the search results for the provided [searchTerm] and [projectId].
     */
    override fun searchResults(
        page: Int,
        pageSize: Int,
        searchTerm: String,
        searchType: String,
        includeCompletedItems: Boolean,
        sortOrder: String?,
        projectId: Long?
    ): TeamworkPaginatedCall<SearchResultsResponse.Wrapper> =
        service.searchResults(page, pageSize, searchTerm, searchType, includeCompletedItems, sortOrder, projectId)

    /**
     * Returns the comment search results for the provided [searchTerm] and project [projectId].
     */
    override fun searchComments(
        page: Int,
        pageSize: Int,
        searchTerm: String,
        projectId: Long?
    ): TeamworkPaginatedCall<CommentSearchResultsResponse> =
        service.searchComments(page, pageSize, searchTerm, projectId)
}
