/*
 * Room data access for statuses. BaseStatus rows are stored in the statuses table, with
 * StatusDetails spread over four details_ columns, and read back as Status objects joined with the
 * author's PersonInfo from people_info. Each status read (listRelations, rawQuery, getPage,
 * getById) follows one path: open a transaction, scan the cursor once to collect userIds,
 * batch-load those people through loadPersonInfo, rewind, then build each Status. Writes go
 * through an INSERT OR IGNORE adapter (findRowId, findRowIds), an UPDATE OR ABORT adapter matched
 * on userId (insertItem, insertItems) and three reusable DELETE statements, each in its own
 * transaction.
 */
package app.status.cache;

import android.database.Cursor;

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

import com.zalvalin.projects.business.entity.people.PersonInfo;
import com.zalvalin.projects.business.entity.status.BaseStatus;
import com.zalvalin.projects.business.entity.status.Status;
import com.zalvalin.projects.business.entity.status.StatusDetails;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class StatusDao extends StatusCache {

    /**
     * Every query, adapter and shared statement here is bound to this database, and its
     * transactions wrap each read and write below.
     */
    private final RoomDatabase __db;

    /**
     * Insert adapter using INSERT OR IGNORE. A row that conflicts with an existing one is left
     * untouched and reported as not inserted. It is used only by findRowId and findRowIds.
     */
    private final EntityInsertionAdapter<BaseStatus> __insertionAdapterOfBaseStatus;

    /**
     * Update adapter whose WHERE clause matches on userId rather than id. It is used by insertItem
     * and insertItems.
     */
    private final EntityDeletionOrUpdateAdapter<BaseStatus> __updateAdapterOfBaseStatus;

    /**
     * These three delete statements are compiled once and reused through acquire/release. Each
     * method releases its statement only after its transaction has ended.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteById;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    private final SharedSQLiteStatement __preparedStmtOfDeleteUpdatedBefore;

    /**
     * Only builds the adapters and statement holders; no SQL runs until a method is called.
     */
    public StatusDao(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfBaseStatus = new EntityInsertionAdapter<BaseStatus>(database) {
            @Override
            public String createQuery() {
                // The column order here fixes the positions used in bind(): 1 userId, 2
                // statusText, 3 id, 4 to 7 the details fields.
                return "INSERT OR IGNORE INTO `statuses` (`userId`,`statusText`,`id`,`details_isReset`,`details_isDeleted`,`details_postedDate`,`details_lastUpdatedDate`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BaseStatus value) {
                stmt.bindLong(1, value.getUserId());
                if (value.getStatusText() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getStatusText());
                }
                stmt.bindLong(3, value.getId());
                // A null details object writes NULL into all four details_ columns. The readers
                // rebuild null details only when all four columns are NULL, so this round-trips.
                StatusDetails _tmpDetails = value.getDetails();
                if (_tmpDetails != null) {
                    final int _tmp;
                    // Booleans are stored as 1 or 0, and the readers treat any non-zero value as
                    // true.
                    _tmp = _tmpDetails.isReset() ? 1 : 0;
                    stmt.bindLong(4, _tmp);
                    final int _tmp_1;
                    _tmp_1 = _tmpDetails.isDeleted() ? 1 : 0;
                    stmt.bindLong(5, _tmp_1);
                    if (_tmpDetails.getPostedDate() == null) {
                        stmt.bindNull(6);
                    } else {
                        stmt.bindString(6, _tmpDetails.getPostedDate());
                    }
                    if (_tmpDetails.getLastUpdatedDate() == null) {
                        stmt.bindNull(7);
                    } else {
                        stmt.bindString(7, _tmpDetails.getLastUpdatedDate());
                    }
                } else {
                    stmt.bindNull(4);
                    stmt.bindNull(5);
                    stmt.bindNull(6);
                    stmt.bindNull(7);
                }
            }
        };
        this.__updateAdapterOfBaseStatus = new EntityDeletionOrUpdateAdapter<BaseStatus>(database) {
            @Override
            public String createQuery() {
                // Sets all seven columns, id included, on the rows chosen by WHERE userId = ?. OR
                // ABORT makes a constraint violation throw and undo only this statement.
                return "UPDATE OR ABORT `statuses` SET `userId` = ?,`statusText` = ?,`id` = ?,`details_isReset` = ?,`details_isDeleted` = ?,`details_postedDate` = ?,`details_lastUpdatedDate` = ? WHERE `userId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BaseStatus value) {
                // Positions 1 to 7 are bound exactly as in the insert adapter, so both adapters
                // write identical column values.
                stmt.bindLong(1, value.getUserId());
                if (value.getStatusText() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getStatusText());
                }
                stmt.bindLong(3, value.getId());
                StatusDetails _tmpDetails = value.getDetails();
                if (_tmpDetails != null) {
                    final int _tmp;
                    _tmp = _tmpDetails.isReset() ? 1 : 0;
                    stmt.bindLong(4, _tmp);
                    final int _tmp_1;
                    _tmp_1 = _tmpDetails.isDeleted() ? 1 : 0;
                    stmt.bindLong(5, _tmp_1);
                    if (_tmpDetails.getPostedDate() == null) {
                        stmt.bindNull(6);
                    } else {
                        stmt.bindString(6, _tmpDetails.getPostedDate());
                    }
                    if (_tmpDetails.getLastUpdatedDate() == null) {
                        stmt.bindNull(7);
                    } else {
                        stmt.bindString(7, _tmpDetails.getLastUpdatedDate());
                    }
                } else {
                    stmt.bindNull(4);
                    stmt.bindNull(5);
                    stmt.bindNull(6);
                    stmt.bindNull(7);
                }
                // Position 8 fills the WHERE clause with the entity's own userId. The rows updated
                // are therefore those with the same userId, and position 3 can change their id.
                stmt.bindLong(8, value.getUserId());
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM statuses WHERE id=?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM statuses";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteUpdatedBefore = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Rows whose last-updated date is NULL are removed as well, because NULL never
                // compares as less than anything. Dates compare as text.
                final String _query = "DELETE FROM statuses WHERE (details_lastUpdatedDate < ? OR details_lastUpdatedDate IS NULL)";
                return _query;
            }
        };
    }

    /**
     * The map's keys are people_info ids and its values start as null. Each key found in
     * people_info gets a PersonInfo, and keys with no matching row stay null. The readers pass in
     * the userIds they scanned, then look each one up.
     */
    private void loadPersonInfo(LongSparseArray<PersonInfo> map) {
        // check if nothing to do
        if (map.isEmpty()) return;
        // check if need to do with chunks
        if (map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // No chunk exceeds the cap, so each recursive call takes the direct query path below.
            LongSparseArray<PersonInfo> _tmpInnerMap = new LongSparseArray<PersonInfo>(
                    RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            int _limit = map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(map.keyAt(_mapIndex), null);
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    loadPersonInfo(_tmpInnerMap);
                    // putAll overwrites the chunk's keys in map with what the recursive call
                    // found, which is still null for ids missing from people_info.
                    map.putAll(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray<PersonInfo>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpIndex = 0;
                }
            }
            // load any remainder
            if (_tmpIndex > 0) {
                loadPersonInfo(_tmpInnerMap);
                map.putAll(_tmpInnerMap);
            }
            return;
        }
        // query
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Builds one IN list with a placeholder per key, e.g. three keys give IN (?,?,?). The keys
        // are then bound in map order starting at index 1.
        _stringBuilder.append("SELECT `firstName`,`lastName`,`avatarUrl`,`id` FROM `people_info` WHERE `id` IN (");
        final int _inputSize = map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // There is one bound argument per key and no others, so the pooled query is acquired with
        // exactly that count.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < map.size(); i++) {
            _stmt.bindLong(_argIndex, map.keyAt(i));
            _argIndex++;
        }
        // Every caller invokes this inside its own transaction, so the people_info read sees the
        // same database state as the statuses read.
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
            // Without an id column no result row can be matched to a key, so every value stays
            // null. The cursor is still closed in finally.
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfFirstName = CursorUtil.getColumnIndex(_cursor, "firstName");
            final int _cursorIndexOfLastName = CursorUtil.getColumnIndex(_cursor, "lastName");
            final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndex(_cursor, "avatarUrl");
            final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
            while (_cursor.moveToNext()) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_itemKeyIndex);
                // Only keys that were requested are filled. A missing optional column yields null
                // text, or id 0, in the built PersonInfo.
                if (map.containsKey(_tmpKey)) {
                    final PersonInfo _item_1;
                    final String _tmpFirstName;
                    if (_cursorIndexOfFirstName == -1) {
                        _tmpFirstName = null;
                    } else {
                        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                    }
                    final String _tmpLastName;
                    if (_cursorIndexOfLastName == -1) {
                        _tmpLastName = null;
                    } else {
                        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                    }
                    final String _tmpAvatarUrl;
                    if (_cursorIndexOfAvatarUrl == -1) {
                        _tmpAvatarUrl = null;
                    } else {
                        _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
                    }
                    final long _tmpId;
                    if (_cursorIndexOfId == -1) {
                        _tmpId = 0;
                    } else {
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                    }
                    _item_1 = new PersonInfo(_tmpId, _tmpFirstName, _tmpLastName, _tmpAvatarUrl);
                    map.put(_tmpKey, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Returns statuses that are neither reset nor deleted, each paired with its author's
     * PersonInfo. Both flags must equal 0, so rows with NULL flags are excluded. Every returned
     * Status therefore has non-null details with both flags false.
     */
    @Override
    public List<Status> listRelations() {
        // DESC on a text column orders dates by string comparison. NULL dates, which SQLite sorts
        // lowest, come last.
        final String _sql = "SELECT * FROM statuses WHERE details_isReset=0 AND details_isDeleted=0 ORDER BY details_lastUpdatedDate DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Throws if called from inside a Room suspending transaction. The blocking transaction
        // opened next keeps the statuses query and the people_info query consistent.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
            try {
                final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                final int _cursorIndexOfStatusText = CursorUtil.getColumnIndexOrThrow(_cursor, "statusText");
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfIsReset = CursorUtil.getColumnIndexOrThrow(_cursor, "details_isReset");
                final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "details_isDeleted");
                final int _cursorIndexOfPostedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "details_postedDate");
                final int _cursorIndexOfLastUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "details_lastUpdatedDate");
                final LongSparseArray<PersonInfo> _collectionPersonInfo = new LongSparseArray<PersonInfo>();
                // The first pass only collects userIds. LongSparseArray keeps one entry per id, so
                // ten statuses by two users lead to one IN query with two keys.
                while (_cursor.moveToNext()) {
                    final long _tmpKey;
                    _tmpKey = _cursor.getLong(_cursorIndexOfUserId);
                    _collectionPersonInfo.put(_tmpKey, null);
                }
                // Rewinds to before the first row so the second pass starts again at row 0.
                // Without this, moveToNext would return false at once and the list would be empty.
                _cursor.moveToPosition(-1);
                loadPersonInfo(_collectionPersonInfo);
                final List<Status> _result = new ArrayList<Status>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final Status _item;
                    final long _tmpUserId;
                    _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                    final String _tmpStatusText;
                    _tmpStatusText = _cursor.getString(_cursorIndexOfStatusText);
                    final long _tmpId;
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                    final StatusDetails _tmpDetails_1;
                    // Details are null only when all four embedded columns are NULL. Otherwise
                    // each flag is true for any non-zero stored value, and the date strings are
                    // taken as stored.
                    if (_cursor.isNull(_cursorIndexOfIsReset) && _cursor.isNull(_cursorIndexOfIsDeleted) && _cursor.isNull(_cursorIndexOfPostedDate) && _cursor.isNull(_cursorIndexOfLastUpdatedDate)) {
                        _tmpDetails_1 = null;
                    } else {
                        final boolean _tmpIsReset;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsReset);
                        _tmpIsReset = _tmp != 0;
                        final boolean _tmpIsDeleted;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
                        _tmpIsDeleted = _tmp_1 != 0;
                        final String _tmpPostedDate;
                        _tmpPostedDate = _cursor.getString(_cursorIndexOfPostedDate);
                        final String _tmpLastUpdatedDate;
                        _tmpLastUpdatedDate = _cursor.getString(_cursorIndexOfLastUpdatedDate);
                        _tmpDetails_1 = new StatusDetails(_tmpIsReset,_tmpIsDeleted,_tmpPostedDate,_tmpLastUpdatedDate);
                    }
                    final long _tmpKey_1;
                    _tmpKey_1 = _cursor.getLong(_cursorIndexOfUserId);
                    // A userId that is absent from people_info gives the Status a null PersonInfo.
                    final PersonInfo _tmpInfo = _collectionPersonInfo.get(_tmpKey_1);
                    _item = new Status(_tmpId,_tmpUserId,_tmpStatusText,_tmpDetails_1,_tmpInfo);
                    _result.add(_item);
                }
                // Reached only if every row was built. The inner finally closes the cursor and
                // releases the statement, and only then does the outer finally end the
                // transaction.
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                // release hands the acquired RoomSQLiteQuery back to Room's pool, so it must not
                // be used after this.
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Maps a caller-supplied query through the same two passes as listRelations. The query must
     * return all seven statuses columns, or getColumnIndexOrThrow throws. Unlike the other readers
     * it never releases the query, which stays with the caller.
     */
    @Override
    public List<Status> rawQuery(SupportSQLiteQuery query) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, query, true, null);
            try {
                final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                final int _cursorIndexOfStatusText = CursorUtil.getColumnIndexOrThrow(_cursor, "statusText");
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfIsReset = CursorUtil.getColumnIndexOrThrow(_cursor, "details_isReset");
                final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "details_isDeleted");
                final int _cursorIndexOfPostedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "details_postedDate");
                final int _cursorIndexOfLastUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "details_lastUpdatedDate");
                final LongSparseArray<PersonInfo> _collectionPersonInfo = new LongSparseArray<PersonInfo>();
                while (_cursor.moveToNext()) {
                    final long _tmpKey;
                    _tmpKey = _cursor.getLong(_cursorIndexOfUserId);
                    _collectionPersonInfo.put(_tmpKey, null);
                }
                _cursor.moveToPosition(-1);
                loadPersonInfo(_collectionPersonInfo);
                final List<Status> _result = new ArrayList<Status>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final Status _item;
                    final long _tmpUserId;
                    _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                    final String _tmpStatusText;
                    _tmpStatusText = _cursor.getString(_cursorIndexOfStatusText);
                    final long _tmpId;
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                    final StatusDetails _tmpDetails_1;
                    // This method adds no filter, so rows written with null details come back with
                    // null details.
                    if (_cursor.isNull(_cursorIndexOfIsReset) && _cursor.isNull(_cursorIndexOfIsDeleted) && _cursor.isNull(_cursorIndexOfPostedDate) && _cursor.isNull(_cursorIndexOfLastUpdatedDate)) {
                        _tmpDetails_1 = null;
                    } else {
                        final boolean _tmpIsReset;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsReset);
                        _tmpIsReset = _tmp != 0;
                        final boolean _tmpIsDeleted;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
                        _tmpIsDeleted = _tmp_1 != 0;
                        final String _tmpPostedDate;
                        _tmpPostedDate = _cursor.getString(_cursorIndexOfPostedDate);
                        final String _tmpLastUpdatedDate;
                        _tmpLastUpdatedDate = _cursor.getString(_cursorIndexOfLastUpdatedDate);
                        _tmpDetails_1 = new StatusDetails(_tmpIsReset,_tmpIsDeleted,_tmpPostedDate,_tmpLastUpdatedDate);
                    }
                    final long _tmpKey_1;
                    _tmpKey_1 = _cursor.getLong(_cursorIndexOfUserId);
                    final PersonInfo _tmpInfo = _collectionPersonInfo.get(_tmpKey_1);
                    _item = new Status(_tmpId,_tmpUserId,_tmpStatusText,_tmpDetails_1,_tmpInfo);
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
     * Delegates to getById and gives the same result, including null when no row matches.
     */
    @Override
    public Status getRelation(Long id) {
        return getById(id);
    }

    /**
     * Counts rows with this id without opening a transaction. A null id binds NULL, and since
     * id=NULL is never true the result is 0. An empty cursor from moveToFirst also gives 0.
     */
    @Override
    public int countFor(Long id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM statuses WHERE id=?", 1);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, id);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Wraps the inherited insertAllIfAbsent in one transaction. Whatever database work it does
     * here commits only if it returns normally, and is rolled back as a whole if it throws.
     */
    @Override
    public void insertAllIfAbsent(Collection<BaseStatus> entities) {
        __db.beginTransaction();
        try {
            super.insertAllIfAbsent(entities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes every status row and returns how many were removed.
     */
    @Override
    public int clear() {
        __db.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction begins and released only after
        // it ends, so it is held for the whole delete.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Inserts each item with INSERT OR IGNORE and returns the row ids in item order. An item that
     * conflicts with an existing row is skipped and yields -1.
     */
    @Override
    protected List<Long> findRowIds(Collection<? extends BaseStatus> items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            List<Long> _result = __insertionAdapterOfBaseStatus.insertAndReturnIdsList(items);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Updates every item through the UPDATE OR ABORT adapter inside one transaction. An item with
     * no row for its userId changes nothing. A constraint failure throws and rolls back all of the
     * items.
     */
    @Override
    protected void insertItems(Collection<? extends BaseStatus> obj) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfBaseStatus.handleMultiple(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Removes rows whose last-updated text sorts before the argument, plus rows with no date, and
     * returns the count. A null argument removes only the undated rows, because any comparison
     * with NULL is never true.
     */
    @Override
    public int deleteUpdatedBefore(String lastUpdatedDate) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUpdatedBefore.acquire();
        int _argIndex = 1;
        if (lastUpdatedDate == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, lastUpdatedDate);
        }
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteUpdatedBefore.release(_stmt);
        }
    }

    /**
     * Returns one page of the listRelations ordering, with the same filter. LIMIT ?,? takes the
     * offset first and then the count, so offset 20 with limit 10 returns the 21st to 30th rows.
     * SQLite treats a negative limit as no upper bound.
     */
    @Override
    public List<Status> getPage(int offset, int limit) {
        final String _sql = "SELECT * FROM statuses WHERE details_isReset=0 AND details_isDeleted=0 ORDER BY details_lastUpdatedDate DESC LIMIT ?,?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, offset);
        _argIndex = 2;
        _statement.bindLong(_argIndex, limit);
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
            try {
                final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                final int _cursorIndexOfStatusText = CursorUtil.getColumnIndexOrThrow(_cursor, "statusText");
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfIsReset = CursorUtil.getColumnIndexOrThrow(_cursor, "details_isReset");
                final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "details_isDeleted");
                final int _cursorIndexOfPostedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "details_postedDate");
                final int _cursorIndexOfLastUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "details_lastUpdatedDate");
                final LongSparseArray<PersonInfo> _collectionPersonInfo = new LongSparseArray<PersonInfo>();
                while (_cursor.moveToNext()) {
                    final long _tmpKey;
                    _tmpKey = _cursor.getLong(_cursorIndexOfUserId);
                    _collectionPersonInfo.put(_tmpKey, null);
                }
                _cursor.moveToPosition(-1);
                loadPersonInfo(_collectionPersonInfo);
                // Sized from the cursor count, which for a page is at most limit.
                final List<Status> _result = new ArrayList<Status>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final Status _item;
                    final long _tmpUserId;
                    _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                    final String _tmpStatusText;
                    _tmpStatusText = _cursor.getString(_cursorIndexOfStatusText);
                    final long _tmpId;
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                    final StatusDetails _tmpDetails;
                    if (_cursor.isNull(_cursorIndexOfIsReset) && _cursor.isNull(_cursorIndexOfIsDeleted) && _cursor.isNull(_cursorIndexOfPostedDate) && _cursor.isNull(_cursorIndexOfLastUpdatedDate)) {
                        _tmpDetails = null;
                    } else {
                        final boolean _tmpIsReset;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsReset);
                        _tmpIsReset = _tmp != 0;
                        final boolean _tmpIsDeleted;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
                        _tmpIsDeleted = _tmp_1 != 0;
                        final String _tmpPostedDate;
                        _tmpPostedDate = _cursor.getString(_cursorIndexOfPostedDate);
                        final String _tmpLastUpdatedDate;
                        _tmpLastUpdatedDate = _cursor.getString(_cursorIndexOfLastUpdatedDate);
                        _tmpDetails = new StatusDetails(_tmpIsReset,_tmpIsDeleted,_tmpPostedDate,_tmpLastUpdatedDate);
                    }
                    final long _tmpKey_1;
                    _tmpKey_1 = _cursor.getLong(_cursorIndexOfUserId);
                    final PersonInfo _tmpInfo = _collectionPersonInfo.get(_tmpKey_1);
                    _item = new Status(_tmpId,_tmpUserId,_tmpStatusText,_tmpDetails,_tmpInfo);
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
     * Deletes rows with this id and returns how many were removed. A null id matches nothing and
     * returns 0.
     */
    @Override
    public int deleteById(Long id) {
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
            __preparedStmtOfDeleteById.release(_stmt);
        }
    }

    /**
     * Returns the first status with this id, with its PersonInfo, or null when there is none.
     * There is no reset or deleted filter here, so flagged statuses and statuses with null details
     * are returned too.
     */
    @Override
    public Status getById(Long id) {
        final String _sql = "SELECT * FROM statuses WHERE id=? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id binds NULL, which matches no row, so the method returns null.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, id);
        }
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
            try {
                final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                final int _cursorIndexOfStatusText = CursorUtil.getColumnIndexOrThrow(_cursor, "statusText");
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfIsReset = CursorUtil.getColumnIndexOrThrow(_cursor, "details_isReset");
                final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "details_isDeleted");
                final int _cursorIndexOfPostedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "details_postedDate");
                final int _cursorIndexOfLastUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "details_lastUpdatedDate");
                final LongSparseArray<PersonInfo> _collectionPersonInfo = new LongSparseArray<PersonInfo>();
                while (_cursor.moveToNext()) {
                    final long _tmpKey;
                    _tmpKey = _cursor.getLong(_cursorIndexOfUserId);
                    _collectionPersonInfo.put(_tmpKey, null);
                }
                _cursor.moveToPosition(-1);
                loadPersonInfo(_collectionPersonInfo);
                final Status _result;
                // After the key pass, moveToFirst both rewinds the cursor and selects the single
                // row that LIMIT 1 allows.
                if(_cursor.moveToFirst()) {
                    final long _tmpUserId;
                    _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                    final String _tmpStatusText;
                    _tmpStatusText = _cursor.getString(_cursorIndexOfStatusText);
                    final long _tmpId;
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                    final StatusDetails _tmpDetails;
                    if (_cursor.isNull(_cursorIndexOfIsReset) && _cursor.isNull(_cursorIndexOfIsDeleted) && _cursor.isNull(_cursorIndexOfPostedDate) && _cursor.isNull(_cursorIndexOfLastUpdatedDate)) {
                        _tmpDetails = null;
                    } else {
                        final boolean _tmpIsReset;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsReset);
                        _tmpIsReset = _tmp != 0;
                        final boolean _tmpIsDeleted;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
                        _tmpIsDeleted = _tmp_1 != 0;
                        final String _tmpPostedDate;
                        _tmpPostedDate = _cursor.getString(_cursorIndexOfPostedDate);
                        final String _tmpLastUpdatedDate;
                        _tmpLastUpdatedDate = _cursor.getString(_cursorIndexOfLastUpdatedDate);
                        _tmpDetails = new StatusDetails(_tmpIsReset, _tmpIsDeleted, _tmpPostedDate, _tmpLastUpdatedDate);
                    }
                    final long _tmpKey_1;
                    _tmpKey_1 = _cursor.getLong(_cursorIndexOfUserId);
                    final PersonInfo _tmpInfo = _collectionPersonInfo.get(_tmpKey_1);
                    final Status tmpStatus = new Status(_tmpId, _tmpUserId, _tmpStatusText, _tmpDetails, _tmpInfo);
                    _result = tmpStatus;
                } else {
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

    /**
     * Single-item form of findRowIds. It inserts with INSERT OR IGNORE and returns the new row id,
     * or -1 when the insert was ignored.
     */
    @Override
    protected long findRowId(BaseStatus object) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfBaseStatus.insertAndReturnId(object);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Runs the inherited insertIfAbsent inside one transaction, so its writes against this
     * database commit or roll back together.
     */
    @Override
    public void insert(BaseStatus entity) {
        __db.beginTransaction();
        try {
            super.insertIfAbsent(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Updates the rows whose userId matches the entity. The affected-row count from handle is
     * dropped, so a missing row causes no error and no change.
     */
    @Override
    protected void insertItem(BaseStatus entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfBaseStatus.handle(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
