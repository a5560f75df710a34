package app.cache.timers;

import android.database.Cursor;

import androidx.room.j_2;
import androidx.room.m_2;
import androidx.room.p;
import androidx.room.s.b;
import androidx.room.s.c;

import com.zalvalin.projects.business.entity.time.timer.BaseProjectsTimer;
import com.zalvalin.projects.business.entity.time.timer.ProjectsTimer;
import com.zalvalin.projects.business.entity.time.timer.detail.TimerDetails;
import com.zalvalin.projects.business.entity.time.timer.detail.TimerState;

import e.e.d_2;
import e.s.a.f_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * This is Room-backed storage for TimerCache over the `timers` table, with task names read from
 * `task_names`. The bind indices in both adapters, the column names read back, and the SQL strings
 * must all agree. Adding a column to one without the others shifts every later value by one.
 */
public final class TimerDaoImpl extends TimerCache {
    private final j_2 __db;

    private final androidx.room.c<BaseProjectsTimer> __insertionAdapterOfBaseProjectsTimer;

    private final androidx.room.b<BaseProjectsTimer> __updateAdapterOfBaseProjectsTimer;

    private final p __deleteAllAdapter;

    private final p __deleteByIdAdapter;

    public TimerDaoImpl(final j_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfBaseProjectsTimer = new androidx.room.c<BaseProjectsTimer>(__db) {
            @Override
            public String d() {
                // OR IGNORE means a row that conflicts with an existing key is skipped and the
                // stored row left untouched, instead of failing the whole statement.
                return "INSERT OR IGNORE INTO `timers` (`projectId`,`taskId`,`id`,`details_projectName`,`details_description`,`details_isBillable`,`state_isRunning`,`state_duration`,`state_lastStartedAt`,`state_serverTime`,`state_lastModifiedAt`,`state_isDeleted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void g(final f_2 stmt,
                          final BaseProjectsTimer value) {
                // Indices 1 to 12 follow the column list in d() one for one. projectId, taskId and
                // id are always bound. The embedded TimerDetails and TimerState columns take the F
                // branch when a field, or the whole object, is null.
                stmt.z(1, value.getProjectId());
                stmt.z(2, value.getTaskId());
                stmt.z(3, value.getId());
                final TimerDetails _tmpDetails = value.getDetails();
                if (_tmpDetails != null) {
                    if (_tmpDetails.getProjectName() == null) {
                        stmt.F(4);
                    } else {
                        stmt.k(4, _tmpDetails.getProjectName());
                    }
                    if (_tmpDetails.getDescription() == null) {
                        stmt.F(5);
                    } else {
                        stmt.k(5, _tmpDetails.getDescription());
                    }
                    // Booleans are stored as 1 or 0. The readers turn any nonzero value back into
                    // true.
                    final int _tmp = _tmpDetails.isBillable() ? 1 : 0;
                    stmt.z(6, _tmp);
                } else {
                    // A null TimerDetails sends all three of its indices to F, the same call used
                    // for each null string above.
                    stmt.F(4);
                    stmt.F(5);
                    stmt.F(6);
                }
                final TimerState _tmpState = value.getState();
                if (_tmpState != null) {
                    final int _tmp_1 = _tmpState.isRunning() ? 1 : 0;
                    stmt.z(7, _tmp_1);
                    stmt.z(8, _tmpState.getDuration());
                    if (_tmpState.getLastStartedAt() == null) {
                        stmt.F(9);
                    } else {
                        stmt.k(9, _tmpState.getLastStartedAt());
                    }
                    if (_tmpState.getServerTime() == null) {
                        stmt.F(10);
                    } else {
                        stmt.k(10, _tmpState.getServerTime());
                    }
                    if (_tmpState.getLastModifiedAt() == null) {
                        stmt.F(11);
                    } else {
                        stmt.k(11, _tmpState.getLastModifiedAt());
                    }
                    final int _tmp_2 = _tmpState.isDeleted() ? 1 : 0;
                    stmt.z(12, _tmp_2);
                } else {
                    // A null TimerState sends all six indices to F, including the duration and
                    // both flags.
                    stmt.F(7);
                    stmt.F(8);
                    stmt.F(9);
                    stmt.F(10);
                    stmt.F(11);
                    stmt.F(12);
                }
            }
        };
        this.__updateAdapterOfBaseProjectsTimer = new androidx.room.b<BaseProjectsTimer>(__db) {
            @Override
            public String d() {
                // This uses the same twelve columns as the insert, plus a thirteenth parameter for
                // the WHERE clause. OR ABORT stops the statement when it hits a constraint
                // conflict.
                return "UPDATE OR ABORT `timers` SET `projectId` = ?,`taskId` = ?,`id` = ?,`details_projectName` = ?,`details_description` = ?,`details_isBillable` = ?,`state_isRunning` = ?,`state_duration` = ?,`state_lastStartedAt` = ?,`state_serverTime` = ?,`state_lastModifiedAt` = ?,`state_isDeleted` = ? WHERE `id` = ?";
            }

            @Override
            public void g(final f_2 stmt,
                          final BaseProjectsTimer value) {
                stmt.z(1, value.getProjectId());
                stmt.z(2, value.getTaskId());
                stmt.z(3, value.getId());
                final TimerDetails _tmpDetails = value.getDetails();
                if (_tmpDetails != null) {
                    if (_tmpDetails.getProjectName() == null) {
                        stmt.F(4);
                    } else {
                        stmt.k(4, _tmpDetails.getProjectName());
                    }
                    if (_tmpDetails.getDescription() == null) {
                        stmt.F(5);
                    } else {
                        stmt.k(5, _tmpDetails.getDescription());
                    }
                    final int _tmp = _tmpDetails.isBillable() ? 1 : 0;
                    stmt.z(6, _tmp);
                } else {
                    stmt.F(4);
                    stmt.F(5);
                    stmt.F(6);
                }
                final TimerState _tmpState = value.getState();
                if (_tmpState != null) {
                    final int _tmp_1 = _tmpState.isRunning() ? 1 : 0;
                    stmt.z(7, _tmp_1);
                    stmt.z(8, _tmpState.getDuration());
                    if (_tmpState.getLastStartedAt() == null) {
                        stmt.F(9);
                    } else {
                        stmt.k(9, _tmpState.getLastStartedAt());
                    }
                    if (_tmpState.getServerTime() == null) {
                        stmt.F(10);
                    } else {
                        stmt.k(10, _tmpState.getServerTime());
                    }
                    if (_tmpState.getLastModifiedAt() == null) {
                        stmt.F(11);
                    } else {
                        stmt.k(11, _tmpState.getLastModifiedAt());
                    }
                    final int _tmp_2 = _tmpState.isDeleted() ? 1 : 0;
                    stmt.z(12, _tmp_2);
                } else {
                    stmt.F(7);
                    stmt.F(8);
                    stmt.F(9);
                    stmt.F(10);
                    stmt.F(11);
                    stmt.F(12);
                }
                // Index 13 repeats the id already bound at index 3. Each row is therefore matched
                // by the same id it is rewritten with. A timer whose id has no row in the table
                // changes nothing.
                stmt.z(13, value.getId());
            }
        };
        this.__deleteAllAdapter = new p(__db) {
            @Override
            public String d() {
                final String _query = "DELETE FROM timers";
                return _query;
            }
        };
        this.__deleteByIdAdapter = new p(__db) {
            @Override
            public String d() {
                final String _query = "DELETE FROM timers WHERE id=?";
                return _query;
            }
        };
    }

    @Override
    public void upsert(final Collection<BaseProjectsTimer> model) {
        // The whole super.upsert call sits between c() and g(). s() is reached only if
        // super.upsert returns without throwing, while g() runs on every path. The insert and
        // update overrides below each open their own c()/g() pair, so any of them reached from
        // here nests inside this one.
        __db.c();
        try {
            super.upsert(model);
            __db.s();
        } finally {
            __db.g();
        }
    }

    @Override
    protected List<Long> insert(
            final Collection<BaseProjectsTimer> model) {
        // Each write follows the same order: b(), then c(), then the body and s() inside try, then
        // g() in finally so it runs even when the body throws.
        __db.b();
        __db.c();
        try {
            List<Long> _result = __insertionAdapterOfBaseProjectsTimer.k(model);
            __db.s();
            return _result;
        } finally {
            __db.g();
        }
    }

    @Override
    protected void update(final Collection<BaseProjectsTimer> model) {
        __db.b();
        __db.c();
        try {
            __updateAdapterOfBaseProjectsTimer.i(model);
            __db.s();
        } finally {
            __db.g();
        }
    }

    @Override
    public int clear() {
        __db.b();
        // _stmt is handed back through f() in the finally block, after g(), on both the normal and
        // the exception path.
        final f_2 _stmt = __deleteAllAdapter.a();
        __db.c();
        try {
            final int _result = _stmt.X();
            __db.s();
            return _result;
        } finally {
            __db.g();
            __deleteAllAdapter.f(_stmt);
        }
    }

    @Override
    public int deleteById(final Long id) {
        __db.b();
        // The statement is taken before c() and bound before the try. Everything after c() is
        // covered by the finally block that calls g() and f().
        final f_2 _stmt = __deleteByIdAdapter.a();
        if (id == null) {
            _stmt.F(1);
        } else {
            _stmt.z(1, id);
        }
        __db.c();
        try {
            final int _result = _stmt.X();
            __db.s();
            return _result;
        } finally {
            __db.g();
            __deleteByIdAdapter.f(_stmt);
        }
    }

    @Override
    public ProjectsTimer getById(final Long timerId) {
        // Only the first row is mapped, and an empty result returns null. Unlike the paged
        // queries, this one does not filter on state_isDeleted, so a timer marked deleted is still
        // returned.
        final String _sql = "SELECT * FROM timers WHERE id=?";
        final m_2 _statement = m_2.c(_sql, 1);
        if (timerId == null) {
            _statement.F(1);
        } else {
            _statement.z(1, timerId);
        }
        __db.b();
        __db.c();
        try {
            final Cursor _cursor = c.b(__db, _statement, true, null);
            try {
                final int _cursorIndexOfProjectId = b.c(_cursor, "projectId");
                final int _cursorIndexOfTaskId = b.c(_cursor, "taskId");
                final int _cursorIndexOfId = b.c(_cursor, "id");
                final int _cursorIndexOfDetailsProjectName = b.c(_cursor, "details_projectName");
                final int _cursorIndexOfDetailsDescription = b.c(_cursor, "details_description");
                final int _cursorIndexOfDetailsIsBillable = b.c(_cursor, "details_isBillable");
                final int _cursorIndexOfStateIsRunning = b.c(_cursor, "state_isRunning");
                final int _cursorIndexOfStateDuration = b.c(_cursor, "state_duration");
                final int _cursorIndexOfStateLastStartedAt = b.c(_cursor, "state_lastStartedAt");
                final int _cursorIndexOfStateServerTime = b.c(_cursor, "state_serverTime");
                final int _cursorIndexOfStateLastModifiedAt = b.c(_cursor, "state_lastModifiedAt");
                final int _cursorIndexOfStateIsDeleted = b.c(_cursor, "state_isDeleted");
                // This is the first pass. Every taskId in the result is recorded with no name yet,
                // so loadTaskNames can fetch all names in one query before any timer is built,
                // rather than once per row.
                final d_2<String> _mapTaskNamesToTaskId = new d_2<>();
                while (_cursor.moveToNext()) {
                    final long _tmpKey = _cursor.getLong(_cursorIndexOfTaskId);
                    _mapTaskNamesToTaskId.o(_tmpKey, null);
                }
                // This rewinds to before the first row after the first pass. moveToFirst below
                // then lands on row 0.
                _cursor.moveToPosition(-1);
                // This must run after the first pass has collected every key and before the second
                // pass reads names back. If the two are reordered, every timer gets a null task
                // name.
                loadTaskNames(_mapTaskNamesToTaskId);
                final ProjectsTimer _result;
                if (_cursor.moveToFirst()) {
                    final long _tmpProjectId;
                    _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
                    final long _tmpTaskId;
                    _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
                    final long _tmpId;
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                    final TimerDetails _tmpDetails;
                    // TimerDetails is rebuilt when at least one of its three columns is non-NULL.
                    // Only all three being NULL gives a null details object.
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
                    // The same rule applies to TimerState over its six columns. Any one non-NULL
                    // column brings back the whole object, and only all six being NULL yields a
                    // null state.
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
                    // Task names come from the lookup filled by loadTaskNames. A taskId with no
                    // row in task_names keeps the null entered for it in the first pass, so
                    // setTaskName can receive null.
                    _collectionTaskName = _mapTaskNamesToTaskId.j(_cursor.getLong(_cursorIndexOfTaskId));
                    // The constructor takes id first and then projectId and taskId, which differs
                    // from the column order in the table.
                    _result = new ProjectsTimer(_tmpId,_tmpProjectId,_tmpTaskId,_tmpDetails,_tmpState);
                    final String _tmpTaskName = _collectionTaskName;
                    _result.setTaskName(_tmpTaskName);
                } else {
                    _result = null;
                }
                // s() is reached only after the row is fully mapped. Any exception from the cursor
                // skips it, but g() in the outer finally still runs.
                __db.s();
                return _result;
            } finally {
                // The cursor is closed and the statement released before g() runs in the outer
                // finally.
                _cursor.close();
                _statement.f();
            }
        } finally {
            __db.g();
        }
    }

    @Override
    public List<ProjectsTimer> getAll() {
        final String _sql = "SELECT * FROM timers";
        final m_2 _statement = m_2.c(_sql, 0);
        __db.b();
        __db.c();
        try {
            final Cursor _cursor = c.b(__db, _statement, true, null);
            try {
                final int _cursorIndexOfProjectId = b.c(_cursor, "projectId");
                final int _cursorIndexOfTaskId = b.c(_cursor, "taskId");
                final int _cursorIndexOfId = b.c(_cursor, "id");
                final int _cursorIndexOfDetailsProjectName = b.c(_cursor, "details_projectName");
                final int _cursorIndexOfDetailsDescription = b.c(_cursor, "details_description");
                final int _cursorIndexOfDetailsIsBillable = b.c(_cursor, "details_isBillable");
                final int _cursorIndexOfStateIsRunning = b.c(_cursor, "state_isRunning");
                final int _cursorIndexOfStateDuration = b.c(_cursor, "state_duration");
                final int _cursorIndexOfStateLastStartedAt = b.c(_cursor, "state_lastStartedAt");
                final int _cursorIndexOfStateServerTime = b.c(_cursor, "state_serverTime");
                final int _cursorIndexOfStateLastModifiedAt = b.c(_cursor, "state_lastModifiedAt");
                final int _cursorIndexOfStateIsDeleted = b.c(_cursor, "state_isDeleted");
                // This first pass works as in getById: it collects every taskId before
                // loadTaskNames runs.
                final d_2<String> _mapTaskNamesToTaskId = new d_2<>();
                while (_cursor.moveToNext()) {
                    final long _tmpKey = _cursor.getLong(_cursorIndexOfTaskId);
                    _mapTaskNamesToTaskId.o(_tmpKey, null);
                }
                // Position -1 is before the first row. Without this rewind, the second moveToNext
                // loop would start past the end and the method would return an empty list even
                // when rows matched.
                _cursor.moveToPosition(-1);
                loadTaskNames(_mapTaskNamesToTaskId);
                // Capacity matches the row count, so the list is filled without growing.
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
                    // Details and state are rebuilt by the same NULL rules as in getById.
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
                    // A taskId missing from task_names leaves the task name null for this item.
                    _collectionTaskName = _mapTaskNamesToTaskId.j(_cursor.getLong(_cursorIndexOfTaskId));
                    _item = new ProjectsTimer(_tmpId,_tmpProjectId,_tmpTaskId,_tmpDetails,_tmpState);
                    final String _tmpTaskName = _collectionTaskName;
                    _item.setTaskName(_tmpTaskName);
                    _result.add(_item);
                }
                __db.s();
                return _result;
            } finally {
                _cursor.close();
                _statement.f();
            }
        } finally {
            __db.g();
        }
    }

    @Override
    public List<ProjectsTimer> getTimersForProject(final long projectId, final int start,
            final int limit) {
        // Only rows with state_isDeleted=0 are paged. A row whose state_isDeleted is NULL is left
        // out as well, because NULL = 0 is not true in SQL. In SQLite, LIMIT ?,? takes the offset
        // first and the count second, so start goes to index 2 and limit to index 3. For example,
        // start=20 and limit=10 return the 21st through 30th matching rows. A negative limit such
        // as -1 removes the cap. The query has no ORDER BY, so which rows land in a page is not
        // fixed by it.
        final String _sql = "SELECT * FROM timers WHERE state_isDeleted=0 AND projectId=? LIMIT ?,?";
        final m_2 _statement = m_2.c(_sql, 3);
        _statement.z(1, projectId);
        _statement.z(2, start);
        _statement.z(3, limit);
        __db.b();
        __db.c();
        try {
            final Cursor _cursor = c.b(__db, _statement, true, null);
            try {
                final int _cursorIndexOfProjectId = b.c(_cursor, "projectId");
                final int _cursorIndexOfTaskId = b.c(_cursor, "taskId");
                final int _cursorIndexOfId = b.c(_cursor, "id");
                final int _cursorIndexOfDetailsProjectName = b.c(_cursor, "details_projectName");
                final int _cursorIndexOfDetailsDescription = b.c(_cursor, "details_description");
                final int _cursorIndexOfDetailsIsBillable = b.c(_cursor, "details_isBillable");
                final int _cursorIndexOfStateIsRunning = b.c(_cursor, "state_isRunning");
                final int _cursorIndexOfStateDuration = b.c(_cursor, "state_duration");
                final int _cursorIndexOfStateLastStartedAt = b.c(_cursor, "state_lastStartedAt");
                final int _cursorIndexOfStateServerTime = b.c(_cursor, "state_serverTime");
                final int _cursorIndexOfStateLastModifiedAt = b.c(_cursor, "state_lastModifiedAt");
                final int _cursorIndexOfStateIsDeleted = b.c(_cursor, "state_isDeleted");
                final d_2<String> _mapTaskNamesToTaskId = new d_2<>();
                // This first pass also covers only the rows inside the requested page, so names
                // are fetched for those taskIds only.
                while (_cursor.moveToNext()) {
                    final long _tmpKey = _cursor.getLong(_cursorIndexOfTaskId);
                    _mapTaskNamesToTaskId.o(_tmpKey, null);
                }
                // The rewind lets the second loop see the page again. Without it the returned list
                // is empty.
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
                    _collectionTaskName = _mapTaskNamesToTaskId.j(_cursor.getLong(_cursorIndexOfTaskId));
                    _item = new ProjectsTimer(_tmpId,_tmpProjectId,_tmpTaskId,_tmpDetails,_tmpState);
                    final String _tmpTaskName = _collectionTaskName;
                    _item.setTaskName(_tmpTaskName);
                    _result.add(_item);
                }
                __db.s();
                return _result;
            } finally {
                _cursor.close();
                _statement.f();
            }
        } finally {
            __db.g();
        }
    }

    @Override
    public List<ProjectsTimer> getTimersForTask(final long projectId, final long taskId,
            final int start, final int limit) {
        // Both projectId and taskId must match, as well as state_isDeleted=0. Offset and count are
        // bound at 3 and 4 in that order, so swapping start and limit changes which rows come
        // back, not just how many.
        final String _sql = "SELECT * FROM timers WHERE state_isDeleted=0 AND projectId=? AND taskId=? LIMIT ?,?";
        final m_2 _statement = m_2.c(_sql, 4);
        _statement.z(1, projectId);
        _statement.z(2, taskId);
        _statement.z(3, start);
        _statement.z(4, limit);
        __db.b();
        __db.c();
        try {
            final Cursor _cursor = c.b(__db, _statement, true, null);
            try {
                final int _cursorIndexOfProjectId = b.c(_cursor, "projectId");
                final int _cursorIndexOfTaskId = b.c(_cursor, "taskId");
                final int _cursorIndexOfId = b.c(_cursor, "id");
                final int _cursorIndexOfDetailsProjectName = b.c(_cursor, "details_projectName");
                final int _cursorIndexOfDetailsDescription = b.c(_cursor, "details_description");
                final int _cursorIndexOfDetailsIsBillable = b.c(_cursor, "details_isBillable");
                final int _cursorIndexOfStateIsRunning = b.c(_cursor, "state_isRunning");
                final int _cursorIndexOfStateDuration = b.c(_cursor, "state_duration");
                final int _cursorIndexOfStateLastStartedAt = b.c(_cursor, "state_lastStartedAt");
                final int _cursorIndexOfStateServerTime = b.c(_cursor, "state_serverTime");
                final int _cursorIndexOfStateLastModifiedAt = b.c(_cursor, "state_lastModifiedAt");
                final int _cursorIndexOfStateIsDeleted = b.c(_cursor, "state_isDeleted");
                final d_2<String> _mapTaskNamesToTaskId = new d_2<>();
                // Names are collected for the page's taskIds. Under this filter these are all the
                // same taskId, but the loop does not rely on that.
                while (_cursor.moveToNext()) {
                    final long _tmpKey = _cursor.getLong(_cursorIndexOfTaskId);
                    _mapTaskNamesToTaskId.o(_tmpKey, null);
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
                    _collectionTaskName = _mapTaskNamesToTaskId.j(_cursor.getLong(_cursorIndexOfTaskId));
                    _item = new ProjectsTimer(_tmpId,_tmpProjectId,_tmpTaskId,_tmpDetails,_tmpState);
                    final String _tmpTaskName = _collectionTaskName;
                    _item.setTaskName(_tmpTaskName);
                    _result.add(_item);
                }
                __db.s();
                return _result;
            } finally {
                _cursor.close();
                _statement.f();
            }
        } finally {
            __db.g();
        }
    }

    @Override
    public List<ProjectsTimer> getTimers(final int start, final int limit) {
        // Same paging rule as getTimersForProject, with no project filter. LIMIT 20,10 skips 20
        // matching rows and returns up to 10. Rows with state_isDeleted NULL or nonzero never
        // appear. Page order is not fixed by the query.
        final String _sql = "SELECT * FROM timers WHERE state_isDeleted=0 LIMIT ?,?";
        final m_2 _statement = m_2.c(_sql, 2);
        _statement.z(1, start);
        _statement.z(2, limit);
        __db.b();
        __db.c();
        try {
            final Cursor _cursor = c.b(__db, _statement, true, null);
            try {
                final int _cursorIndexOfProjectId = b.c(_cursor, "projectId");
                final int _cursorIndexOfTaskId = b.c(_cursor, "taskId");
                final int _cursorIndexOfId = b.c(_cursor, "id");
                final int _cursorIndexOfDetailsProjectName = b.c(_cursor, "details_projectName");
                final int _cursorIndexOfDetailsDescription = b.c(_cursor, "details_description");
                final int _cursorIndexOfDetailsIsBillable = b.c(_cursor, "details_isBillable");
                final int _cursorIndexOfStateIsRunning = b.c(_cursor, "state_isRunning");
                final int _cursorIndexOfStateDuration = b.c(_cursor, "state_duration");
                final int _cursorIndexOfStateLastStartedAt = b.c(_cursor, "state_lastStartedAt");
                final int _cursorIndexOfStateServerTime = b.c(_cursor, "state_serverTime");
                final int _cursorIndexOfStateLastModifiedAt = b.c(_cursor, "state_lastModifiedAt");
                final int _cursorIndexOfStateIsDeleted = b.c(_cursor, "state_isDeleted");
                final d_2<String> _mapTaskNamesToTaskId = new d_2<>();
                // The first pass covers the page rows only, as in the other paged readers.
                while (_cursor.moveToNext()) {
                    final long _tmpKey = _cursor.getLong(_cursorIndexOfTaskId);
                    _mapTaskNamesToTaskId.o(_tmpKey, null);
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
                    _collectionTaskName = _mapTaskNamesToTaskId.j(_cursor.getLong(_cursorIndexOfTaskId));
                    _item = new ProjectsTimer(_tmpId,_tmpProjectId,_tmpTaskId,_tmpDetails,_tmpState);
                    final String _tmpTaskName = _collectionTaskName;
                    _item.setTaskName(_tmpTaskName);
                    _result.add(_item);
                }
                __db.s();
                return _result;
            } finally {
                _cursor.close();
                _statement.f();
            }
        } finally {
            __db.g();
        }
    }

    /**
     * This is the single-timer form of the batch insert, with the same OR IGNORE rule for a
     * conflicting key.
     */
    @Override
    protected long insert(
            final BaseProjectsTimer timer) {
        __db.b();
        __db.c();
        try {
            final long _result = __insertionAdapterOfBaseProjectsTimer.j(timer);
            __db.s();
            return _result;
        } finally {
            __db.g();
        }
    }

    @Override
    public void upsert(final BaseProjectsTimer timer) {
        // This follows the same pattern as the collection upsert: super.upsert runs between c()
        // and g(), and s() is skipped if it throws.
        __db.c();
        try {
            super.upsert(timer);
            __db.s();
        } finally {
            __db.g();
        }
    }

    /**
     * This is the single-timer form of the batch update, matched by the timer's own id.
     */
    @Override
    protected void update(
            final BaseProjectsTimer timer) {
        __db.b();
        __db.c();
        try {
            __updateAdapterOfBaseProjectsTimer.h(timer);
            __db.s();
        } finally {
            __db.g();
        }
    }

    private void loadTaskNames(final d_2<String> mapTaskNamesToTaskId) {
        // With no keys, no query is run and the map is left as it is.
        if (mapTaskNamesToTaskId.m()) {
            return;
        }
        // Large key sets are resolved in batches of 999 ids.
        if (mapTaskNamesToTaskId.t() > 999) {
            // Example: 2500 keys are loaded as batches of 999, 999 and 502. Each batch is a
            // recursive call that stays under the limit, and each filled batch is then passed to p
            // on the full map. The same map instance is never queried with more than 999
            // placeholders.
            d_2<String> _tmpInnerMap = new d_2<>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = mapTaskNamesToTaskId.t();
            while (_mapIndex < _limit) {
                _tmpInnerMap.o(mapTaskNamesToTaskId.n(_mapIndex), null);
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    loadTaskNames(_tmpInnerMap);
                    mapTaskNamesToTaskId.p(_tmpInnerMap);
                    _tmpInnerMap = new d_2<>(999);
                    _tmpIndex = 0;
                }
            }
            // This handles the remainder after the loop. When the key count is an exact multiple
            // of 999, such as 1998, the last batch was already flushed inside the loop and this is
            // skipped.
            if (_tmpIndex > 0) {
                loadTaskNames(_tmpInnerMap);
                mapTaskNamesToTaskId.p(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = androidx.room.s.f_2.b();
        // `name` must stay the first selected column, because the loop below reads it by position
        // 0. `id` is looked up by name, so only `name` depends on column order here.
        _stringBuilder.append("SELECT `name`,`id` FROM `task_names` WHERE `id` IN (");
        final int _inputSize = mapTaskNamesToTaskId.t();
        androidx.room.s.f_2.a(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The IN list needs one bound value per key, so _argCount equals _inputSize. Keys are
        // bound from index 1 upward in map index order.
        final int _argCount = 0 + _inputSize;
        final m_2 _stmt = m_2.c(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < mapTaskNamesToTaskId.t(); i++) {
            final long _item = mapTaskNamesToTaskId.n(i);
            _stmt.z(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = c.b(__db, _stmt, false, null);
        try {
            final int _itemKeyIndex = b.b(_cursor, "id");
            // Without an `id` column nothing is written, so every entry keeps the value it had
            // before this call.
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                final long _tmpKey = _cursor.getLong(_itemKeyIndex);
                // Only keys that were asked for are written. A row for an id outside this map is
                // ignored.
                if (mapTaskNamesToTaskId.h(_tmpKey)) {
                    final String _tmpShadow;
                    _tmpShadow = _cursor.getString(0);
                    mapTaskNamesToTaskId.o(_tmpKey, _tmpShadow);
                }
            }
        } finally {
            // The cursor is closed on every path, including the early return when `id` is missing.
            _cursor.close();
        }
    }
}
