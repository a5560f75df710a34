/*
 * Connects the notebook REST client to the paginated cache layer. It builds list and
 * single-notebook requests, runs them synchronously and turns the response bodies into Notebook
 * entities. Every list request goes through buildPaginatedRequest, which maps NotebookParams onto
 * the arguments of listNotebooks. fetchFilteredPage and fetchNotebooksUpdatedAfter differ only in
 * the page and the updatedAfter value they pass. extractItems and parsePage convert a page first
 * into wrappers and then into entities through the converter, and toKey gives the base class a key
 * for each project.
 */
package app.di.sort

import android.content.SharedPreferences
import app.paginated.fetch.PaginatedDataSource
import app.cache.source.repository.query.fetch.PaginatedFetcher
import app.cache.source.repository.query.fetch.SingleFetcher
import app.inject.model.NotebookApiClient
import app.inject.repo.NotebookConverter
import app.util.text.StringBooleans
import app.notebook.NotebookParams.OrderBy as NotebookOrderBy
import app.notebook.NotebookParams
import com.zalvalin.data.api.network.TeamworkHttpException
import com.zalvalin.data.api.network.call.TeamworkPaginatedCall
import com.zalvalin.data.api.network.response.TeamworkPaginatedResponse
import com.zalvalin.projects.business.entity.notebook.Notebook
import com.zalvalin.projects.data.notebook.api.response.NotebookResponse
import com.zalvalin.projects.data.notebook.api.response.NotebooksResponse
import java.io.IOException
import java.util.Locale

internal class NotebookApiDelegate(
    updatedAfterPrefs: SharedPreferences,
    private val notebooksApi: NotebookApiClient,
    private val converter: NotebookConverter
) : PaginatedDataSource<NotebookResponse.Wrapper, NotebooksResponse, NotebookParams, Notebook>(
    updatedAfterPrefs
), SingleFetcher<Long, NotebookResponse.Wrapper>, PaginatedFetcher<NotebooksResponse, NotebookParams> {

    /**
     * The request itself sends params.pageSize, not this value.
     */
    override fun getPageSize() = 25

    override fun getMaxPages() = 2

    @Throws(TeamworkHttpException::class, IOException::class)
    override fun fetchOne(key: Long): NotebookResponse.Wrapper {
        return fetchNotebook(key)
    }

    private fun toOrderByParam(orderBy: NotebookOrderBy): String {
        // This is a when over every NotebookOrderBy constant with no else branch, so a new
        // constant will not compile until it is mapped here.
        return when (orderBy) {
            NotebookOrderBy.DATE_UPDATED -> "dateupdated"
            NotebookOrderBy.NAME -> "name"
        }
    }

    override fun parsePage(response: TeamworkPaginatedResponse<NotebooksResponse>): List<Notebook> {
        // Unwraps the body with extractItems, then converts each wrapper. An empty notebooks list
        // gives an empty result.
        return extractItems(response).map { converter.toNotebook(it) }
    }

    @Throws(TeamworkHttpException::class, IOException::class)
    override fun fetchFilteredPage(params: NotebookParams, filterTerm: String): TeamworkPaginatedResponse<NotebooksResponse> {
        // Always passes a null updatedAfter, so the request carries no updated-after date.
        return buildPaginatedRequest(params.page, params, null).sync() as TeamworkPaginatedResponse<NotebooksResponse>
    }

    @Throws(TeamworkHttpException::class, IOException::class)
    fun fetchNotebook(notebookId: Long): NotebookResponse.Wrapper {
        // Runs the call synchronously on the calling thread and casts its body to the
        // single-notebook wrapper.
        return notebooksApi.getNotebook(notebookId).sync().body as NotebookResponse.Wrapper
    }

    @Throws(TeamworkHttpException::class, IOException::class)
    fun fetchNotebooksUpdatedAfter(page: Int, params: NotebookParams, updatedAfter: String?): TeamworkPaginatedResponse<NotebooksResponse> {
        return buildPaginatedRequest(page, params, updatedAfter).sync() as TeamworkPaginatedResponse<NotebooksResponse>
    }

    override fun toKey(params: NotebookParams): String {
        // Builds one key for each project. For projectId 42 it returns
        // "prefs:cache_notebook/42/updated_after". Locale.US keeps %d as ASCII digits whatever the
        // device locale is.
        return String.format(Locale.US, "prefs:cache_notebook/%d/updated_after", params.projectId)
    }

    override fun buildPaginatedRequest(page: Int, params: NotebookParams, updatedAfter: String?): TeamworkPaginatedCall<NotebooksResponse> {
        // The arguments are positional and must follow the order of the listNotebooks parameters.
        // The last one is the showDeleted flag, which is derived from updatedAfter by
        // StringBooleans.toTrueIfNotBlank.
        return notebooksApi.listNotebooks(
            params.projectId.toString(),
            page,
            params.pageSize,
            toOrderByParam(params.orderBy),
            params.orderMode,
            params.searchText,
            updatedAfter,
            StringBooleans.toTrueIfNotBlank(updatedAfter)
        )
    }

    override fun extractItems(response: TeamworkPaginatedResponse<NotebooksResponse>): List<NotebookResponse.Wrapper> {
        return converter.mapList(response.body)
    }

    override fun getTotalCount(response: TeamworkPaginatedResponse<NotebooksResponse>): Int {
        // Counts the notebooks in this response body. For example, a body holding 25 notebooks
        // yields 25.
        return response.body.notebooks.size
    }
}
