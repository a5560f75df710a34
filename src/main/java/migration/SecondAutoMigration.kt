package migration

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * Room auto-migration of ProjectsGlobalStorageDatabase from version 4 to 5: adds the
 * global_home_items table.
 */
internal class SecondAutoMigration : Migration(4, 5) {
  override fun migrate(connection: SQLiteConnection) {
    connection.execSQL("CREATE TABLE IF NOT EXISTS `global_home_items` (`id` INTEGER NOT NULL, `type` TEXT NOT NULL, `displayOrder` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, PRIMARY KEY(`id`))")
  }
}
