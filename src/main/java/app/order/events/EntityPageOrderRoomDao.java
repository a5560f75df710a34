/*
 * Room-backed page-order storage over the entity_page_orders table. The constructor prepares one
 * insertion adapter and reusable delete statements bound to the database. Every public method
 * checks that it is off the main thread before it uses the database, then binds parameters and
 * runs its SQL. Writes run in a transaction that commits only once setTransactionSuccessful is
 * reached, and shared statements are released in finally for reuse. FilterType values are stored
 * as strings through the converter, and null strings are bound as SQL NULL.
 */
package app.order.events;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalvalin.projects.data.cache.database.converter.EnumStringConverter;
import com.zalvalin.projects.data.ordering.cache.EntityPageOrder;

import app.filters2.FilterType;

public final class EntityPageOrderRoomDao implements EntityPageOrderDao {
    /**
     * Turns FilterType into the string kept in entityType and back again; using one converter for
     * writes and reads keeps stored names matching lookups.
     */
    private final EnumStringConverter entityTypeConverter = new EnumStringConverter();
    private final RoomDatabase database;
    /**
     * Each SharedSQLiteStatement is reused across calls: a caller acquires it, binds, runs and
     * releases it so that a later call can take it.
     */
    private final SharedSQLiteStatement deleteAllStatement;
    private final SharedSQLiteStatement deleteByProjectAndTypeStatement;
    private final SharedSQLiteStatement deleteByProjectParentAndTypeStatement;
    private final SharedSQLiteStatement deleteByProjectStatement;
    private final SharedSQLiteStatement deleteByTypeStatement;
    /**
     * Writes whole rows; bind fills placeholders 1 to 6 in the order of the column list in
     * createQuery.
     */
    private final EntityInsertionAdapter<EntityPageOrder> insertStatement;

    /**
     * Only builds the statement objects here; Room compiles the SQL when a statement is first
     * acquired.
     */
    public EntityPageOrderRoomDao(RoomDatabase database) {
        this.database = database;
        this.insertStatement = new EntityInsertionAdapter<EntityPageOrder>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, EntityPageOrder entityPageOrder) {
                // Indices must follow the column list in createQuery: projectId, parentId,
                // filterKey, entityType, pageNumber, commaSeparatedEntityIds.
                statement.bindLong(1, entityPageOrder.getProjectId());
                statement.bindLong(2, entityPageOrder.getParentId());
                // Android rejects binding a null string, so a null filter key, type name or id
                // list is bound as SQL NULL instead.
                if (entityPageOrder.getFilterKey() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entityPageOrder.getFilterKey());
                }
                String name = EntityPageOrderRoomDao.this.entityTypeConverter.toName(entityPageOrder.getEntityType());
                if (name == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, name);
                }
                statement.bindLong(5, entityPageOrder.getPageNumber());
                if (entityPageOrder.getCommaSeparatedEntityIds() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entityPageOrder.getCommaSeparatedEntityIds());
                }
            }

            @Override
            public String createQuery() {
                // On a uniqueness conflict the existing row is replaced, so saving an order again
                // overwrites it rather than failing.
                return "INSERT OR REPLACE INTO `entity_page_orders` (`projectId`,`parentId`,`filterKey`,`entityType`,`pageNumber`,`commaSeparatedEntityIds`) VALUES (?,?,?,?,?,?)";
            }
        };
        this.deleteByProjectStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM entity_page_orders WHERE projectId=?";
            }
        };
        this.deleteByProjectAndTypeStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM entity_page_orders WHERE projectId=? AND entityType=?";
            }
        };
        this.deleteByProjectParentAndTypeStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM entity_page_orders WHERE projectId=? AND parentId=? AND entityType=?";
            }
        };
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM entity_page_orders WHERE parentId=? AND entityType=?";
            }
        };
        this.deleteByTypeStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM entity_page_orders WHERE entityType=?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM entity_page_orders";
            }
        };
    }

    @Override
    public EntityPageOrder findOrder(long projectId, long parentId, String filterKey, FilterType filterType, int pageNumber) {
        // In SQL an equality test against NULL is never true, so a null filterKey or type name
        // binds NULL and the query then finds no row.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT * FROM entity_page_orders WHERE projectId=? AND parentId=? AND filterKey=?\n        AND entityType=? AND pageNumber=?\n    ", 5);
        query.bindLong(1, projectId);
        query.bindLong(2, parentId);
        if (filterKey == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, filterKey);
        }
        String name = this.entityTypeConverter.toName(filterType);
        if (name == null) {
            query.bindNull(4);
        } else {
            query.bindString(4, name);
        }
        query.bindLong(5, pageNumber);
        // Room throws here on the main thread unless the database permits main-thread queries.
        this.database.assertNotMainThread();
        EntityPageOrder entityPageOrder = null;
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Columns are looked up by name and throw if absent, so the table must keep all six
            // columns.
            int projectIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "projectId");
            int parentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parentId");
            int filterKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "filterKey");
            int entityTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "entityType");
            int pageNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pageNumber");
            int entityIdsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "commaSeparatedEntityIds");
            // Only the first matching row is mapped; when nothing matches, the method returns
            // null.
            if (cursor.moveToFirst()) {
                entityPageOrder = new EntityPageOrder(cursor.getLong(projectIdIndex), cursor.getLong(parentIdIndex), cursor.getString(filterKeyIndex), this.entityTypeConverter.fromName(cursor.getString(entityTypeIndex)), cursor.getInt(pageNumberIndex), cursor.getString(entityIdsIndex));
            }
            return entityPageOrder;
        } finally {
            // The cursor is closed and the query returned to Room's pool even if mapping throws.
            cursor.close();
            query.release();
        }
    }

    @Override
    public int deleteByProjectAndType(FilterType filterType, long projectId) {
        this.database.assertNotMainThread();
        SupportSQLiteStatement statement = this.deleteByProjectAndTypeStatement.acquire();
        // Placeholders follow the SQL, not the parameter list: projectId is 1 and the type name is
        // 2, although filterType comes first in the signature.
        statement.bindLong(1, projectId);
        String name = this.entityTypeConverter.toName(filterType);
        if (name == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, name);
        }
        // The change commits only if setTransactionSuccessful runs; if executeUpdateDelete throws,
        // endTransaction rolls the delete back.
        this.database.beginTransaction();
        try {
            // Returns the row count. For example, with TASK pages 0, 1 and 2 stored for project 7,
            // a call for TASK and 7 returns 3.
            int deleted = statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return deleted;
        } finally {
            this.database.endTransaction();
            // Releasing in finally returns the shared statement for reuse even when the delete
            // fails.
            this.deleteByProjectAndTypeStatement.release(statement);
        }
    }

    @Override
    public int deleteByProjectParentAndType(FilterType filterType, long projectId, long parentId) {
        this.database.assertNotMainThread();
        SupportSQLiteStatement statement = this.deleteByProjectParentAndTypeStatement.acquire();
        // Binding order is projectId, then parentId, then the type name, matching the WHERE
        // clause.
        statement.bindLong(1, projectId);
        statement.bindLong(2, parentId);
        String name = this.entityTypeConverter.toName(filterType);
        if (name == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, name);
        }
        this.database.beginTransaction();
        try {
            int deleted = statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return deleted;
        } finally {
            this.database.endTransaction();
            this.deleteByProjectParentAndTypeStatement.release(statement);
        }
    }

    @Override
    public void clear() {
        this.database.assertNotMainThread();
        SupportSQLiteStatement statement = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            // The deleted count is not needed here and is discarded.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(statement);
        }
    }

    @Override
    public void insertOrder(EntityPageOrder entityPageOrder) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // The adapter binds the entity through bind above and runs the insert inside this
            // transaction.
            this.insertStatement.insert(entityPageOrder);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public int deleteByProject(long projectId) {
        this.database.assertNotMainThread();
        SupportSQLiteStatement statement = this.deleteByProjectStatement.acquire();
        statement.bindLong(1, projectId);
        this.database.beginTransaction();
        try {
            // Removes rows of every filter type and parent for this project and returns how many
            // were removed.
            int deleted = statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return deleted;
        } finally {
            this.database.endTransaction();
            this.deleteByProjectStatement.release(statement);
        }
    }

    @Override
    public int deleteByType(FilterType filterType) {
        this.database.assertNotMainThread();
        SupportSQLiteStatement statement = this.deleteByTypeStatement.acquire();
        String name = this.entityTypeConverter.toName(filterType);
        // If the converter yields null, NULL is bound and no row matches, so the method returns 0.
        if (name == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, name);
        }
        this.database.beginTransaction();
        try {
            int deleted = statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return deleted;
        } finally {
            this.database.endTransaction();
            this.deleteByTypeStatement.release(statement);
        }
    }
}
