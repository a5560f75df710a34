/*
 * Pages through a project's notebook pages from the notebook repository, 25 per page, sorted by
 * name ascending. fetchPage builds the params for the requested page and hands the loadPages
 * request to requestPage under a per-page key. An update to a notebook id triggers a
 * single-notebook request for the listeners that accept Notebook data. On pause it also lists
 * notebooks for page 1 under the prefetch key, and setProjectId must come before all of these,
 * since every params object reads getProjectId.
 */
package app.notebook.page

import app.broadcast.BroadcastDispatcher
import app.entity2.requireId
import app.events.AppEventType
import app.interactor.params.DataParams
import app.notebook.NotebookParams
import app.notebook.NotebookRepository
import app.pagination.PaginatedInteractor
import app.paging.listener.DataListener
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.projects.business.entity.notebook.Notebook
import com.zalvalin.projects.business.entity.notebook.NotebookPage

class NotebookPagesPresenter(
    private val notebooksRepository: NotebookRepository,
    eventManager: BroadcastDispatcher<AppEventType>
) : PaginatedInteractor<NotebookPage, Notebook, DataListener<NotebookPage>>(eventManager), NotebookPageView {
    /**
     * Stays INVALID_ID until setProjectId is called. getProjectId fails through requireId
     * before that.
     */
    private var projectId = INVALID_ID
    private val pageSize = 25
    override fun getEntityClass(): Class<*> {
        return Notebook::class.java
    }

    override fun shouldRefreshOnVisible(): Boolean {
        return true
    }

    override fun shouldRefreshAfterHandle(): Boolean {
        return true
    }

    override fun setProjectId(projectId: Long) {
        this.projectId = projectId
    }

    fun getProjectId(): Long {
        return projectId.requireId("must set `projectId`")
    }

    private fun createFirstPageRequest(): NotebookParams {
        return createPageRequest(1)
    }

    /**
     * Apart from the page number, the params are the same for every call; for example, page 3
     * gives page 3, size 25, the current project, NAME and ASC.
     */
    private fun createPageRequest(page: Int): NotebookParams {
        return NotebookParams(page, getSize2(), getProjectId(), NotebookParams.OrderBy.NAME, "ASC")
    }

    /**
     * For example, page 3 uses the key from buildPageCallbackKey(3) and params for page 3.
     */
    override fun fetchPage(page: Int, dataParams: DataParams) {
        val key = buildPageCallbackKey(page)
        val params = createPageRequest(page)
        requestPage(notebooksRepository.loadPages(params), page, key, dataParams)
    }

    override fun onEntityUpdatedById(id: Long) {
        super.onEntityUpdatedById(id)
        val request: DataRequest.DataRequestBuilder<Notebook> = notebooksRepository.getNotebook(id)
        // Only listeners that also implement the cache holder's DataListener for Notebook receive
        // the result, under a key built from the notebook id.
        requestSingleEntity(request, getListeners().filterIsInstance<app.cache.holder.DataListener<Notebook>>(),
            buildEntityCallbackKey(id), false)
    }

    override fun getSize2(): Int {
        return pageSize
    }

    /**
     * This runs after the base pause, and the page-1 params go to listNotebooks rather than
     * loadPages.
     */
    override fun pause() {
        super.pause()
        val params = createFirstPageRequest()
        val request: DataRequest.DataRequestBuilder<List<Notebook>> =
            notebooksRepository.listNotebooks(params)
        executeRequestSimple(request, buildPrefetchCallbackKey())
    }

    private companion object {
        const val INVALID_ID = -1L
    }
}
