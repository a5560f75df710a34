/*
 * Implements SavedFilterDao on a Room database for the saved_filters table. The constructor
 * creates three reusable statements: an insert-or-replace adapter that binds each SavedFilter's
 * twelve columns, a delete-by-id statement and a delete-all statement. Writes run inside an
 * explicit transaction that commits only if the statement finishes without throwing. Reads take a
 * pooled RoomSQLiteQuery, run it through DBUtil.query, map each cursor row back to a SavedFilter
 * by column name, and close the cursor and release the query in finally. Every method calls
 * assertNotSuspendingTransaction before touching the database.
 */
package app.filter.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalvalin.projects.business.entity.filter.SavedFilter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class SavedFilterDaoImpl implements SavedFilterDao {
    private final RoomDatabase database;
    /**
     * The adapter and both shared statements are created once here and reused by every call on
     * this DAO.
     */
    private final EntityInsertionAdapter<SavedFilter> insertionAdapter;
    private final SharedSQLiteStatement deleteAdapter;
    private final SharedSQLiteStatement deleteAllAdapter;

    public SavedFilterDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<SavedFilter>(database) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a row that conflicts on a unique key makes SQLite delete the
                // old row and insert this one, so writing an existing filter overwrites it; both
                // insert methods use this statement.
                return "INSERT OR REPLACE INTO `saved_filters` (`userId`,`projectId`,`title`,`description`,`color`,`dateCreated`,`section`,`shareLink`,`isDefault`,`isProjectSpecific`,`deleted`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, final SavedFilter entity) {
                statement.bindLong(1, entity.getUserId());
                statement.bindLong(2, entity.getProjectId());
                // Each nullable text column binds SQL NULL when the getter returns null, because
                // bindString does not accept a null value.
                if (entity.getTitle() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getTitle());
                }
                if (entity.getDescription() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getDescription());
                }
                if (entity.getColor() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getColor());
                }
                if (entity.getDateCreated() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getDateCreated());
                }
                if (entity.getSection() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getSection());
                }
                if (entity.getShareLink() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getShareLink());
                }
                // SQLite has no boolean type, so the three flags are stored as 1 for true and 0
                // for false; the readers map any nonzero value back to true.
                final int tmp = entity.isDefault() ? 1 : 0;
                statement.bindLong(9, tmp);
                final int tmp_1 = entity.isProjectSpecific() ? 1 : 0;
                statement.bindLong(10, tmp_1);
                final int tmp_2 = entity.getDeleted() ? 1 : 0;
                statement.bindLong(11, tmp_2);
                statement.bindLong(12, entity.getId());
            }
        };
        this.deleteAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The id placeholder is bound on each call in deleteById; acquire and release let
                // the compiled statement be reused.
                return "DELETE FROM saved_filters WHERE id=?";
            }
        };
        this.deleteAllAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM saved_filters";
            }
        };
    }

    @Override
    public void insertAllIfAbsent(final Collection<SavedFilter> saved) {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls back, so
        // either every filter in the collection is written or none is; an empty collection commits
        // with no change.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(saved);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void insert(final SavedFilter it) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(it);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public int clear() {
        database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in finally after
        // endTransaction, so it goes back for reuse even when the delete throws.
        final SupportSQLiteStatement stmt = deleteAllAdapter.acquire();
        database.beginTransaction();
        try {
            // Returns the number of rows removed, for example 3 when the table held three filters,
            // and 0 on an empty table.
            final int result = stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
            deleteAllAdapter.release(stmt);
        }
    }

    public int deleteById(final Long id) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = deleteAdapter.acquire();
        // A null id binds NULL, and id=NULL is never true in SQL, so the call deletes nothing and
        // returns 0.
        if (id == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindLong(1, id);
        }
        database.beginTransaction();
        try {
            final int result = stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
            deleteAdapter.release(stmt);
        }
    }

    @Override
    public SavedFilter getRelation(final Long id) {
        // Rows whose deleted flag is set are still returned here, unlike in readAll.
        final String _sql = "SELECT * FROM saved_filters WHERE id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, id);
        }
        database.assertNotSuspendingTransaction();
        // The false argument skips copying the cursor, and null means there is no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Columns are looked up by name, so the table's physical column order does not matter;
            // a missing column makes getColumnIndexOrThrow throw IllegalArgumentException.
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
            final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
            final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "section");
            final int _cursorIndexOfShareLink = CursorUtil.getColumnIndexOrThrow(_cursor, "shareLink");
            final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
            final int _cursorIndexOfIsProjectSpecific = CursorUtil.getColumnIndexOrThrow(_cursor, "isProjectSpecific");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final SavedFilter _result;
            // Only the first row is read; when nothing matches, including for a null id, the
            // method returns null.
            if (_cursor.moveToFirst()) {
                final long _tmpUserId;
                _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                final long _tmpProjectId;
                _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                final String _tmpColor;
                _tmpColor = _cursor.getString(_cursorIndexOfColor);
                final String _tmpDateCreated;
                _tmpDateCreated = _cursor.getString(_cursorIndexOfDateCreated);
                final String _tmpSection;
                _tmpSection = _cursor.getString(_cursorIndexOfSection);
                final String _tmpShareLink;
                _tmpShareLink = _cursor.getString(_cursorIndexOfShareLink);
                final boolean _tmpIsDefault;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
                _tmpIsDefault = _tmp != 0;
                final boolean _tmpIsProjectSpecific;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsProjectSpecific);
                _tmpIsProjectSpecific = _tmp_1 != 0;
                final boolean _tmpDeleted;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted);
                _tmpDeleted = _tmp_2 != 0;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                // The constructor takes id first, while the table lists id last, so each argument
                // has to be matched by name and not by position.
                _result = new SavedFilter(_tmpId, _tmpUserId, _tmpProjectId, _tmpTitle, _tmpDescription, _tmpColor, _tmpDateCreated, _tmpSection, _tmpShareLink, _tmpIsDefault, _tmpIsProjectSpecific, _tmpDeleted);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // After release the pooled query may be handed to another caller, so it must not be
            // used again.
            _statement.release();
        }
    }

    @Override
    public List<SavedFilter> loadByIds(final Collection<Long> ids) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT ");
        _stringBuilder.append("*");
        _stringBuilder.append(" FROM saved_filters WHERE id IN (");
        final int _inputSize = ids.size();
        // For ids {3, 7} this builds SELECT * FROM saved_filters WHERE id IN (?,?), then binds 3
        // at index 1 and 7 at index 2.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // No fixed parameters precede the list, so the argument count is just the number of ids.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (Long _item : ids) {
            // A null element binds NULL, which matches no row; duplicate ids still return each
            // matching row once, because IN only tests membership.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        // An empty collection yields IN (), which SQLite accepts and which matches nothing, so the
        // result is an empty list.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
            final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
            final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "section");
            final int _cursorIndexOfShareLink = CursorUtil.getColumnIndexOrThrow(_cursor, "shareLink");
            final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
            final int _cursorIndexOfIsProjectSpecific = CursorUtil.getColumnIndexOrThrow(_cursor, "isProjectSpecific");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // The list is presized to the row count; with no ORDER BY, rows come in SQLite's
            // order, which need not follow the order of ids.
            final List<SavedFilter> _result = new ArrayList<SavedFilter>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SavedFilter _item_1;
                final long _tmpUserId;
                _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                final long _tmpProjectId;
                _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                final String _tmpColor;
                _tmpColor = _cursor.getString(_cursorIndexOfColor);
                final String _tmpDateCreated;
                _tmpDateCreated = _cursor.getString(_cursorIndexOfDateCreated);
                final String _tmpSection;
                _tmpSection = _cursor.getString(_cursorIndexOfSection);
                final String _tmpShareLink;
                _tmpShareLink = _cursor.getString(_cursorIndexOfShareLink);
                final boolean _tmpIsDefault;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
                _tmpIsDefault = _tmp != 0;
                final boolean _tmpIsProjectSpecific;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsProjectSpecific);
                _tmpIsProjectSpecific = _tmp_1 != 0;
                final boolean _tmpDeleted;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted);
                _tmpDeleted = _tmp_2 != 0;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item_1 = new SavedFilter(_tmpId, _tmpUserId, _tmpProjectId, _tmpTitle, _tmpDescription, _tmpColor, _tmpDateCreated, _tmpSection, _tmpShareLink, _tmpIsDefault, _tmpIsProjectSpecific, _tmpDeleted);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<SavedFilter> readAll() {
        // Only filters whose deleted flag is 0 are listed, while getRelation and loadByIds also
        // return flagged rows.
        final String _sql = "SELECT * FROM saved_filters WHERE deleted = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
            final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
            final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "section");
            final int _cursorIndexOfShareLink = CursorUtil.getColumnIndexOrThrow(_cursor, "shareLink");
            final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
            final int _cursorIndexOfIsProjectSpecific = CursorUtil.getColumnIndexOrThrow(_cursor, "isProjectSpecific");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final List<SavedFilter> _result = new ArrayList<SavedFilter>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SavedFilter _item;
                final long _tmpUserId;
                _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                final long _tmpProjectId;
                _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                final String _tmpColor;
                _tmpColor = _cursor.getString(_cursorIndexOfColor);
                final String _tmpDateCreated;
                _tmpDateCreated = _cursor.getString(_cursorIndexOfDateCreated);
                final String _tmpSection;
                _tmpSection = _cursor.getString(_cursorIndexOfSection);
                final String _tmpShareLink;
                _tmpShareLink = _cursor.getString(_cursorIndexOfShareLink);
                final boolean _tmpIsDefault;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
                _tmpIsDefault = _tmp != 0;
                final boolean _tmpIsProjectSpecific;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsProjectSpecific);
                _tmpIsProjectSpecific = _tmp_1 != 0;
                final boolean _tmpDeleted;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted);
                _tmpDeleted = _tmp_2 != 0;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item = new SavedFilter(_tmpId, _tmpUserId, _tmpProjectId, _tmpTitle, _tmpDescription, _tmpColor, _tmpDateCreated, _tmpSection, _tmpShareLink, _tmpIsDefault, _tmpIsProjectSpecific, _tmpDeleted);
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
        // COUNT(*) without GROUP BY always yields one row, so the 0 fallback only covers an empty
        // cursor; a null id matches nothing by equality and counts 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM saved_filters WHERE id=?", 1);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, id);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
