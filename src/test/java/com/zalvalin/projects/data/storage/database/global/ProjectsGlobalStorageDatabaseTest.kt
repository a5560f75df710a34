/*
 * Opens the global storage database in memory and reads its table names and version straight from
 * SQLite, bypassing Room. It also checks that each of the two DAO accessors returns the same
 * instance on a second call.
 */
package com.zalvalin.projects.data.storage.database.global

import androidx.room.Room
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ProjectsGlobalStorageDatabaseTest {

    @Test fun opensWithItsSchemaAndHandsOutOneDaoEach() {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ProjectsGlobalStorageDatabase::class.java)
            .allowMainThreadQueries()
            .build()
        val sqlite = db.openHelper.writableDatabase
        // Filters out Android's and SQLite's own tables but keeps Room's room_master_table;
        // generateSequence reads names until the cursor has no more rows.
        val tables = sqlite.query("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'android_%' AND name NOT LIKE 'sqlite_%' ORDER BY name").use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
        }
        assertEquals(listOf("global_home_items", "pending_task_create_actions", "pending_task_update_actions", "room_master_table"), tables)
        assertEquals(5, sqlite.version)
        assertSame(db.globalHomeItemDao(), db.globalHomeItemDao())
        assertSame(db.pendingTaskCreateActionDao(), db.pendingTaskCreateActionDao())
        db.close()
    }
}
