/*
 * Loads one board column and tracks which column follows it on the board. setProjectId and
 * setBoardColumnId should come first. setEnabled loads the column by id and returns early while
 * the id is invalid. pause prefetches the project's columns when the project id is valid and then
 * calls setEnabled(true). The next column id comes from BoardColumnsPresenter.loadedBoards when
 * the column id is set, or from a BoardLoaded event, which also passes it to listeners through
 * setPosition. BoardRefreshRequested for the same project reloads the column.
 */
package app.board.column

import android.os.Parcelable
import app.board.column2.BoardColumnRequests
import app.broadcast.BroadcastDispatcher
import app.core.events.EventAwareCache
import app.events.AppEventType
import com.zalvalin.projects.business.entity.base.BusinessIdEntity
import com.zalvalin.projects.business.entity.board.column.BoardColumn
import board.event.BoardLoadedEvent
import board.event.BoardUpdatedEvent
import timber.log.Timber
class BoardColumnPresenter2(private val boardColumnsRepo: BoardColumnRequests, eventManager: BroadcastDispatcher<AppEventType>) : EventAwareCache<BoardColumn, BoardColumnPresenter.BoardColumnListener>(eventManager), BoardColumnPresenter {
    /**
     * Stays -1 until the board of this project has loaded its columns. It is exposed as columnId1.
     */
    private var nextColumnId: Long = -1L
    /**
     * -1 until setProjectId, and both event handlers ignore events whose projectId differs from
     * it.
     */
    var projectId: Long = -1L
        private set
    /**
     * Stays 0 until setBoardColumnId sets it. setEnabled returns early while BoardColumn.isValidId
     * rejects it.
     */
    private var columnId: Long = 0

    val columnId1: Long
        get() = nextColumnId

    override fun getNextColumnId(): Long = columnId1

    override fun getEntityClass(): Class<*> = BoardColumn::class.java

    /**
     * These two types are added to the subscription, so dispatchEvent receives them.
     */
    override fun getExtraEventTypes(): List<AppEventType> =
        listOf(AppEventType.BoardRefreshRequested, AppEventType.BoardLoaded)

    val columnId2: Long
        get() = columnId

    /**
     * Neither attaching nor becoming visible loads anything, so loads come only from pause,
     * setEnabled and board events.
     */
    override fun shouldRefreshOnAttach(): Boolean {
        return false
    }

    override fun shouldRefreshOnVisible(): Boolean {
        return false
    }

    override fun shouldRefreshAfterHandle(): Boolean {
        return true
    }

    override fun setProjectId(projectId: Long) {
        this.projectId = projectId
    }

    override fun pause() {
        super.pause()
        // Without a valid project the prefetch is skipped, but the column load below is still
        // attempted.
        if (hasValidProjectId()) {
            loadBoardColumns()
        }
        setEnabled(true)
    }

    override fun setBoardColumnId(boardColumnId: Long) {
        this.columnId = boardColumnId
        // A page made after the board loaded never gets its BoardLoaded event: it reads the board's columns.
        app.board.BoardColumnsPresenter.loadedBoards[projectId]?.let { nextColumnId = findNextColumnId(it.columnIds) }
    }

    // The id after the current column; 0 when it is the last one, -1 when it is not in the list
    private fun findNextColumnId(columnIds: List<Long>): Long {
        // With columnIds [5, 8, 9], current column 8 has index 1 and gives 9. Column 9 is at the
        // last index and gives 0. Column 7 gives an index of -1 and keeps -1.
        var nextColumnId: Long = -1L
        val currentColumnIdIndex = columnIds.indexOf(columnId2)
        if (currentColumnIdIndex != -1) {
            nextColumnId = if (currentColumnIdIndex + 1 == columnIds.size) 0 else columnIds[currentColumnIdIndex + 1]
        }
        return nextColumnId
    }

    private fun hasValidProjectId(): Boolean {
        return BusinessIdEntity.isValidId(projectId)
    }

    protected override fun dispatchEvent(event: AppEventType, parcelable: Parcelable?) {
        super.dispatchEvent(event, parcelable)
        when (event) {
            // Each payload is cast to the type its event carries, so a null or differently typed
            // parcelable throws here.
            AppEventType.BoardRefreshRequested -> handleBoardRefreshed(parcelable as BoardUpdatedEvent)
            AppEventType.BoardLoaded -> handleBoardLoaded(parcelable as BoardLoadedEvent)
            else -> {
            }
        }
    }

    private fun handleBoardRefreshed(event: BoardUpdatedEvent) {
        if (event.projectId != projectId) {
            return
        }
        // A move of a card in this project reloads the column with the flag set.
        setEnabled(true)
    }

    private fun handleBoardLoaded(event: BoardLoadedEvent) {
        if (event.projectId != projectId) {
            return
        }
        // Recomputed from the event's column list, which replaces any value taken from
        // loadedBoards.
        nextColumnId = findNextColumnId(event.columnIds)
        notifyListeners { listener -> listener.setPosition(columnId1) }
    }

    override fun setEnabled(flag: Boolean) {
        super.setEnabled(flag)
        if (!BoardColumn.isValidId(columnId2)) {
            Timber.d("boardColumnId must be set before loading the column")
            return
        }
        executeRequestWithFlag(boardColumnsRepo.getBoardColumn(columnId2),
                buildEntityCallbackKey(columnId2), flag)
    }

    private fun loadBoardColumns() {
        executeRequestSimple(boardColumnsRepo.getBoardColumns(projectId),
                buildPrefetchCallbackKey())
    }
}
