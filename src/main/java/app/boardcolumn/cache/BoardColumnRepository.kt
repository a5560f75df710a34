/*
 * Serves board column requests on top of RepoBackedRepository. BoardColumnDataSource handles
 * single items and pages, and BoardColumnPager handles full per-project prefetches. A finished
 * prefetch triggers EntityUpdated events. Saving a list or persisting an item triggers cleanup of
 * deleted columns in the task and card repositories, and cleanup failures are logged rather than
 * rethrown.
 */
package app.boardcolumn.cache

import app.broadcast.BroadcastDispatcher
import app.cache.Resource
import app.board.column.dao.BoardColumnCache2
import app.cache.source.BaseDataRepository
import app.cache.source.ItemLoader
import app.cache.source.ParamsConsumer
import app.cache.source.RepoBackedRepository
import app.board.card2.BoardCardRequests
import app.board.column2.BoardColumnParams
import app.board.column2.BoardColumnRequests
import board.event.BoardColumnUpdatedEvent
import app.events.AppEventType
import app.data.request2.TagUsageCounter
import com.zalvalin.data.api.network.TeamworkHttpException
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.data.repository.request.DataRequestProcessor
import com.zalvalin.projects.business.entity.board.column.BoardColumn
import com.zalvalin.projects.business.entity.board.column.BoardColumnPage
import java.io.IOException
import timber.log.Timber
/**
 * Repository for board columns. Publishes an update event for every prefetched column that
 * is not deleted, and for deleted columns removes them from tasks and removes their cards.
 */
internal class BoardColumnRepository(
    requestProcessor: DataRequestProcessor,
    boardColumnSecondaryListCache: BoardColumnCache2,
    boardColumnsRepoHelper: BoardColumnDataSource,
    tasksBoardColumnsRepo: TagUsageCounter,
    boardCardsRepo: BoardCardRequests,
    private val paginationHelper: BoardColumnPager,
    eventManager: BroadcastDispatcher<AppEventType>
) : RepoBackedRepository<Long, BoardColumn, BoardColumnPage, BoardColumnParams>(
    requestProcessor,
    null,
    boardColumnSecondaryListCache,
    boardColumnsRepoHelper,
    eventManager
), BoardColumnRequests {

    private val tasksColumnsRepo = tasksBoardColumnsRepo
    private val cardsRepo = boardCardsRepo
    private val eventManager7: BroadcastDispatcher<AppEventType> = eventManager

    /**
     * Overrides the base property to return the dispatcher given to the constructor, which
     * publishUpdatedColumns also uses.
     */
    override val eventManager: BroadcastDispatcher<AppEventType> get() = eventManager7

    /**
     * The pager acts as the params consumer, so parameter handling for this repository goes
     * through BoardColumnPager.
     */
    override fun getParamsHandler(): ParamsConsumer<BoardColumnParams> = paginationHelper

    override fun hasSecondaryCache(): Boolean = true

    override fun getBoardColumns(projectId: Long): DataRequest.DataRequestBuilder<List<BoardColumn>> {
        val params = createParams(projectId)
        // The ItemLoader wraps loadColumns, so prefetchEntities receives the pager's load as a
        // callback.
        return prefetchEntities(params, ItemLoader { loadColumns(params) })
    }

    private fun createParams(projectId: Long): BoardColumnParams {
        // Page 1 with size 200 matches the pager's start and pageSize values.
        return BoardColumnParams(projectId, 1, 200)
    }

    // BUILDERS

    override fun getBoardColumnPage(params: BoardColumnParams): DataRequest.DataRequestBuilder<BoardColumnPage> {
        return getQueryItemsRequest(params)
    }

    override fun getBoardColumn(boardColumnId: Long): DataRequest.DataRequestBuilder<BoardColumn> {
        return getItem(boardColumnId)
    }
    // CACHE-BACKED

    override fun onPrefetchComplete(prefetchParams: BoardColumnParams, data: Resource<List<BoardColumn>>) {
        // super runs first, so the base handling of the result completes before any event is
        // dispatched.
        super.onPrefetchComplete(prefetchParams, data)
        publishUpdatedColumns(data.get())
    }

    private fun publishUpdatedColumns(columns: List<BoardColumn>) {
        // Deleted columns are skipped; each remaining column yields one BoardColumnUpdatedEvent
        // carrying its id, project id and last-modified time.
        val visible = columns.filter { !it.isDeleted }
        val updates = visible.map { toUpdateInfo(it) }
        updates.forEach { eventManager.dispatch(AppEventType.EntityUpdated, it) }
    }

    override fun onListSaving(data: Resource<List<BoardColumn>>) {
        super.onListSaving(data)
        // The sequence is evaluated by forEach, so deleted columns are cleaned up after
        // super.onListSaving returns.
        val deleted = data.get().asSequence().filter { it.isDeleted }
        deleted.forEach { removeColumnData(it.id) }
    }

    override fun onItemPersisted(data: Resource<BoardColumn>) {
        super.onItemPersisted(data)
        val entity = data.get()
        // Columns that are not deleted need nothing beyond the base behavior.
        if (entity.isDeleted) {
            removeColumnData(entity.id)
        }
    }

    private fun removeColumnData(boardColumnId: Long) {
        // Each step has its own try/catch, so a failure removing the column from tasks still lets
        // its cards be removed.
        removeColumnFromTasks(boardColumnId)
        removeCardsOfColumn(boardColumnId)
    }

    private fun removeColumnFromTasks(boardColumnId: Long) {
        try {
            val request = tasksColumnsRepo.removeBoardColumnFromTasks(boardColumnId)
            // The request is set to the default context before fetch runs it.
            request.useDefaultContext()
            request.fetch()
        } catch (t: Exception) {
            Timber.w(t, "Failed to remove board column %d from tasks", boardColumnId)
        }
    }

    private fun removeCardsOfColumn(boardColumnId: Long) {
        try {
            // deleteBoardCard is given the column id, not a card id.
            val request = cardsRepo.deleteBoardCard(boardColumnId)
            request.useDefaultContext()
            request.fetch()
        } catch (t: Exception) {
            Timber.w(t, "Failed to remove cards for board column %d", boardColumnId)
        }
    }

    private fun toUpdateInfo(c: BoardColumn): BoardColumnUpdatedEvent {
        return BoardColumnUpdatedEvent(c.id, c.projectId, c.lastModifiedAt)
    }

    @Throws(IOException::class, TeamworkHttpException::class)
    private fun loadColumns(params: BoardColumnParams): List<BoardColumn> {
        return paginationHelper.load(params)
    }

}
