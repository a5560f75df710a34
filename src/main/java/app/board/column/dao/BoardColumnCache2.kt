/*
 * Stores board columns in the local projects cache database by layering a column DAO under the
 * generic SyncRepository base, so deletes, clears and related inserts reach both. Each BoardColumn
 * is converted to a BoardColumnInfo before the DAO stores it. Queries read straight from the DAO.
 */
package app.board.column.dao

import app.board.column2.BoardColumnParams
import app.cache.disk.QueryStore
import com.zalvalin.projects.business.entity.board.column.BoardColumn
import com.zalvalin.projects.business.entity.board.column.BoardColumnInfo
import com.zalvalin.projects.data.cache.database.ProjectsCacheDatabase
import com.zalvalin.projects.data.cache.database.dao.SyncRepository

class BoardColumnCache2(
    projectsDb: ProjectsCacheDatabase,
    private val boardColumnDao: BoardColumnCache
) : SyncRepository<Long, BoardColumn, BoardColumn>(projectsDb, boardColumnDao),
    QueryStore<Long, BoardColumn, BoardColumnParams> {

    private fun deleteAll() {
        boardColumnDao.deleteAll()
    }

    private fun deleteColumnById(id: Long) {
        boardColumnDao.deleteByBoardId(id)
    }

    fun countChangedBefore(status: Long, changedBefore: String): Int {
        return boardColumnDao.countByBoardAndName(status, changedBefore)
    }

    /**
     * The DAO delete runs before the base class delete. The returned flag comes only from the base
     * class.
     */
    override fun delete(id: Long): Boolean {
        deleteColumnById(id)
        return super.delete(id)
    }

    override fun query(requestParams: BoardColumnParams): List<BoardColumn> {
        return boardColumnDao.findByBoardId(requestParams.projectId)
    }

    override fun insertRelated(item: BoardColumn) {
        boardColumnDao.insert(BoardColumnInfo.toBoardColumnInfo(item))
    }

    /**
     * Same order as delete: the DAO rows go first, then the base class clears its own state.
     */
    override fun clear() {
        deleteAll()
        super.clear()
    }

    override fun insertAllRelated(items: Collection<BoardColumn>) {
        // The list is sized to the input up front. An empty collection still reaches insertAll, as
        // an empty list.
        val newCollection = items.mapTo(ArrayList(items.size)) {
            BoardColumnInfo.toBoardColumnInfo(it)
        }

        boardColumnDao.insertAll(newCollection)
    }

    override fun onBeforeInsert(item: BoardColumn) {
    }

    override fun onBeforeDelete(item: BoardColumn) {
    }
}
