/*
 * Declares the column cache contract on top of EntityRelationCache: columns are written as
 * BoardColumnInfo and read back as BoardColumn, with deletes, lookups and a count scoped by board
 * id.
 */
package app.board.column.dao;

import com.zalvalin.projects.business.entity.board.column.BoardColumn;
import com.zalvalin.projects.business.entity.board.column.BoardColumnInfo;
import com.zalvalin.projects.data.cache.database.dao.EntityRelationCache;

import java.util.List;

public abstract class BoardColumnCache extends EntityRelationCache<BoardColumn, BoardColumn> {
    public abstract void deleteAll();

    public abstract void deleteByBoardId(long boardId);

    /**
     * Takes the board id and the column name together, so the count is per board rather than
     * across all boards.
     */
    public abstract int countByBoardAndName(long boardId, String columnName);

    public abstract List<BoardColumn> findByBoardId(long boardId);

    public abstract void insert(BoardColumnInfo column);

    public abstract void insertAll(List<BoardColumnInfo> columns);
}
