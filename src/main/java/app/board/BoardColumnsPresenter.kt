/*
 * Extends the board column list presenter so that each delivered column page is announced to the
 * rest of the app. The column ids of an arriving page are sent as a BoardLoaded event for the
 * current project. That event is kept on this instance and in a map shared by all instances, keyed
 * by project id. Enabling asks listeners to refresh the board, and refreshBoard re-sends the
 * stored event.
 */
package app.board

import app.board.column.BoardColumnListPresenter
import app.board.column2.BoardColumnRequests
import app.broadcast.BroadcastDispatcher
import app.events.AppEventType
import app.interactor.params.DataParams
import com.zalvalin.projects.business.entity.board.column.BoardColumnPage
import board.event.BoardLoadedEvent
import board.event.BoardUpdatedEvent

class BoardColumnsPresenter(
    boardColumnsRepo: BoardColumnRequests,
    private val eventManager: BroadcastDispatcher<AppEventType>
) : BoardColumnListPresenter(
    boardColumnsRepo, eventManager
), BoardPresenter {

    private var loadedBoard: BoardLoadedEvent? = null

    private fun storeColumns(page: BoardColumnPage) {
        // Keeps the order of page.list(), so the event lists columns as the page returned them.
        val columnIds = ArrayList<Long>().apply {
            for (c in page.list()) {
                add(c.id)
            }
        }

        val evt = BoardLoadedEvent(getProjectId(), columnIds)
        eventManager.dispatch(AppEventType.BoardLoaded, evt)

        loadedBoard = evt
        // A later load for the same project replaces the earlier entry.
        loadedBoards[evt.projectId] = evt
    }

    private fun requestBoardRefresh() {
        val evt = BoardUpdatedEvent(getProjectId())
        eventManager.dispatch(AppEventType.BoardRefreshRequested, evt)
    }

    override fun setEnabled3(enabled: Boolean) {
        super.setEnabled3(enabled)
        if (enabled) {
            requestBoardRefresh()
        }
    }

    override fun onEntityDeletedById(entityId: Long) {
        super.onEntityDeletedById(entityId)
        // Disabling goes through setEnabled3(false), so no refresh request is sent on this path.
        setEnabled3(false)
    }

    override fun onPreDataDelivered(data: BoardColumnPage, dataParams: DataParams, callbacksKey: String) {
        // Stores and dispatches before super, so BoardLoaded goes out before the base class
        // handles the page.
        storeColumns(data)
        super.onPreDataDelivered(data, dataParams, callbacksKey)
    }

    override fun refreshBoard() {
        // Does nothing until a page has been delivered at least once.
        val evt = loadedBoard ?: return

        eventManager.dispatch(AppEventType.BoardLoaded, evt)
    }

    companion object {
        /** The columns each project's board loaded last; a column page made after the load reads its next column here. */
        val loadedBoards: MutableMap<Long, BoardLoadedEvent> = java.util.concurrent.ConcurrentHashMap()
    }
}
