/*
 * Persists TimeLog entities in the SQLite table time_logs through Room and reads them back. The
 * insertion adapter flattens each TimeLog and its optional TimeLogDateInfo into fourteen columns.
 * readAll and getRelation rebuild rows with strict column lookups that throw on a missing column,
 * while runQuery goes through timeLogFromCursor, which tolerates missing columns. The four write
 * methods each wrap their statement or batch in a transaction that commits only if no exception
 * escapes. Shared delete statements and RoomSQLiteQuery objects are acquired before each use and
 * released after it.
 */
package app.timelog.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import android.database.Cursor;


import com.zalvalin.projects.business.entity.time.log.TimeLog;
import com.zalvalin.projects.business.entity.time.log.TimeLogDateInfo;


import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class TimeLogDao2 extends TimeLogDao {
    /**
     * Room database that owns the connection; every statement, query and transaction in this class
     * goes through it, and it is fixed for the life of the DAO.
     */
    private final RoomDatabase database;

    /**
     * Both insert and insertAllIfAbsent use this adapter, so insertAllIfAbsent overwrites a row
     * that clashes on a key in the same way insert does.
     */
    private final EntityInsertionAdapter<TimeLog> insertionAdapter;

    /**
     * Reusable DELETE with one placeholder; deleteById acquires it, binds index 1, runs it and
     * releases it, in that order.
     */
    private final SharedSQLiteStatement deleteByIdStatement;

    /**
     * Reusable DELETE with no WHERE clause and no placeholders, used by clear() to empty the whole
     * table.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Only creates the three statement holders around the given database; no SQL is executed in
     * the constructor itself.
     */
    public TimeLogDao2(final RoomDatabase database) {
        this.database = database;
        // createQuery supplies the SQL text and bind maps one TimeLog onto the fourteen
        // placeholders; the adapter binds each entity it inserts before executing the statement.
        this.insertionAdapter = new EntityInsertionAdapter<TimeLog>(database) {
            @Override
            public String createQuery() {
                // Column order fixes the bind indexes used in endTransaction(): description is 1, id is 10, and
                // the dates are 11 to 14. OR REPLACE makes SQLite delete any row that clashes on a
                // unique or primary key and insert this one instead.
                return "INSERT OR REPLACE INTO `time_logs` (`description`,`isBilled`,`isBillable`,`projectId`,`taskId`,`taskName`,`userId`,`canEdit`,`isDeleted`,`id`,`date_startDate`,`date_endDate`,`date_createdAt`,`date_updatedDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Each index here must match the column's position in the INSERT column list; swapping
            // two indexes would store values in the wrong columns, for example binding taskId at 6
            // would put it into taskName.
            @Override
            public void bind(final SupportSQLiteStatement statement,
                                  final TimeLog entity) {
                // Only description, taskId, taskName and the four dates have a null branch; the
                // other seven values are always bound through bindLong.
                if (entity.getDescription() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getDescription());
                }
                // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for
                // false; the readers map any nonzero value back to true.
                final int _billed;
                _billed = entity.isBilled() ? 1 : 0;
                statement.bindLong(2, _billed);
                final int _billable;
                _billable = entity.isBillable() ? 1 : 0;
                statement.bindLong(3, _billable);
                statement.bindLong(4, entity.getProjectId());
                if (entity.getTaskId() == null) {
                    statement.bindNull(5);
                } else {
                    // getTaskId() returns a nullable boxed value, and it is unboxed for bindLong
                    // only after the null check, so a missing task id is stored as SQL NULL
                    // instead of failing.
                    statement.bindLong(5, entity.getTaskId());
                }
                if (entity.getTaskName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getTaskName());
                }
                statement.bindLong(7, entity.getUserId());
                final int _canEdit;
                _canEdit = entity.getCanEdit() ? 1 : 0;
                statement.bindLong(8, _canEdit);
                final int _deleted;
                _deleted = entity.isDeleted() ? 1 : 0;
                statement.bindLong(9, _deleted);
                statement.bindLong(10, entity.getId());
                // A null TimeLogDateInfo and one whose four dates are all null are stored the same
                // way, as four NULLs. Both read back as a null dateInfo, because the readers build
                // the object only when at least one date column is non-null.
                final TimeLogDateInfo _dateInfo;
                _dateInfo = entity.getDateInfo();
                if (_dateInfo != null) {
                    if (_dateInfo.getStartDate() == null) {
                        statement.bindNull(11);
                    } else {
                        statement.bindString(11, _dateInfo.getStartDate());
                    }
                    if (_dateInfo.getEndDate() == null) {
                        statement.bindNull(12);
                    } else {
                        statement.bindString(12, _dateInfo.getEndDate());
                    }
                    if (_dateInfo.getCreatedAt() == null) {
                        statement.bindNull(13);
                    } else {
                        statement.bindString(13, _dateInfo.getCreatedAt());
                    }
                    if (_dateInfo.getUpdatedDate() == null) {
                        statement.bindNull(14);
                    } else {
                        statement.bindString(14, _dateInfo.getUpdatedDate());
                    }
                } else {
                    statement.bindNull(11);
                    statement.bindNull(12);
                    statement.bindNull(13);
                    statement.bindNull(14);
                }
            }
        };
        // Bound and executed only by deleteById.
        this.deleteByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM time_logs WHERE id=?";
                return _query;
            }
        };
        // Used only by clear(); having no placeholders, nothing is bound before it runs.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM time_logs";
                return _query;
            }
        };
    }

    /**
     * Returns executeUpdateDelete()'s count of removed rows: a table with 3 rows yields 3, and an
     * empty table yields 0.
     */
    @Override
    public int clear() {
        // The assertion comes first, so a call from inside a suspending transaction fails before
        // any statement is taken or transaction opened.
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        // The finally block runs endTransaction() and then releases _stmt, whether executeUpdateDelete() returns or throws; setTransactionSuccessful()
        // is reached only after executeUpdateDelete() returns.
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
     * Returns the number of rows whose id equals the argument, or 0 when none does. A null id is
     * bound as NULL, and since id=NULL is never true in SQL, nothing is deleted and 0 is returned.
     */
    public int deleteById(final Long id) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
        // A null id takes the bindNull branch and a non-null id goes through bindLong; the transaction bracket
        // below is the same as in clear().
        if (id == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindLong(1, id);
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
     * Maps every row of time_logs to a TimeLog in the order the cursor returns them; an empty
     * table gives an empty list, never null. getColumnIndexOrThrow throws if any of the fourteen
     * expected columns is absent, so a schema missing one fails here rather than yielding
     * defaults.
     */
    @Override
    public List<TimeLog> readAll() {
        final String _sql = "SELECT * FROM time_logs";
        // readAll passes 0 here and getRelation passes 1, matching the number of ? placeholders in
        // each query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Column positions are resolved by name once, before the loop, so the per-row reads do
            // not depend on the table's physical column order.
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfIsBilled = CursorUtil.getColumnIndexOrThrow(_cursor, "isBilled");
            final int _cursorIndexOfIsBillable = CursorUtil.getColumnIndexOrThrow(_cursor, "isBillable");
            final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
            final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
            final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfCanEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "canEdit");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_startDate");
            final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_endDate");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "date_createdAt");
            final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_updatedDate");
            // Sized from getCount() so the list can hold every row without growing.
            final List<TimeLog> _result = new ArrayList<TimeLog>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final TimeLog _item;
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                final boolean _tmpIsBilled;
                final int _billedInt;
                // Any nonzero stored value, such as 1 or 2, reads as true; only 0 reads as false.
                _billedInt = _cursor.getInt(_cursorIndexOfIsBilled);
                _tmpIsBilled = _billedInt != 0;
                final boolean _tmpIsBillable;
                final int _billableInt;
                _billableInt = _cursor.getInt(_cursorIndexOfIsBillable);
                _tmpIsBillable = _billableInt != 0;
                final long _tmpProjectId;
                _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
                final Long _tmpTaskId;
                // getLong returns a primitive long, so only this isNull check can turn a NULL
                // taskId into a null Long; projectId and userId have no such check.
                if (_cursor.isNull(_cursorIndexOfTaskId)) {
                    _tmpTaskId = null;
                } else {
                    _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
                }
                final String _tmpTaskName;
                _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
                final long _tmpUserId;
                _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                final boolean _tmpCanEdit;
                final int _canEditInt;
                _canEditInt = _cursor.getInt(_cursorIndexOfCanEdit);
                _tmpCanEdit = _canEditInt != 0;
                final boolean _tmpIsDeleted;
                final int _deletedInt;
                _deletedInt = _cursor.getInt(_cursorIndexOfIsDeleted);
                _tmpIsDeleted = _deletedInt != 0;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final TimeLogDateInfo _tmpDateInfo;
                // dateInfo stays null only when all four date columns are NULL; if just
                // date_startDate holds a value, a TimeLogDateInfo is still built with that value
                // and three nulls.
                if (_cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfEndDate) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfUpdatedDate)) {
                    _tmpDateInfo = null;
                } else {
                    final String _tmpStartDate;
                    _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
                    final String _tmpEndDate;
                    _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
                    final String _tmpCreatedAt;
                    _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                    final String _tmpUpdatedDate;
                    _tmpUpdatedDate = _cursor.getString(_cursorIndexOfUpdatedDate);
                    _tmpDateInfo = new TimeLogDateInfo(_tmpStartDate,_tmpEndDate,_tmpCreatedAt,_tmpUpdatedDate);
                }
                // TimeLog's constructor takes id first, while id is the tenth column in the
                // INSERT; the argument positions here follow the constructor, not the column list.
                _item = new TimeLog(_tmpId,_tmpDescription,_tmpIsBilled,_tmpIsBillable,_tmpProjectId,_tmpTaskId,_tmpTaskName,_tmpUserId,_tmpCanEdit,_tmpIsDeleted,_tmpDateInfo);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the RoomSQLiteQuery is handed back to Room's pool even when
            // mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the first row whose id matches, or null when none does. A null id binds NULL, which
     * matches no row, so that also returns null. LIMIT 1 means at most one row is read.
     */
    @Override
    public TimeLog getRelation(final Long id) {
        final String _sql = "SELECT * FROM time_logs WHERE id=? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, id);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // These lookups and the mapping below repeat readAll's. A column that is added or
            // renamed has to be changed here, in readAll, in timeLogFromCursor and in the
            // insertion adapter alike.
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfIsBilled = CursorUtil.getColumnIndexOrThrow(_cursor, "isBilled");
            final int _cursorIndexOfIsBillable = CursorUtil.getColumnIndexOrThrow(_cursor, "isBillable");
            final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
            final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
            final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfCanEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "canEdit");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_startDate");
            final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_endDate");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "date_createdAt");
            final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_updatedDate");
            final TimeLog _result;
            // moveToFirst() returns false on an empty result, and that is the only path to a null
            // return.
            if (_cursor.moveToFirst()) {
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                final boolean _tmpIsBilled;
                final int _billedInt;
                _billedInt = _cursor.getInt(_cursorIndexOfIsBilled);
                _tmpIsBilled = _billedInt != 0;
                final boolean _tmpIsBillable;
                final int _billableInt;
                _billableInt = _cursor.getInt(_cursorIndexOfIsBillable);
                _tmpIsBillable = _billableInt != 0;
                final long _tmpProjectId;
                _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
                final Long _tmpTaskId;
                if (_cursor.isNull(_cursorIndexOfTaskId)) {
                    _tmpTaskId = null;
                } else {
                    _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
                }
                final String _tmpTaskName;
                _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
                final long _tmpUserId;
                _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                final boolean _tmpCanEdit;
                final int _canEditInt;
                _canEditInt = _cursor.getInt(_cursorIndexOfCanEdit);
                _tmpCanEdit = _canEditInt != 0;
                final boolean _tmpIsDeleted;
                final int _deletedInt;
                _deletedInt = _cursor.getInt(_cursorIndexOfIsDeleted);
                _tmpIsDeleted = _deletedInt != 0;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final TimeLogDateInfo _tmpDateInfo;
                if (_cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfEndDate) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfUpdatedDate)) {
                    _tmpDateInfo = null;
                } else {
                    final String _tmpStartDate;
                    _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
                    final String _tmpEndDate;
                    _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
                    final String _tmpCreatedAt;
                    _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                    final String _tmpUpdatedDate;
                    _tmpUpdatedDate = _cursor.getString(_cursorIndexOfUpdatedDate);
                    _tmpDateInfo = new TimeLogDateInfo(_tmpStartDate,_tmpEndDate,_tmpCreatedAt,_tmpUpdatedDate);
                }
                _result = new TimeLog(_tmpId,_tmpDescription,_tmpIsBilled,_tmpIsBillable,_tmpProjectId,_tmpTaskId,_tmpTaskName,_tmpUserId,_tmpCanEdit,_tmpIsDeleted,_tmpDateInfo);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Runs a query built by the caller and maps each row with timeLogFromCursor, so the result
     * need not contain every column. For example, SELECT id, description FROM time_logs gives
     * TimeLogs with those two fields set, all four flags false, projectId and userId 0, taskId
     * null and no date info.
     */
    @Override
    public List<TimeLog> runQuery(final SimpleSQLiteQuery request) {
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, request, false, null);
        try {
            final List<TimeLog> _result = new ArrayList<TimeLog>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // timeLogFromCursor resolves column indexes on every call, so each row repeats the
                // fourteen name lookups.
                final TimeLog _item = timeLogFromCursor(_cursor);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Only the cursor is closed here; the request object stays with the caller and is not
            // released, unlike the pooled RoomSQLiteQuery in readAll.
            _cursor.close();
        }
    }

    /**
     * If the adapter throws, the transaction is left unmarked, so endTransaction() rolls it back
     * and the exception reaches the caller with no row written.
     */
    @Override
    public void insert(final TimeLog log) {
        // One row goes through the OR REPLACE adapter; setTransactionSuccessful() runs only after insert(log) returns, and endTransaction()
        // runs on every path.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(log);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * A row already stored that clashes on a key is overwritten rather than kept. An empty
     * collection binds nothing, and the transaction commits with the table unchanged.
     */
    @Override
    public void insertAllIfAbsent(final Collection<TimeLog> logs) {
        // All rows go through insert(logs) on the same INSERT OR REPLACE adapter as insert, inside one
        // bracket. If insert throws, setTransactionSuccessful() is skipped for the whole batch.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(logs);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    // Reads the current row of a raw query; columns absent from the result fall back to defaults.
    private TimeLog timeLogFromCursor(
            Cursor cursor) {
        // getColumnIndex returns -1 for a column the query did not select, unlike
        // getColumnIndexOrThrow in readAll. Each -1 below selects a default: null for description,
        // taskName and taskId, false for the four flags, and 0 for projectId, userId and id.
        final int _cursorIndexOfDescription = cursor.getColumnIndex("description");
        final int _cursorIndexOfIsBilled = cursor.getColumnIndex("isBilled");
        final int _cursorIndexOfIsBillable = cursor.getColumnIndex("isBillable");
        final int _cursorIndexOfProjectId = cursor.getColumnIndex("projectId");
        final int _cursorIndexOfTaskId = cursor.getColumnIndex("taskId");
        final int _cursorIndexOfTaskName = cursor.getColumnIndex("taskName");
        final int _cursorIndexOfUserId = cursor.getColumnIndex("userId");
        final int _cursorIndexOfCanEdit = cursor.getColumnIndex("canEdit");
        final int _cursorIndexOfIsDeleted = cursor.getColumnIndex("isDeleted");
        final int _cursorIndexOfId = cursor.getColumnIndex("id");
        final int _cursorIndexOfStartDate = cursor.getColumnIndex("date_startDate");
        final int _cursorIndexOfEndDate = cursor.getColumnIndex("date_endDate");
        final int _cursorIndexOfCreatedAt = cursor.getColumnIndex("date_createdAt");
        final int _cursorIndexOfUpdatedDate = cursor.getColumnIndex("date_updatedDate");
        final TimeLog _result;
        final String _tmpDescription;
        if (_cursorIndexOfDescription == -1) {
            _tmpDescription = null;
        } else {
            _tmpDescription = cursor.getString(_cursorIndexOfDescription);
        }
        final boolean _tmpIsBilled;
        if (_cursorIndexOfIsBilled == -1) {
            _tmpIsBilled = false;
        } else {
            final int _billedInt;
            _billedInt = cursor.getInt(_cursorIndexOfIsBilled);
            _tmpIsBilled = _billedInt != 0;
        }
        final boolean _tmpIsBillable;
        if (_cursorIndexOfIsBillable == -1) {
            _tmpIsBillable = false;
        } else {
            final int _billableInt;
            _billableInt = cursor.getInt(_cursorIndexOfIsBillable);
            _tmpIsBillable = _billableInt != 0;
        }
        final long _tmpProjectId;
        if (_cursorIndexOfProjectId == -1) {
            _tmpProjectId = 0;
        } else {
            _tmpProjectId = cursor.getLong(_cursorIndexOfProjectId);
        }
        final Long _tmpTaskId;
        // taskId is the only non-date column that is also checked with isNull, so a taskId that is
        // present but NULL gives null rather than a number.
        if (_cursorIndexOfTaskId == -1 || cursor.isNull(_cursorIndexOfTaskId)) {
            _tmpTaskId = null;
        } else {
            _tmpTaskId = cursor.getLong(_cursorIndexOfTaskId);
        }
        final String _tmpTaskName;
        if (_cursorIndexOfTaskName == -1) {
            _tmpTaskName = null;
        } else {
            _tmpTaskName = cursor.getString(_cursorIndexOfTaskName);
        }
        final long _tmpUserId;
        if (_cursorIndexOfUserId == -1) {
            _tmpUserId = 0;
        } else {
            _tmpUserId = cursor.getLong(_cursorIndexOfUserId);
        }
        final boolean _tmpCanEdit;
        if (_cursorIndexOfCanEdit == -1) {
            _tmpCanEdit = false;
        } else {
            final int _canEditInt;
            _canEditInt = cursor.getInt(_cursorIndexOfCanEdit);
            _tmpCanEdit = _canEditInt != 0;
        }
        final boolean _tmpIsDeleted;
        if (_cursorIndexOfIsDeleted == -1) {
            _tmpIsDeleted = false;
        } else {
            final int _deletedInt;
            _deletedInt = cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _deletedInt != 0;
        }
        final long _tmpId;
        if (_cursorIndexOfId == -1) {
            _tmpId = 0;
        } else {
            _tmpId = cursor.getLong(_cursorIndexOfId);
        }
        // No date info when every date column is missing or null.
        final TimeLogDateInfo _tmpDateInfo;
        if ((_cursorIndexOfStartDate == -1 || cursor.isNull(_cursorIndexOfStartDate)) && (_cursorIndexOfEndDate == -1 || cursor.isNull(_cursorIndexOfEndDate)) && (_cursorIndexOfCreatedAt == -1 || cursor.isNull(_cursorIndexOfCreatedAt)) && (_cursorIndexOfUpdatedDate == -1 || cursor.isNull(_cursorIndexOfUpdatedDate))) {
            _tmpDateInfo = null;
        } else {
            // In this branch at least one date column holds a value, and any absent ones become
            // null; a query selecting only a filled date_startDate yields a TimeLogDateInfo with
            // three null fields.
            final String _tmpStartDate;
            if (_cursorIndexOfStartDate == -1) {
                _tmpStartDate = null;
            } else {
                _tmpStartDate = cursor.getString(_cursorIndexOfStartDate);
            }
            final String _tmpEndDate;
            if (_cursorIndexOfEndDate == -1) {
                _tmpEndDate = null;
            } else {
                _tmpEndDate = cursor.getString(_cursorIndexOfEndDate);
            }
            final String _tmpCreatedAt;
            if (_cursorIndexOfCreatedAt == -1) {
                _tmpCreatedAt = null;
            } else {
                _tmpCreatedAt = cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpUpdatedDate;
            if (_cursorIndexOfUpdatedDate == -1) {
                _tmpUpdatedDate = null;
            } else {
                _tmpUpdatedDate = cursor.getString(_cursorIndexOfUpdatedDate);
            }
            _tmpDateInfo = new TimeLogDateInfo(_tmpStartDate,_tmpEndDate,_tmpCreatedAt,_tmpUpdatedDate);
        }
        _result = new TimeLog(_tmpId,_tmpDescription,_tmpIsBilled,_tmpIsBillable,_tmpProjectId,_tmpTaskId,_tmpTaskName,_tmpUserId,_tmpCanEdit,_tmpIsDeleted,_tmpDateInfo);
        return _result;
    }

    /**
     * Counts the rows with the given id. COUNT(*) always produces one row, so the result comes
     * from getInt(0). A null id counts 0, because id=NULL matches nothing.
     */
    @Override
    public int countFor(final Long id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM time_logs WHERE id=?", 1);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, id);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // getInt(0) reads the single COUNT column; for example, two matching rows return 2 and
            // none returns 0.
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
