package pendingtask

import androidx.room.Dao

/**
 * DAO of the pending_task_update_actions table of ProjectsGlobalStorageDatabase. Nothing in the app queries it yet, so it
 * declares no queries.
 */
@Dao
interface PendingTaskUpdateActionDao
