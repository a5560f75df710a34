/*
 * Moves the schema from version 3 to 4 by creating the pending_task_create_actions table; IF NOT
 * EXISTS keeps a rerun from failing when the table exists.
 */
package migration

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * Room auto-migration of ProjectsGlobalStorageDatabase from version 3 to 4: adds the
 * pending_task_create_actions table.
 */
internal class FirstAutoMigration : Migration(3, 4) {
  override fun migrate(connection: SQLiteConnection) {
    connection.execSQL("CREATE TABLE IF NOT EXISTS `pending_task_create_actions` (`id` INTEGER NOT NULL, `accountKey` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `temporaryEntityId` INTEGER NOT NULL, `draft` TEXT NOT NULL, PRIMARY KEY(`id`))")
  }
}
