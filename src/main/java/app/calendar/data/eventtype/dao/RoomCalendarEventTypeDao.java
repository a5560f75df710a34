/*
 * Stores CalendarEventType rows in a Room database through hand-bound SQLite statements. The
 * constructor compiles one insert adapter and two reusable delete statements, while the reads
 * build pooled queries on each call. Every write runs in its own transaction, which commits only
 * when setTransactionSuccessful is reached, so a throw rolls the change back. Reads map the name,
 * color and id columns into CalendarEventType objects; getRelation returns null on a miss, and
 * readAll returns an empty list for an empty table.
 */
package app.calendar.data.eventtype.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import android.database.Cursor;


import com.zalvalin.projects.business.entity.calendar.event.type.CalendarEventType;


import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

// Room-backed storage of calendar event types in the calendar_event_types table.
public final class RoomCalendarEventTypeDao implements CalendarEventTypeDao {
    /**
     * Shared by every statement and query here; each method checks that it is not inside a
     * suspending transaction before it blocks.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<CalendarEventType> __insertionAdapterOfCalendarEventType;

    private final SharedSQLiteStatement __preparedStmtOfDeleteById;

    private final SharedSQLiteStatement __preparedStmtOfClear;

    public RoomCalendarEventTypeDao(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCalendarEventType = new EntityInsertionAdapter<CalendarEventType>(__db) {
            @Override
            public String createQuery() {
                // On a uniqueness conflict, OR REPLACE removes the clashing row and inserts the
                // new one, so the call overwrites the row instead of throwing.
                return "INSERT OR REPLACE INTO `calendar_event_types` (`name`,`color`,`id`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CalendarEventType value) {
                // Bind positions follow the column list: 1 is name, 2 is color, 3 is id. A null
                // name or color goes through bindNull, and a non-null one through bindString.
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
        // Compiled once and reused: acquire hands out the shared statement and release returns it,
        // so every acquire must be paired with a release.
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM calendar_event_types WHERE id=?";
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM calendar_event_types";
            }
        };
    }

    @Override
    public void insertAllIfAbsent(final Collection<CalendarEventType> items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole collection is inserted within this one transaction, so either all items
            // are stored or, if any bind or insert throws, none are.
            __insertionAdapterOfCalendarEventType.insert(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int clear() {
        __db.assertNotSuspendingTransaction();
        // The statement is taken before beginTransaction and handed back through release in finally, even when
        // executeUpdateDelete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        __db.beginTransaction();
        try {
            // Returns how many rows the DELETE removed; an empty table yields 0.
            int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfClear.release(_stmt);
        }
    }

    public int deleteById(Long id) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        // A null id takes the bindNull branch instead of bindLong.
        if (id == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindLong(1, id);
        }
        __db.beginTransaction();
        try {
            // A null id binds NULL, and id=NULL never matches in SQL, so deleteById(null) removes
            // nothing and returns 0.
            int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteById.release(_stmt);
        }
    }

    @Override
    public CalendarEventType getRelation(Long id) {
        final String _sql = "SELECT * FROM calendar_event_types WHERE id=? LIMIT 1";
        // Pooled query sized for one bind argument; the release in the inner finally returns it to
        // the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, id);
        }
        __db.assertNotSuspendingTransaction();
        // The read runs inside a transaction, and the outer finally ends that transaction whether
        // the query, the column lookup or the mapping throws.
        __db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
                // getColumnIndexOrThrow throws if the result lacks a name, color or id column,
                // rather than reading a wrong index.
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final CalendarEventType _result;
                if(_cursor.moveToFirst()) {
                    final String _tmpName;
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                    final String _tmpColor;
                    _tmpColor = _cursor.getString(_cursorIndexOfColor);
                    final long _tmpId;
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                    // The constructor takes id first, then name and color, which differs from the
                    // column order used when binding.
                    _result = new CalendarEventType(_tmpId,_tmpName,_tmpColor);
                } else {
                    // No matching row gives null rather than an exception; a null id always lands
                    // here, because id=NULL matches nothing.
                    _result = null;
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
    public void insert(CalendarEventType eventType) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfCalendarEventType.insert(eventType);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<CalendarEventType> readAll() {
        // Rows come back sorted by name, ignoring ASCII case, so 'beta' sorts before 'Gamma'. NULL
        // names sort first in ascending order.
        final String _sql = "SELECT * FROM calendar_event_types ORDER BY name COLLATE NOCASE ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // Unlike getRelation, this read runs without a transaction; the cursor and the pooled
        // query are both released in finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // Presized to the row count; an empty table returns an empty list, never null.
            final List<CalendarEventType> _result = new ArrayList<CalendarEventType>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final CalendarEventType _item;
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpColor;
                _tmpColor = _cursor.getString(_cursorIndexOfColor);
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item = new CalendarEventType(_tmpId,_tmpName,_tmpColor);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int countFor(Long id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM calendar_event_types WHERE id=?", 1);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, id);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // COUNT(*) always yields one row, so the 0 fallback covers only a cursor with no first
            // row. A null id counts 0, because id=NULL matches nothing.
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
