package com.zalvalin.projects.data.cache.database

import android.content.SharedPreferences
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import timber.log.Timber

/**
 * Clears the "updated after" values when the database is migrated destructively.
 *
 * @param updatedAfterPrefs The preferences holding the "updated after" values
 */
class DestructiveMigrationCallback(
    private val updatedAfterPrefs: SharedPreferences
) : RoomDatabase.Callback() {
    private fun clearUpdatedAfter() {
        // clear() removes every key in this preferences file, so the file must hold nothing but
        // "updated after" values. apply() writes in the background.
        updatedAfterPrefs.edit().clear().apply()
    }

    override fun onDestructiveMigration(db: SupportSQLiteDatabase) {
        super.onDestructiveMigration(db)
        Timber.i("Running DB destructive migration on ${db.path}:${db.version}, clearing 'updated after' values")
        // The cached rows were dropped, so old "updated after" marks would skip data that is no
        // longer stored.
        clearUpdatedAfter()
    }
}
