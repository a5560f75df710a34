/*
 * Defines the Room database for the projects cache as an abstract class. Each abstract accessor
 * hands out one DAO or cache, and Room's generated implementation supplies the bodies. No state is
 * kept here beyond what RoomDatabase itself holds. The companion turns an account key into the
 * database file name without needing an instance, so the name can be worked out before the
 * database is built.
 */
package com.zalvalin.projects.data.cache.database

import androidx.room.RoomDatabase
import app.account.database.AccountEntityBase
import app.activity.cache.ProductActivityDao
import app.board.card.cache.BoardCardDao
import app.board.column.dao.BoardColumnCache
import app.calendar.data.eventtype.dao.CalendarEventTypeDao
import app.calendar.data2.CalendarEventDao
import app.category.cache.CategoryDao
import app.comments.cache.CommentDao
import app.company.cache.CompanyCache
import app.account.dbname.AccountDbNames
import app.file.cache.ProjectsFileCacheDao
import app.fileversion.FileVersionCache
import app.link.cache.LinkDao
import app.message.cache.MessageDao
import app.di.store.milestone.MilestoneDao
import app.db.notebook.NotebookDao
import app.notification.cache.NotificationDao
import app.order.events.EntityPageOrderDao
import app.people.dao.PersonDao
import app.people.dao.PersonInfoDao
import app.project.dao.ProjectDao
import app.reactions.data.dao.ReactionDao
import app.filter.dao.SavedFilterDao
import app.stats.cache.dao.GlobalUserStatsDao
import app.status.cache.StatusCache
import app.tag.local.TagDatabaseCache
import app.task.cache.TaskDao
import app.tasklist.cache.TaskListDao
import app.timelog.data.dao.TimeLogDao
import app.cache.timers.TimerCache

/**
 * The concrete database subclass supplies the DAO implementations.
 */
abstract class ProjectsCacheDatabase : RoomDatabase() {
    /**
     * These accessors must stay abstract and take no arguments so that Room can generate them. On
     * the built database, each call returns that DAO's generated implementation, which Room
     * creates on first use and then reuses.
     */
    abstract fun companyCache(): CompanyCache
    abstract fun entityPageOrderDao(): EntityPageOrderDao
    abstract fun fileVersionCache(): FileVersionCache
    abstract fun projectsFileCacheDao(): ProjectsFileCacheDao
    abstract fun globalUserStatsDao(): GlobalUserStatsDao
    abstract fun linkDao(): LinkDao
    abstract fun messageDao(): MessageDao
    abstract fun milestoneDao(): MilestoneDao
    abstract fun notebookDao(): NotebookDao
    abstract fun personDao(): PersonDao
    abstract fun personInfoDao(): PersonInfoDao
    abstract fun productActivityDao(): ProductActivityDao
    abstract fun notificationDao(): NotificationDao
    abstract fun projectDao(): ProjectDao
    abstract fun reactionDao(): ReactionDao
    abstract fun savedFilterDao(): SavedFilterDao
    abstract fun statusCache(): StatusCache
    abstract fun tagDao(): TagDatabaseCache
    abstract fun taskListDao(): TaskListDao
    abstract fun taskDao(): TaskDao
    abstract fun timeLogDao(): TimeLogDao
    abstract fun timerCache(): TimerCache
    abstract fun accountDao(): AccountEntityBase
    abstract fun boardCardDao(): BoardCardDao
    abstract fun boardColumnDao(): BoardColumnCache
    abstract fun calendarEventTypeDao(): CalendarEventTypeDao
    abstract fun calendarEventDao(): CalendarEventDao
    abstract fun categoryDao(): CategoryDao
    abstract fun commentDao(): CommentDao

    companion object {
        fun databaseFileName(accountKey: String): String {
            // The key and the "projects%s.db" pattern are handed to AccountDbNames.formatDbName,
            // which produces the final name. The key is passed on unchanged here, with no check
            // for empty or unusual values.
            return AccountDbNames.formatDbName(
                accountKey,
                "projects%s.db"
            )
        }
    }
}
