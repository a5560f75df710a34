package com.zalvalin.projects.data.storage.database;

import androidx.room.g_2;
import androidx.room.j_2;
import androidx.room.l_2;

import app.search.recent.RecentSearchQueryDao;
import app.search.recent.RecentSearchQueryDaoImpl;
import draft.storage.DraftDao;
import draft.storage.RoomDraftDao;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Database holding the draft_entities and recent_searches tables. Each dao is created once on
 * first use and then reused.
 */
public final class ProjectsStorageDatabase_Impl extends ProjectsStorageDatabase {

    private volatile DraftDao draftDao;

    private volatile RecentSearchQueryDao recentSearchDao;

    @Override
    protected g_2 e() {
        HashMap shadowTables = new HashMap(0);
        HashMap viewTables = new HashMap(0);

        // Lists every table this database tracks. No shadow or view tables are mapped.
        return new g_2(this, shadowTables, viewTables, "draft_entities", "recent_searches");
    }

    @Override
    protected e.s.a.c f(androidx.room.a config) {
        // Schema version is 5. The first hash passed after this callback is the same string
        // written into room_master_table below, so keep the two identical when the tables change.
        l_2 openCallback = new l_2(config, new l_2.a(5) {

            @Override
            public void a(e.s.a.b _db) {
                // Both columns form the key, so one key can hold one draft per type. updatedAt is
                // the only nullable column.
                _db.U("CREATE TABLE IF NOT EXISTS `draft_entities` (`key` TEXT NOT NULL, `type` TEXT NOT NULL, `updatedAt` INTEGER, `content` TEXT NOT NULL, PRIMARY KEY(`key`, `type`))");
                // The query text is the key, so saving the same query twice targets the same row.
                _db.U("CREATE TABLE IF NOT EXISTS `recent_searches` (`query` TEXT NOT NULL, `lastModifiedAt` TEXT NOT NULL, PRIMARY KEY(`query`))");
                _db.U("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // OR REPLACE keeps this a single row if the statement runs again.
                _db.U("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2775134f62389dcb11af430c9fca0e9e')");
            }

            @Override
            public void b(e.s.a.b _db) {
                // Drops both tables first, then passes the database to each entry of g_4 in order.
                // A null list is skipped.
                _db.U("DROP TABLE IF EXISTS `draft_entities`");
                _db.U("DROP TABLE IF EXISTS `recent_searches`");
                if (ProjectsStorageDatabase_Impl.this.g_4 != null) {
                    int _size = ProjectsStorageDatabase_Impl.this.g_4.size();

                    for (int _index = 0; _index < _size; _index++) {
                        ((j_2.b) ProjectsStorageDatabase_Impl.this.g_4.get(_index)).b(_db);
                    }
                }
            }

            @Override
            protected void c(e.s.a.b _db) {
                if (ProjectsStorageDatabase_Impl.this.g_4 != null) {
                    int _size = ProjectsStorageDatabase_Impl.this.g_4.size();

                    for (int _index = 0; _index < _size; _index++) {
                        ((j_2.b) ProjectsStorageDatabase_Impl.this.g_4.get(_index)).a(_db);
                    }
                }
            }

            @Override
            public void d(e.s.a.b _db) {
                // The opened database is stored before m runs and before any entry of g_4 is
                // called.
                ProjectsStorageDatabase_Impl.this.a_4 = _db;
                ProjectsStorageDatabase_Impl.this.m(_db);
                if (ProjectsStorageDatabase_Impl.this.g_4 != null) {
                    int _size = ProjectsStorageDatabase_Impl.this.g_4.size();

                    for (int _index = 0; _index < _size; _index++) {
                        ((j_2.b) ProjectsStorageDatabase_Impl.this.g_4.get(_index)).c(_db);
                    }
                }
            }


            @Override
            public void f(e.s.a.b _db) {
                androidx.room.s.c.a(_db);
            }


            @Override
            protected l_2.b g(e.s.a.b _db) {
                // Expected shape of draft_entities. The numbers 1 and 2 follow the order of key
                // and type in the PRIMARY KEY clause above, and 0 marks columns outside the key.
                HashMap _columnsDraftEntities = new HashMap(4);
                _columnsDraftEntities.put("key",
                        new androidx.room.s.g_2.a("key", "TEXT", true, 1, (String) null, 1));
                _columnsDraftEntities.put("type",
                        new androidx.room.s.g_2.a("type", "TEXT", true, 2, (String) null, 1));
                _columnsDraftEntities.put("updatedAt",
                        new androidx.room.s.g_2.a("updatedAt", "INTEGER", false, 0, (String) null, 1));
                _columnsDraftEntities.put("content",
                        new androidx.room.s.g_2.a("content", "TEXT", true, 0, (String) null, 1));
                HashSet _foreignKeysDraftEntities = new HashSet(0);
                HashSet _indicesDraftEntities = new HashSet(0);
                androidx.room.s.g_2 _infoDraftEntities =
                        new androidx.room.s.g_2("draft_entities", _columnsDraftEntities,
                                _foreignKeysDraftEntities, _indicesDraftEntities);
                androidx.room.s.g_2 _existingDraftEntities =
                        androidx.room.s.g_2.a(_db, "draft_entities");
                // Validation stops at the first table that differs. The message shows both the
                // expected and the found schema.
                if (!_infoDraftEntities.equals(_existingDraftEntities)) {
                    return new l_2.b(false,
                            "draft_entities(com.zalvalin.projects.data.draft.storage.entity.RoomDraft).\n Expected:\n" + _infoDraftEntities +
                                    "\n Found:\n" + _existingDraftEntities);
                } else {
                    HashMap _columnsRecentSearches = new HashMap(2);
                    _columnsRecentSearches.put("query",
                            new androidx.room.s.g_2.a("query", "TEXT", true, 1, (String) null, 1));
                    _columnsRecentSearches.put("lastModifiedAt",
                            new androidx.room.s.g_2.a("lastModifiedAt", "TEXT", true, 0, (String) null, 1));
                    HashSet _foreignKeysRecentSearches = new HashSet(0);
                    HashSet _indicesRecentSearches = new HashSet(0);
                    androidx.room.s.g_2 _infoRecentSearches =
                            new androidx.room.s.g_2("recent_searches", _columnsRecentSearches,
                                    _foreignKeysRecentSearches, _indicesRecentSearches);
                    androidx.room.s.g_2 _existingRecentSearches =
                            androidx.room.s.g_2.a(_db, "recent_searches");
                    if (!_infoRecentSearches.equals(_existingRecentSearches)) {
                        return new l_2.b(false,
                                "recent_searches(com.zalvalin.projects.business.entity.search.query.RecentSearchQuery).\n Expected:\n" + _infoRecentSearches +
                                        "\n Found:\n" + _existingRecentSearches);
                    } else {
                        // Reached only when both tables match.
                        return new l_2.b(true, (String) null);
                    }
                }
            }

            @Override
            public void e(e.s.a.b _db) {
            }
        }, "2775134f62389dcb11af430c9fca0e9e", "3782b56b1c835bdd965be1ec4cd01152");
        e.s.a.c.b.a _sqliteConfigBuilder = e.s.a.c.b.a(config.b);
        _sqliteConfigBuilder.c(config.c);
        _sqliteConfigBuilder.b(openCallback);
        e.s.a.c.b _sqliteConfig = _sqliteConfigBuilder.a();
        return config.a.a(_sqliteConfig);
    }

    @Override
    public DraftDao searchDao() {
        // The volatile read skips the lock once the dao exists. The second check inside the lock
        // stops two threads from each creating a dao.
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
        // Same lazy creation as searchDao, guarded by the same lock.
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
