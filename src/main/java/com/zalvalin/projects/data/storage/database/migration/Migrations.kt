package com.zalvalin.projects.data.storage.database.migration

import androidx.room.migration.Migration

/**
 * The schema changes of ProjectsStorageDatabase. Its schema is known only at version 5, so there
 * are no steps to take, and a file of an older version is opened afresh.
 */
object Migrations {

    @JvmField
    val migrationInstance: Array<Migration> = emptyArray()

    @JvmField
    val versions: IntArray = intArrayOf(1, 2, 3, 4)
}
