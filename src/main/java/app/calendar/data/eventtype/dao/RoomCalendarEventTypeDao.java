package app.calendar.data.eventtype.dao;

import android.database.Cursor;

import androidx.room.c;
import androidx.room.j_2;
import androidx.room.m_2;
import androidx.room.p;

import com.zalvalin.projects.business.entity.calendar.event.type.CalendarEventType;

import e.s.a.f_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

// Room-backed storage of calendar event types in the calendar_event_types table.
public final class RoomCalendarEventTypeDao implements CalendarEventTypeDao {
    private final j_2 __db;

    private final c<CalendarEventType> __insertionAdapterOfCalendarEventType;

    private final p __preparedStmtOfDeleteById;

    private final p __preparedStmtOfClear;

    public RoomCalendarEventTypeDao(j_2 __db) {
        this.__db = __db;
        // One adapter serves both insert and insertAllIfAbsent, so both write with the same
        // statement and bindings.
        this.__insertionAdapterOfCalendarEventType = new c<CalendarEventType>(__db) {
            @Override
            public String d() {
                // Because of OR REPLACE, a row whose id already exists is overwritten rather than
                // skipped, and this applies to every caller.
                return "INSERT OR REPLACE INTO `calendar_event_types` (`name`,`color`,`id`) VALUES (?,?,?)";
            }

            @Override
            public void g(f_2 stmt, CalendarEventType value) {
                // Bind positions follow the column list: 1 is name, 2 is color, 3 is id. A null
                // name or color goes through F, and a non-null one through k.
                if (value.getName() == null) {
                    stmt.F(1);
                } else {
                    stmt.k(1, value.getName());
                }
                if (value.getColor() == null) {
                    stmt.F(2);
                } else {
                    stmt.k(2, value.getColor());
                }
                // id is bound with no null branch, unlike name and color.
                stmt.z(3, value.getId());
            }
        };
        this.__preparedStmtOfDeleteById = new p(__db) {
            @Override
            public String d() {
                return "DELETE FROM calendar_event_types WHERE id=?";
            }
        };
        this.__preparedStmtOfClear = new p(__db) {
            @Override
            public String d() {
                return "DELETE FROM calendar_event_types";
            }
        };
    }

    @Override
    public void insertAllIfAbsent(final Collection<CalendarEventType> items) {
        // s runs only after every item is written without throwing, while g in finally runs either
        // way. This order ties the batch together as one unit.
        __db.b();
        __db.c();
        try {
            __insertionAdapterOfCalendarEventType.h(items);
            __db.s();
        } finally {
            __db.g();
        }
    }

    @Override
    public int clear() {
        __db.b();
        // The statement is taken before c and handed back through f in finally, even when X
        // throws.
        final f_2 _stmt = __preparedStmtOfClear.a();
        __db.c();
        try {
            // The int from X is returned unchanged to the caller.
            int _result = _stmt.X();
            __db.s();
            return _result;
        } finally {
            __db.g();
            __preparedStmtOfClear.f(_stmt);
        }
    }

    @Override
    public int deleteById(Long id) {
        __db.b();
        final f_2 _stmt = __preparedStmtOfDeleteById.a();
        // A null id takes the F branch instead of z.
        if (id == null) {
            _stmt.F(1);
        } else {
            _stmt.z(1, id);
        }
        __db.c();
        try {
            int _result = _stmt.X();
            __db.s();
            return _result;
        } finally {
            __db.g();
            __preparedStmtOfDeleteById.f(_stmt);
        }
    }

    @Override
    public CalendarEventType findById(Long id) {
        // LIMIT 1 caps the result at one row. With no match, the method returns null rather than
        // throwing.
        final String _sql = "SELECT * FROM calendar_event_types WHERE id=? LIMIT 1";
        final m_2 _statement = m_2.c(_sql, 1);
        if (id == null) {
            _statement.F(1);
        } else {
            _statement.z(1, id);
        }
        __db.b();
        __db.c();
        try {
            final Cursor _cursor = androidx.room.s.c.b(__db, _statement, false, null);
            try {
                final int _cursorIndexOfName = androidx.room.s.b.c(_cursor, "name");
                final int _cursorIndexOfColor = androidx.room.s.b.c(_cursor, "color");
                final int _cursorIndexOfId = androidx.room.s.b.c(_cursor, "id");
                final CalendarEventType _result;
                if(_cursor.moveToFirst()) {
                    final String _tmpName;
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                    final String _tmpColor;
                    _tmpColor = _cursor.getString(_cursorIndexOfColor);
                    final long _tmpId;
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                    // The constructor order is id, name, color, which differs from the column
                    // order name, color, id.
                    _result = new CalendarEventType(_tmpId,_tmpName,_tmpColor);
                } else {
                    _result = null;
                }
                // s is reached only after the row has been read without an exception.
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
    public void insert(CalendarEventType eventType) {
        __db.b();
        __db.c();
        try {
            __insertionAdapterOfCalendarEventType.i(eventType);
            __db.s();
        } finally {
            __db.g();
        }
    }

    @Override
    public List<CalendarEventType> readAll() {
        // Rows are sorted by name ignoring case. An empty table gives an empty list, never null.
        final String _sql = "SELECT * FROM calendar_event_types ORDER BY name COLLATE NOCASE ASC";
        final m_2 _statement = m_2.c(_sql, 0);
        __db.b();
        // Unlike findById, this read runs without the c, s and g calls around it.
        final Cursor _cursor = androidx.room.s.c.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfName = androidx.room.s.b.c(_cursor, "name");
            final int _cursorIndexOfColor = androidx.room.s.b.c(_cursor, "color");
            final int _cursorIndexOfId = androidx.room.s.b.c(_cursor, "id");
            // The list is sized from the cursor row count before the loop.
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
            // The cursor and statement are released even if reading a row throws.
            _cursor.close();
            _statement.f();
        }
    }
}
