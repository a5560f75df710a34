/*
 * Provides hand-written data access for the categories table on a RoomDatabase. Whole rows are
 * written through one insertion adapter, deletes and updates go through four shared prepared
 * statements, and reads use pooled RoomSQLiteQuery objects. Each delete and update binds its
 * arguments, runs in its own transaction and returns the affected row count, while inserts return
 * nothing. Each read maps cursor columns by name into Category objects. All writers are built once
 * in the constructor and reused, so every acquire of a shared statement or pooled query is paired
 * with a release in a finally block.
 */
package app.category.cache;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.zalvalin.projects.business.entity.category.Category;


import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class CategoryDaoImpl extends CategoryDao {
    /**
     * Database that every statement and transaction in this class runs against; the constructor
     * also passes it to each adapter.
     */
    private final RoomDatabase __db;

    /**
     * Writes whole Category rows with INSERT OR REPLACE, so a row that clashes with an existing
     * unique or primary key replaces the stored one.
     */
    private final EntityInsertionAdapter<Category> __insertionAdapterOfCategory;

    /**
     * Deletes every row of the table; used only by clear.
     */
    private final SharedSQLiteStatement __preparedStmtOfClear;

    /**
     * Deletes rows matching one id; used by deleteById.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteById;

    /**
     * Sets name and color on rows with a given id; used by updateByProjectAndType.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateByProjectAndType;

    /**
     * Deletes rows matching both a project id and a type string.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByProjectAndType;

    /**
     * Builds every adapter and statement up front, with the SQL text of each coming from its
     * createQuery override.
     */
    public CategoryDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCategory = new EntityInsertionAdapter<Category>(__db) {
            @Override
            public String createQuery() {
                // The column order here fixes the bind indexes in bind below. Because id is listed
                // last, it binds at index 8, even though the Category constructor takes id first.
                return ("INSERT OR REPLACE INTO `categories` (`parentId`,`projectId`,`type`,`name`,`color`,`count`,`elementsCount`,`id`) VALUES (?,?,?,?,?,?,?,?)");
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Category value) {
                stmt.bindLong(1, value.getParentId());
                stmt.bindLong(2, value.getProjectId());
                // A nullable string gets an explicit bindNull because Android's bindString rejects
                // null; the same check repeats for name and color.
                if (value.getType() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getType());
                }
                if (value.getName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getName());
                }
                if (value.getColor() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getColor());
                }
                stmt.bindLong(6, value.getCount());
                stmt.bindLong(7, value.getElementsCount());
                stmt.bindLong(8, value.getId());
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM categories";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM categories WHERE id=?";
                return _query;
            }
        };
        // Built but never kept or used.
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM categories WHERE type='project'";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateByProjectAndType = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE categories SET name=?,color=? WHERE id=?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByProjectAndType = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM categories WHERE projectId=? AND type=?";
                return _query;
            }
        };
    }

    @Override
    public void insert(final Category item) {
        // Room's guard against making this blocking call from inside a suspending transaction; it
        // runs before any statement work.
        __db.assertNotSuspendingTransaction();
        // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in the
        // finally rolls the write back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfCategory.insert(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Inserts the whole collection in one transaction, so either every row is written or, if any
     * bind or insert throws, none are. An empty collection commits with nothing written.
     */
    @Override
    public void insertAllIfAbsent(final Collection<Category> items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfCategory.insert(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int clear() {
        __db.assertNotSuspendingTransaction();
        // The shared statement is taken before the transaction and handed back in the finally
        // after the transaction ends, so it is returned even when execution throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        __db.beginTransaction();
        try {
            // Returns how many rows were deleted: for example 12 when the table held 12
            // categories, and 0 on an empty table.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfClear.release(_stmt);
        }
    }

    public int deleteById(final Long id) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        // A null id binds SQL NULL, and id=NULL is never true in SQL, so the delete then matches
        // nothing and returns 0.
        if (id == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindLong(1, id);
        }
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteById.release(_stmt);
        }
    }

    @Override
    public int updateByProjectAndType(final long id, final String name, final String color) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateByProjectAndType.acquire();
        if (name == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, name);
        }
        if (color == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, color);
        }
        // The id fills the third placeholder, after name at 1 and color at 2. A null name or color
        // stores NULL in that column, and a result of 0 means no row had that id.
        _stmt.bindLong(3, id);
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateByProjectAndType.release(_stmt);
        }
    }

    @Override
    public int deleteByProjectAndType(final long projectId, final String type) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByProjectAndType.acquire();
        _stmt.bindLong(1, projectId);
        // A null type binds NULL, which no stored row can equal under SQL comparison, so the call
        // deletes nothing and returns 0.
        if (type == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, type);
        }
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByProjectAndType.release(_stmt);
        }
    }

    /**
     * Returns the category with this id, or null when no row matches; a null id binds NULL and so
     * also returns null.
     */
    @Override
    public Category findById(final Long id) {
        final String _sql = "SELECT * FROM categories WHERE id=? LIMIT 1";
        // Takes a pooled query with one argument slot; the finally block releases it after the
        // cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, id);
        }
        __db.assertNotSuspendingTransaction();
        // Runs the query directly on the database, outside any transaction; this method owns the
        // cursor and closes it before returning.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once before reading, so the mapping does not
            // depend on the table's column order. A missing column throws instead of returning
            // misread data.
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
            final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
            final int _cursorIndexOfElementsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "elementsCount");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final Category _result;
            // LIMIT 1 yields at most one row, so only the first position is read.
            if (_cursor.moveToFirst()) {
                final long _tmpParentId;
                _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
                final long _tmpProjectId;
                _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpColor;
                _tmpColor = _cursor.getString(_cursorIndexOfColor);
                final int _tmpCount;
                _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                final int _tmpElementsCount;
                _tmpElementsCount = _cursor.getInt(_cursorIndexOfElementsCount);
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                // The constructor takes id first and then the remaining columns, an order that
                // differs from the insert column list.
                _result = new Category(_tmpId, _tmpParentId, _tmpProjectId, _tmpType, _tmpName, _tmpColor, _tmpCount, _tmpElementsCount);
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
     * Reads every category with the same column mapping as findById, returning an empty list, not
     * null, when the table is empty.
     */
    @Override
    public List<Category> readAll() {
        final String _sql = "SELECT * FROM categories";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
            final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
            final int _cursorIndexOfElementsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "elementsCount");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // The list is sized from the cursor's row count, so it does not grow while being
            // filled.
            final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Category _item;
                final long _tmpParentId;
                _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
                final long _tmpProjectId;
                _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpColor;
                _tmpColor = _cursor.getString(_cursorIndexOfColor);
                final int _tmpCount;
                _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                final int _tmpElementsCount;
                _tmpElementsCount = _cursor.getInt(_cursorIndexOfElementsCount);
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item = new Category(_tmpId, _tmpParentId, _tmpProjectId, _tmpType, _tmpName, _tmpColor, _tmpCount, _tmpElementsCount);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Category> findProjectCategories() {
        // The filter value is written into the SQL itself, so the query acquires zero argument
        // slots and binds nothing.
        final String _sql = "SELECT * FROM categories WHERE type='project'";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
            final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
            final int _cursorIndexOfElementsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "elementsCount");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Category _item;
                final long _tmpParentId;
                _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
                final long _tmpProjectId;
                _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpColor;
                _tmpColor = _cursor.getString(_cursorIndexOfColor);
                final int _tmpCount;
                _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                final int _tmpElementsCount;
                _tmpElementsCount = _cursor.getInt(_cursorIndexOfElementsCount);
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item = new Category(_tmpId, _tmpParentId, _tmpProjectId, _tmpType, _tmpName, _tmpColor, _tmpCount, _tmpElementsCount);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns categories matching both project id and type; a null type yields an empty list
     * because type=NULL never matches.
     */
    @Override
    public List<Category> findByProjectAndType(final long projectId, final String type) {
        final String _sql = "SELECT * FROM categories WHERE projectId=? AND type=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, projectId);
        _argIndex = 2;
        if (type == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, type);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
            final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
            final int _cursorIndexOfElementsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "elementsCount");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Category _item;
                final long _tmpParentId;
                _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
                final long _tmpProjectId;
                _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpColor;
                _tmpColor = _cursor.getString(_cursorIndexOfColor);
                final int _tmpCount;
                _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                final int _tmpElementsCount;
                _tmpElementsCount = _cursor.getInt(_cursorIndexOfElementsCount);
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item = new Category(_tmpId, _tmpParentId, _tmpProjectId, _tmpType, _tmpName, _tmpColor, _tmpCount, _tmpElementsCount);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Resolves a relation by delegating to findById, so a missing id yields null rather than
     * throwing.
     */
    @Override
    public Category getRelation(Long id) {
        return findById(id);
    }

    /**
     * Counts rows carrying the given id: for example 1 when one such category exists, and 0 when
     * none does or when id is null.
     */
    @Override
    public int countFor(Long id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM categories WHERE id=?", 1);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, id);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // COUNT(*) returns one row even when nothing matches; the fallback of 0 covers only a
            // cursor with no rows.
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
