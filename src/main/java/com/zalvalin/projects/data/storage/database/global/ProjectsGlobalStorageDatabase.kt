package com.zalvalin.projects.data.storage.database.global

import androidx.room.RoomDatabase

import globalhome.GlobalHomeItemDao

import pendingtask.PendingTaskCreateActionDao
import pendingtask.PendingTaskUpdateActionDao

/**
 * A Room database for the global storage: the pending task update and create actions, and the
 * global home items.
 */
abstract class ProjectsGlobalStorageDatabase : RoomDatabase() {

    /**
     * Implemented by the database subclass, which builds each DAO on first call and returns that
     * same instance afterwards.
     */
    abstract fun pendingTaskUpdateActionDao(): PendingTaskUpdateActionDao

    abstract fun pendingTaskCreateActionDao(): PendingTaskCreateActionDao

    abstract fun globalHomeItemDao(): GlobalHomeItemDao

    companion object {

    }

}
