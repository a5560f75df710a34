/*
 * Opens the two per-account Room databases and assembles the caches that sit on them. The cache
 * database is rebuilt on a schema change. The storage database runs its listed migrations and
 * drops data only when coming from the listed old versions. Each factory passes DAOs from an
 * opened database into a new cache. Several caches take other caches, which must be built first:
 * reactions before file versions, file versions before files, and files before the task secondary,
 * comment, message and board card caches.
 */
package app.di.modules

import android.content.Context
import androidx.room.Room
import androidx.room.migration.Migration
import app.account.database.AccountInfoCache
import app.activity.cache.ActivityCache
import app.board.card.cache.BoardCardCache
import app.board.column.dao.BoardColumnCache2
import app.calendar.data2.CalendarEventCache
import app.cache.timers.ProjectsTimerCache
import app.category.cache.CategoryCache
import app.comments.cache.CommentCache
import app.company.cache.CompanyCache2
import app.db.notebook.NotebookCache
import app.di.store.milestone.MilestoneCache
import draft.storage.DraftCache
import app.fileversion.FileVersionCache2
import app.file.cache.ProjectsFileCache
import app.filter.dao.SavedFilterDao
import app.filter.dao.SavedFiltersCache
import app.link.cache.LinkCache
import app.message.cache.MessageCache
import app.notification.cache.NotificationCache
import app.order.events.EntityPageOrderDao
import app.people.dao.PersonCacheStore
import app.people.dao.PersonInfoCache
import app.project.dao.ProjectCache
import app.reactions.data.dao.ReactionsCache
import app.search.recent.RecentSearchCache
import app.stats.cache.dao.UserStatsCache
import app.status.cache.StatusCache2
import app.tag.local.TagSecondaryCache
import app.task.cache.SecondaryCache
import app.tasklist.cache.TaskListCache
import app.timelog.data.dao.TimeLogCache
import com.zalvalin.projects.data.cache.database.DestructiveMigrationCallback
import com.zalvalin.projects.data.cache.database.ProjectsCacheDatabase
import com.zalvalin.projects.data.ordering.cache.EntityPageCache
import com.zalvalin.projects.data.storage.database.ProjectsStorageDatabase
import com.zalvalin.projects.data.storage.database.migration.Migrations

/**
 * Provides database queries and related resources for account-level component.
 */
internal object DatabaseModule {

    fun openCacheDatabase(
        appContext: Context,
        accountKey: String,
        databaseCallback: DestructiveMigrationCallback
    ): ProjectsCacheDatabase {
        // The file name depends on accountKey, so each account gets its own cache database file.
        val dbName = ProjectsCacheDatabase.databaseFileName(accountKey)
        val builder = Room.databaseBuilder(appContext, ProjectsCacheDatabase::class.java, dbName)
        // No migrations are added, so a schema version change recreates the database and drops its
        // cached rows instead of failing.
        builder.fallbackToDestructiveMigration()
        // The callback must be added before build(), because the builder's configuration is fixed
        // once the database is built.
        builder.addCallback(databaseCallback)

        // build() does not open the file; Room opens it on the first database access.
        return builder.build()
    }

    fun openStorageDatabase(appContext: Context, accountKey: String): ProjectsStorageDatabase {
        val dbName = ProjectsStorageDatabase.databaseName(accountKey)
        val builder = Room.databaseBuilder(appContext, ProjectsStorageDatabase::class.java, dbName)
        val migrations: Array<Migration> = Migrations.migrationInstance
        // Room tries these migrations first, and a complete path through them keeps the stored
        // data.
        builder.addMigrations(*migrations)
        val fromVersions: IntArray = Migrations.versions
        // Only when starting from one of these versions does a missing migration path wipe the
        // data; from any other version, opening the database throws instead.
        builder.fallbackToDestructiveMigrationFrom(*fromVersions)

        return builder.build()
    }

    /**
     * Builds a PersonCacheStore over the person, person info and company DAOs, passing the
     * database itself as well.
     */
    fun createTeamCache(projectsDb: ProjectsCacheDatabase): PersonCacheStore {
        return PersonCacheStore(
            projectsDb,
            projectsDb.personDao(),
            projectsDb.personInfoDao(),
            projectsDb.companyCache()
        )
    }

    /**
     * Needs only the person info DAO, not the database.
     */
    fun createUserCache(projectsDb: ProjectsCacheDatabase): PersonInfoCache {
        return PersonInfoCache(projectsDb.personInfoDao())
    }

    /**
     * Builds an ActivityCache from the activity, person info and company DAOs.
     */
    fun createBoardCache(db: ProjectsCacheDatabase): ActivityCache {
        return ActivityCache(
            db,
            db.productActivityDao(),
            db.personInfoDao(),
            db.companyCache()
        )
    }

    /**
     * The order DAO is exposed on its own so one instance can be passed into both the task and the
     * saved-filter page caches.
     */
    fun provideOrderDao(projectsDb: ProjectsCacheDatabase): EntityPageOrderDao {
        return projectsDb.entityPageOrderDao()
    }

    fun createTaskSecondaryCache(
        projectsDb: ProjectsCacheDatabase,
        orderDao: EntityPageOrderDao,
        filesSecondaryCache: ProjectsFileCache
    ): SecondaryCache {
        // Links the task DAO with the shared order DAO through EntityPageCache.create.
        val entityPageCache = EntityPageCache.create(projectsDb.taskDao(), orderDao)
        // The files cache comes from createFilesCache, so that cache must be built before this
        // one.
        return SecondaryCache(
            projectsDb,
            projectsDb.taskDao(),
            projectsDb.projectDao(),
            projectsDb.taskListDao(),
            projectsDb.companyCache(),
            projectsDb.tagDao(),
            projectsDb.boardColumnDao(),
            projectsDb.boardCardDao(),
            projectsDb.personInfoDao(),
            entityPageCache,
            filesSecondaryCache
        )
    }

    /**
     * Builds an AccountInfoCache over the account DAO alone.
     */
    fun createProjectCache(projectsDb: ProjectsCacheDatabase): AccountInfoCache {
        return AccountInfoCache(projectsDb.accountDao())
    }

    /**
     * Builds a MilestoneCache over the milestone, task list and tag DAOs.
     */
    fun createProjectNodeCache(projectsDb: ProjectsCacheDatabase): MilestoneCache {
        return MilestoneCache(
            projectsDb,
            projectsDb.milestoneDao(),
            projectsDb.taskListDao(),
            projectsDb.tagDao()
        )
    }

    /**
     * Needs a SecondaryCache, so createTaskSecondaryCache runs first.
     */
    fun createTaskCache(projectsDb: ProjectsCacheDatabase, tasksSecondaryCache: SecondaryCache): TaskListCache {
        return TaskListCache(
            projectsDb,
            projectsDb.taskListDao(),
            projectsDb.milestoneDao(),
            tasksSecondaryCache
        )
    }

    /**
     * Needs a FileVersionCache2 from createDocumentCache, which in turn needs the reactions cache.
     */
    fun createFilesCache(
        projectsDb: ProjectsCacheDatabase,
        versionsSecondaryCache: FileVersionCache2
    ): ProjectsFileCache {
        return ProjectsFileCache(
            projectsDb,
            projectsDb.projectsFileCacheDao(),
            projectsDb.taskDao(),
            projectsDb.messageDao(),
            projectsDb.commentDao(),
            projectsDb.tagDao(),
            projectsDb.personInfoDao(),
            versionsSecondaryCache
        )
    }

    /**
     * Builds a LinkCache over the link and tag DAOs.
     */
    fun createSearchCache(projectsDb: ProjectsCacheDatabase): LinkCache {
        return LinkCache(
            projectsDb,
            projectsDb.linkDao(),
            projectsDb.tagDao()
        )
    }

    /**
     * Builds a BoardColumnCache2 over the board column DAO.
     */
    fun createTimeTrackingCache(projectsDb: ProjectsCacheDatabase): BoardColumnCache2 {
        return BoardColumnCache2(
            projectsDb,
            projectsDb.boardColumnDao()
        )
    }

    /**
     * Builds a StatusCache2 from the status DAO and the person info DAO.
     */
    fun createRecordCache(db: ProjectsCacheDatabase): StatusCache2 {
        return StatusCache2(
            db,
            db.statusCache(),
            db.personInfoDao()
        )
    }

    /**
     * Builds a TimeLogCache over the time log DAO alone.
     */
    fun createStatusCache(projectsDb: ProjectsCacheDatabase): TimeLogCache {
        return TimeLogCache(projectsDb.timeLogDao())
    }

    /**
     * Builds a ProjectsTimerCache from the timer DAO and the task DAO.
     */
    fun createCommentCache(projectsDb: ProjectsCacheDatabase): ProjectsTimerCache {
        return ProjectsTimerCache(
            projectsDb,
            projectsDb.timerCache(),
            projectsDb.taskDao()
        )
    }

    /**
     * Builds a ProjectCache from the project, tag and category DAOs.
     */
    fun createVersionCache(projectsDb: ProjectsCacheDatabase): ProjectCache {
        return ProjectCache(
            projectsDb,
            projectsDb.projectDao(),
            projectsDb.tagDao(),
            projectsDb.categoryDao()
        )
    }

    /**
     * Builds a TagSecondaryCache over the tag DAO, without the database.
     */
    fun createDashboardCache(projectsDb: ProjectsCacheDatabase): TagSecondaryCache {
        return TagSecondaryCache(
            projectsDb.tagDao()
        )
    }

    /**
     * Builds a UserStatsCache over the global user stats DAO.
     */
    fun createEventCache(projectsDb: ProjectsCacheDatabase): UserStatsCache {
        return UserStatsCache(projectsDb.globalUserStatsDao())
    }

    fun createOrderedTaskCache(
        projectsDb: ProjectsCacheDatabase,
        orderDao: EntityPageOrderDao
    ): SavedFiltersCache {
        // A single DAO instance serves as both the page cache's DAO and the SavedFiltersCache's
        // DAO.
        val dao: SavedFilterDao = projectsDb.savedFilterDao()
        // Built with the constructor here, while tasks go through EntityPageCache.create.
        val entityPageCache = EntityPageCache(dao, orderDao)
        return SavedFiltersCache(dao, entityPageCache)
    }

    /**
     * Needs both the files cache and the reactions cache to exist already.
     */
    fun provideCommentCache(
        projectsDb: ProjectsCacheDatabase,
        filesSecondaryCache: ProjectsFileCache,
        reactionsSecondaryCache: ReactionsCache
    ): CommentCache {
        return CommentCache(
            projectsDb,
            projectsDb.commentDao(),
            projectsDb.personInfoDao(),
            filesSecondaryCache,
            reactionsSecondaryCache
        )
    }

    /**
     * Builds a CompanyCache2 over the company DAO.
     */
    fun createMilestoneCache(projectsDb: ProjectsCacheDatabase): CompanyCache2 {
        return CompanyCache2(projectsDb, projectsDb.companyCache())
    }

    /**
     * Builds a NotebookCache from the notebook, tag, category and person info DAOs.
     */
    fun createSyncCache(projectsDb: ProjectsCacheDatabase): NotebookCache {
        return NotebookCache(
            projectsDb,
            projectsDb.notebookDao(),
            projectsDb.tagDao(),
            projectsDb.categoryDao(),
            projectsDb.personInfoDao()
        )
    }

    /**
     * Builds a CategoryCache over the category DAO.
     */
    fun createTagCache(projectsDb: ProjectsCacheDatabase): CategoryCache {
        return CategoryCache(
            projectsDb,
            projectsDb.categoryDao()
        )
    }

    /**
     * Builds a CalendarEventCache from the event, event type and person info DAOs.
     */
    fun createLinkCache(projectsDb: ProjectsCacheDatabase): CalendarEventCache {
        return CalendarEventCache(
            projectsDb,
            projectsDb.calendarEventDao(),
            projectsDb.calendarEventTypeDao(),
            projectsDb.personInfoDao()
        )
    }

    fun createAssetCache(
        projectsDb: ProjectsCacheDatabase,
        filesSecondaryCache: ProjectsFileCache
    ): BoardCardCache {
        // Builds its own SecondaryCache, using the database's order DAO rather than a passed-in
        // one, so this is a second instance over the same tables.
        val secondaryCache: SecondaryCache =
            createTaskSecondaryCache(projectsDb, projectsDb.entityPageOrderDao(), filesSecondaryCache)
        return BoardCardCache(
            projectsDb,
            projectsDb.boardCardDao(),
            secondaryCache
        )
    }

    /**
     * Takes the reactions cache and the files cache, so both must be created before this one.
     */
    fun createReactionCache(
        db: ProjectsCacheDatabase,
        reactionsSecondaryCache: ReactionsCache,
        projectsFilesSecondaryCache: ProjectsFileCache
    ): MessageCache {
        return MessageCache(
            db,
            db.messageDao(),
            db.tagDao(),
            db.categoryDao(),
            db.projectsFileCacheDao(),
            db.personInfoDao(),
            projectsFilesSecondaryCache,
            reactionsSecondaryCache
        )
    }

    /**
     * Needs the reactions cache from createReactionsSecondaryCache.
     */
    fun createDocumentCache(
        projectsDb: ProjectsCacheDatabase,
        reactionsSecondaryCache: ReactionsCache
    ): FileVersionCache2 {
        return FileVersionCache2(
            projectsDb,
            projectsDb.fileVersionCache(),
            reactionsSecondaryCache
        )
    }

    /**
     * Builds a NotificationCache from the notification DAO and the person info DAO.
     */
    fun createNotificationCache(db: ProjectsCacheDatabase): NotificationCache {
        return NotificationCache(
            db,
            db.notificationDao(),
            db.personInfoDao()
        )
    }

    /**
     * Uses the storage database rather than the cache database, so rebuilding the cache database
     * does not touch these rows.
     */
    fun createStorageCache(projectsStorageDb: ProjectsStorageDatabase): DraftCache {
        return DraftCache(projectsStorageDb.searchDao())
    }

    /**
     * Also backed by the storage database.
     */
    fun createStorageSecondaryCache(projectsStorageDb: ProjectsStorageDatabase): RecentSearchCache {
        return RecentSearchCache(projectsStorageDb.cacheDao())
    }

    /**
     * Has no cache dependencies, so it can be built first and passed into file version, comment
     * and message caches.
     */
    fun createReactionsSecondaryCache(projectsDb: ProjectsCacheDatabase): ReactionsCache {
        return ReactionsCache(projectsDb.reactionDao())
    }
}
