/*
 * Maps board cards to and from the SQLite table board_cards, where each row has five id columns
 * and six details_ columns. New rows are written by an INSERT OR IGNORE adapter and existing rows
 * by an UPDATE adapter keyed on id. Five reusable DELETE statements are acquired, bound, run and
 * released on each call. Reads bind a pooled RoomSQLiteQuery, walk the cursor and rebuild
 * BoardCard objects, giving a card null details when all six details columns are NULL. Every
 * method but countFor does its database work inside a transaction, and Android nests these into
 * any outer transaction, such as the ones the insert methods open around the inherited logic.
 */
package app.board.card.cache;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalvalin.projects.business.entity.board.card.BaseBoardCard;
import com.zalvalin.projects.business.entity.board.card.BoardCard;
import com.zalvalin.projects.business.entity.board.card.detail.BoardCardDetails;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class BoardCardDaoImpl extends BoardCardDao {
    /**
     * The database that every adapter and statement below is bound to; it also supplies the begin,
     * mark-successful and end transaction calls that each method wraps around its work.
     */
    private final RoomDatabase database;

    /**
     * Writes a whole card as a new row with INSERT OR IGNORE; findRowId and findRowIds use it and
     * return the resulting row ids.
     */
    private final EntityInsertionAdapter<BaseBoardCard> insertAdapter;

    /**
     * Rewrites every column of the row whose id equals the card's id; insertItem and insertItems
     * use it, and a card with no stored row of that id changes nothing.
     */
    private final EntityDeletionOrUpdateAdapter<BaseBoardCard> updateAdapter;

    /**
     * A SharedSQLiteStatement compiles its DELETE once and hands it out through acquire, so every
     * caller must bind, run and then release it, which the methods below do in a finally block.
     */
    private final SharedSQLiteStatement deleteByIdStatement;

    private final SharedSQLiteStatement deleteByTaskIdStatement;

    private final SharedSQLiteStatement deleteByColumnIdStatement;

    private final SharedSQLiteStatement deleteByTaskListIdStatement;

    /**
     * Has no WHERE clause, so it removes every row in board_cards; clear is its only user.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Only builds the adapters and statements; their SQL comes from createQuery when a statement
     * is acquired, so no database work happens here.
     */
    public BoardCardDaoImpl(RoomDatabase __database) {
        this.database = __database;
        this.insertAdapter = new EntityInsertionAdapter<BaseBoardCard>(__database) {
            @Override
            public String createQuery() {
                // Eleven columns in the same order as the placeholders, so bind must fill
                // positions 1 to 11 to match: the five id columns first, then the six details_
                // columns.
                return "INSERT OR IGNORE INTO `board_cards` (`columnId`,`taskId`,`taskListId`,`projectId`,`id`,`details_displayOrder`,`details_status`,`details_dateCreated`,`details_dateUpdated`,`details_dateDeleted`,`details_dateArchived`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, BaseBoardCard entity) {
                // The five id values are primitive longs and are always bound; only the details
                // group can be null.
                statement.bindLong(1, entity.getColumnId());
                statement.bindLong(2, entity.getTaskId());
                statement.bindLong(3, entity.getTaskListId());
                statement.bindLong(4, entity.getProjectId());
                statement.bindLong(5, entity.getId());
                final BoardCardDetails _tmpDetails = entity.getDetails();
                // A card without details stores NULL in all six details_ columns, and the readers
                // below turn that back into null details, so null details survive a write followed
                // by a read.
                if (_tmpDetails != null) {
                    statement.bindLong(6, _tmpDetails.getDisplayOrder());
                    // The framework statement rejects a null string in bindString, so each
                    // nullable string goes through bindNull instead; displayOrder is an int and is
                    // always bound whenever details exist.
                    if (_tmpDetails.getStatus() == null) {
                        statement.bindNull(7);
                    } else {
                        statement.bindString(7, _tmpDetails.getStatus());
                    }
                    if (_tmpDetails.getDateCreated() == null) {
                        statement.bindNull(8);
                    } else {
                        statement.bindString(8, _tmpDetails.getDateCreated());
                    }
                    if (_tmpDetails.getDateUpdated() == null) {
                        statement.bindNull(9);
                    } else {
                        statement.bindString(9, _tmpDetails.getDateUpdated());
                    }
                    if (_tmpDetails.getDateDeleted() == null) {
                        statement.bindNull(10);
                    } else {
                        statement.bindString(10, _tmpDetails.getDateDeleted());
                    }
                    if (_tmpDetails.getDateArchived() == null) {
                        statement.bindNull(11);
                    } else {
                        statement.bindString(11, _tmpDetails.getDateArchived());
                    }
                } else {
                    // Every position is bound on each call, including these NULLs, so the reused
                    // statement carries no value over from the card bound before it.
                    statement.bindNull(6);
                    statement.bindNull(7);
                    statement.bindNull(8);
                    statement.bindNull(9);
                    statement.bindNull(10);
                    statement.bindNull(11);
                }
            }
        };
        // Binds positions 1 to 11 exactly as the insert adapter does, then adds position 12 for
        // the WHERE clause.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<BaseBoardCard>(__database) {
            @Override
            public String createQuery() {
                // UPDATE OR ABORT makes a constraint conflict fail the statement and undo its own
                // changes; id is both set and matched, so the row keeps the id it was found by.
                return "UPDATE OR ABORT `board_cards` SET `columnId` = ?,`taskId` = ?,`taskListId` = ?,`projectId` = ?,`id` = ?,`details_displayOrder` = ?,`details_status` = ?,`details_dateCreated` = ?,`details_dateUpdated` = ?,`details_dateDeleted` = ?,`details_dateArchived` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, BaseBoardCard entity) {
                statement.bindLong(1, entity.getColumnId());
                statement.bindLong(2, entity.getTaskId());
                statement.bindLong(3, entity.getTaskListId());
                statement.bindLong(4, entity.getProjectId());
                statement.bindLong(5, entity.getId());
                final BoardCardDetails _tmpDetails = entity.getDetails();
                if (_tmpDetails != null) {
                    statement.bindLong(6, _tmpDetails.getDisplayOrder());
                    if (_tmpDetails.getStatus() == null) {
                        statement.bindNull(7);
                    } else {
                        statement.bindString(7, _tmpDetails.getStatus());
                    }
                    if (_tmpDetails.getDateCreated() == null) {
                        statement.bindNull(8);
                    } else {
                        statement.bindString(8, _tmpDetails.getDateCreated());
                    }
                    if (_tmpDetails.getDateUpdated() == null) {
                        statement.bindNull(9);
                    } else {
                        statement.bindString(9, _tmpDetails.getDateUpdated());
                    }
                    if (_tmpDetails.getDateDeleted() == null) {
                        statement.bindNull(10);
                    } else {
                        statement.bindString(10, _tmpDetails.getDateDeleted());
                    }
                    if (_tmpDetails.getDateArchived() == null) {
                        statement.bindNull(11);
                    } else {
                        statement.bindString(11, _tmpDetails.getDateArchived());
                    }
                } else {
                    statement.bindNull(6);
                    statement.bindNull(7);
                    statement.bindNull(8);
                    statement.bindNull(9);
                    statement.bindNull(10);
                    statement.bindNull(11);
                }
                // Position 12 is the WHERE id, the card's own id. Example: a card with id 7
                // rewrites only the row whose id is 7, and does nothing if no such row exists.
                statement.bindLong(12, entity.getId());
            }
        };
        // Each DELETE statement here takes at most one bound id and, through executeUpdateDelete,
        // returns the number of rows removed.
        this.deleteByIdStatement = new SharedSQLiteStatement(__database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM board_cards WHERE id=?";
                return _query;
            }
        };
        this.deleteByTaskIdStatement = new SharedSQLiteStatement(__database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM board_cards WHERE taskId=?";
                return _query;
            }
        };
        this.deleteByColumnIdStatement = new SharedSQLiteStatement(__database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM board_cards WHERE columnId=?";
                return _query;
            }
        };
        this.deleteByTaskListIdStatement = new SharedSQLiteStatement(__database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM board_cards WHERE taskListId=?";
                return _query;
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(__database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM board_cards";
                return _query;
            }
        };
    }

    /**
     * Returns every card whose details_status is exactly 'ACTIVE', in no stated order; a card with
     * null details has a NULL status and so is never returned here.
     */
    @Override
    public List<BoardCard> listRelations() {
        final String _sql = "SELECT * FROM board_cards WHERE details_status='ACTIVE' ";
        // Zero arguments, because the status filter is written into the SQL rather than bound.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Room check that throws if this blocking call runs in a context inherited from a
        // suspending transaction; it comes before any transaction is begun.
        database.assertNotSuspendingTransaction();
        // The read runs inside a transaction so all rows come from one consistent state; it is
        // marked successful only once the whole list is built, and endTransaction runs on every
        // path.
        database.beginTransaction();
        try {
            // The false and null arguments ask DBUtil for no copy of the cursor and no
            // cancellation signal.
            final Cursor _cursor = DBUtil.query(database, _statement, false, null);
            try {
                // Column positions are looked up by name once, before the loop;
                // getColumnIndexOrThrow throws if a name is missing, so a schema mismatch fails
                // here rather than producing wrong data.
                final int _cursorIndexOfColumnId = CursorUtil.getColumnIndexOrThrow(_cursor, "columnId");
                final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
                final int _cursorIndexOfTaskListId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskListId");
                final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfDetailsDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "details_displayOrder");
                final int _cursorIndexOfDetailsStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "details_status");
                final int _cursorIndexOfDetailsDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "details_dateCreated");
                final int _cursorIndexOfDetailsDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "details_dateUpdated");
                final int _cursorIndexOfDetailsDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "details_dateDeleted");
                final int _cursorIndexOfDetailsDateArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "details_dateArchived");
                // Sized to the row count so the list does not grow while it fills; an empty result
                // gives an empty list, never null.
                final List<BoardCard> _result = new ArrayList<BoardCard>(_cursor.getCount());
                while(_cursor.moveToNext()) {
                    final BoardCard _item;
                    final long _tmpColumnId;
                    _tmpColumnId = _cursor.getLong(_cursorIndexOfColumnId);
                    final long _tmpTaskId;
                    _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
                    final long _tmpTaskListId;
                    _tmpTaskListId = _cursor.getLong(_cursorIndexOfTaskListId);
                    final long _tmpProjectId;
                    _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
                    final long _tmpId;
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                    final BoardCardDetails _tmpDetails;
                    // The embedded details are null only when all of their columns are null
                    if (!(_cursor.isNull(_cursorIndexOfDetailsDisplayOrder) && _cursor.isNull(_cursorIndexOfDetailsStatus) && _cursor.isNull(_cursorIndexOfDetailsDateCreated) && _cursor.isNull(_cursorIndexOfDetailsDateUpdated) && _cursor.isNull(_cursorIndexOfDetailsDateDeleted) && _cursor.isNull(_cursorIndexOfDetailsDateArchived))) {
                        final int _tmpDisplayOrder;
                        _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDetailsDisplayOrder);
                        final String _tmpStatus;
                        _tmpStatus = _cursor.getString(_cursorIndexOfDetailsStatus);
                        final String _tmpDateCreated;
                        _tmpDateCreated = _cursor.getString(_cursorIndexOfDetailsDateCreated);
                        final String _tmpDateUpdated;
                        _tmpDateUpdated = _cursor.getString(_cursorIndexOfDetailsDateUpdated);
                        final String _tmpDateDeleted;
                        _tmpDateDeleted = _cursor.getString(_cursorIndexOfDetailsDateDeleted);
                        final String _tmpDateArchived;
                        _tmpDateArchived = _cursor.getString(_cursorIndexOfDetailsDateArchived);
                        _tmpDetails = new BoardCardDetails(_tmpDisplayOrder,_tmpStatus,_tmpDateCreated,_tmpDateUpdated,_tmpDateDeleted,_tmpDateArchived);
                    } else {
                        _tmpDetails = null;
                    }
                    // BoardCard takes id first, then columnId, taskId, taskListId and projectId,
                    // which differs from the column order in the SQL.
                    _item = new BoardCard(_tmpId,_tmpColumnId,_tmpTaskId,_tmpTaskListId,_tmpProjectId,_tmpDetails);
                    _result.add(_item);
                }
                // Reached only after the loop ends; if mapping throws, the outer finally ends the
                // transaction without this mark.
                database.setTransactionSuccessful();
                return _result;
            } finally {
                // The inner finally closes the cursor and returns the pooled query before the
                // outer finally ends the transaction, so both are freed even when mapping throws.
                _cursor.close();
                _statement.release();
            }
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Runs the inherited insertAllIfAbsent inside one transaction. Android nests transactions, so
     * begin and end calls made during it join this one, and an inner one that ends unmarked makes
     * the whole transaction roll back. The writes for the whole collection therefore commit or
     * roll back together.
     */
    @Override
    public void insertAllIfAbsent(Collection<BaseBoardCard> l) {
        database.beginTransaction();
        try {
            super.insertAllIfAbsent(l);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Deletes every row in board_cards and returns how many were removed; an empty table gives 0.
     */
    @Override
    public int clear() {
        database.assertNotSuspendingTransaction();
        // Acquired before the transaction starts and released only after it ends, in the finally
        // block, so the shared statement is returned even when the delete throws.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
            deleteAllStatement.release(_stmt);
        }
    }

    /**
     * Inserts each card with INSERT OR IGNORE and returns one id per card, in the collection's
     * iteration order; a card skipped by the IGNORE clause gets -1 instead of a row id.
     */
    @Override
    protected List<Long> findRowIds(Collection<? extends BaseBoardCard> l) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Runs the compiled insert once per card inside this single transaction, so if one
            // insert throws, none of the batch is kept.
            final List<Long> _result = insertAdapter.insertAndReturnIdsList(l);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Updates the stored row of each card's id with all of the card's columns. Cards with no
     * matching row are skipped without error, and if one update throws, the transaction ends
     * unmarked and none of the batch is kept.
     */
    @Override
    protected void insertItems(Collection<? extends BaseBoardCard> l) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            updateAdapter.handleMultiple(l);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Deletes every card with this taskId and returns the number removed, 0 when none match; the
     * id is bound, not spliced into the SQL.
     */
    @Override
    public int deleteByTaskId(long taskId) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteByTaskIdStatement.acquire();
        // SQL placeholders count from 1, so the single taskId goes to index 1.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, taskId);
        database.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
            deleteByTaskIdStatement.release(_stmt);
        }
    }

    /**
     * Same acquire, bind, run and release steps as deleteByTaskId, matching on columnId instead.
     */
    @Override
    public int deleteByColumnId(long columnId) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteByColumnIdStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, columnId);
        database.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
            deleteByColumnIdStatement.release(_stmt);
        }
    }

    /**
     * Same steps again, matching on taskListId; returns the number of rows removed.
     */
    @Override
    public int deleteByTaskListId(long taskListId) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteByTaskListIdStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, taskListId);
        database.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
            deleteByTaskListIdStatement.release(_stmt);
        }
    }

    /**
     * Returns one page of a column's active cards, sorted by displayOrder from low to high.
     * Example: numCards 20 and offset 40 skip the first 40 matching rows and return at most the
     * next 20, positions 41 to 60; a page past the end is empty. Rows with equal displayOrder have
     * no defined order between them.
     */
    @Override
    public List<BoardCard> getActiveByColumnPage(int numCards, int offset, long issueColumnId) {
        // In SQLite a negative LIMIT count removes the upper bound, so numCards -1 returns every
        // active card from offset onward.
        final String _sql = "\n"
                + "        SELECT * FROM board_cards \n"
                + "        WHERE columnId=? \n"
                + "        AND details_status='ACTIVE'  \n"
                + "        ORDER BY details_displayOrder ASC \n"
                + "        LIMIT ?, ?\n"
                + "    ";
        // Three placeholders, bound in the order they appear in the SQL: the column id, then the
        // LIMIT's offset and count.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, issueColumnId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, offset);
        _argIndex = 3;
        _statement.bindLong(_argIndex, numCards);
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The cursor is read to the end before the transaction is marked and ended.
            final Cursor _cursor = DBUtil.query(database, _statement, false, null);
            try {
                final int _cursorIndexOfColumnId = CursorUtil.getColumnIndexOrThrow(_cursor, "columnId");
                final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
                final int _cursorIndexOfTaskListId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskListId");
                final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfDetailsDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "details_displayOrder");
                final int _cursorIndexOfDetailsStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "details_status");
                final int _cursorIndexOfDetailsDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "details_dateCreated");
                final int _cursorIndexOfDetailsDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "details_dateUpdated");
                final int _cursorIndexOfDetailsDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "details_dateDeleted");
                final int _cursorIndexOfDetailsDateArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "details_dateArchived");
                final List<BoardCard> _result = new ArrayList<BoardCard>(_cursor.getCount());
                while(_cursor.moveToNext()) {
                    final BoardCard _item;
                    final long _tmpColumnId;
                    _tmpColumnId = _cursor.getLong(_cursorIndexOfColumnId);
                    final long _tmpTaskId;
                    _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
                    final long _tmpTaskListId;
                    _tmpTaskListId = _cursor.getLong(_cursorIndexOfTaskListId);
                    final long _tmpProjectId;
                    _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
                    final long _tmpId;
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                    final BoardCardDetails _tmpDetails;
                    // Same all-null test as in listRelations, but the status filter in the SQL
                    // means every returned row has a non-null status and therefore gets details.
                    if (!(_cursor.isNull(_cursorIndexOfDetailsDisplayOrder) && _cursor.isNull(_cursorIndexOfDetailsStatus) && _cursor.isNull(_cursorIndexOfDetailsDateCreated) && _cursor.isNull(_cursorIndexOfDetailsDateUpdated) && _cursor.isNull(_cursorIndexOfDetailsDateDeleted) && _cursor.isNull(_cursorIndexOfDetailsDateArchived))) {
                        final int _tmpDisplayOrder;
                        _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDetailsDisplayOrder);
                        final String _tmpStatus;
                        _tmpStatus = _cursor.getString(_cursorIndexOfDetailsStatus);
                        final String _tmpDateCreated;
                        _tmpDateCreated = _cursor.getString(_cursorIndexOfDetailsDateCreated);
                        final String _tmpDateUpdated;
                        _tmpDateUpdated = _cursor.getString(_cursorIndexOfDetailsDateUpdated);
                        final String _tmpDateDeleted;
                        _tmpDateDeleted = _cursor.getString(_cursorIndexOfDetailsDateDeleted);
                        final String _tmpDateArchived;
                        _tmpDateArchived = _cursor.getString(_cursorIndexOfDetailsDateArchived);
                        _tmpDetails = new BoardCardDetails(_tmpDisplayOrder,_tmpStatus,_tmpDateCreated,_tmpDateUpdated,_tmpDateDeleted,_tmpDateArchived);
                    } else {
                        _tmpDetails = null;
                    }
                    _item = new BoardCard(_tmpId,_tmpColumnId,_tmpTaskId,_tmpTaskListId,_tmpProjectId,_tmpDetails);
                    _result.add(_item);
                }
                database.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Deletes the row with this id and returns the number of rows removed. A null id binds NULL,
     * and because id=NULL is never true in SQL, nothing is deleted and the result is 0.
     */
    @Override
    public int deleteById(Long id) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
        int _argIndex = 1;
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, id);
        }
        database.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
            deleteByIdStatement.release(_stmt);
        }
    }

    /**
     * Returns the card stored under this id, or null when no row matches; a null id binds NULL,
     * which matches no row, so it also gives null. Unlike the list readers, it returns a card
     * whatever its status.
     */
    @Override
    public BoardCard getById(Long id) {
        // LIMIT 1 stops after the first match, so the cursor holds zero or one row.
        final String _sql = "SELECT * FROM board_cards WHERE id=? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, id);
        }
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(database, _statement, false, null);
            try {
                final int _cursorIndexOfColumnId = CursorUtil.getColumnIndexOrThrow(_cursor, "columnId");
                final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
                final int _cursorIndexOfTaskListId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskListId");
                final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfDetailsDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "details_displayOrder");
                final int _cursorIndexOfDetailsStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "details_status");
                final int _cursorIndexOfDetailsDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "details_dateCreated");
                final int _cursorIndexOfDetailsDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "details_dateUpdated");
                final int _cursorIndexOfDetailsDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "details_dateDeleted");
                final int _cursorIndexOfDetailsDateArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "details_dateArchived");
                final BoardCard _result;
                // moveToFirst is false on an empty cursor, which leads to the null result below.
                if(_cursor.moveToFirst()) {
                    final long _tmpColumnId;
                    _tmpColumnId = _cursor.getLong(_cursorIndexOfColumnId);
                    final long _tmpTaskId;
                    _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
                    final long _tmpTaskListId;
                    _tmpTaskListId = _cursor.getLong(_cursorIndexOfTaskListId);
                    final long _tmpProjectId;
                    _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
                    final long _tmpId;
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                    final BoardCardDetails _tmpDetails;
                    // A card read here can have null details, because a row stored without details
                    // has all six details_ columns NULL and no status filter applies.
                    if (!(_cursor.isNull(_cursorIndexOfDetailsDisplayOrder) && _cursor.isNull(_cursorIndexOfDetailsStatus) && _cursor.isNull(_cursorIndexOfDetailsDateCreated) && _cursor.isNull(_cursorIndexOfDetailsDateUpdated) && _cursor.isNull(_cursorIndexOfDetailsDateDeleted) && _cursor.isNull(_cursorIndexOfDetailsDateArchived))) {
                        final int _tmpDisplayOrder;
                        _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDetailsDisplayOrder);
                        final String _tmpStatus;
                        _tmpStatus = _cursor.getString(_cursorIndexOfDetailsStatus);
                        final String _tmpDateCreated;
                        _tmpDateCreated = _cursor.getString(_cursorIndexOfDetailsDateCreated);
                        final String _tmpDateUpdated;
                        _tmpDateUpdated = _cursor.getString(_cursorIndexOfDetailsDateUpdated);
                        final String _tmpDateDeleted;
                        _tmpDateDeleted = _cursor.getString(_cursorIndexOfDetailsDateDeleted);
                        final String _tmpDateArchived;
                        _tmpDateArchived = _cursor.getString(_cursorIndexOfDetailsDateArchived);
                        _tmpDetails = new BoardCardDetails(_tmpDisplayOrder,_tmpStatus,_tmpDateCreated,_tmpDateUpdated,_tmpDateDeleted,_tmpDateArchived);
                    } else {
                        _tmpDetails = null;
                    }
                    _result = new BoardCard(_tmpId,_tmpColumnId,_tmpTaskId,_tmpTaskListId,_tmpProjectId,_tmpDetails);
                } else {
                    _result = null;
                }
                database.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Inserts one card with INSERT OR IGNORE and returns its new row id, or -1 when the insert was
     * ignored because it conflicts with a table constraint.
     */
    @Override
    protected long findRowId(BaseBoardCard t) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // A single insert in its own transaction; when an outer transaction is open, it joins
            // that one instead of committing on its own.
            final long _result = insertAdapter.insertAndReturnId(t);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Runs the inherited insertIfAbsent inside one transaction, as insertAllIfAbsent does for a
     * collection, so every write it causes commits or rolls back together.
     */
    @Override
    public void insertIfAbsent(BaseBoardCard t) {
        database.beginTransaction();
        try {
            super.insertIfAbsent(t);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Rewrites all eleven columns of the row whose id equals the card's; if no row has that id,
     * nothing changes and no error is raised.
     */
    @Override
    protected void insertItem(BaseBoardCard t) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            updateAdapter.handle(t);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Single-card read for the relation-cache contract; it returns exactly what getById returns,
     * including null for an unknown or null id.
     */
    @Override
    public BoardCard getRelation(Long id) {
        return getById(id);
    }

    /**
     * Stores the card: a new row, or the stored row of its id updated.
     */
    @Override
    public void insert(BaseBoardCard t) {
        // Delegates to the inherited insertIfAbsent, exactly as the insertIfAbsent override does,
        // within one transaction.
        database.beginTransaction();
        try {
            super.insertIfAbsent(t);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Counts the rows with this id; a null id binds NULL and counts 0. Unlike the other readers it
     * opens no transaction, only a cursor and a pooled query, and the finally block frees both.
     */
    @Override
    public int countFor(Long id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM board_cards WHERE id=?", 1);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, id);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // COUNT(*) returns one row even when nothing matches, so the count is read from column
            // 0; the 0 fallback covers only an empty cursor.
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Runs a query built by the caller and maps each row to a BoardCard, with no status filter of
     * its own. The result must name all eleven board_cards columns, or getColumnIndexOrThrow
     * throws before any row is read. Example: SELECT * FROM board_cards WHERE projectId=? works,
     * while a SELECT of id alone throws.
     */
    @Override
    public List<BoardCard> rawQuery(SupportSQLiteQuery query) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The caller keeps ownership of query: unlike the other readers, the finally block
            // here closes the cursor but does not release the query.
            final Cursor _cursor = DBUtil.query(database, query, false, null);
            try {
                final int _cursorIndexOfColumnId = CursorUtil.getColumnIndexOrThrow(_cursor, "columnId");
                final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
                final int _cursorIndexOfTaskListId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskListId");
                final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfDetailsDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "details_displayOrder");
                final int _cursorIndexOfDetailsStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "details_status");
                final int _cursorIndexOfDetailsDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "details_dateCreated");
                final int _cursorIndexOfDetailsDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "details_dateUpdated");
                final int _cursorIndexOfDetailsDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "details_dateDeleted");
                final int _cursorIndexOfDetailsDateArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "details_dateArchived");
                final List<BoardCard> _result = new ArrayList<BoardCard>(_cursor.getCount());
                while(_cursor.moveToNext()) {
                    final BoardCardDetails _tmpDetails;
                    if (!(_cursor.isNull(_cursorIndexOfDetailsDisplayOrder) && _cursor.isNull(_cursorIndexOfDetailsStatus) && _cursor.isNull(_cursorIndexOfDetailsDateCreated) && _cursor.isNull(_cursorIndexOfDetailsDateUpdated) && _cursor.isNull(_cursorIndexOfDetailsDateDeleted) && _cursor.isNull(_cursorIndexOfDetailsDateArchived))) {
                        _tmpDetails = new BoardCardDetails(_cursor.getInt(_cursorIndexOfDetailsDisplayOrder), _cursor.getString(_cursorIndexOfDetailsStatus), _cursor.getString(_cursorIndexOfDetailsDateCreated), _cursor.getString(_cursorIndexOfDetailsDateUpdated), _cursor.getString(_cursorIndexOfDetailsDateDeleted), _cursor.getString(_cursorIndexOfDetailsDateArchived));
                    } else {
                        _tmpDetails = null;
                    }
                    // Builds each card straight from the cursor, passing id first, then columnId,
                    // taskId, taskListId and projectId, the same order the other readers use.
                    _result.add(new BoardCard(_cursor.getLong(_cursorIndexOfId), _cursor.getLong(_cursorIndexOfColumnId), _cursor.getLong(_cursorIndexOfTaskId), _cursor.getLong(_cursorIndexOfTaskListId), _cursor.getLong(_cursorIndexOfProjectId), _tmpDetails));
                }
                database.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
            }
        } finally {
            database.endTransaction();
        }
    }
}
