/*
 * Room data access for the company_info table, whose rows hold a companyId and a nullable name.
 * Writes go through two prepared adapters, an insert that ignores conflicting rows and an update
 * matched by companyId, plus two shared delete statements. Reads map each cursor row to a
 * CompanyInfo through column indexes looked up by name. Most methods open their own transaction,
 * and Android nests transactions, so the two IfAbsent overrides run the base class's work inside
 * one outer transaction that commits only if every inner one was marked successful.
 */
package app.company.cache;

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

import com.zalvalin.projects.business.entity.company.CompanyInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class CompanyInfoDao extends CompanyCache {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<CompanyInfo> insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<CompanyInfo> updateAdapter;
    private final SharedSQLiteStatement deleteByIdStatement;
    private final SharedSQLiteStatement clearStatement;

    public CompanyInfoDao(RoomDatabase database) {
        this.database = database;
        // Binds companyId to the first placeholder and name to the second, and binds NULL when the
        // name is missing; OR IGNORE leaves a row that conflicts on a key or unique constraint
        // untouched instead of failing.
        insertionAdapter = new EntityInsertionAdapter<CompanyInfo>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, CompanyInfo info) {
                statement.bindLong(1, info.getCompanyId());
                if (info.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, info.getName());
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `company_info` (`companyId`,`name`) VALUES (?,?)";
            }
        };
        // companyId is bound twice, at the first placeholder for the SET clause and at the third
        // for the WHERE clause, so the row is found and rewritten by the same id; a CompanyInfo
        // with no stored row changes nothing.
        updateAdapter = new EntityDeletionOrUpdateAdapter<CompanyInfo>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, CompanyInfo info) {
                statement.bindLong(1, info.getCompanyId());
                if (info.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, info.getName());
                }
                statement.bindLong(3, info.getCompanyId());
            }

            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `company_info` SET `companyId` = ?,`name` = ? WHERE `companyId` = ?";
            }
        };
        // Shared statements compile once and are reused; each acquire must be paired with a
        // release, which the delete methods do in finally blocks.
        deleteByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM company_info WHERE companyId=?";
            }
        };
        clearStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM company_info";
            }
        };
    }

    @Override
    public List<CompanyInfo> listRelations() {
        // The read runs inside a transaction that is marked successful only after every row is
        // mapped; an empty table yields an empty list, and a NULL name comes back as a null name.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM company_info", 0);
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        List<CompanyInfo> result;
        try {
            Cursor cursor = DBUtil.query(database, query, false, null);
            try {
                int companyIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "companyId");
                int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                result = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    long companyId = cursor.getLong(companyIdIndex);
                    String name = cursor.getString(nameIndex);
                    result.add(new CompanyInfo(companyId, name));
                }
                database.setTransactionSuccessful();
            } finally {
                cursor.close();
                // The pooled query is released only after the cursor closes, and this also happens
                // when mapping throws.
                query.release();
            }
        } finally {
            database.endTransaction();
        }
        return result;
    }

    // runs the base implementation inside a single transaction
    @Override
    public void insertAllIfAbsent(Collection<CompanyInfo> collection) {
        // Any of this DAO's transactional methods called from the base join this transaction, and
        // if one ends without marking success the whole batch rolls back.
        database.beginTransaction();
        try {
            super.insertAllIfAbsent(collection);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public int clear() {
        // Returns how many rows were deleted, which is 0 when the table is already empty.
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = clearStatement.acquire();
        database.beginTransaction();
        int count;
        try {
            count = statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            clearStatement.release(statement);
        }
        return count;
    }

    @Override
    protected List<Long> findRowIds(Collection<? extends CompanyInfo> collection) {
        // Inserts each item with the ignoring insert and returns the row ids SQLite reports, one
        // for each item in iteration order.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        List<Long> ids;
        try {
            ids = insertionAdapter.insertAndReturnIdsList(collection);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return ids;
    }

    @Override
    protected void insertItems(Collection<? extends CompanyInfo> collection) {
        // Updates each item's stored row by companyId through the update adapter; the WHERE clause
        // skips items that have no row, and the affected-row count is discarded.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            updateAdapter.handleMultiple(collection);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public int deleteById(Long companyId) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = deleteByIdStatement.acquire();
        // A null id binds NULL, and companyId=NULL is never true in SQL, so that call deletes
        // nothing and returns 0; for id 7 it returns how many rows had companyId 7.
        if (companyId == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, companyId);
        }
        database.beginTransaction();
        int count;
        try {
            count = statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByIdStatement.release(statement);
        }
        return count;
    }

    @Override
    public CompanyInfo getById(Long id) {
        // LIMIT 1 plus moveToFirst return the first matching row, or null when none matches; a
        // null id always gives null because NULL compares equal to nothing.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM company_info WHERE companyId=? LIMIT 1", 1);
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindLong(1, id);
        }
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        CompanyInfo info;
        try {
            info = null;
            Cursor cursor = DBUtil.query(database, query, false, null);
            try {
                int companyIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "companyId");
                int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                if (cursor.moveToFirst()) {
                    long companyId = cursor.getLong(companyIdIndex);
                    String name = cursor.getString(nameIndex);
                    info = new CompanyInfo(companyId, name);
                }
                database.setTransactionSuccessful();
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            database.endTransaction();
        }
        return info;
    }

    @Override
    protected long findRowId(CompanyInfo info) {
        // Inserts one item with the ignoring insert and returns the row id SQLite reports for it.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        long id;
        try {
            id = insertionAdapter.insertAndReturnId(info);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return id;
    }

    // runs the base implementation inside a single transaction
    @Override
    public void insertIfAbsent(CompanyInfo info) {
        database.beginTransaction();
        try {
            super.insertIfAbsent(info);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    protected void insertItem(CompanyInfo info) {
        // Rewrites the stored row that has this item's companyId; if there is no such row, nothing
        // changes.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            updateAdapter.handle(info);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<CompanyInfo> rawQuery(SupportSQLiteQuery query) {
        // The caller builds the query and keeps it, so only the cursor is closed here; the result
        // must include companyId and name columns, or getColumnIndexOrThrow throws. No transaction
        // is opened.
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            int companyIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "companyId");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            List<CompanyInfo> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(new CompanyInfo(cursor.getLong(companyIdIndex), cursor.getString(nameIndex)));
            }
            return result;
        } finally {
            cursor.close();
        }
    }

    @Override
    public CompanyInfo getRelation(Long companyId) {
        // The relation for an id is the same CompanyInfo that getById returns.
        return getById(companyId);
    }

    @Override
    public int countFor(Long companyId) {
        // Reads the count from column 0 without a transaction; a cursor with no row gives 0, and a
        // null id matches no rows.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM company_info WHERE companyId=?", 1);
        if (companyId == null) {
            query.bindNull(1);
        } else {
            query.bindLong(1, companyId);
        }
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Stores the company: a new row, or the stored row of its id updated.
     */
    @Override
    public void insert(CompanyInfo info) {
        // Delegates to insertIfAbsent, so the work runs inside that method's outer transaction.
        insertIfAbsent(info);
    }
}
