/*
 * Stores board cards in the projects database through SyncRepository and answers paged queries for
 * one column as a QueryStore. Each card's task is kept apart in a secondary task cache:
 * insertRelated writes it there and loadRelations reads it back, so loading a card needs its task
 * stored first.
 */
package app.board.card.cache

import app.board.card2.BoardCardParams
import app.cache.disk.QueryStore
import app.paging.computeOffset
import app.task.cache.SecondaryCache
import com.zalvalin.projects.business.entity.board.card.BaseBoardCard
import com.zalvalin.projects.business.entity.board.card.BoardCard
import com.zalvalin.projects.business.entity.task.Task
import com.zalvalin.projects.data.cache.database.ProjectsCacheDatabase
import com.zalvalin.projects.data.cache.database.dao.SyncRepository
import java.util.concurrent.Callable

class BoardCardCache(projectsDb: ProjectsCacheDatabase,
                                          private val boardCardsDao: BoardCardDao,
                                          private val tasksSecondaryCache: SecondaryCache) :
        SyncRepository<Long, BaseBoardCard, BoardCard>(projectsDb, boardCardsDao),
        QueryStore<Long, BoardCard, BoardCardParams>
{

    fun deleteByColumn(columnId: Long) {
        boardCardsDao.deleteByColumnId(columnId)
    }

    /**
     * Captures the page window and column when created so runQuery can invoke call later; being
     * nested, it can reach the outer cache's private DAO.
     */
    private class BoardCardsCallable(private val requestParams: BoardCardParams,
                                     private val offset      : Int,
                                     private val pageSize    : Int,
                                     private val cache       : BoardCardCache) : Callable<List<BoardCard>> {

        override fun call(): List<BoardCard> {
            return cache.boardCardsDao.getActiveByColumnPage(pageSize, offset, requestParams.columnId)
        }
    }

    override fun query(requestParams: BoardCardParams): List<BoardCard> {
        // Offset and page size are fixed here, before the callable runs, and handed to
        // getActiveByColumnPage in the order page size, offset, column.
        val offset = computeOffset(requestParams)
        val pageSize = requestParams.pageSize
        return runQuery(BoardCardsCallable(requestParams = requestParams,
                offset = offset,
                pageSize = pageSize,
                cache = this)::call)
    }

    override fun loadRelations(item: BoardCard) {
        // Throws NullPointerException if the task is not in the secondary cache and
        // ClassCastException if the stored value is not a Task.
        item.task = tasksSecondaryCache[item.taskId]!! as Task
    }

    override fun insertRelated(item: BoardCard) {
        tasksSecondaryCache.put(item.taskId, item.task)
    }
}
