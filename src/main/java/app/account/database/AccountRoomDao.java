/*
 * Persists AccountInfo objects in the SQLite table account through Room, flattening each object's
 * feature flags and installation into eight columns and rebuilding them on read. The constructor
 * prepares one insert adapter and two delete statements, which insert, deleteById and clear reuse,
 * each inside its own transaction that commits only if the statement finishes. getRelation and
 * countFor look a row up by id with pooled queries that are released in finally blocks. Every
 * method runs Room's assertNotSuspendingTransaction check before it touches the database.
 */
package app.account.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.zalvalin.launchpad.entity.account.login.appflow.Installation;
import com.zalvalin.projects.business.entity.me.AccountFeatureFlags;
import com.zalvalin.projects.business.entity.me.AccountInfo;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class AccountRoomDao extends AccountEntityBase {

    /**
     * Owns the connection and transactions, and every statement below is created against it.
     */
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<AccountInfo> __insertionAdapterOfAccountRoom;

    private final SharedSQLiteStatement __preparedStmtOfDeleteById;

    private final SharedSQLiteStatement __preparedStmtOfClear;

    /**
     * The statements are built once per DAO. A SharedSQLiteStatement hands out its cached compiled
     * statement to one caller at a time and compiles a fresh one only while the cached one is in
     * use.
     */
    public AccountRoomDao(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAccountRoom = new EntityInsertionAdapter<AccountInfo>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE overwrites a conflicting row instead of failing the insert.
                return "INSERT OR REPLACE INTO `account` (`id`,`flags_clockInOutEnabled`,`installation_id`,`installation_name`,`installation_logo`,`installation_region`,`installation_baseEndpointUrl`,`installation_isChatEnabled`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AccountInfo value) {
                // Placeholder indexes 1 to 8 follow the column list in createQuery, so adding or
                // reordering a column means changing both places.
                stmt.bindLong(1, value.getId());
                final AccountFeatureFlags _tmpFlags = value.getFeatureFlags();
                // Null flags are stored as NULL, and getRelation reads NULL back as null flags. A
                // false value is stored as 0, so "off" and "absent" stay distinct.
                if (_tmpFlags != null) {
                    final int _tmp;
                    // Booleans are stored as 1 or 0, and getRelation reads any nonzero value back
                    // as true.
                    _tmp = _tmpFlags.getClockInOutEnabled() ? 1 : 0;
                    stmt.bindLong(2, _tmp);
                } else {
                    stmt.bindNull(2);
                }
                final Installation _tmpInstallation = value.getInstallation();
                // A null installation sets all six installation columns to NULL. getRelation then
                // rebuilds it as null.
                if (_tmpInstallation != null) {
                    // The installation id is written for every present installation. That lets
                    // getRelation tell a present installation whose strings are all null from an
                    // absent one.
                    stmt.bindLong(3, _tmpInstallation.getId());
                    if (_tmpInstallation.getName() == null) {
                        stmt.bindNull(4);
                    } else {
                        stmt.bindString(4, _tmpInstallation.getName());
                    }
                    if (_tmpInstallation.getLogo() == null) {
                        stmt.bindNull(5);
                    } else {
                        stmt.bindString(5, _tmpInstallation.getLogo());
                    }
                    if (_tmpInstallation.getRegion() == null) {
                        stmt.bindNull(6);
                    } else {
                        stmt.bindString(6, _tmpInstallation.getRegion());
                    }
                    if (_tmpInstallation.getBaseEndpointUrl() == null) {
                        stmt.bindNull(7);
                    } else {
                        stmt.bindString(7, _tmpInstallation.getBaseEndpointUrl());
                    }
                    final int _tmp_1;
                    _tmp_1 = _tmpInstallation.isChatEnabled() ? 1 : 0;
                    stmt.bindLong(8, _tmp_1);
                } else {
                    stmt.bindNull(3);
                    stmt.bindNull(4);
                    stmt.bindNull(5);
                    stmt.bindNull(6);
                    stmt.bindNull(7);
                    stmt.bindNull(8);
                }
            }
        };
        // Acquired and released in deleteById, which binds its single placeholder on each call.
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM account WHERE id=?";
                return _query;
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM account";
                return _query;
            }
        };
    }

    @Override
    public AccountInfo getRelation(final Long id) {
        // LIMIT 1 stops at the first match, so the result is a single AccountInfo or null.
        final String _sql = "SELECT * FROM account WHERE id=? LIMIT 1";
        // Pooled query with one argument slot. It is released in the finally block after the
        // cursor closes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id binds SQL NULL. `id=NULL` never matches, so getRelation(null) returns null.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, id);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are found by name, and getColumnIndexOrThrow throws if one is missing, so
            // these names must match the insert's column list.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfFeatureFlagsClockInOutEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "flags_clockInOutEnabled");
            final int _cursorIndexOfInstallationId = CursorUtil.getColumnIndexOrThrow(_cursor, "installation_id");
            final int _cursorIndexOfInstallationName = CursorUtil.getColumnIndexOrThrow(_cursor, "installation_name");
            final int _cursorIndexOfInstallationLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "installation_logo");
            final int _cursorIndexOfInstallationRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "installation_region");
            final int _cursorIndexOfInstallationBaseEndpointUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "installation_baseEndpointUrl");
            final int _cursorIndexOfInstallationIsChatEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "installation_isChatEnabled");
            final AccountInfo _result;
            // No row for the id gives a null result rather than an exception.
            if (_cursor.moveToFirst()) {
                final AccountFeatureFlags _tmpFlags;
                // A NULL flags column means no flags. Stored 0 or 1 rebuilds an
                // AccountFeatureFlags holding false or true.
                if (!_cursor.isNull(_cursorIndexOfFeatureFlagsClockInOutEnabled)) {
                    final boolean _tmpClockInOutEnabled;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfFeatureFlagsClockInOutEnabled);
                    _tmpClockInOutEnabled = _tmp != 0;
                    _tmpFlags = new AccountFeatureFlags(_tmpClockInOutEnabled);
                } else {
                    _tmpFlags = null;
                }
                final Installation _tmpInstallation;
                // An installation is rebuilt when any one of its six columns is non-NULL. Only the
                // all-NULL pattern that insert writes for a null installation yields null.
                if (!_cursor.isNull(_cursorIndexOfInstallationId) || !_cursor.isNull(_cursorIndexOfInstallationName) || !_cursor.isNull(_cursorIndexOfInstallationLogo) || !_cursor.isNull(_cursorIndexOfInstallationRegion) || !_cursor.isNull(_cursorIndexOfInstallationBaseEndpointUrl) || !_cursor.isNull(_cursorIndexOfInstallationIsChatEnabled)) {
                    final long _tmpInstallationId;
                    // installation_id is read without a null check because insert writes it for
                    // every present installation.
                    _tmpInstallationId = _cursor.getLong(_cursorIndexOfInstallationId);
                    final String _tmpName;
                    if (_cursor.isNull(_cursorIndexOfInstallationName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfInstallationName);
                    }
                    final String _tmpLogo;
                    if (_cursor.isNull(_cursorIndexOfInstallationLogo)) {
                        _tmpLogo = null;
                    } else {
                        _tmpLogo = _cursor.getString(_cursorIndexOfInstallationLogo);
                    }
                    final String _tmpRegion;
                    if (_cursor.isNull(_cursorIndexOfInstallationRegion)) {
                        _tmpRegion = null;
                    } else {
                        _tmpRegion = _cursor.getString(_cursorIndexOfInstallationRegion);
                    }
                    final String _tmpBaseEndpointUrl;
                    if (_cursor.isNull(_cursorIndexOfInstallationBaseEndpointUrl)) {
                        _tmpBaseEndpointUrl = null;
                    } else {
                        _tmpBaseEndpointUrl = _cursor.getString(_cursorIndexOfInstallationBaseEndpointUrl);
                    }
                    final boolean _tmpIsChatEnabled;
                    final int _tmp_1;
                    _tmp_1 = _cursor.getInt(_cursorIndexOfInstallationIsChatEnabled);
                    _tmpIsChatEnabled = _tmp_1 != 0;
                    _tmpInstallation = new Installation(_tmpInstallationId, _tmpName, _tmpLogo, _tmpRegion, _tmpBaseEndpointUrl, _tmpIsChatEnabled);
                } else {
                    _tmpInstallation = null;
                }
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result = new AccountInfo(_tmpId,_tmpFlags, _tmpInstallation);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the query in finally returns both resources whether
            // the read succeeds or throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insert(final AccountInfo value) {
        __db.assertNotSuspendingTransaction();
        // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // insert back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfAccountRoom.insert(value);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns the number of deleted rows. A null id binds NULL, which id=? never matches, so it
     * deletes nothing and returns 0.
     */
    public int deleteById(final Long id) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, id);
        }
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            // The shared statement is released after endTransaction, so it is freed even when the
            // delete throws.
            __preparedStmtOfDeleteById.release(_stmt);
        }
    }

    @Override
    public int clear() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfClear.release(_stmt);
        }
    }

    @Override
    public int countFor(Long id) {
        // A null id binds NULL, which matches no rows, so countFor(null) returns 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM account WHERE id=?", 1);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, id);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // COUNT(*) yields one row, and the 0 fallback applies only if the cursor comes back
            // empty.
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
