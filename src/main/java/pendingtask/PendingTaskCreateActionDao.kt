package pendingtask

import androidx.room.Dao

/**
 * DAO of the pending_task_create_actions table of ProjectsGlobalStorageDatabase. Nothing in the app queries it yet, so it
 * declares no queries.
 */
@Dao
interface PendingTaskCreateActionDao
