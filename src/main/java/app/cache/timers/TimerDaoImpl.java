/*
 * Persists timers in the SQLite table `timers` through Room and reads them back as ProjectsTimer
 * objects, each carrying a task name looked up in the separate `task_names` table. The
 * TimerDetails and TimerState of each timer are flattened into `details_`- and `state_`-prefixed
 * columns on write and rebuilt from those columns on read; a group whose columns are all NULL
 * comes back as a null object. Writes go through two reusable adapters, one insert-or-ignore and
 * one update-by-id, plus two shared DELETE statements, all built once in the constructor on the
 * single RoomDatabase they share. Each read that returns timers runs its SELECT inside a
 * transaction, scans the cursor once to gather task ids, fills in their names with one batched
 * lookup, then rewinds and maps each row.
 */
package app.cache.timers;

import androidx.collection.LongSparseArray;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import android.database.Cursor;


import com.zalvalin.projects.business.entity.time.timer.BaseProjectsTimer;
import com.zalvalin.projects.business.entity.time.timer.ProjectsTimer;
import com.zalvalin.projects.business.entity.time.timer.detail.TimerDetails;
import com.zalvalin.projects.business.entity.time.timer.detail.TimerState;


import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class TimerDaoImpl extends TimerCache {
    /**
     * The one database handle behind every adapter, statement, transaction and query in this
     * class. Transactions opened through it nest and commit only when the outermost one ends, so a
     * write reached from insertAllIfAbsent or insert joins that outer transaction rather than
     * committing on its own.
     */
    private final RoomDatabase __db;

    /**
     * Reusable insert for one or many timers. Because the statement is INSERT OR IGNORE, a row
     * that would break a uniqueness constraint is skipped rather than replacing the stored row or
     * throwing, and the returned row id is the only sign that this happened.
     */
    private final EntityInsertionAdapter<BaseProjectsTimer> __insertionAdapterOfBaseProjectsTimer;

    /**
     * Reusable UPDATE keyed on the `id` column. OR ABORT means a constraint conflict during the
     * update throws and undoes that statement. A timer whose id has no stored row matches nothing
     * and is left out, so this adapter never creates rows.
     */
    private final EntityDeletionOrUpdateAdapter<BaseProjectsTimer> __updateAdapterOfBaseProjectsTimer;

    /**
     * Shared statement that empties the table. clear() acquires it, runs it and releases it, so
     * the compiled statement can be reused on the next call.
     */
    private final SharedSQLiteStatement __deleteAllAdapter;

    /**
     * Shared statement that deletes by id. deleteById binds its single placeholder on every call
     * before running it.
     */
    private final SharedSQLiteStatement __deleteByIdAdapter;

    /**
     * Builds the four write helpers against the given database. Their SQL lives in the
     * createQuery() overrides, so any schema change to `timers` must be repeated here, in both
     * bind methods and in every read mapper below.
     */
    public TimerDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBaseProjectsTimer = new EntityInsertionAdapter<BaseProjectsTimer>(__db) {
            @Override
            public String createQuery() {
                // The column list fixes the bind order: position n in this list is bind index n in
                // bind() below. Adding, removing or reordering a column needs the same change in
                // the update adapter's SET list and in both bind bodies, or values land in the
                // wrong columns.
                return "INSERT OR IGNORE INTO `timers` (`projectId`,`taskId`,`id`,`details_projectName`,`details_description`,`details_isBillable`,`state_isRunning`,`state_duration`,`state_lastStartedAt`,`state_serverTime`,`state_lastModifiedAt`,`state_isDeleted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt,
                          final BaseProjectsTimer value) {
                // Indices 1 to 12 follow the column list in createQuery() one for one. projectId, taskId and
                // id are always bound. The embedded TimerDetails and TimerState columns take the bindNull
                // branch when a field, or the whole object, is null.
                stmt.bindLong(1, value.getProjectId());
                stmt.bindLong(2, value.getTaskId());
                stmt.bindLong(3, value.getId());
                final TimerDetails _tmpDetails = value.getDetails();
                if (_tmpDetails != null) {
                    if (_tmpDetails.getProjectName() == null) {
                        stmt.bindNull(4);
                    } else {
                        stmt.bindString(4, _tmpDetails.getProjectName());
                    }
                    if (_tmpDetails.getDescription() == null) {
                        stmt.bindNull(5);
                    } else {
                        stmt.bindString(5, _tmpDetails.getDescription());
                    }
                    // Booleans are stored as the integers 1 or 0, and the readers turn them back
                    // with `!= 0`, so any nonzero stored value reads as true. This flag is always
                    // bound as a number, so a non-null TimerDetails never leaves all three details
                    // columns NULL. That is what lets the readers tell an empty TimerDetails from
                    // a null one.
                    final int _tmp = _tmpDetails.isBillable() ? 1 : 0;
                    stmt.bindLong(6, _tmp);
                } else {
                    // A null TimerDetails sends all three of its indices to bindNull, the same call used
                    // for each null string above.
                    stmt.bindNull(4);
                    stmt.bindNull(5);
                    stmt.bindNull(6);
                }
                final TimerState _tmpState = value.getState();
                if (_tmpState != null) {
                    final int _tmp_1 = _tmpState.isRunning() ? 1 : 0;
                    // As with isBillable, isRunning is always written as 0 or 1 when the state
                    // exists. A non-null TimerState therefore always leaves state_isRunning
                    // non-null and reads back as an object, never as null.
                    stmt.bindLong(7, _tmp_1);
                    stmt.bindLong(8, _tmpState.getDuration());
                    if (_tmpState.getLastStartedAt() == null) {
                        stmt.bindNull(9);
                    } else {
                        stmt.bindString(9, _tmpState.getLastStartedAt());
                    }
                    if (_tmpState.getServerTime() == null) {
                        stmt.bindNull(10);
                    } else {
                        stmt.bindString(10, _tmpState.getServerTime());
                    }
                    if (_tmpState.getLastModifiedAt() == null) {
                        stmt.bindNull(11);
                    } else {
                        stmt.bindString(11, _tmpState.getLastModifiedAt());
                    }
                    final int _tmp_2 = _tmpState.isDeleted() ? 1 : 0;
                    // state_isDeleted gets 1 or 0 here. The paged queries keep only rows where it
                    // equals 0, so they hide a timer stored with isDeleted true, and also one
                    // stored with no TimerState at all (NULL from the else branch). listRelations
                    // and getById still return both.
                    stmt.bindLong(12, _tmp_2);
                } else {
                    // A null TimerState sends all six indices to bindNull, including the duration and
                    // both flags.
                    stmt.bindNull(7);
                    stmt.bindNull(8);
                    stmt.bindNull(9);
                    stmt.bindNull(10);
                    stmt.bindNull(11);
                    stmt.bindNull(12);
                }
            }
        };
        this.__updateAdapterOfBaseProjectsTimer = new EntityDeletionOrUpdateAdapter<BaseProjectsTimer>(__db) {
            @Override
            public String createQuery() {
                // Thirteen placeholders: the twelve SET values, in the same order as the insert's
                // column list, then the id in the WHERE clause. `id` is both rewritten and
                // matched, and both values come from the same getId(), so this statement never
                // moves a row to a new id.
                return "UPDATE OR ABORT `timers` SET `projectId` = ?,`taskId` = ?,`id` = ?,`details_projectName` = ?,`details_description` = ?,`details_isBillable` = ?,`state_isRunning` = ?,`state_duration` = ?,`state_lastStartedAt` = ?,`state_serverTime` = ?,`state_lastModifiedAt` = ?,`state_isDeleted` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt,
                          final BaseProjectsTimer value) {
                // Indices 1 to 12 are bound exactly as in the insertion adapter, with the same
                // null handling for the details and state groups. Only index 13 is extra.
                stmt.bindLong(1, value.getProjectId());
                stmt.bindLong(2, value.getTaskId());
                stmt.bindLong(3, value.getId());
                final TimerDetails _tmpDetails = value.getDetails();
                if (_tmpDetails != null) {
                    if (_tmpDetails.getProjectName() == null) {
                        stmt.bindNull(4);
                    } else {
                        stmt.bindString(4, _tmpDetails.getProjectName());
                    }
                    if (_tmpDetails.getDescription() == null) {
                        stmt.bindNull(5);
                    } else {
                        stmt.bindString(5, _tmpDetails.getDescription());
                    }
                    final int _tmp = _tmpDetails.isBillable() ? 1 : 0;
                    stmt.bindLong(6, _tmp);
                } else {
                    stmt.bindNull(4);
                    stmt.bindNull(5);
                    stmt.bindNull(6);
                }
                final TimerState _tmpState = value.getState();
                if (_tmpState != null) {
                    final int _tmp_1 = _tmpState.isRunning() ? 1 : 0;
                    stmt.bindLong(7, _tmp_1);
                    stmt.bindLong(8, _tmpState.getDuration());
                    if (_tmpState.getLastStartedAt() == null) {
                        stmt.bindNull(9);
                    } else {
                        stmt.bindString(9, _tmpState.getLastStartedAt());
                    }
                    if (_tmpState.getServerTime() == null) {
                        stmt.bindNull(10);
                    } else {
                        stmt.bindString(10, _tmpState.getServerTime());
                    }
                    if (_tmpState.getLastModifiedAt() == null) {
                        stmt.bindNull(11);
                    } else {
                        stmt.bindString(11, _tmpState.getLastModifiedAt());
                    }
                    final int _tmp_2 = _tmpState.isDeleted() ? 1 : 0;
                    stmt.bindLong(12, _tmp_2);
                } else {
                    stmt.bindNull(7);
                    stmt.bindNull(8);
                    stmt.bindNull(9);
                    stmt.bindNull(10);
                    stmt.bindNull(11);
                    stmt.bindNull(12);
                }
                // Index 13 fills the WHERE placeholder. Example: a timer with id 42 updates the
                // row whose id is 42; if no such row exists, the statement changes 0 rows and
                // raises no error.
                stmt.bindLong(13, value.getId());
            }
        };
        this.__deleteAllAdapter = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so every row is removed, including rows flagged in
                // state_isDeleted. task_names is not touched.
                final String _query = "DELETE FROM timers";
                return _query;
            }
        };
        this.__deleteByIdAdapter = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Matches on id only, whatever state_isDeleted holds, so this removes the row
                // itself rather than setting the soft-delete flag the paged reads filter on.
                final String _query = "DELETE FROM timers WHERE id=?";
                return _query;
            }
        };
    }

    @Override
    public void insertAllIfAbsent(final Collection<BaseProjectsTimer> model) {
        // The whole super.insertAllIfAbsent call sits between beginTransaction() and endTransaction(). setTransactionSuccessful() is reached only if
        // super.insertAllIfAbsent returns without throwing, while endTransaction() runs on every path. The insert and
        // update overrides below each open their own beginTransaction()/endTransaction() pair, so any of them reached from
        // here nests inside this one.
        __db.beginTransaction();
        try {
            super.insertAllIfAbsent(model);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    protected List<Long> findRowIds(
            final Collection<? extends BaseProjectsTimer> model) {
        // Each write follows the same order: assertNotSuspendingTransaction(), then beginTransaction(), then the body and setTransactionSuccessful() inside try, then
        // endTransaction() in finally so it runs even when the body throws.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns one row id per element, in the collection's iteration order. Because the
            // statement is INSERT OR IGNORE, the entry for a skipped element is -1 on Android.
            // Example: inserting [new timer, timer clashing with a stored row] returns [its new
            // rowid, -1].
            List<Long> _result = __insertionAdapterOfBaseProjectsTimer.insertAndReturnIdsList(model);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    protected void insertItems(final Collection<? extends BaseProjectsTimer> model) {
        // Each element goes through the UPDATE adapter, so it overwrites the stored row with the
        // same id. An element with no stored row changes nothing and is not added. The row count
        // from handleMultiple is discarded, and the whole collection commits or rolls back
        // together.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfBaseProjectsTimer.handleMultiple(model);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int clear() {
        __db.assertNotSuspendingTransaction();
        // _stmt is handed back through release() in the finally block, after endTransaction(), on both the normal and
        // the exception path.
        final SupportSQLiteStatement _stmt = __deleteAllAdapter.acquire();
        __db.beginTransaction();
        try {
            // executeUpdateDelete reports the number of rows affected. The result is therefore the
            // table's row count just before the delete, and 0 when the table was already empty.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __deleteAllAdapter.release(_stmt);
        }
    }

    @Override
    public int deleteById(final Long id) {
        __db.assertNotSuspendingTransaction();
        // The statement is taken before beginTransaction() and bound before the try. Everything after beginTransaction() is
        // covered by the finally block that calls endTransaction() and release().
        final SupportSQLiteStatement _stmt = __deleteByIdAdapter.acquire();
        // A null id binds NULL, and `id=NULL` never matches in SQL, so a null argument deletes
        // nothing and the method returns 0.
        if (id == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindLong(1, id);
        }
        __db.beginTransaction();
        try {
            // The number of rows removed, which is 0 when no row has that id.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __deleteByIdAdapter.release(_stmt);
        }
    }

    @Override
    public ProjectsTimer getById(final Long timerId) {
        final String _sql = "SELECT * FROM timers WHERE id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // Same null rule as deleteById: a null timerId binds NULL and matches no row, so the
        // method returns null.
        if (timerId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, timerId);
        }
        // Room's guard against running this blocking call from inside a suspending (coroutine)
        // transaction. The other methods below make the same call for the same reason.
        __db.assertNotSuspendingTransaction();
        // The SELECT and the follow-up task_names lookup in loadTaskNames both run inside this one
        // transaction.
        __db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
            try {
                // Column positions are looked up by name once, before any row is read. If the
                // result lacks any of these twelve columns, getColumnIndexOrThrow throws, and the
                // finally blocks still close the cursor and end the transaction.
                final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
                final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfDetailsProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "details_projectName");
                final int _cursorIndexOfDetailsDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "details_description");
                final int _cursorIndexOfDetailsIsBillable = CursorUtil.getColumnIndexOrThrow(_cursor, "details_isBillable");
                final int _cursorIndexOfStateIsRunning = CursorUtil.getColumnIndexOrThrow(_cursor, "state_isRunning");
                final int _cursorIndexOfStateDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "state_duration");
                final int _cursorIndexOfStateLastStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "state_lastStartedAt");
                final int _cursorIndexOfStateServerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "state_serverTime");
                final int _cursorIndexOfStateLastModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "state_lastModifiedAt");
                final int _cursorIndexOfStateIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "state_isDeleted");
                // Keys are task ids, and the values start as null placeholders. A LongSparseArray
                // holds one entry per key, so a task id repeated across rows appears once.
                // Example: rows with taskId 5, 5 and 9 leave the keys {5, 9}, and loadTaskNames
                // then runs a single query with IN (?,?).
                final LongSparseArray<String> _mapTaskNamesToTaskId = new LongSparseArray<>();
                // The first pass reads only taskId; every other column is read in the mapping
                // pass.
                while (_cursor.moveToNext()) {
                    final long _tmpKey = _cursor.getLong(_cursorIndexOfTaskId);
                    _mapTaskNamesToTaskId.put(_tmpKey, null);
                }
                // The first pass left the cursor after its last row; moving to -1 puts it before
                // the first row again for the mapping pass.
                _cursor.moveToPosition(-1);
                // Replaces each null placeholder with the matching task_names.name. Ids with no
                // row in task_names keep null.
                loadTaskNames(_mapTaskNamesToTaskId);
                final ProjectsTimer _result;
                // Only the first row is mapped, so any further rows with the same id are ignored.
                // An empty result takes the else branch and returns null, and the transaction is
                // still marked successful.
                if (_cursor.moveToFirst()) {
                    final long _tmpProjectId;
                    _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
                    final long _tmpTaskId;
                    _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
                    final long _tmpId;
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                    final TimerDetails _tmpDetails;
                    // A TimerDetails is built when any of its three columns is non-null, and stays
                    // null only when all three are NULL. This mirrors the insert bind, which
                    // writes three NULLs for a null object. Inside the branch, a NULL string
                    // column comes back as a null field.
                    if (!_cursor.isNull(_cursorIndexOfDetailsProjectName) || !_cursor.isNull(_cursorIndexOfDetailsDescription) || !_cursor.isNull(_cursorIndexOfDetailsIsBillable)) {
                        final String _tmpProjectName;
                        _tmpProjectName = _cursor.getString(_cursorIndexOfDetailsProjectName);
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(_cursorIndexOfDetailsDescription);
                        final boolean _tmpIsBillable;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfDetailsIsBillable);
                        _tmpIsBillable = _tmp != 0;
                        _tmpDetails = new TimerDetails(_tmpProjectName,_tmpDescription,_tmpIsBillable);
                    }  else  {
                        _tmpDetails = null;
                    }
                    final TimerState _tmpState;
                    // The same rule applies to TimerState across its six columns: one non-null
                    // column is enough to build the object, and all six NULL gives null.
                    if (!_cursor.isNull(_cursorIndexOfStateIsRunning) || !_cursor.isNull(_cursorIndexOfStateDuration) || !_cursor.isNull(_cursorIndexOfStateLastStartedAt) || !_cursor.isNull(_cursorIndexOfStateServerTime) || !_cursor.isNull(_cursorIndexOfStateLastModifiedAt) || !_cursor.isNull(_cursorIndexOfStateIsDeleted)) {
                        final boolean _tmpIsRunning;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfStateIsRunning);
                        _tmpIsRunning = _tmp_1 != 0;
                        final long _tmpDuration;
                        _tmpDuration = _cursor.getLong(_cursorIndexOfStateDuration);
                        final String _tmpLastStartedAt;
                        _tmpLastStartedAt = _cursor.getString(_cursorIndexOfStateLastStartedAt);
                        final String _tmpServerTime;
                        _tmpServerTime = _cursor.getString(_cursorIndexOfStateServerTime);
                        final String _tmpLastModifiedAt;
                        _tmpLastModifiedAt = _cursor.getString(_cursorIndexOfStateLastModifiedAt);
                        final boolean _tmpIsDeleted;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfStateIsDeleted);
                        _tmpIsDeleted = _tmp_2 != 0;
                        _tmpState = new TimerState(_tmpIsRunning,_tmpDuration,_tmpLastStartedAt,_tmpServerTime,_tmpLastModifiedAt,_tmpIsDeleted);
                    }  else  {
                        _tmpState = null;
                    }
                    final String _collectionTaskName;
                    // The name is read from the map that loadTaskNames filled, using this row's
                    // taskId. A task id with no row in task_names yields null, so setTaskName may
                    // receive null.
                    _collectionTaskName = _mapTaskNamesToTaskId.get(_cursor.getLong(_cursorIndexOfTaskId));
                    // The constructor takes id first, then projectId and taskId, which differs
                    // from the column order. The task name is not a column of `timers`, so it is
                    // set separately after construction.
                    _result = new ProjectsTimer(_tmpId,_tmpProjectId,_tmpTaskId,_tmpDetails,_tmpState);
                    final String _tmpTaskName = _collectionTaskName;
                    _result.setTaskName(_tmpTaskName);
                } else {
                    _result = null;
                }
                // setTransactionSuccessful() is reached only after the row is fully mapped. Any exception from the cursor
                // skips it, but endTransaction() in the outer finally still runs.
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                // The cursor is closed and the statement released before endTransaction() runs in the outer
                // finally.
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<ProjectsTimer> listRelations() {
        // No filter: this returns every row, including rows whose state_isDeleted is 1 or NULL, in
        // an order the query does not fix.
        final String _sql = "SELECT * FROM timers";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
            try {
                final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
                final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfDetailsProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "details_projectName");
                final int _cursorIndexOfDetailsDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "details_description");
                final int _cursorIndexOfDetailsIsBillable = CursorUtil.getColumnIndexOrThrow(_cursor, "details_isBillable");
                final int _cursorIndexOfStateIsRunning = CursorUtil.getColumnIndexOrThrow(_cursor, "state_isRunning");
                final int _cursorIndexOfStateDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "state_duration");
                final int _cursorIndexOfStateLastStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "state_lastStartedAt");
                final int _cursorIndexOfStateServerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "state_serverTime");
                final int _cursorIndexOfStateLastModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "state_lastModifiedAt");
                final int _cursorIndexOfStateIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "state_isDeleted");
                final LongSparseArray<String> _mapTaskNamesToTaskId = new LongSparseArray<>();
                while (_cursor.moveToNext()) {
                    final long _tmpKey = _cursor.getLong(_cursorIndexOfTaskId);
                    _mapTaskNamesToTaskId.put(_tmpKey, null);
                }
                _cursor.moveToPosition(-1);
                // Over a large table this can mean many distinct task ids; loadTaskNames splits
                // more than 999 of them into batches.
                loadTaskNames(_mapTaskNamesToTaskId);
                // The first pass has already walked the cursor, so its row count is known and the
                // list is sized once. An empty table gives an empty list, never null.
                final List<ProjectsTimer> _result = new ArrayList<ProjectsTimer>(_cursor.getCount());
                // After the rewind, moveToNext starts at the first row. Each row is mapped with
                // the same null rules as getById and appended in cursor order.
                while (_cursor.moveToNext()) {
                    final ProjectsTimer _item;
                    final long _tmpProjectId;
                    _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
                    final long _tmpTaskId;
                    _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
                    final long _tmpId;
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                    final TimerDetails _tmpDetails;
                    if (!_cursor.isNull(_cursorIndexOfDetailsProjectName) || !_cursor.isNull(_cursorIndexOfDetailsDescription) || !_cursor.isNull(_cursorIndexOfDetailsIsBillable)) {
                        final String _tmpProjectName;
                        _tmpProjectName = _cursor.getString(_cursorIndexOfDetailsProjectName);
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(_cursorIndexOfDetailsDescription);
                        final boolean _tmpIsBillable;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfDetailsIsBillable);
                        _tmpIsBillable = _tmp != 0;
                        _tmpDetails = new TimerDetails(_tmpProjectName,_tmpDescription,_tmpIsBillable);
                    }  else  {
                        _tmpDetails = null;
                    }
                    final TimerState _tmpState;
                    if (!_cursor.isNull(_cursorIndexOfStateIsRunning) || !_cursor.isNull(_cursorIndexOfStateDuration) || !_cursor.isNull(_cursorIndexOfStateLastStartedAt) || !_cursor.isNull(_cursorIndexOfStateServerTime) || !_cursor.isNull(_cursorIndexOfStateLastModifiedAt) || !_cursor.isNull(_cursorIndexOfStateIsDeleted)) {
                        final boolean _tmpIsRunning;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfStateIsRunning);
                        _tmpIsRunning = _tmp_1 != 0;
                        final long _tmpDuration;
                        _tmpDuration = _cursor.getLong(_cursorIndexOfStateDuration);
                        final String _tmpLastStartedAt;
                        _tmpLastStartedAt = _cursor.getString(_cursorIndexOfStateLastStartedAt);
                        final String _tmpServerTime;
                        _tmpServerTime = _cursor.getString(_cursorIndexOfStateServerTime);
                        final String _tmpLastModifiedAt;
                        _tmpLastModifiedAt = _cursor.getString(_cursorIndexOfStateLastModifiedAt);
                        final boolean _tmpIsDeleted;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfStateIsDeleted);
                        _tmpIsDeleted = _tmp_2 != 0;
                        _tmpState = new TimerState(_tmpIsRunning,_tmpDuration,_tmpLastStartedAt,_tmpServerTime,_tmpLastModifiedAt,_tmpIsDeleted);
                    }  else  {
                        _tmpState = null;
                    }
                    final String _collectionTaskName;
                    _collectionTaskName = _mapTaskNamesToTaskId.get(_cursor.getLong(_cursorIndexOfTaskId));
                    _item = new ProjectsTimer(_tmpId,_tmpProjectId,_tmpTaskId,_tmpDetails,_tmpState);
                    final String _tmpTaskName = _collectionTaskName;
                    _item.setTaskName(_tmpTaskName);
                    _result.add(_item);
                }
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Runs a query built by the caller and maps its rows the same way as listRelations. The result
     * must contain all twelve `timers` column names, or getColumnIndexOrThrow throws; extra
     * columns are ignored. The task name still comes from task_names through each row's taskId.
     * Only the cursor is closed here; no release() is called on the query.
     */
    @Override
    public List<ProjectsTimer> rawQuery(final SupportSQLiteQuery query) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, query, true, null);
            try {
                final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
                final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfDetailsProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "details_projectName");
                final int _cursorIndexOfDetailsDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "details_description");
                final int _cursorIndexOfDetailsIsBillable = CursorUtil.getColumnIndexOrThrow(_cursor, "details_isBillable");
                final int _cursorIndexOfStateIsRunning = CursorUtil.getColumnIndexOrThrow(_cursor, "state_isRunning");
                final int _cursorIndexOfStateDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "state_duration");
                final int _cursorIndexOfStateLastStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "state_lastStartedAt");
                final int _cursorIndexOfStateServerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "state_serverTime");
                final int _cursorIndexOfStateLastModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "state_lastModifiedAt");
                final int _cursorIndexOfStateIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "state_isDeleted");
                final LongSparseArray<String> _mapTaskNamesToTaskId = new LongSparseArray<>();
                while (_cursor.moveToNext()) {
                    final long _tmpKey = _cursor.getLong(_cursorIndexOfTaskId);
                    _mapTaskNamesToTaskId.put(_tmpKey, null);
                }
                _cursor.moveToPosition(-1);
                loadTaskNames(_mapTaskNamesToTaskId);
                final List<ProjectsTimer> _result = new ArrayList<ProjectsTimer>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final ProjectsTimer _item;
                    final long _tmpProjectId;
                    _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
                    final long _tmpTaskId;
                    _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
                    final long _tmpId;
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                    final TimerDetails _tmpDetails;
                    if (!_cursor.isNull(_cursorIndexOfDetailsProjectName) || !_cursor.isNull(_cursorIndexOfDetailsDescription) || !_cursor.isNull(_cursorIndexOfDetailsIsBillable)) {
                        final String _tmpProjectName;
                        _tmpProjectName = _cursor.getString(_cursorIndexOfDetailsProjectName);
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(_cursorIndexOfDetailsDescription);
                        final boolean _tmpIsBillable;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfDetailsIsBillable);
                        _tmpIsBillable = _tmp != 0;
                        _tmpDetails = new TimerDetails(_tmpProjectName,_tmpDescription,_tmpIsBillable);
                    }  else  {
                        _tmpDetails = null;
                    }
                    final TimerState _tmpState;
                    if (!_cursor.isNull(_cursorIndexOfStateIsRunning) || !_cursor.isNull(_cursorIndexOfStateDuration) || !_cursor.isNull(_cursorIndexOfStateLastStartedAt) || !_cursor.isNull(_cursorIndexOfStateServerTime) || !_cursor.isNull(_cursorIndexOfStateLastModifiedAt) || !_cursor.isNull(_cursorIndexOfStateIsDeleted)) {
                        final boolean _tmpIsRunning;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfStateIsRunning);
                        _tmpIsRunning = _tmp_1 != 0;
                        final long _tmpDuration;
                        _tmpDuration = _cursor.getLong(_cursorIndexOfStateDuration);
                        final String _tmpLastStartedAt;
                        _tmpLastStartedAt = _cursor.getString(_cursorIndexOfStateLastStartedAt);
                        final String _tmpServerTime;
                        _tmpServerTime = _cursor.getString(_cursorIndexOfStateServerTime);
                        final String _tmpLastModifiedAt;
                        _tmpLastModifiedAt = _cursor.getString(_cursorIndexOfStateLastModifiedAt);
                        final boolean _tmpIsDeleted;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfStateIsDeleted);
                        _tmpIsDeleted = _tmp_2 != 0;
                        _tmpState = new TimerState(_tmpIsRunning,_tmpDuration,_tmpLastStartedAt,_tmpServerTime,_tmpLastModifiedAt,_tmpIsDeleted);
                    }  else  {
                        _tmpState = null;
                    }
                    final String _collectionTaskName;
                    _collectionTaskName = _mapTaskNamesToTaskId.get(_cursor.getLong(_cursorIndexOfTaskId));
                    _item = new ProjectsTimer(_tmpId,_tmpProjectId,_tmpTaskId,_tmpDetails,_tmpState);
                    final String _tmpTaskName = _collectionTaskName;
                    _item.setTaskName(_tmpTaskName);
                    _result.add(_item);
                }
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
            }
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Identical to getById, including the null result for a null or unknown id.
     */
    @Override
    public ProjectsTimer getRelation(final Long id) {
        return getById(id);
    }

    /**
     * Counts the rows with the given id without opening a transaction and without loading task
     * names. A null id binds NULL, matches nothing and gives a count of 0.
     */
    @Override
    public int countFor(final Long id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM timers WHERE id=?", 1);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, id);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // COUNT(*) always yields exactly one row, and column 0 holds its value. The 0 fallback
            // covers only a cursor with no row.
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Pages through the visible timers of one project. In `LIMIT ?,?` the first value is the
     * offset and the second the maximum row count, so start=0, limit=25 returns the first 25
     * matching rows and start=25 returns the next 25. A negative limit means no upper bound in
     * SQLite, so limit -1 returns every remaining row. The query has no ORDER BY.
     */
    @Override
    public List<ProjectsTimer> listByStart(final long projectId, final int start,
            final int limit) {
        // Only rows whose state_isDeleted is exactly 0 match. A timer saved without a TimerState
        // has NULL there, and since NULL=0 is not true in SQL, it never appears.
        final String _sql = "SELECT * FROM timers WHERE state_isDeleted=0 AND projectId=? LIMIT ?,?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        _statement.bindLong(1, projectId);
        // start and limit are ints widened to long for binding. They bind left to right as
        // projectId, offset and count, matching the three placeholders.
        _statement.bindLong(2, start);
        _statement.bindLong(3, limit);
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
            try {
                final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
                final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfDetailsProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "details_projectName");
                final int _cursorIndexOfDetailsDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "details_description");
                final int _cursorIndexOfDetailsIsBillable = CursorUtil.getColumnIndexOrThrow(_cursor, "details_isBillable");
                final int _cursorIndexOfStateIsRunning = CursorUtil.getColumnIndexOrThrow(_cursor, "state_isRunning");
                final int _cursorIndexOfStateDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "state_duration");
                final int _cursorIndexOfStateLastStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "state_lastStartedAt");
                final int _cursorIndexOfStateServerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "state_serverTime");
                final int _cursorIndexOfStateLastModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "state_lastModifiedAt");
                final int _cursorIndexOfStateIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "state_isDeleted");
                final LongSparseArray<String> _mapTaskNamesToTaskId = new LongSparseArray<>();
                while (_cursor.moveToNext()) {
                    final long _tmpKey = _cursor.getLong(_cursorIndexOfTaskId);
                    _mapTaskNamesToTaskId.put(_tmpKey, null);
                }
                _cursor.moveToPosition(-1);
                // On an empty page the map stays empty, and loadTaskNames returns without
                // querying.
                loadTaskNames(_mapTaskNamesToTaskId);
                final List<ProjectsTimer> _result = new ArrayList<ProjectsTimer>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final ProjectsTimer _item;
                    final long _tmpProjectId;
                    _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
                    final long _tmpTaskId;
                    _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
                    final long _tmpId;
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                    final TimerDetails _tmpDetails;
                    if (!_cursor.isNull(_cursorIndexOfDetailsProjectName) || !_cursor.isNull(_cursorIndexOfDetailsDescription) || !_cursor.isNull(_cursorIndexOfDetailsIsBillable)) {
                        final String _tmpProjectName;
                        _tmpProjectName = _cursor.getString(_cursorIndexOfDetailsProjectName);
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(_cursorIndexOfDetailsDescription);
                        final boolean _tmpIsBillable;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfDetailsIsBillable);
                        _tmpIsBillable = _tmp != 0;
                        _tmpDetails = new TimerDetails(_tmpProjectName,_tmpDescription,_tmpIsBillable);
                    }  else  {
                        _tmpDetails = null;
                    }
                    final TimerState _tmpState;
                    if (!_cursor.isNull(_cursorIndexOfStateIsRunning) || !_cursor.isNull(_cursorIndexOfStateDuration) || !_cursor.isNull(_cursorIndexOfStateLastStartedAt) || !_cursor.isNull(_cursorIndexOfStateServerTime) || !_cursor.isNull(_cursorIndexOfStateLastModifiedAt) || !_cursor.isNull(_cursorIndexOfStateIsDeleted)) {
                        final boolean _tmpIsRunning;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfStateIsRunning);
                        _tmpIsRunning = _tmp_1 != 0;
                        final long _tmpDuration;
                        _tmpDuration = _cursor.getLong(_cursorIndexOfStateDuration);
                        final String _tmpLastStartedAt;
                        _tmpLastStartedAt = _cursor.getString(_cursorIndexOfStateLastStartedAt);
                        final String _tmpServerTime;
                        _tmpServerTime = _cursor.getString(_cursorIndexOfStateServerTime);
                        final String _tmpLastModifiedAt;
                        _tmpLastModifiedAt = _cursor.getString(_cursorIndexOfStateLastModifiedAt);
                        final boolean _tmpIsDeleted;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfStateIsDeleted);
                        _tmpIsDeleted = _tmp_2 != 0;
                        _tmpState = new TimerState(_tmpIsRunning,_tmpDuration,_tmpLastStartedAt,_tmpServerTime,_tmpLastModifiedAt,_tmpIsDeleted);
                    }  else  {
                        _tmpState = null;
                    }
                    final String _collectionTaskName;
                    _collectionTaskName = _mapTaskNamesToTaskId.get(_cursor.getLong(_cursorIndexOfTaskId));
                    _item = new ProjectsTimer(_tmpId,_tmpProjectId,_tmpTaskId,_tmpDetails,_tmpState);
                    final String _tmpTaskName = _collectionTaskName;
                    _item.setTaskName(_tmpTaskName);
                    _result.add(_item);
                }
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Like listByStart, with an extra taskId filter. The four values bind left to right as
     * projectId, taskId, offset and count, so swapping start and limit would turn an offset into a
     * page size. Example: projectId 3, taskId 7, start 0, limit 5 returns up to five visible
     * timers for that project and task.
     */
    @Override
    public List<ProjectsTimer> listBetween(final long projectId, final long taskId,
            final int start, final int limit) {
        final String _sql = "SELECT * FROM timers WHERE state_isDeleted=0 AND projectId=? AND taskId=? LIMIT ?,?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        _statement.bindLong(1, projectId);
        _statement.bindLong(2, taskId);
        _statement.bindLong(3, start);
        _statement.bindLong(4, limit);
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
            try {
                final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
                final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfDetailsProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "details_projectName");
                final int _cursorIndexOfDetailsDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "details_description");
                final int _cursorIndexOfDetailsIsBillable = CursorUtil.getColumnIndexOrThrow(_cursor, "details_isBillable");
                final int _cursorIndexOfStateIsRunning = CursorUtil.getColumnIndexOrThrow(_cursor, "state_isRunning");
                final int _cursorIndexOfStateDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "state_duration");
                final int _cursorIndexOfStateLastStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "state_lastStartedAt");
                final int _cursorIndexOfStateServerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "state_serverTime");
                final int _cursorIndexOfStateLastModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "state_lastModifiedAt");
                final int _cursorIndexOfStateIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "state_isDeleted");
                final LongSparseArray<String> _mapTaskNamesToTaskId = new LongSparseArray<>();
                while (_cursor.moveToNext()) {
                    final long _tmpKey = _cursor.getLong(_cursorIndexOfTaskId);
                    _mapTaskNamesToTaskId.put(_tmpKey, null);
                }
                _cursor.moveToPosition(-1);
                // Every row matches the same taskId, so the map holds at most one key.
                // loadTaskNames then runs a single query with one placeholder, or no query when
                // the page is empty.
                loadTaskNames(_mapTaskNamesToTaskId);
                final List<ProjectsTimer> _result = new ArrayList<ProjectsTimer>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final ProjectsTimer _item;
                    final long _tmpProjectId;
                    _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
                    final long _tmpTaskId;
                    _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
                    final long _tmpId;
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                    final TimerDetails _tmpDetails;
                    if (!_cursor.isNull(_cursorIndexOfDetailsProjectName) || !_cursor.isNull(_cursorIndexOfDetailsDescription) || !_cursor.isNull(_cursorIndexOfDetailsIsBillable)) {
                        final String _tmpProjectName;
                        _tmpProjectName = _cursor.getString(_cursorIndexOfDetailsProjectName);
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(_cursorIndexOfDetailsDescription);
                        final boolean _tmpIsBillable;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfDetailsIsBillable);
                        _tmpIsBillable = _tmp != 0;
                        _tmpDetails = new TimerDetails(_tmpProjectName,_tmpDescription,_tmpIsBillable);
                    }  else  {
                        _tmpDetails = null;
                    }
                    final TimerState _tmpState;
                    if (!_cursor.isNull(_cursorIndexOfStateIsRunning) || !_cursor.isNull(_cursorIndexOfStateDuration) || !_cursor.isNull(_cursorIndexOfStateLastStartedAt) || !_cursor.isNull(_cursorIndexOfStateServerTime) || !_cursor.isNull(_cursorIndexOfStateLastModifiedAt) || !_cursor.isNull(_cursorIndexOfStateIsDeleted)) {
                        final boolean _tmpIsRunning;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfStateIsRunning);
                        _tmpIsRunning = _tmp_1 != 0;
                        final long _tmpDuration;
                        _tmpDuration = _cursor.getLong(_cursorIndexOfStateDuration);
                        final String _tmpLastStartedAt;
                        _tmpLastStartedAt = _cursor.getString(_cursorIndexOfStateLastStartedAt);
                        final String _tmpServerTime;
                        _tmpServerTime = _cursor.getString(_cursorIndexOfStateServerTime);
                        final String _tmpLastModifiedAt;
                        _tmpLastModifiedAt = _cursor.getString(_cursorIndexOfStateLastModifiedAt);
                        final boolean _tmpIsDeleted;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfStateIsDeleted);
                        _tmpIsDeleted = _tmp_2 != 0;
                        _tmpState = new TimerState(_tmpIsRunning,_tmpDuration,_tmpLastStartedAt,_tmpServerTime,_tmpLastModifiedAt,_tmpIsDeleted);
                    }  else  {
                        _tmpState = null;
                    }
                    final String _collectionTaskName;
                    _collectionTaskName = _mapTaskNamesToTaskId.get(_cursor.getLong(_cursorIndexOfTaskId));
                    _item = new ProjectsTimer(_tmpId,_tmpProjectId,_tmpTaskId,_tmpDetails,_tmpState);
                    final String _tmpTaskName = _collectionTaskName;
                    _item.setTaskName(_tmpTaskName);
                    _result.add(_item);
                }
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<ProjectsTimer> listPage(final int start, final int limit) {
        // Same paging rule as listByStart, with no project filter. LIMIT 20,10 skips 20
        // matching rows and returns up to 10. Rows with state_isDeleted NULL or nonzero never
        // appear. Page order is not fixed by the query.
        final String _sql = "SELECT * FROM timers WHERE state_isDeleted=0 LIMIT ?,?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindLong(1, start);
        _statement.bindLong(2, limit);
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
            try {
                final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
                final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfDetailsProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "details_projectName");
                final int _cursorIndexOfDetailsDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "details_description");
                final int _cursorIndexOfDetailsIsBillable = CursorUtil.getColumnIndexOrThrow(_cursor, "details_isBillable");
                final int _cursorIndexOfStateIsRunning = CursorUtil.getColumnIndexOrThrow(_cursor, "state_isRunning");
                final int _cursorIndexOfStateDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "state_duration");
                final int _cursorIndexOfStateLastStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "state_lastStartedAt");
                final int _cursorIndexOfStateServerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "state_serverTime");
                final int _cursorIndexOfStateLastModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "state_lastModifiedAt");
                final int _cursorIndexOfStateIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "state_isDeleted");
                final LongSparseArray<String> _mapTaskNamesToTaskId = new LongSparseArray<>();
                while (_cursor.moveToNext()) {
                    final long _tmpKey = _cursor.getLong(_cursorIndexOfTaskId);
                    _mapTaskNamesToTaskId.put(_tmpKey, null);
                }
                _cursor.moveToPosition(-1);
                // Only the rows of this page feed the map, so with a non-negative limit the lookup
                // covers at most `limit` distinct task ids, drawn from any project.
                loadTaskNames(_mapTaskNamesToTaskId);
                final List<ProjectsTimer> _result = new ArrayList<ProjectsTimer>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final ProjectsTimer _item;
                    final long _tmpProjectId;
                    _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
                    final long _tmpTaskId;
                    _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
                    final long _tmpId;
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                    final TimerDetails _tmpDetails;
                    if (!_cursor.isNull(_cursorIndexOfDetailsProjectName) || !_cursor.isNull(_cursorIndexOfDetailsDescription) || !_cursor.isNull(_cursorIndexOfDetailsIsBillable)) {
                        final String _tmpProjectName;
                        _tmpProjectName = _cursor.getString(_cursorIndexOfDetailsProjectName);
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(_cursorIndexOfDetailsDescription);
                        final boolean _tmpIsBillable;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfDetailsIsBillable);
                        _tmpIsBillable = _tmp != 0;
                        _tmpDetails = new TimerDetails(_tmpProjectName,_tmpDescription,_tmpIsBillable);
                    }  else  {
                        _tmpDetails = null;
                    }
                    final TimerState _tmpState;
                    if (!_cursor.isNull(_cursorIndexOfStateIsRunning) || !_cursor.isNull(_cursorIndexOfStateDuration) || !_cursor.isNull(_cursorIndexOfStateLastStartedAt) || !_cursor.isNull(_cursorIndexOfStateServerTime) || !_cursor.isNull(_cursorIndexOfStateLastModifiedAt) || !_cursor.isNull(_cursorIndexOfStateIsDeleted)) {
                        final boolean _tmpIsRunning;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfStateIsRunning);
                        _tmpIsRunning = _tmp_1 != 0;
                        final long _tmpDuration;
                        _tmpDuration = _cursor.getLong(_cursorIndexOfStateDuration);
                        final String _tmpLastStartedAt;
                        _tmpLastStartedAt = _cursor.getString(_cursorIndexOfStateLastStartedAt);
                        final String _tmpServerTime;
                        _tmpServerTime = _cursor.getString(_cursorIndexOfStateServerTime);
                        final String _tmpLastModifiedAt;
                        _tmpLastModifiedAt = _cursor.getString(_cursorIndexOfStateLastModifiedAt);
                        final boolean _tmpIsDeleted;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfStateIsDeleted);
                        _tmpIsDeleted = _tmp_2 != 0;
                        _tmpState = new TimerState(_tmpIsRunning,_tmpDuration,_tmpLastStartedAt,_tmpServerTime,_tmpLastModifiedAt,_tmpIsDeleted);
                    }  else  {
                        _tmpState = null;
                    }
                    final String _collectionTaskName;
                    _collectionTaskName = _mapTaskNamesToTaskId.get(_cursor.getLong(_cursorIndexOfTaskId));
                    _item = new ProjectsTimer(_tmpId,_tmpProjectId,_tmpTaskId,_tmpDetails,_tmpState);
                    final String _tmpTaskName = _collectionTaskName;
                    _item.setTaskName(_tmpTaskName);
                    _result.add(_item);
                }
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    protected long findRowId(
            final BaseProjectsTimer timer) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Single-row form of findRowIds. It returns the new row id, or -1 on Android when
            // INSERT OR IGNORE skipped the timer because it clashed with a stored row.
            final long _result = __insertionAdapterOfBaseProjectsTimer.insertAndReturnId(timer);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(final BaseProjectsTimer timer) {
        // This follows the same pattern as insertAllIfAbsent: super.insertIfAbsent runs between beginTransaction()
        // and endTransaction(), and setTransactionSuccessful() is skipped if it throws.
        __db.beginTransaction();
        try {
            super.insertIfAbsent(timer);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Single-item form of insertItems. It runs the UPDATE adapter for one timer matched by id, so
     * a timer with no stored row is not created, and the row count from handle() is discarded.
     */
    @Override
    protected void insertItem(
            final BaseProjectsTimer timer) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfBaseProjectsTimer.handle(timer);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Fills the values of the given map in place. The keys are task ids supplied by the caller,
     * and each key found in task_names gets its name. Keys with no match keep their current value,
     * which the callers here leave as null. The method opens no transaction of its own, so it runs
     * inside whichever transaction the caller holds.
     */
    private void loadTaskNames(final LongSparseArray<String> mapTaskNamesToTaskId) {
        // With no keys there is nothing to look up, so an empty page or table returns here without
        // a query.
        if (mapTaskNamesToTaskId.isEmpty()) {
            return;
        }
        // Large key sets are resolved in batches of 999 ids.
        if (mapTaskNamesToTaskId.size() > 999) {
            // Example: 2,100 keys are copied into sub-maps of 999, 999 and 102 keys. Each sub-map
            // has at most 999 keys, so the recursive call takes the direct query path, and putAll
            // copies the filled values back over the same keys in the outer map.
            LongSparseArray<String> _tmpInnerMap = new LongSparseArray<>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = mapTaskNamesToTaskId.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(mapTaskNamesToTaskId.keyAt(_mapIndex), null);
                _mapIndex++;
                _tmpIndex++;
                // _tmpIndex counts the keys in the current batch; at 999 the batch is resolved and
                // a fresh map is started. _mapIndex walks the outer map on its own and is never
                // reset.
                if (_tmpIndex == 999) {
                    loadTaskNames(_tmpInnerMap);
                    mapTaskNamesToTaskId.putAll(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray<>(999);
                    _tmpIndex = 0;
                }
            }
            // Resolves the last, partial batch. This is skipped when the key count is an exact
            // multiple of 999.
            if (_tmpIndex > 0) {
                loadTaskNames(_tmpInnerMap);
                mapTaskNamesToTaskId.putAll(_tmpInnerMap);
            }
            // The outer map is complete after the batches, so the direct query below does not run
            // for it.
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // `name` is selected first because the loop reads it by position 0, while `id` is found by
        // name.
        _stringBuilder.append("SELECT `name`,`id` FROM `task_names` WHERE `id` IN (");
        final int _inputSize = mapTaskNamesToTaskId.size();
        // One placeholder per key, separated by commas, so the argument count below equals the key
        // count. Because of the split above, that count is never more than 999.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Keys are bound in the map's index order. The order only has to give each placeholder one
        // key, since the result of IN does not depend on it.
        for (int i = 0; i < mapTaskNamesToTaskId.size(); i++) {
            final long _item = mapTaskNamesToTaskId.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        // No transaction is opened here; each caller in this class already holds one when it calls
        // this method.
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            // Unlike getColumnIndexOrThrow, getColumnIndex returns -1 for a missing column instead
            // of throwing, and the check below handles that case.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
            // If the result has no `id` column, the method returns with every value still null.
            // The finally block still closes the cursor.
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                final long _tmpKey = _cursor.getLong(_itemKeyIndex);
                // Rows whose id was not requested are skipped. If task_names held two rows for one
                // id, the later row's name would overwrite the earlier one in this map.
                if (mapTaskNamesToTaskId.containsKey(_tmpKey)) {
                    final String _tmpShadow;
                    // A NULL name is stored as null, the same as a task that has no row.
                    _tmpShadow = _cursor.getString(0);
                    mapTaskNamesToTaskId.put(_tmpKey, _tmpShadow);
                }
            }
        } finally {
            _cursor.close();
        }
    }
}
