package globalhome

import androidx.room.Dao

/**
 * DAO of the global_home_items table of ProjectsGlobalStorageDatabase. Nothing in the app queries it yet, so it
 * declares no queries.
 */
@Dao
interface GlobalHomeItemDao
