/*
 * Fits the notebook API delegate to BaseCache. Each network hook the cache calls is forwarded to
 * NotebookApiDelegate, and createPage wraps the converted entities in a NotebookPage. The
 * secondary cache and converter go only to the base class, so this class keeps nothing but the
 * delegate.
 */
package app.di.sort

import app.data.repository.paginated.BaseCache
import app.db.notebook.NotebookCache
import app.inject.repo.NotebookConverter
import app.notebook.NotebookParams
import com.zalvalin.data.api.network.TeamworkHttpException
import com.zalvalin.data.api.network.response.TeamworkPaginatedResponse
import com.zalvalin.projects.business.entity.notebook.Notebook
import com.zalvalin.projects.business.entity.notebook.NotebookPage
import com.zalvalin.projects.data.notebook.api.response.NotebookResponse
import com.zalvalin.projects.data.notebook.api.response.NotebooksResponse
import java.io.IOException

internal class NotebookRepoHelper(secondaryCache: NotebookCache, responseConverter: NotebookConverter, private val apiDelegate: NotebookApiDelegate) : BaseCache<Long, Notebook, NotebookPage, NotebookParams, NotebookResponse.Wrapper, NotebooksResponse>(secondaryCache, responseConverter) {

    override fun getName(): String = "notebooks"

    @Throws(TeamworkHttpException::class, IOException::class)
    override fun fetchOne(key: Long): NotebookResponse.Wrapper {
        return fetchNotebook(key)
    }

    override fun convertResponses(response: TeamworkPaginatedResponse<NotebooksResponse>): List<NotebookResponse.Wrapper> {
        // Uses the delegate's extractItems, so cached and directly parsed pages unwrap the body
        // the same way.
        return apiDelegate.extractItems(response)
    }

    override fun createPage(dataList: List<Notebook>, page: Int, pageSize: Int, total: Int): NotebookPage {
        // The arguments are positional. With 10 notebooks on page 1, a page size of 25 and a total
        // of 10, this builds NotebookPage(list, 1, 25, 10).
        return NotebookPage(dataList, page, pageSize, total)
    }

    @Throws(TeamworkHttpException::class, IOException::class)
    override fun executeFilterItemsParamsRequest(params: NotebookParams, filterTerm: String): TeamworkPaginatedResponse<NotebooksResponse> {
        // filterTerm is passed on to the delegate unchanged.
        return apiDelegate.fetchFilteredPage(params, filterTerm)
    }

    @Throws(TeamworkHttpException::class, IOException::class)
    fun fetchNotebook(notebookId: Long): NotebookResponse.Wrapper {
        return apiDelegate.fetchNotebook(notebookId)
    }

    @Throws(TeamworkHttpException::class, IOException::class)
    override fun fetchFirstPage(params: NotebookParams): TeamworkPaginatedResponse<NotebooksResponse> {
        // Requests params.page with a null updatedAfter, so the first page is fetched with no
        // updated-after filter.
        return apiDelegate.fetchNotebooksUpdatedAfter(params.page, params, null)
    }
}
