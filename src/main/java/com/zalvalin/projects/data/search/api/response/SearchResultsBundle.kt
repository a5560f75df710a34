/*
 * Wraps the responses of a main search, a comment search, or both, into one object that callers
 * read by result type. Instances come only from the three Factory functions, and each picks which
 * response supplies the paging values. The per-type accessors are lazy and return null when no
 * main search response was supplied. The comments accessor likewise returns null when no comment
 * response was supplied.
 */
package com.zalvalin.projects.data.search.api.response

import com.zalvalin.data.api.network.response.TeamworkPaginatedResponse

/**
 * Bundles the results of a search and of a comment search.
 * Paging information (page and total records) is read from rawResponse.
 */
class SearchResultsBundle private constructor(
    private val searchResponse: TeamworkPaginatedResponse<SearchResultsResponse.Wrapper>? = null,
    val commentsResponse: TeamworkPaginatedResponse<CommentSearchResultsResponse>? = null,
    private val rawResponse: TeamworkPaginatedResponse<*>
) {

    /**
     * The safe calls make this null when the bundle was built by createCommentsOnly, so every
     * per-type accessor below is null too.
     */
    private val searchResult = searchResponse?.body?.searchResult

    /**
     * Paging comes from a single response. When both responses are present, comment page counts
     * are not reflected here.
     */
    val page by lazy { rawResponse.page }
    val totalRecords by lazy { rawResponse.totalRecords }

    val projects: SearchResultsResponse.ContainerResponse<ProjectSearchResultResponse>? by lazy { searchResult?.projects }
    val taskLists: SearchResultsResponse.ContainerResponse<TaskListSearchResultResponse>? by lazy { searchResult?.tasklists }
    val tasks: SearchResultsResponse.ContainerResponse<TaskSearchResultResponse>? by lazy { searchResult?.tasks }
    val messages: SearchResultsResponse.ContainerResponse<MessageSearchResultResponse>? by lazy { searchResult?.messages }
    val milestones: SearchResultsResponse.ContainerResponse<MilestoneSearchResultResponse>? by lazy { searchResult?.milestones }
    val notebooks: SearchResultsResponse.ContainerResponse<NotebookSearchResultResponse>? by lazy { searchResult?.notebooks }
    val files: SearchResultsResponse.ContainerResponse<FileSearchResultResponse>? by lazy { searchResult?.files }
    val events: SearchResultsResponse.ContainerResponse<CalendarEventSearchResultResponse>? by lazy { searchResult?.events }
    val people: SearchResultsResponse.ContainerResponse<PersonSearchResultResponse>? by lazy { searchResult?.people }

    /**
     * Null when the bundle was built by createSearchOnly.
     */
    val comments by lazy { commentsResponse?.body }

    companion object Factory {

        /**
         * Both responses are kept, but page and totalRecords follow the main search response.
         */
        fun create(
            searchResponse: TeamworkPaginatedResponse<SearchResultsResponse.Wrapper>,
            searchCommentsResponse: TeamworkPaginatedResponse<CommentSearchResultsResponse>
        ) = SearchResultsBundle(
            searchResponse = searchResponse,
            commentsResponse = searchCommentsResponse,
            rawResponse = searchResponse
        )

        /**
         * Paging follows the comment response, and all per-type search accessors return null.
         */
        fun createCommentsOnly(searchCommentsResponse: TeamworkPaginatedResponse<CommentSearchResultsResponse>) =
            SearchResultsBundle(
                commentsResponse = searchCommentsResponse,
                rawResponse = searchCommentsResponse
            )

        /**
         * Paging follows the main search response, and comments returns null.
         */
        fun createSearchOnly(searchResponse: TeamworkPaginatedResponse<SearchResultsResponse.Wrapper>) =
            SearchResultsBundle(
                searchResponse = searchResponse,
                rawResponse = searchResponse
            )
    }
}
