/*
 * Concrete Room database for ProjectsStorageDatabase with two tables: draft_entities, keyed by key
 * plus type, and recent_searches, keyed by query. createOpenHelper wires a RoomOpenHelper delegate
 * that creates, drops, validates and opens the schema at version 5. On open it stores the database
 * and starts invalidation tracking before any registered callback runs. Each DAO accessor builds
 * its DAO lazily once and caches it in a volatile field, so all callers share that instance.
 */
package com.zalvalin.projects.data.storage.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.search.recent.RecentSearchQueryDao;
import app.search.recent.RecentSearchQueryDaoImpl;
import draft.storage.DraftDao;
import draft.storage.RoomDraftDao;

import java.util.HashMap;
import java.util.HashSet;

public final class ProjectsStorageDatabase_Impl extends ProjectsStorageDatabase {

    private volatile DraftDao draftDao;

    private volatile RecentSearchQueryDao recentSearchDao;

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No FTS shadow tables or views exist, so both maps are empty; only the two listed tables
        // are watched for changes that notify observers.
        HashMap shadowTables = new HashMap(0);
        HashMap viewTables = new HashMap(0);

        return new InvalidationTracker(this, shadowTables, viewTables, "draft_entities", "recent_searches");
    }

    @Override
    public void clearAllTables() {
        // Empties both tables; the false flag is the foreign-key flag, and neither table declares
        // any.
        performClear(false, "draft_entities", "recent_searches");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Version 5 is the schema version the delegate reports; the two strings after the delegate
        // are the identity hash and the legacy hash that RoomOpenHelper compares with
        // room_master_table when an existing file is opened.
        RoomOpenHelper openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {

            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Columns and keys here must stay in step with onValidateSchema, which compares
                // the live table against its own hand-built description; IF NOT EXISTS makes
                // rerunning harmless.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `draft_entities` (`key` TEXT NOT NULL, `type` TEXT NOT NULL, `updatedAt` INTEGER, `content` TEXT NOT NULL, PRIMARY KEY(`key`, `type`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `recent_searches` (`query` TEXT NOT NULL, `lastModifiedAt` TEXT NOT NULL, PRIMARY KEY(`query`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The value stored in row 42 matches the first hash passed to RoomOpenHelper,
                // which lets a later open recognise this schema.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2775134f62389dcb11af430c9fca0e9e')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops both tables first, then passes the database to each entry of mCallbacks in order.
                // A null list is skipped.
                _db.execSQL("DROP TABLE IF EXISTS `draft_entities`");
                _db.execSQL("DROP TABLE IF EXISTS `recent_searches`");
                if (ProjectsStorageDatabase_Impl.this.mCallbacks != null) {
                    int _size = ProjectsStorageDatabase_Impl.this.mCallbacks.size();

                    for (int _index = 0; _index < _size; _index++) {
                        ((RoomDatabase.Callback) ProjectsStorageDatabase_Impl.this.mCallbacks.get(_index)).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // Runs after createAllTables on a fresh file, handing the new database to each
                // registered callback in list order.
                if (ProjectsStorageDatabase_Impl.this.mCallbacks != null) {
                    int _size = ProjectsStorageDatabase_Impl.this.mCallbacks.size();

                    for (int _index = 0; _index < _size; _index++) {
                        ((RoomDatabase.Callback) ProjectsStorageDatabase_Impl.this.mCallbacks.get(_index)).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The opened database is stored before internalInitInvalidationTracker runs and
                // before any entry of mCallbacks is called.
                ProjectsStorageDatabase_Impl.this.mDatabase = _db;
                ProjectsStorageDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (ProjectsStorageDatabase_Impl.this.mCallbacks != null) {
                    int _size = ProjectsStorageDatabase_Impl.this.mCallbacks.size();

                    for (int _index = 0; _index < _size; _index++) {
                        ((RoomDatabase.Callback) ProjectsStorageDatabase_Impl.this.mCallbacks.get(_index)).onOpen(_db);
                    }
                }
            }


            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // FTS sync triggers are removed before a migration step; onPostMigrate does
                // nothing afterwards.
                DBUtil.dropFtsSyncTriggers(_db);
            }


            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Checks draft_entities first and returns a failure naming the entity, with
                // expected and found table info, as soon as it differs; recent_searches is read
                // only once that table matches, and success needs both to match.
                HashMap _columnsDraftEntities = new HashMap(4);
                // Column arguments are name, type, not-null, primary key position and default; key
                // at position 1 and type at position 2 mirror PRIMARY KEY(key, type), 0 places
                // updatedAt and content outside the key, and only updatedAt may be null.
                _columnsDraftEntities.put("key",
                        new TableInfo.Column("key", "TEXT", true, 1, (String) null, 1));
                _columnsDraftEntities.put("type",
                        new TableInfo.Column("type", "TEXT", true, 2, (String) null, 1));
                _columnsDraftEntities.put("updatedAt",
                        new TableInfo.Column("updatedAt", "INTEGER", false, 0, (String) null, 1));
                _columnsDraftEntities.put("content",
                        new TableInfo.Column("content", "TEXT", true, 0, (String) null, 1));
                HashSet _foreignKeysDraftEntities = new HashSet(0);
                HashSet _indicesDraftEntities = new HashSet(0);
                TableInfo _infoDraftEntities =
                        new TableInfo("draft_entities", _columnsDraftEntities,
                                _foreignKeysDraftEntities, _indicesDraftEntities);
                TableInfo _existingDraftEntities =
                        TableInfo.read(_db, "draft_entities");
                if (!_infoDraftEntities.equals(_existingDraftEntities)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            "draft_entities(com.zalvalin.projects.data.draft.storage.entity.RoomDraft).\n Expected:\n" + _infoDraftEntities +
                                    "\n Found:\n" + _existingDraftEntities);
                } else {
                    HashMap _columnsRecentSearches = new HashMap(2);
                    _columnsRecentSearches.put("query",
                            new TableInfo.Column("query", "TEXT", true, 1, (String) null, 1));
                    _columnsRecentSearches.put("lastModifiedAt",
                            new TableInfo.Column("lastModifiedAt", "TEXT", true, 0, (String) null, 1));
                    HashSet _foreignKeysRecentSearches = new HashSet(0);
                    HashSet _indicesRecentSearches = new HashSet(0);
                    TableInfo _infoRecentSearches =
                            new TableInfo("recent_searches", _columnsRecentSearches,
                                    _foreignKeysRecentSearches, _indicesRecentSearches);
                    TableInfo _existingRecentSearches =
                            TableInfo.read(_db, "recent_searches");
                    if (!_infoRecentSearches.equals(_existingRecentSearches)) {
                        return new RoomOpenHelper.ValidationResult(false,
                                "recent_searches(com.zalvalin.projects.business.entity.search.query.RecentSearchQuery).\n Expected:\n" + _infoRecentSearches +
                                        "\n Found:\n" + _existingRecentSearches);
                    } else {
                        return new RoomOpenHelper.ValidationResult(true, (String) null);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }
        }, "2775134f62389dcb11af430c9fca0e9e", "3782b56b1c835bdd965be1ec4cd01152");
        // The helper from the configured factory gets the database name from config and the
        // RoomOpenHelper above as its callback, so create, upgrade and open events all go through
        // the delegate.
        SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
        _sqliteConfigBuilder.name(config.name);
        _sqliteConfigBuilder.callback(openCallback);
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public DraftDao searchDao() {
        // Double-checked locking: the volatile read returns an already built DAO without locking,
        // and the second check inside the lock stops two threads that both saw null from each
        // building a RoomDraftDao.
        if (this.draftDao != null) {
            return this.draftDao;
        }
        synchronized (this) {
            if (this.draftDao == null) {
                this.draftDao = (DraftDao) (new RoomDraftDao(this));
            }

            return this.draftDao;
        }
    }

    @Override
    public RecentSearchQueryDao cacheDao() {
        // Same lazy pattern for the recent-search DAO, locking on the same monitor as searchDao.
        if (this.recentSearchDao != null) {
            return this.recentSearchDao;
        }
        synchronized (this) {
            if (this.recentSearchDao == null) {
                this.recentSearchDao = (RecentSearchQueryDao) (new RecentSearchQueryDaoImpl(this));
            }

            return this.recentSearchDao;
        }
    }
}
