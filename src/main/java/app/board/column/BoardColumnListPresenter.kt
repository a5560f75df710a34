/*
 * Pages a project's board columns, 200 per page, and keeps loaded columns in step with column
 * update events. selectColumn stores the project id, and getProjectId goes through requireId. Set
 * that id before pages are fetched, before pause and before events arrive. fetchPage turns a page
 * number into BoardColumnParams for the repository. A newer BoardColumnUpdatedEvent reloads that
 * one column when its project matches, and otherwise reports its id to listeners through
 * onTimeout. The expanded flag decides whether attaching refreshes.
 */
package app.board.column

import app.board.column2.BoardColumnParams
import app.board.column2.BoardColumnRequests
import app.broadcast.BroadcastDispatcher
import app.entity2.requireId
import app.events.AppEventType
import app.interactor.params.DataParams
import app.pagination.PaginatedInteractor
import com.zalvalin.projects.business.entity.board.column.BoardColumn
import com.zalvalin.projects.business.entity.board.column.BoardColumnPage
import board.event.BoardColumnUpdatedEvent
import data.access.event.ProjectEntityEvent

open class BoardColumnListPresenter(private val boardColumnsRepo: BoardColumnRequests, eventManager: BroadcastDispatcher<AppEventType>) : PaginatedInteractor<BoardColumnPage, BoardColumn, BoardColumnView.BoardColumnViewListener>(eventManager), BoardColumnView {
    /**
     * -1 until selectColumn, which getProjectId's requireId check relies on.
     */
    private var projectId = -1L

    val pageSize: Int
        get() = 200

    override fun getSize2(): Int = pageSize

    private var isExpanded: Boolean = true

    override fun getEntityClass(): Class<*> = BoardColumn::class.java

    fun isPaginated(): Boolean {
        return true
    }

    override fun shouldRefreshOnAttach(): Boolean {
        return isMoreAvailable()
    }

    override fun shouldRefreshOnVisible(): Boolean {
        return true
    }

    override fun shouldRefreshAfterHandle(): Boolean {
        return true
    }

    /**
     * The id given here becomes projectId; no column id is kept.
     */
    override fun selectColumn(id: Long) {
        projectId = id
    }

    open fun getProjectId(): Long {
        return projectId.requireId("Must set `projectId`")
    }

    /**
     * Tied to the expanded flag, so a collapsed list skips refresh on attach through
     * shouldRefreshOnAttach.
     */
    open fun isMoreAvailable(): Boolean {
        return isExpanded
    }

    override fun isExpanded(): Boolean = isExpanded

    override fun setExpanded(isExpanded: Boolean) {
        this.isExpanded = isExpanded
    }

    override fun pause() {
        super.pause()
        // Pausing prefetches every column of the project under the prefetch key, so it needs
        // projectId set first.
        executeRequestSimple(boardColumnsRepo.getBoardColumns(getProjectId()),
                buildPrefetchCallbackKey())
    }

    override fun onEntityUpdated(event: ProjectEntityEvent<*>) {
        if (event is BoardColumnUpdatedEvent
                && isNewerEvent(event)) {
            // Handled before super.onEntityUpdated, and only for events isNewerEvent accepts.
            handleCardEvent(event)
        }
        super.onEntityUpdated(event)
    }

    override fun fetchPage(page: Int, dataParams: DataParams) {
        val request = createRequest(page)
        requestPage(boardColumnsRepo.getBoardColumnPage(request), page, buildPageCallbackKey(page), dataParams)
    }

    fun handleCardEvent(event: BoardColumnUpdatedEvent) {
        if (isOwnProjectEvent(event)) {
            loadFromRepo(event.entityId)
        } else {
            // An update naming another project reaches listeners as onTimeout with that column id.
            notifyItemRemoved(event.entityId)
        }
    }

    private fun createRequest(page: Int): BoardColumnParams {
        return BoardColumnParams(getProjectId(),
                page,
                pageSize
        )
    }

    private fun isOwnProjectEvent(event: BoardColumnUpdatedEvent): Boolean {
        return event.projectId == getProjectId()
    }

    private fun notifyItemRemoved(id: Long) {
        notifyListeners { listener -> listener.onTimeout(id) }
    }

    private fun loadFromRepo(id: Long) {
        // The single column goes to the current listeners under its entity key.
        requestSingleEntity(boardColumnsRepo.getBoardColumn(id), getListeners(),
                buildEntityCallbackKey(id),
                false)
    }
}
