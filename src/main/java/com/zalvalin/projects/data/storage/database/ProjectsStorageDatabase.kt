package com.zalvalin.projects.data.storage.database

import androidx.room.RoomDatabase
import app.account.dbname.AccountDbNames
import app.search.recent.RecentSearchQueryDao
import draft.storage.DraftDao

/**
 * The account's storage database: drafts and recent searches. Unlike the cache database it is
 * kept when the cache is reset.
 */
abstract class ProjectsStorageDatabase : RoomDatabase() {

    abstract fun searchDao(): DraftDao

    abstract fun cacheDao(): RecentSearchQueryDao

    companion object {
        /**
         * One file per account, from the "projects_storage%s.db" pattern.
         */
        fun databaseName(accountKey: String): String =
            AccountDbNames.formatDbName(accountKey, "projects_storage%s.db")
    }
}
