/*
 * Stores and reads board columns in a Room database across two tables: board_columns holds full
 * column rows, with card stats and permissions flattened into their own columns, and
 * board_columns_info holds name, color and id records. Every public method except countFor runs
 * inside a transaction on the shared RoomDatabase. Each one opens the transaction, runs one
 * prepared statement, adapter or query, marks success and ends the transaction in a finally block,
 * so an exception rolls the work back. insertAllIfAbsent and insert(BoardColumn) hand off to the
 * BoardColumnCache superclass inside a transaction. The class also overrides that superclass's
 * protected hooks: findRowId and findRowIds insert with ignore, and insertItem and insertItems
 * update by id. All row reads share one mapping: thirteen columns are looked up by name, booleans
 * are stored as 1 or 0, and the nullable stats and permissions groups are rebuilt from their
 * flattened columns.
 */
package app.board.column.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalvalin.projects.business.entity.board.column.BoardColumn;
import com.zalvalin.projects.business.entity.board.column.BoardColumnInfo;
import com.zalvalin.projects.business.entity.board.column.detail.BoardColumnCardStats;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Holds one adapter or shared statement per SQL write, all built once in the constructor against
 * __db. A SharedSQLiteStatement is reused across calls, so each method acquires it, binds its
 * arguments, runs it and releases it in a finally block.
 */
public final class BoardColumnDaoImpl extends BoardColumnCache {
    /**
     * All adapters, shared statements, queries and transactions in this class use this one
     * database.
     */
    private final RoomDatabase __db;

    /**
     * Writes board_columns with OR IGNORE, so a row whose insert hits a constraint conflict is
     * skipped and the stored row is left unchanged.
     */
    private final EntityInsertionAdapter<BoardColumn> __insertionAdapterOfBoardColumn;

    /**
     * Writes board_columns_info with OR REPLACE, so a row that conflicts with a stored one is
     * deleted and the new one is written in its place.
     */
    private final EntityInsertionAdapter<BoardColumnInfo> __insertionAdapterOfBoardColumnInfo;

    /**
     * Rewrites a whole board_columns row matched by id; OR ABORT makes a constraint failure abort
     * the statement and throw.
     */
    private final EntityDeletionOrUpdateAdapter<BoardColumn> __updateAdapterOfBoardColumn;

    /**
     * Removes one board_columns row by id; deleteById uses it.
     */
    private final SharedSQLiteStatement deleteByIdStatement;

    /**
     * Empties board_columns, soft-deleted rows included; clear uses it.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Removes a project's rows whose dateUpdated is below a cutoff or missing; countByBoardAndName
     * uses it.
     */
    private final SharedSQLiteStatement deleteStaleStatement;

    /**
     * Empties board_columns_info and leaves board_columns untouched; deleteAll uses it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllInfo;

    /**
     * Removes one board_columns_info row by id; deleteByBoardId uses it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteInfoById;

    /**
     * Only wires the objects together; Room calls each createQuery when it compiles that
     * statement, not while the constructor runs.
     */
    public BoardColumnDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBoardColumn = new EntityInsertionAdapter<BoardColumn>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `board_columns` (`projectId`,`defaultTaskListId`,`name`,`color`,`displayOrder`,`dateUpdated`,`deleted`,`id`,`stats_total`,`stats_completed`,`stats_active`,`permissions_canEdit`,`permissions_canAddCard`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BoardColumn value) {
                // Bind indexes 1 to 13 follow the column list in the INSERT text one for one, so
                // adding or reordering a column means changing the SQL and these binds together.
                stmt.bindLong(1, value.getProjectId());
                stmt.bindLong(2, value.getDefaultTaskListId());
                // Nullable strings go through bindNull because the SQLite string bind does not
                // accept a null value.
                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }
                if (value.getColor() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getColor());
                }
                stmt.bindLong(5, value.getDisplayOrder());
                if (value.getDateUpdated() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getDateUpdated());
                }
                // Booleans are stored as 1 or 0, and readers turn any non-zero value back into
                // true.
                stmt.bindLong(7, value.isDeleted() ? 1 : 0);
                stmt.bindLong(8, value.getId());
                // A null stats object writes NULL into all three stat columns, which is exactly
                // the state the readers map back to null stats.
                BoardColumnCardStats _tmpStats = value.getCardStats();
                if (_tmpStats != null) {
                    stmt.bindLong(9, _tmpStats.getTotal());
                    stmt.bindLong(10, _tmpStats.getCompleted());
                    stmt.bindLong(11, _tmpStats.getActive());
                } else {
                    stmt.bindNull(9);
                    stmt.bindNull(10);
                    stmt.bindNull(11);
                }
                // Permissions are flattened the same way: true/false become 1/0, and a null object
                // becomes two NULLs.
                BoardColumn.Permissions _tmpPermissions = value.getPermissions();
                if (_tmpPermissions != null) {
                    stmt.bindLong(12, _tmpPermissions.getCanEdit() ? 1 : 0);
                    stmt.bindLong(13, _tmpPermissions.getCanAddCard() ? 1 : 0);
                } else {
                    stmt.bindNull(12);
                    stmt.bindNull(13);
                }
            }
        };
        // Info rows carry only name, color and id, bound at indexes 1, 2 and 3 in that order.
        this.__insertionAdapterOfBoardColumnInfo = new EntityInsertionAdapter<BoardColumnInfo>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `board_columns_info` (`name`,`color`,`id`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BoardColumnInfo value) {
                if (value.getName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getName());
                }
                if (value.getColor() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getColor());
                }
                stmt.bindLong(3, value.getId());
            }
        };
        this.__updateAdapterOfBoardColumn = new EntityDeletionOrUpdateAdapter<BoardColumn>(__db) {
            @Override
            public String createQuery() {
                // id appears twice. Bind index 8 sets it and index 14 selects the row; both get
                // value.getId(), so the key is rewritten to itself and the row keeps its id.
                return "UPDATE OR ABORT `board_columns` SET `projectId` = ?,`defaultTaskListId` = ?,`name` = ?,`color` = ?,`displayOrder` = ?,`dateUpdated` = ?,`deleted` = ?,`id` = ?,`stats_total` = ?,`stats_completed` = ?,`stats_active` = ?,`permissions_canEdit` = ?,`permissions_canAddCard` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BoardColumn value) {
                // Binds 1 to 13 repeat the insert adapter's binds exactly; the two must be kept in
                // step when columns change.
                stmt.bindLong(1, value.getProjectId());
                stmt.bindLong(2, value.getDefaultTaskListId());
                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }
                if (value.getColor() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getColor());
                }
                stmt.bindLong(5, value.getDisplayOrder());
                if (value.getDateUpdated() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getDateUpdated());
                }
                stmt.bindLong(7, value.isDeleted() ? 1 : 0);
                stmt.bindLong(8, value.getId());
                BoardColumnCardStats _tmpStats = value.getCardStats();
                if (_tmpStats != null) {
                    stmt.bindLong(9, _tmpStats.getTotal());
                    stmt.bindLong(10, _tmpStats.getCompleted());
                    stmt.bindLong(11, _tmpStats.getActive());
                } else {
                    stmt.bindNull(9);
                    stmt.bindNull(10);
                    stmt.bindNull(11);
                }
                BoardColumn.Permissions _tmpPermissions = value.getPermissions();
                if (_tmpPermissions != null) {
                    stmt.bindLong(12, _tmpPermissions.getCanEdit() ? 1 : 0);
                    stmt.bindLong(13, _tmpPermissions.getCanAddCard() ? 1 : 0);
                } else {
                    stmt.bindNull(12);
                    stmt.bindNull(13);
                }
                // Feeds the WHERE clause; an id with no stored row updates nothing and raises no
                // error.
                stmt.bindLong(14, value.getId());
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM board_columns WHERE id=?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM board_columns";
            }
        };
        this.deleteStaleStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // dateUpdated is compared as text against the bound cutoff, so ordering follows
                // the characters of the stored strings. Rows with NULL dateUpdated need their own
                // test because a comparison with NULL is never true.
                return "\n        DELETE FROM board_columns \n        WHERE projectId=? \n        AND (dateUpdated < ? OR dateUpdated IS NULL)\n    ";
            }
        };
        this.__preparedStmtOfDeleteAllInfo = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM board_columns_info";
            }
        };
        this.__preparedStmtOfDeleteInfoById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM board_columns_info WHERE id=?";
            }
        };
    }

    @Override
    public List<BoardColumn> listRelations() {
        // Leaves out soft-deleted rows and sorts by displayOrder; rows with equal displayOrder
        // come back in no set order.
        String _sql = "SELECT * FROM board_columns WHERE deleted = 0 ORDER BY displayOrder ASC";
        // Pooled query with zero bind arguments; the inner finally returns it to the pool through
        // release().
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Room's check that this call is not made from inside a suspending coroutine transaction.
        this.__db.assertNotSuspendingTransaction();
        // The read runs in a transaction so the row count and every mapped row come from one view
        // of the table.
        this.__db.beginTransaction();
        try {
            Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
            try {
                // Column positions are looked up by name once, before the loop; a missing column
                // throws IllegalArgumentException rather than reading a wrong index.
                int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
                int _cursorIndexOfDefaultTaskListId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultTaskListId");
                int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
                int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrder");
                int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
                int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
                int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                int _cursorIndexOfStatsTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "stats_total");
                int _cursorIndexOfStatsCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "stats_completed");
                int _cursorIndexOfStatsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "stats_active");
                int _cursorIndexOfPermissionsCanEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canEdit");
                int _cursorIndexOfPermissionsCanAddCard = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canAddCard");
                // getCount() presizes the list; an empty result gives an empty list, never null.
                List<BoardColumn> _result = new ArrayList<>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    long _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
                    long _tmpDefaultTaskListId = _cursor.getLong(_cursorIndexOfDefaultTaskListId);
                    String _tmpName = _cursor.getString(_cursorIndexOfName);
                    String _tmpColor = _cursor.getString(_cursorIndexOfColor);
                    int _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
                    String _tmpDateUpdated = _cursor.getString(_cursorIndexOfDateUpdated);
                    // Always false in this method, since the query keeps only rows with deleted =
                    // 0.
                    boolean _tmpDeleted = (_cursor.getInt(_cursorIndexOfDeleted) != 0);
                    long _tmpId = _cursor.getLong(_cursorIndexOfId);
                    BoardColumnCardStats _tmpStats;
                    // Stats become null only when all three stat columns are NULL, mirroring the
                    // bind side; if any one holds a value, an object is built from all three.
                    // Example: stored 10, 4, 6 gives BoardColumnCardStats(10, 4, 6).
                    if (_cursor.isNull(_cursorIndexOfStatsTotal) &&
                            _cursor.isNull(_cursorIndexOfStatsCompleted) &&
                            _cursor.isNull(_cursorIndexOfStatsActive)) {
                        _tmpStats = null;
                    } else {
                        int _tmpStatsTotal = _cursor.getInt(_cursorIndexOfStatsTotal);
                        int _tmpStatsCompleted = _cursor.getInt(_cursorIndexOfStatsCompleted);
                        int _tmpStatsActive = _cursor.getInt(_cursorIndexOfStatsActive);
                        _tmpStats = new BoardColumnCardStats(_tmpStatsTotal, _tmpStatsCompleted, _tmpStatsActive);
                    }
                    BoardColumn.Permissions _tmpPermissions;
                    // Same rule for permissions: two NULLs give null, while stored 1 and 0 give
                    // canEdit true and canAddCard false.
                    if (_cursor.isNull(_cursorIndexOfPermissionsCanEdit) &&
                            _cursor.isNull(_cursorIndexOfPermissionsCanAddCard)) {
                        _tmpPermissions = null;
                    } else {
                        boolean _tmpCanEdit = (_cursor.getInt(_cursorIndexOfPermissionsCanEdit) != 0);
                        boolean _tmpCanAddCard = (_cursor.getInt(_cursorIndexOfPermissionsCanAddCard) != 0);
                        _tmpPermissions = new BoardColumn.Permissions(_tmpCanEdit, _tmpCanAddCard);
                    }
                    // The constructor takes id, projectId, defaultTaskListId, name, color,
                    // displayOrder, dateUpdated, stats, permissions, deleted, an order that
                    // differs from the table's column order.
                    _result.add(new BoardColumn(_tmpId, _tmpProjectId, _tmpDefaultTaskListId, _tmpName, _tmpColor, _tmpDisplayOrder, _tmpDateUpdated, _tmpStats, _tmpPermissions, _tmpDeleted));
                }
                // setTransactionSuccessful() is reached only after every row has been mapped. An exception while reading
                // skips it, and the outer finally still runs endTransaction().
                this.__db.setTransactionSuccessful();
                return _result;
            } finally {
                // The cursor is closed before the pooled query is released, and both steps run
                // even when mapping throws.
                _cursor.close();
                _statement.release();
            }
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insertAllIfAbsent(Collection<BoardColumn> items) {
        // The outer transaction covers the whole superclass call, so its writes commit together or
        // all roll back if it throws. On Android, nested beginTransaction calls made during it,
        // such as those in this class's hooks, join this outer transaction.
        this.__db.beginTransaction();
        try {
            super.insertAllIfAbsent(items);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public int clear() {
        this.__db.assertNotSuspendingTransaction();
        // The shared statement is taken before beginTransaction() and given back only after endTransaction() in the finally
        // block, so it is returned even when the delete throws.
        SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
        this.__db.beginTransaction();
        try {
            int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
            this.deleteAllStatement.release(_stmt);
        }
    }

    // Inserts the columns, ignoring existing ones, and returns their row ids.
    @Override
    protected List<Long> findRowIds(Collection<? extends BoardColumn> items) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Returns one entry per item in iteration order; an item skipped by OR IGNORE gets -1
            // instead of a row id.
            List<Long> list = this.__insertionAdapterOfBoardColumn.insertAndReturnIdsList(items);
            this.__db.setTransactionSuccessful();
            return list;
        } finally {
            this.__db.endTransaction();
        }
    }

    // Updates the given columns by id.
    @Override
    protected void insertItems(Collection<? extends BoardColumn> items) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Updates each item by its id; handleMultiple returns a count of changed rows, which
            // is dropped here.
            this.__updateAdapterOfBoardColumn.handleMultiple(items);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAllInfo.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAllInfo.release(_stmt);
        }
    }

    @Override
    public void deleteByBoardId(long id) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteInfoById.acquire();
        // The argument is bound before the transaction starts; the statement stays acquired by
        // this call until the finally block releases it.
        _stmt.bindLong(1, id);
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteInfoById.release(_stmt);
        }
    }

    // Deletes the project's columns updated before the given date or never, returning how many.
    @Override
    public int countByBoardAndName(long boardId, String columnName) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.deleteStaleStatement.acquire();
        // boardId is matched against projectId, and columnName becomes the text cutoff for
        // dateUpdated.
        _stmt.bindLong(1, boardId);
        // A null columnName binds NULL, so dateUpdated < NULL matches nothing and only the
        // project's rows with NULL dateUpdated are deleted.
        if (columnName == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, columnName);
        }
        this.__db.beginTransaction();
        try {
            // Example: for a project with three rows, one whose dateUpdated sorts at or after the
            // cutoff and two below it or NULL, two rows are deleted and 2 is returned.
            int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
            this.deleteStaleStatement.release(_stmt);
        }
    }

    @Override
    public List<BoardColumn> findByBoardId(long boardId) {
        // Same soft-delete filter and ordering as listRelations, narrowed to one project; boardId
        // is bound as the projectId.
        String _sql = "SELECT * FROM board_columns WHERE projectId=? AND deleted = 0 ORDER BY displayOrder ASC";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, boardId);
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
            try {
                int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
                int _cursorIndexOfDefaultTaskListId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultTaskListId");
                int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
                int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrder");
                int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
                int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
                int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                int _cursorIndexOfStatsTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "stats_total");
                int _cursorIndexOfStatsCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "stats_completed");
                int _cursorIndexOfStatsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "stats_active");
                int _cursorIndexOfPermissionsCanEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canEdit");
                int _cursorIndexOfPermissionsCanAddCard = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canAddCard");
                // A projectId with no rows gives an empty list.
                List<BoardColumn> _result = new ArrayList<>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    long _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
                    long _tmpDefaultTaskListId = _cursor.getLong(_cursorIndexOfDefaultTaskListId);
                    String _tmpName = _cursor.getString(_cursorIndexOfName);
                    String _tmpColor = _cursor.getString(_cursorIndexOfColor);
                    int _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
                    String _tmpDateUpdated = _cursor.getString(_cursorIndexOfDateUpdated);
                    boolean _tmpDeleted = (_cursor.getInt(_cursorIndexOfDeleted) != 0);
                    long _tmpId = _cursor.getLong(_cursorIndexOfId);
                    BoardColumnCardStats _tmpStats;
                    if (_cursor.isNull(_cursorIndexOfStatsTotal) &&
                            _cursor.isNull(_cursorIndexOfStatsCompleted) &&
                            _cursor.isNull(_cursorIndexOfStatsActive)) {
                        _tmpStats = null;
                    } else {
                        int _tmpStatsTotal = _cursor.getInt(_cursorIndexOfStatsTotal);
                        int _tmpStatsCompleted = _cursor.getInt(_cursorIndexOfStatsCompleted);
                        int _tmpStatsActive = _cursor.getInt(_cursorIndexOfStatsActive);
                        _tmpStats = new BoardColumnCardStats(_tmpStatsTotal, _tmpStatsCompleted, _tmpStatsActive);
                    }
                    BoardColumn.Permissions _tmpPermissions;
                    if (_cursor.isNull(_cursorIndexOfPermissionsCanEdit) &&
                            _cursor.isNull(_cursorIndexOfPermissionsCanAddCard)) {
                        _tmpPermissions = null;
                    } else {
                        boolean _tmpCanEdit = (_cursor.getInt(_cursorIndexOfPermissionsCanEdit) != 0);
                        boolean _tmpCanAddCard = (_cursor.getInt(_cursorIndexOfPermissionsCanAddCard) != 0);
                        _tmpPermissions = new BoardColumn.Permissions(_tmpCanEdit, _tmpCanAddCard);
                    }
                    // Same argument order as in listRelations; the positions must match the
                    // BoardColumn constructor's parameter order.
                    _result.add( new BoardColumn(
                            _tmpId,
                            _tmpProjectId,
                            _tmpDefaultTaskListId,
                            _tmpName,
                            _tmpColor,
                            _tmpDisplayOrder,
                            _tmpDateUpdated,
                             _tmpStats,
                             _tmpPermissions,
                            _tmpDeleted
                                            ));
                }
                this.__db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insert(BoardColumnInfo boardColumnInfo) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfBoardColumnInfo.insert(boardColumnInfo);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insertAll(List<BoardColumnInfo> columns) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The whole list is written in one transaction; if any insert throws, none of the list
            // is kept.
            this.__insertionAdapterOfBoardColumnInfo.insert(columns);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public int deleteById(final Long boardColumnId) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.deleteByIdStatement.acquire();

        if (boardColumnId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindLong(1, boardColumnId);
        }
        this.__db.beginTransaction();
        try {
            int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
            this.deleteByIdStatement.release(_stmt);
        }
    }

    @Override
    public BoardColumn getById(final Long id) {
        // Unlike listRelations, this does not filter on deleted, so soft-deleted rows are
        // returned; LIMIT 1 caps the read at one row.
        String _sql = "SELECT * FROM board_columns WHERE id=? LIMIT 1";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null id binds NULL, which matches no row, so the method returns null.
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, id);
        }
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
            try {
                int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
                int _cursorIndexOfDefaultTaskListId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultTaskListId");
                int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
                int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrder");
                int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
                int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
                int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                int _cursorIndexOfStatsTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "stats_total");
                int _cursorIndexOfStatsCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "stats_completed");
                int _cursorIndexOfStatsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "stats_active");
                int _cursorIndexOfPermissionsCanEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canEdit");
                int _cursorIndexOfPermissionsCanAddCard = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canAddCard");
                BoardColumn _result = null;
                // With no row the result stays null, and the transaction is still marked
                // successful because nothing failed.
                if (_cursor.moveToFirst()) {
                    final long _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
                    final long _tmpDefaultTaskListId = _cursor.getLong(_cursorIndexOfDefaultTaskListId);
                    final String _tmpName;
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                    final String _tmpColor;
                    _tmpColor = _cursor.getString(_cursorIndexOfColor);
                    final int _tmpDisplayOrder;
                    _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
                    final String _tmpDateUpdated;
                    _tmpDateUpdated = _cursor.getString(_cursorIndexOfDateUpdated);
                    final boolean _tmpDeleted;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfDeleted);
                    _tmpDeleted = _tmp != 0;
                    final long _tmpId;
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                    final BoardColumnCardStats _tmpStats;
                    // Same null rules for stats and permissions as the list readers: all three
                    // stat columns NULL give null stats.
                    if (_cursor.isNull(_cursorIndexOfStatsTotal) && _cursor.isNull(_cursorIndexOfStatsCompleted) && _cursor.isNull(_cursorIndexOfStatsActive)) {
                        _tmpStats = null;
                    } else {
                        final int _tmpTotal;
                        _tmpTotal = _cursor.getInt(_cursorIndexOfStatsTotal);
                        final int _tmpCompleted;
                        _tmpCompleted = _cursor.getInt(_cursorIndexOfStatsCompleted);
                        final int _tmpActive;
                        _tmpActive = _cursor.getInt(_cursorIndexOfStatsActive);
                        _tmpStats = new BoardColumnCardStats(_tmpTotal,_tmpCompleted,_tmpActive);
                    }
                    final BoardColumn.Permissions _tmpPermissions;
                    if (_cursor.isNull(_cursorIndexOfPermissionsCanEdit) && _cursor.isNull(_cursorIndexOfPermissionsCanAddCard)) {
                        _tmpPermissions = null;
                    } else {
                        final boolean _tmpCanEdit;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfPermissionsCanEdit);
                        _tmpCanEdit = _tmp_1 != 0;
                        final boolean _tmpCanAddCard;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfPermissionsCanAddCard);
                        _tmpCanAddCard = _tmp_2 != 0;
                        _tmpPermissions = new BoardColumn.Permissions(_tmpCanEdit,_tmpCanAddCard);
                    }
                    _result = new BoardColumn(_tmpId,_tmpProjectId,_tmpDefaultTaskListId,_tmpName,_tmpColor,_tmpDisplayOrder,_tmpDateUpdated,_tmpStats,_tmpPermissions,_tmpDeleted);
                } else {
                    _result = null;
                }
                this.__db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    protected long findRowId(BoardColumn column) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            long _result = this.__insertionAdapterOfBoardColumn.insertAndReturnId(column);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insert(BoardColumn boardColumn) {
        this.__db.beginTransaction();
        try {
            super.insertIfAbsent(boardColumn);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    protected void insertItem(BoardColumn column) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__updateAdapterOfBoardColumn.handle(column);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<BoardColumn> rawQuery(SupportSQLiteQuery query) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The query was not acquired from the pool here, so only the cursor is closed, and the
            // query object is left with the caller.
            Cursor _cursor = DBUtil.query(this.__db, query, false, null);
            try {
                int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
                int _cursorIndexOfDefaultTaskListId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultTaskListId");
                int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
                int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrder");
                int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
                int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
                int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                int _cursorIndexOfStatsTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "stats_total");
                int _cursorIndexOfStatsCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "stats_completed");
                int _cursorIndexOfStatsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "stats_active");
                int _cursorIndexOfPermissionsCanEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canEdit");
                int _cursorIndexOfPermissionsCanAddCard = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canAddCard");
                List<BoardColumn> _result = new ArrayList<>(_cursor.getCount());
                // Rows are mapped in whatever order the caller's query returns them, with no
                // soft-delete filtering added.
                while (_cursor.moveToNext()) {
                    long _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
                    long _tmpDefaultTaskListId = _cursor.getLong(_cursorIndexOfDefaultTaskListId);
                    String _tmpName = _cursor.getString(_cursorIndexOfName);
                    String _tmpColor = _cursor.getString(_cursorIndexOfColor);
                    int _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
                    String _tmpDateUpdated = _cursor.getString(_cursorIndexOfDateUpdated);
                    boolean _tmpDeleted = (_cursor.getInt(_cursorIndexOfDeleted) != 0);
                    long _tmpId = _cursor.getLong(_cursorIndexOfId);
                    BoardColumnCardStats _tmpStats;
                    if (_cursor.isNull(_cursorIndexOfStatsTotal) &&
                            _cursor.isNull(_cursorIndexOfStatsCompleted) &&
                            _cursor.isNull(_cursorIndexOfStatsActive)) {
                        _tmpStats = null;
                    } else {
                        int _tmpStatsTotal = _cursor.getInt(_cursorIndexOfStatsTotal);
                        int _tmpStatsCompleted = _cursor.getInt(_cursorIndexOfStatsCompleted);
                        int _tmpStatsActive = _cursor.getInt(_cursorIndexOfStatsActive);
                        _tmpStats = new BoardColumnCardStats(_tmpStatsTotal, _tmpStatsCompleted, _tmpStatsActive);
                    }
                    BoardColumn.Permissions _tmpPermissions;
                    if (_cursor.isNull(_cursorIndexOfPermissionsCanEdit) &&
                            _cursor.isNull(_cursorIndexOfPermissionsCanAddCard)) {
                        _tmpPermissions = null;
                    } else {
                        boolean _tmpCanEdit = (_cursor.getInt(_cursorIndexOfPermissionsCanEdit) != 0);
                        boolean _tmpCanAddCard = (_cursor.getInt(_cursorIndexOfPermissionsCanAddCard) != 0);
                        _tmpPermissions = new BoardColumn.Permissions(_tmpCanEdit, _tmpCanAddCard);
                    }
                    _result.add(new BoardColumn(_tmpId, _tmpProjectId, _tmpDefaultTaskListId, _tmpName, _tmpColor, _tmpDisplayOrder, _tmpDateUpdated, _tmpStats, _tmpPermissions, _tmpDeleted));
                }
                this.__db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
            }
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public BoardColumn getRelation(Long id) {
        return getById(id);
    }

    @Override
    public int countFor(Long id) {
        // A pooled query with one bind argument; the finally block releases it after closing the
        // cursor.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM board_columns WHERE id=?", 1);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, id);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // COUNT(*) yields one row even when nothing matches, so getInt(0) is the match count,
            // and it is 0 for an unknown or null id; the 0 fallback covers only a cursor with no
            // row at all.
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
