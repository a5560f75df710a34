/*
 * Implements NotebookRepository by building DataRequestBuilder objects through
 * RepoBackedRepository. The base class receives the request processor, a null second argument, the
 * notebook cache as secondary cache, the repo helper and the event dispatcher. Single-notebook and
 * paged queries use the base helpers, keyed by Long id and NotebookParams. The API delegate serves
 * both as the params handler and as the list loader.
 */
package app.di.sort

import app.broadcast.BroadcastDispatcher
import app.cache.source.ParamsConsumer
import app.cache.source.RepoBackedRepository
import app.cache.source.ItemLoader
import app.db.notebook.NotebookCache
import app.events.AppEventType
import app.notebook.NotebookParams
import app.notebook.NotebookRepository
import com.zalvalin.data.repository.request.DataRequest.DataRequestBuilder
import com.zalvalin.data.repository.request.DataRequestProcessor
import com.zalvalin.projects.business.entity.notebook.Notebook
import com.zalvalin.projects.business.entity.notebook.NotebookPage

internal class NotebookRepositoryImpl(
    requestProcessor: DataRequestProcessor,
    notebooksSecondaryCache: NotebookCache,
    repoHelper: NotebookRepoHelper,
    private val apiDelegate: NotebookApiDelegate,
    eventManager: BroadcastDispatcher<AppEventType>
) : RepoBackedRepository<Long, Notebook, NotebookPage, NotebookParams>(
    requestProcessor,
    null,
    notebooksSecondaryCache,
    repoHelper,
    eventManager
), NotebookRepository {

    override fun loadPages(params: NotebookParams): DataRequestBuilder<NotebookPage> {
        return getQueryItemsRequest(params)
    }

    protected override fun getParamsHandler(): ParamsConsumer<NotebookParams> {
        // Hands the API delegate to the base class as the consumer of NotebookParams.
        return apiDelegate
    }

    override fun getNotebook(notebookId: Long): DataRequestBuilder<Notebook> {
        return getQueryItem(notebookId)
    }

    override fun listNotebooks(params: NotebookParams): DataRequestBuilder<List<Notebook>> {
        // The list request is built by prefetchEntities, with apiDelegate.load(params) as its
        // loader.
        return prefetchEntities(params, ItemLoader { apiDelegate.load(params) })
    }

    override fun hasSecondaryCache(): Boolean {
        // Reports a secondary cache to the base class, matching the NotebookCache passed to the
        // constructor.
        return true
    }
}
