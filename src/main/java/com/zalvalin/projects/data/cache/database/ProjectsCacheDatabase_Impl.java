package com.zalvalin.projects.data.cache.database;

import androidx.room.InvalidationTracker;
import app.account.database.AccountEntityBase;
import app.activity.cache.ProductActivityDao;
import app.activity.cache.ProductActivityDaoImpl;
import app.board.card.cache.BoardCardDao;
import app.board.column.dao.BoardColumnCache;
import app.cache.timers.TimerCache;
import app.cache.timers.TimerDaoImpl;
import app.calendar.data.eventtype.dao.CalendarEventTypeDao;
import app.calendar.data2.CalendarEventDao;
import app.category.cache.CategoryDao;
import app.comments.cache.CommentDao;
import app.company.cache.CompanyCache;
import app.company.cache.CompanyInfoDao;
import app.db.notebook.NotebookDao;
import app.db.notebook.NotebookDao2;
import app.di.store.milestone.MilestoneDao;
import app.di.store.milestone.MilestoneDaoImpl;
import app.fileversion.FileVersionCache;
import app.fileversion.FileVersionDaoImpl;
import app.file.cache.FileDao;
import app.file.cache.ProjectsFileCacheDao;
import app.filter.dao.SavedFilterDao;
import app.filter.dao.SavedFilterDaoImpl;
import app.link.cache.LinkDao;
import app.link.cache.RoomLinkDao;
import app.message.cache.MessageDao;
import app.message.cache.MessageDaoImpl;
import app.notification.cache.NotificationDao;
import app.notification.cache.ProductNotificationDaoImpl;
import app.order.events.EntityPageOrderDao;
import app.order.events.EntityPageOrderRoomDao;
import app.people.dao.PersonDao;
import app.people.dao.PersonDaoImpl;
import app.people.dao.PersonInfoDao;
import app.people.dao.RoomPersonInfoDao;
import app.project.dao.ProjectDao;
import app.project.dao.ProjectDao2;
import app.reactions.data.dao.ReactionDao;
import app.reactions.data.dao.ReactionDaoImpl;
import app.stats.cache.dao.GlobalUserStatsDao;
import app.stats.cache.dao.RoomGlobalUserStatsDao;
import app.status.cache.StatusCache;
import app.status.cache.StatusDao;
import app.tag.local.TagDao;
import app.tag.local.TagDatabaseCache;
import app.task.cache.TaskDao;
import app.task.cache.TaskDaoImpl;
import app.tasklist.cache.TaskListDao;
import app.tasklist.cache.TaskListDaoImpl;
import app.timelog.data.dao.TimeLogDao;
import app.timelog.data.dao.TimeLogDao2;
import java.util.HashMap;
import java.util.Set;

/**
 * Room database whose DAOs are created lazily, at most once per instance, and handed this database
 * so they all share its connection and invalidation tracking.
 */
public final class ProjectsCacheDatabase_Impl extends ProjectsCacheDatabase {
    /**
     * These fields must stay volatile. The getters read them outside the lock, and without
     * volatile another thread could see a non-null reference to a DAO whose construction it has
     * not yet seen complete.
     */
    private volatile NotificationDao notificationDao;
    private volatile StatusCache statusCache;
    private volatile MessageDao messageDao;
    private volatile ProductActivityDao productActivityDao;
    private volatile ReactionDao reactionDao;
    private volatile AccountEntityBase accountEntityBase;
    private volatile GlobalUserStatsDao globalUserStatsDao;
    private volatile TimeLogDao timeLogDao;
    private volatile SavedFilterDao savedFilterDao;
    private volatile EntityPageOrderDao entityPageOrderDao;
    private volatile BoardCardDao boardCardDao;
    private volatile TimerCache timerCache;
    private volatile NotebookDao notebookDao;
    private volatile PersonDao personDao;
    private volatile PersonInfoDao personInfoDao;
    private volatile CalendarEventDao calendarEventDao;
    private volatile CalendarEventTypeDao calendarEventTypeDao;
    private volatile CompanyCache companyCache;
    private volatile ProjectDao projectDao;
    private volatile TagDatabaseCache tagDatabaseCache;
    private volatile TaskListDao taskListDao;
    private volatile TaskDao taskDao;
    private volatile MilestoneDao milestoneDao;
    private volatile LinkDao linkDao;
    private volatile CategoryDao categoryDao;
    private volatile BoardColumnCache boardColumnCache;
    private volatile ProjectsFileCacheDao projectsFileCacheDao;
    private volatile FileVersionCache fileVersionCache;
    private volatile CommentDao commentDao;

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty: no table has a shadow table and no view depends on tables, so
        // change notifications map one-to-one onto the listed tables.
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // Only the tables named here can report changes to observers. An entity table left out of
        // this list can still be written, but queries observing it will not re-run.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "people", "people_info", "people_mapping", "company_info", "projects", "project_info", "project_people", "project_tags", "project_company", "calendar_events", "calendar_event_types", "calendar_event_attendees", "calendar_event_notified_people", "tags", "board_columns", "board_columns_info", "tasks", "task_names", "task_tags", "task_assignees", "task_followers", "my_day_tasks_info", "task_lists", "task_list_default_reminder_info", "milestones", "messages", "message_followers", "message_tags", "message_files", "milestone_tags", "milestone_responsible_parties", "milestone_followers", "milestone_tasklists", "links", "link_tags", "categories", "files", "file_info", "file_versions", "file_followers", "file_tags", "task_files", "comments", "product_notifications", "statuses", "product_activities", "reactions", "account", "global_user_stats", "time_logs", "task_lists_info", "flattened_tasks_info", "entity_page_orders", "saved_filters", "board_cards", "timers", "comment_files", "notebooks", "notebook_followers", "notebook_tags");
    }

    /**
     * Lazy double-checked creation. The first call builds the DAO and later calls return the same
     * instance, so callers may cache the result or call this repeatedly.
     */
    @Override
    public CompanyCache companyCache() {
        CompanyCache companyCache2;
        // Fast path. Once set, the field never goes back to null here, so no lock is needed to
        // return it.
        if (this.companyCache != null) {
            return this.companyCache;
        }
        // All getters lock on this same database object. Creating one DAO therefore briefly blocks
        // creation of every other DAO, and any other code synchronizing on this instance.
        synchronized (this) {
            // Check again under the lock, because another thread may have created the DAO between
            // the unlocked check and acquiring the lock. Without it, two instances could be built
            // and one caller would keep a stray copy.
            if (this.companyCache == null) {
                this.companyCache = new CompanyInfoDao(this);
            }
            // Copied while still holding the lock, so the value returned is exactly the one this
            // call saw or stored.
            companyCache2 = this.companyCache;
        }
        return companyCache2;
    }

    /**
     * Same single-instance scheme as companyCache().
     */
    @Override
    public EntityPageOrderDao entityPageOrderDao() {
        EntityPageOrderDao entityPageOrderDao2;
        if (this.entityPageOrderDao != null) {
            return this.entityPageOrderDao;
        }
        synchronized (this) {
            if (this.entityPageOrderDao == null) {
                this.entityPageOrderDao = new EntityPageOrderRoomDao(this);
            }
            entityPageOrderDao2 = this.entityPageOrderDao;
        }
        return entityPageOrderDao2;
    }

    /**
     * Same single-instance scheme as companyCache().
     */
    @Override
    public FileVersionCache fileVersionCache() {
        FileVersionCache fileVersionCache2;
        if (this.fileVersionCache != null) {
            return this.fileVersionCache;
        }
        synchronized (this) {
            if (this.fileVersionCache == null) {
                this.fileVersionCache = new FileVersionDaoImpl(this);
            }
            fileVersionCache2 = this.fileVersionCache;
        }
        return fileVersionCache2;
    }

    /**
     * Same single-instance scheme. The field type and the created class have different names, and
     * only the field type is returned.
     */
    @Override
    public ProjectsFileCacheDao projectsFileCacheDao() {
        ProjectsFileCacheDao projectsFileCacheDao2;
        if (this.projectsFileCacheDao != null) {
            return this.projectsFileCacheDao;
        }
        synchronized (this) {
            if (this.projectsFileCacheDao == null) {
                this.projectsFileCacheDao = new FileDao(this);
            }
            projectsFileCacheDao2 = this.projectsFileCacheDao;
        }
        return projectsFileCacheDao2;
    }

    /**
     * Same single-instance scheme as companyCache().
     */
    @Override
    public GlobalUserStatsDao globalUserStatsDao() {
        GlobalUserStatsDao globalUserStatsDao2;
        if (this.globalUserStatsDao != null) {
            return this.globalUserStatsDao;
        }
        synchronized (this) {
            if (this.globalUserStatsDao == null) {
                this.globalUserStatsDao = new RoomGlobalUserStatsDao(this);
            }
            globalUserStatsDao2 = this.globalUserStatsDao;
        }
        return globalUserStatsDao2;
    }

    /**
     * Same single-instance scheme as companyCache().
     */
    @Override
    public LinkDao linkDao() {
        LinkDao linkDao2;
        if (this.linkDao != null) {
            return this.linkDao;
        }
        synchronized (this) {
            if (this.linkDao == null) {
                this.linkDao = new RoomLinkDao(this);
            }
            linkDao2 = this.linkDao;
        }
        return linkDao2;
    }

    /**
     * Same single-instance scheme as companyCache().
     */
    @Override
    public MessageDao messageDao() {
        MessageDao messageDao2;
        if (this.messageDao != null) {
            return this.messageDao;
        }
        synchronized (this) {
            if (this.messageDao == null) {
                this.messageDao = new MessageDaoImpl(this);
            }
            messageDao2 = this.messageDao;
        }
        return messageDao2;
    }

    /**
     * Same single-instance scheme as companyCache().
     */
    @Override
    public MilestoneDao milestoneDao() {
        MilestoneDao milestoneDao2;
        if (this.milestoneDao != null) {
            return this.milestoneDao;
        }
        synchronized (this) {
            if (this.milestoneDao == null) {
                this.milestoneDao = new MilestoneDaoImpl(this);
            }
            milestoneDao2 = this.milestoneDao;
        }
        return milestoneDao2;
    }

    /**
     * Same single-instance scheme as companyCache().
     */
    @Override
    public NotebookDao notebookDao() {
        NotebookDao notebookDao2;
        if (this.notebookDao != null) {
            return this.notebookDao;
        }
        synchronized (this) {
            if (this.notebookDao == null) {
                this.notebookDao = new NotebookDao2(this);
            }
            notebookDao2 = this.notebookDao;
        }
        return notebookDao2;
    }

    /**
     * Same single-instance scheme as companyCache().
     */
    @Override
    public PersonDao personDao() {
        PersonDao personDao2;
        if (this.personDao != null) {
            return this.personDao;
        }
        synchronized (this) {
            if (this.personDao == null) {
                this.personDao = new PersonDaoImpl(this);
            }
            personDao2 = this.personDao;
        }
        return personDao2;
    }

    /**
     * Same single-instance scheme as companyCache().
     */
    @Override
    public PersonInfoDao personInfoDao() {
        PersonInfoDao personInfoDao2;
        if (this.personInfoDao != null) {
            return this.personInfoDao;
        }
        synchronized (this) {
            if (this.personInfoDao == null) {
                this.personInfoDao = new RoomPersonInfoDao(this);
            }
            personInfoDao2 = this.personInfoDao;
        }
        return personInfoDao2;
    }

    /**
     * Same single-instance scheme as companyCache().
     */
    @Override
    public ProductActivityDao productActivityDao() {
        ProductActivityDao productActivityDao2;
        if (this.productActivityDao != null) {
            return this.productActivityDao;
        }
        synchronized (this) {
            if (this.productActivityDao == null) {
                this.productActivityDao = new ProductActivityDaoImpl(this);
            }
            productActivityDao2 = this.productActivityDao;
        }
        return productActivityDao2;
    }

    /**
     * Same single-instance scheme as companyCache().
     */
    @Override
    public NotificationDao notificationDao() {
        NotificationDao notificationDao2;
        if (this.notificationDao != null) {
            return this.notificationDao;
        }
        synchronized (this) {
            if (this.notificationDao == null) {
                this.notificationDao = new ProductNotificationDaoImpl(this);
            }
            notificationDao2 = this.notificationDao;
        }
        return notificationDao2;
    }

    /**
     * Same single-instance scheme as companyCache().
     */
    @Override
    public ProjectDao projectDao() {
        ProjectDao projectDao2;
        if (this.projectDao != null) {
            return this.projectDao;
        }
        synchronized (this) {
            if (this.projectDao == null) {
                this.projectDao = new ProjectDao2(this);
            }
            projectDao2 = this.projectDao;
        }
        return projectDao2;
    }

    /**
     * Same single-instance scheme as companyCache().
     */
    @Override
    public ReactionDao reactionDao() {
        ReactionDao reactionDao2;
        if (this.reactionDao != null) {
            return this.reactionDao;
        }
        synchronized (this) {
            if (this.reactionDao == null) {
                this.reactionDao = new ReactionDaoImpl(this);
            }
            reactionDao2 = this.reactionDao;
        }
        return reactionDao2;
    }

    /**
     * Same single-instance scheme as companyCache().
     */
    @Override
    public SavedFilterDao savedFilterDao() {
        SavedFilterDao savedFilterDao2;
        if (this.savedFilterDao != null) {
            return this.savedFilterDao;
        }
        synchronized (this) {
            if (this.savedFilterDao == null) {
                this.savedFilterDao = new SavedFilterDaoImpl(this);
            }
            savedFilterDao2 = this.savedFilterDao;
        }
        return savedFilterDao2;
    }

    /**
     * Same single-instance scheme. The returned StatusCache is backed by a StatusDao bound to this
     * database.
     */
    @Override
    public StatusCache statusCache() {
        StatusCache statusCache2;
        if (this.statusCache != null) {
            return this.statusCache;
        }
        synchronized (this) {
            if (this.statusCache == null) {
                this.statusCache = new StatusDao(this);
            }
            statusCache2 = this.statusCache;
        }
        return statusCache2;
    }

    /**
     * Same single-instance scheme. The returned TagDatabaseCache is backed by a TagDao bound to
     * this database.
     */
    @Override
    public TagDatabaseCache tagDatabaseCache() {
        TagDatabaseCache tagDatabaseCache2;
        if (this.tagDatabaseCache != null) {
            return this.tagDatabaseCache;
        }
        synchronized (this) {
            if (this.tagDatabaseCache == null) {
                this.tagDatabaseCache = new TagDao(this);
            }
            tagDatabaseCache2 = this.tagDatabaseCache;
        }
        return tagDatabaseCache2;
    }

    /**
     * Same single-instance scheme as companyCache().
     */
    @Override
    public TaskListDao taskListDao() {
        TaskListDao taskListDao2;
        if (this.taskListDao != null) {
            return this.taskListDao;
        }
        synchronized (this) {
            if (this.taskListDao == null) {
                this.taskListDao = new TaskListDaoImpl(this);
            }
            taskListDao2 = this.taskListDao;
        }
        return taskListDao2;
    }

    /**
     * Same single-instance scheme as companyCache().
     */
    @Override
    public TaskDao taskDao() {
        TaskDao taskDao2;
        if (this.taskDao != null) {
            return this.taskDao;
        }
        synchronized (this) {
            if (this.taskDao == null) {
                this.taskDao = new TaskDaoImpl(this);
            }
            taskDao2 = this.taskDao;
        }
        return taskDao2;
    }

    /**
     * Same single-instance scheme as companyCache().
     */
    @Override
    public TimeLogDao timeLogDao() {
        TimeLogDao timeLogDao2;
        if (this.timeLogDao != null) {
            return this.timeLogDao;
        }
        synchronized (this) {
            if (this.timeLogDao == null) {
                this.timeLogDao = new TimeLogDao2(this);
            }
            timeLogDao2 = this.timeLogDao;
        }
        return timeLogDao2;
    }

    /**
     * Same single-instance scheme as companyCache().
     */
    @Override
    public TimerCache timerCache() {
        TimerCache timerCache2;
        if (this.timerCache != null) {
            return this.timerCache;
        }
        synchronized (this) {
            if (this.timerCache == null) {
                this.timerCache = new TimerDaoImpl(this);
            }
            timerCache2 = this.timerCache;
        }
        return timerCache2;
    }
}
