/*
 * Answers each search query directly from the search API for a generic paged cache. A query enters
 * through sourceFor, which picks the API calls from the search type, gathers their responses into
 * a SearchResultsBundle, and passes it to one of two page converters. The other hooks overridden
 * here, apart from getName, always throw, so among them only sourceFor produces results. The
 * calling thread blocks until the network work, run on the IO dispatcher, completes.
 */
package app.feature.list

import app.cache.loader.memory.DefaultPagedStore
import app.data.repository.paginated.BaseCache
import app.search.di.FlatSearchResultPageConverter
import app.search.di.SearchResultConverter
import app.search.di.SearchResultPageConverter2
import app.search.factory.SearchApiClient
import app.search.factory.SearchTypes.Helper.toRequestParam
import app.search2.SearchResultType
import app.search3.SearchParams
import com.zalvalin.data.api.network.response.TeamworkPaginatedResponse
import com.zalvalin.projects.business.entity.search.result.SearchResult
import com.zalvalin.projects.business.entity.search.result.SearchResultPage
import com.zalvalin.projects.data.search.api.response.CommentSearchResultsResponse
import com.zalvalin.projects.data.search.api.response.SearchResultResponse
import com.zalvalin.projects.data.search.api.response.SearchResultsBundle
import com.zalvalin.projects.data.search.api.response.SearchResultsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class SearchRepoHelper(
    converter: SearchResultConverter,
    private val defaultPageConverter: SearchResultPageConverter2,
    private val topResultsPageConverter: FlatSearchResultPageConverter,
    private val api: SearchApiClient
) : BaseCache<Long, SearchResult, SearchResultPage, SearchParams, SearchResultResponse, SearchResultsResponse.Wrapper>(
    DefaultPagedStore(),
    converter
) {
    /**
     * Pages come whole from the converters in sourceFor, so this hook and convertResponses throw
     * instead of assembling results.
     */
    override fun createPage(dataList: List<SearchResult>, page: Int, pageSize: Int, totalCount: Int): Nothing {
        throw UnsupportedOperationException("It's not possible to create a `SearchResultPage` this way, override `getQueryDataFromSource` instead")
    }

    override fun fetchOne(id: Long): Nothing {
        throw UnsupportedOperationException("It's not possible to get a single item for search")
    }

    /**
     * Throws on every call; searches go through sourceFor, which reads filterTerm from params.
     */
    override fun fetchFirstPage(params: SearchParams): Nothing {
        throw UnsupportedOperationException("It's not possible to get search results without passing a `filterTerm`")
    }

    /**
     * Both steps read the same params.searchType, so the API calls made and the converter chosen
     * always match. For TOP_RESULTS, two requests feed the flat converter.
     */
    override fun sourceFor(params: SearchParams): SearchResultPage {
        val bundle = executeSearch(params, params.filterTerm)

        return convertToPage(params.searchType, bundle)
    }

    override fun convertResponses(
        response: TeamworkPaginatedResponse<SearchResultsResponse.Wrapper>
    ): Nothing {
        throw UnsupportedOperationException("It's not possible to get a list of search results this way, override `getQueryDataFromSource` instead")
    }

    override fun getName(): String = "search"

    private fun executeSearch(params: SearchParams, searchText: String): SearchResultsBundle {
        // runBlocking holds the calling thread until every request in the chosen branch has
        // returned.
        return runBlocking {
            when (params.searchType) {
                // COMMENT sends only the comment request. Every type other than COMMENT and
                // TOP_RESULTS sends only the general search request.
                SearchResultType.COMMENT ->
                    SearchResultsBundle.createCommentsOnly(syncSearchComments(params, searchText))

                SearchResultType.TOP_RESULTS -> {
                    // Both requests run concurrently and are combined into one bundle
                    val searchResults = async {
                        syncSearch(params, searchText)
                    }

                    val comments = async {
                        syncSearchComments(params, searchText)
                    }

                    // Both awaits must complete before the bundle is built. If either request
                    // throws, the exception cancels the search and propagates out of runBlocking.
                    SearchResultsBundle.create(searchResults.await(), comments.await())
                }

                else ->
                    SearchResultsBundle.createSearchOnly(syncSearch(params, searchText))
            }
        }
    }

    private fun convertToPage(searchType: SearchResultType, bundle: SearchResultsBundle): SearchResultPage {
        return when (searchType) {
            // TOP_RESULTS bundles carry both response kinds, so they go to the flat converter.
            // Every other type uses the default converter.
            SearchResultType.TOP_RESULTS ->
                topResultsPageConverter.mapEntity(bundle)

            else ->
                defaultPageConverter.mapEntity(bundle)
        }
    }

    /**
     * Runs on Dispatchers.IO, so inside the two async blocks in executeSearch each request gets
     * its own IO thread instead of sharing the single runBlocking thread.
     */
    private suspend fun syncSearch(
        params: SearchParams,
        searchText: String
    ): TeamworkPaginatedResponse<SearchResultsResponse.Wrapper> =
        withContext(Dispatchers.IO) {
            // When the validator rejects params.projectId, includeProjects is true, so the type's
            // request parameter also asks for projects. The projectId is still passed on unchanged
            // below.
            val isProjectIdValid = SearchResultType.ProjectIdValidator.isValid(params.projectId)

            api.searchResults(
                params.page,
                params.pageSize,
                searchText,
                params.searchType.toRequestParam(includeProjects = !isProjectIdValid),
                params.includeCompletedItems,
                params.sortOrder,
                params.projectId
            ).sync()
        }

    private suspend fun syncSearchComments(
        params: SearchParams,
        searchText: String
    ): TeamworkPaginatedResponse<CommentSearchResultsResponse> =
        withContext(Dispatchers.IO) {
            // Sends only the paging values, the text and projectId. searchType,
            // includeCompletedItems and sortOrder never reach the comment request.
            api.searchComments(
                params.page,
                params.pageSize,
                searchText,
                params.projectId
            ).sync()
        }
}
