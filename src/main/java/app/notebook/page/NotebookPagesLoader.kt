/*
 * Loads a project's notebook pages through the notebook repository, 25 per page, ordered by name
 * ascending and narrowed by the current filter term. setProjectId must run before any page is
 * built, because createParams reads the id through getProjectId.
 */
package app.notebook.page

import app.broadcast.BroadcastDispatcher
import app.cache.sync.TextFilterInteractor
import app.entity2.requireId
import app.events.AppEventType
import app.network.ConnectivityMonitor
import app.notebook.NotebookParams
import app.notebook.NotebookRepository
import app.paging.listener.DataListener
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.projects.business.entity.notebook.Notebook
import com.zalvalin.projects.business.entity.notebook.NotebookPage

class NotebookPagesLoader(
    eventManager: BroadcastDispatcher<AppEventType>,
    private val notebooksRepository: NotebookRepository,
    networkStateNotifier: ConnectivityMonitor
) : TextFilterInteractor<NotebookPage, Notebook, NotebookParams, DataListener<NotebookPage>>(
    eventManager,
    networkStateNotifier
), NotebookPageController {
    /**
     * Stays INVALID_ID until setProjectId is called. createParams fails through requireId
     * before that.
     */
    private var projectId = INVALID_ID
    /**
     * Returned by getSize2 and used as the size in createParams.
     */
    private val pageSize = 25
    override fun setProjectId(projectId: Long) {
        this.projectId = projectId
    }

    override fun getSize2(): Int {
        return pageSize
    }

    fun getProjectId(): Long {
        return projectId.requireId("must set `projectId`")
    }

    /**
     * As a worked example, page 2 for project 7 with the term abc gives the params page 2, size
     * 25, project 7, NAME, ASC and abc.
     */
    override fun createParams(page: Int): NotebookParams {
        val projectId = getProjectId()
        // A null term is passed as null.
        val filterTerm = getFilterTerm()?.toString()

        return NotebookParams(page, getSize2(), projectId, NotebookParams.OrderBy.NAME, "ASC", filterTerm)
    }

    /**
     * The fetch mode is not read, so every mode issues the same loadPages request.
     */
    override fun createRequest(
        params: NotebookParams,
        strategy: TextFilterInteractor.FetchMode
    ): DataRequest.DataRequestBuilder<NotebookPage> {
        return notebooksRepository.loadPages(params)
    }

    companion object {
        private const val INVALID_ID = -1L
    }
}
