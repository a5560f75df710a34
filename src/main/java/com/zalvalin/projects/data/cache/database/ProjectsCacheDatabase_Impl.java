/*
 * Builds, checks and serves a local SQLite cache of sixty tables covering people, projects,
 * calendar events, tasks, milestones, messages, files, comments, notebooks, timers and user
 * statistics. The delegate made in createOpenHelper does the schema work when the file is first
 * opened. It creates the tables for a new file and compares every table with a hand-built
 * TableInfo. In onOpen it turns foreign keys on before starting invalidation tracking, and it
 * passes each step to callbacks registered on the builder. createInvalidationTracker,
 * createAllTables, dropAllTables, clearAllTables and the validation code all list the same table
 * names, so a table change has to be made in each of them.
 */
package com.zalvalin.projects.data.cache.database;

import androidx.room.InvalidationTracker;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import app.account.database.AccountRoomDao;
import app.board.card.cache.BoardCardDaoImpl;
import app.board.column.dao.BoardColumnDaoImpl;
import app.calendar.data2.CalendarEventDao2;
import app.calendar.data.eventtype.dao.RoomCalendarEventTypeDao;
import app.category.cache.CategoryDaoImpl;
import app.comments.cache.CommentRoomDao;
import java.util.Arrays;
import java.util.HashSet;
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
import app.tag.local.TagDao_Impl;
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
 *
 * Room implementation of ProjectsCacheDatabase. It creates, drops and validates the cache schema
 * at version 128 and hands out each DAO lazily, one instance per database.
 */
public final class ProjectsCacheDatabase_Impl extends ProjectsCacheDatabase {
    /**
     * Cache slot for notificationDao(), which fills it with a ProductNotificationDaoImpl on first
     * call and never clears it. The volatile modifier lets the unlocked null check in the getter
     * see a fully built object; without it, another thread could observe the reference before the
     * constructor's writes became visible.
     */
    private volatile NotificationDao notificationDao;
    /**
     * Read and filled only by statusCache(), which stores a StatusDao bound to this database once
     * the first caller has passed through the lock.
     */
    private volatile StatusCache statusCache;
    /**
     * Backing field for messageDao(), set once to a MessageDaoImpl; null means no caller has asked
     * for it yet on this database object.
     */
    private volatile MessageDao messageDao;
    /**
     * Filled by productActivityDao() with a ProductActivityDaoImpl; volatile for the same unlocked
     * read that every getter field here relies on.
     */
    private volatile ProductActivityDao productActivityDao;
    /**
     * Holds the ReactionDaoImpl created by reactionDao(); stays null until that getter runs for
     * the first time.
     */
    private volatile ReactionDao reactionDao;
    private volatile AccountEntityBase accountEntityBase;
    /**
     * Slot for globalUserStatsDao(), which stores a RoomGlobalUserStatsDao here on its first call.
     */
    private volatile GlobalUserStatsDao globalUserStatsDao;
    /**
     * Backing field of timeLogDao(), which stores a TimeLogDao2 built around this database.
     */
    private volatile TimeLogDao timeLogDao;
    /**
     * Filled by savedFilterDao() with a SavedFilterDaoImpl on the first call.
     */
    private volatile SavedFilterDao savedFilterDao;
    /**
     * Slot used by entityPageOrderDao(); it holds an EntityPageOrderRoomDao after the first call.
     */
    private volatile EntityPageOrderDao entityPageOrderDao;
    private volatile BoardCardDao boardCardDao;
    /**
     * Backing field of timerCache(), set to a TimerDaoImpl under the lock on first use.
     */
    private volatile TimerCache timerCache;
    /**
     * Backing field of notebookDao(), which stores a NotebookDao2 here.
     */
    private volatile NotebookDao notebookDao;
    /**
     * Backing field of personDao(); holds a PersonDaoImpl once created.
     */
    private volatile PersonDao personDao;
    /**
     * Backing field of personInfoDao(); holds a RoomPersonInfoDao once created.
     */
    private volatile PersonInfoDao personInfoDao;
    private volatile CalendarEventDao calendarEventDao;
    private volatile CalendarEventTypeDao calendarEventTypeDao;
    /**
     * Backing field of companyCache(), which puts a CompanyInfoDao here.
     */
    private volatile CompanyCache companyCache;
    /**
     * Backing field of projectDao(), which puts a ProjectDao2 here.
     */
    private volatile ProjectDao projectDao;
    /**
     * Read and written by tagDao(), not by a getter of the same name; it holds a TagDao_Impl after
     * the first call.
     */
    private volatile TagDatabaseCache tagDatabaseCache;
    /**
     * Backing field of taskListDao(); holds a TaskListDaoImpl once created.
     */
    private volatile TaskListDao taskListDao;
    /**
     * The field that taskDao() tests and fills with a TaskDaoImpl.
     */
    private volatile TaskDao taskDao;
    /**
     * The field that milestoneDao() tests and fills with a MilestoneDaoImpl.
     */
    private volatile MilestoneDao milestoneDao;
    /**
     * The field that linkDao() tests and fills with a RoomLinkDao.
     */
    private volatile LinkDao linkDao;
    private volatile CategoryDao categoryDao;
    private volatile BoardColumnCache boardColumnCache;
    /**
     * The field that projectsFileCacheDao() tests and fills with a FileDao.
     */
    private volatile ProjectsFileCacheDao projectsFileCacheDao;
    /**
     * The field that fileVersionCache() tests and fills with a FileVersionDaoImpl.
     */
    private volatile FileVersionCache fileVersionCache;
    private volatile CommentDao commentDao;

  /**
   * Backing field of accountDao(); the getter tests and assigns this underscore-prefixed field,
   * which holds an AccountRoomDao after the first call.
   */
  private volatile AccountEntityBase _accountDao;

  /**
   * The field that boardCardDao() tests and fills with a BoardCardDaoImpl.
   */
  private volatile BoardCardDao _boardCardDao;

  /**
   * Backing field of calendarEventDao(); holds a CalendarEventDao2 once created.
   */
  private volatile CalendarEventDao _calendarEventDao;

  /**
   * Backing field of calendarEventTypeDao(); holds a RoomCalendarEventTypeDao once created.
   */
  private volatile CalendarEventTypeDao _calendarEventTypeDao;

  private volatile TaskDao _taskDao;

  private volatile MilestoneDao _milestoneDao;

  private volatile LinkDao _linkDao;

  /**
   * Backing field of categoryDao(); holds a CategoryDaoImpl once created.
   */
  private volatile CategoryDao _categoryDao;

  /**
   * Backing field of boardColumnDao(), typed as BoardColumnCache and filled with a
   * BoardColumnDaoImpl.
   */
  private volatile BoardColumnCache _boardColumnDao;

  private volatile ProjectsFileCacheDao _projectsFileCacheDao;

  private volatile FileVersionCache _fileVersionCache;

  /**
   * Backing field of commentDao(); holds a CommentRoomDao once created.
   */
  private volatile CommentDao _commentDao;

    /**
     * Tells the base class which table names can be observed. When a write touches one of these
     * tables, the tracker records the change and tells observers registered for that name, and
     * this is how queries that watch a table get refreshed.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Empty because no table here is declared as a virtual table whose changes are reported
        // through another table, so each name is tracked under its own name.
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        // Empty because createAllTables creates no views; a view added later would need an entry
        // naming the tables it reads, so that observers of the view hear about changes to them.
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // These names must match the tables created in createAllTables exactly, since an observer
        // can only be registered for a name in this list. It holds the same sixty names, in the
        // same order, as clearAllTables; a new table has to be added here as well as to the
        // create, drop, clear and validation code.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "people", "people_info", "people_mapping", "company_info", "projects", "project_info", "project_people", "project_tags", "project_company", "calendar_events", "calendar_event_types", "calendar_event_attendees", "calendar_event_notified_people", "tags", "board_columns", "board_columns_info", "tasks", "task_names", "task_tags", "task_assignees", "task_followers", "my_day_tasks_info", "task_lists", "task_list_default_reminder_info", "milestones", "messages", "message_followers", "message_tags", "message_files", "milestone_tags", "milestone_responsible_parties", "milestone_followers", "milestone_tasklists", "links", "link_tags", "categories", "files", "file_info", "file_versions", "file_followers", "file_tags", "task_files", "comments", "product_notifications", "statuses", "product_activities", "reactions", "account", "global_user_stats", "time_logs", "task_lists_info", "flattened_tasks_info", "entity_page_orders", "saved_filters", "board_cards", "timers", "comment_files", "notebooks", "notebook_followers", "notebook_tags");
    }

  /**
   * Builds the SupportSQLiteOpenHelper that opens the cache file. All schema work lives in the
   * RoomOpenHelper delegate defined inline. Its methods run when the helper first opens a
   * connection, not when this method returns, so creating, migrating and validating happen on
   * first use of the file.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper wraps the delegate, and the 128 given to the delegate is the schema version.
    // The first string passed after the delegate is the expected identity hash. It is the same
    // literal that createAllTables writes into room_master_table, so a freshly created file always
    // passes the identity check and the two copies must change together.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(128) {
      // Validates the tables that onValidateSchema does not check itself.
      private RoomOpenHelper.ValidationResult validateRemainingTables(SupportSQLiteDatabase db) {
        // Expected shape of comment_files: two NOT NULL INTEGER columns that together form the
        // key, with commentId at key position 1 and fileId at position 2, matching PRIMARY
        // KEY(`commentId`, `fileId`). The map is keyed by column name, so put order carries no
        // meaning; only the position argument fixes the key order.
        final HashMap<String, TableInfo.Column> _columnsCommentFiles = new HashMap<String, TableInfo.Column>(2);
        // Column arguments are name, SQL type, NOT NULL flag, key position (0 means not part of
        // the key), default value (null here, as no DEFAULT clause is used), then a final constant
        // shared by every column in this class.
        _columnsCommentFiles.put("commentId", new TableInfo.Column("commentId", "INTEGER", true, 1, null, 1));
        _columnsCommentFiles.put("fileId", new TableInfo.Column("fileId", "INTEGER", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommentFiles = new HashSet<TableInfo.ForeignKey>(1);
        // The arguments are table, on-delete action, on-update action, local columns and
        // referenced columns. So commentId points at comments.id, deleting a comment cascades to
        // its rows here, and updates take no action. fileId has no foreign key, so removing a file
        // row leaves its comment_files rows in place.
        _foreignKeysCommentFiles.add(new TableInfo.ForeignKey("comments", "CASCADE", "NO ACTION",Arrays.asList("commentId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesCommentFiles = new HashSet<TableInfo.Index>(1);
        // Non-unique index (false) on commentId. Its name has to be spelled exactly as in the
        // CREATE INDEX statement in createAllTables, or the comparison fails.
        _indicesCommentFiles.add(new TableInfo.Index("index_comment_files_commentId", false, Arrays.asList("commentId")));
        final TableInfo _infoCommentFiles = new TableInfo("comment_files", _columnsCommentFiles, _foreignKeysCommentFiles, _indicesCommentFiles);
        // Reads the live table's columns, foreign keys and indices from the open file, so they can
        // be compared with the expectation built above.
        final TableInfo _existingCommentFiles = TableInfo.read(db, "comment_files");
        // The first table that differs ends validation; none of the later tables is read.
        if (! _infoCommentFiles.equals(_existingCommentFiles)) {
          // The message names the table and its entity class, then prints the expected and found
          // descriptions one after the other, so the differing column can be spotted by comparing
          // them. RoomOpenHelper treats a false result as a failed open.
          return new RoomOpenHelper.ValidationResult(false, "comment_files(com.zalvalin.projects.business.entity.comment.CommentFile).\n"
                  + " Expected:\n" + _infoCommentFiles + "\n"
                  + " Found:\n" + _existingCommentFiles);
        }
        // notebooks rows: seventeen columns, all NOT NULL except details_description, with id as
        // the single-column key. A column declared NOT NULL here but nullable in the CREATE
        // statement, or the reverse, is reported as a mismatch.
        final HashMap<String, TableInfo.Column> _columnsNotebooks = new HashMap<String, TableInfo.Column>(17);
        _columnsNotebooks.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 0, null, 1));
        _columnsNotebooks.put("authorId", new TableInfo.Column("authorId", "INTEGER", true, 0, null, 1));
        _columnsNotebooks.put("updatedByUserId", new TableInfo.Column("updatedByUserId", "INTEGER", true, 0, null, 1));
        _columnsNotebooks.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 0, null, 1));
        // id is the only column with a non-zero key position, matching PRIMARY KEY(`id`).
        _columnsNotebooks.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsNotebooks.put("details_name", new TableInfo.Column("details_name", "TEXT", true, 0, null, 1));
        // false marks the one nullable column; it matches `details_description` TEXT without NOT
        // NULL in createAllTables.
        _columnsNotebooks.put("details_description", new TableInfo.Column("details_description", "TEXT", false, 0, null, 1));
        _columnsNotebooks.put("details_contents", new TableInfo.Column("details_contents", "TEXT", true, 0, null, 1));
        _columnsNotebooks.put("details_type", new TableInfo.Column("details_type", "TEXT", true, 0, null, 1));
        _columnsNotebooks.put("details_latestVersion", new TableInfo.Column("details_latestVersion", "INTEGER", true, 0, null, 1));
        _columnsNotebooks.put("details_deleted", new TableInfo.Column("details_deleted", "INTEGER", true, 0, null, 1));
        _columnsNotebooks.put("details_commentsCount", new TableInfo.Column("details_commentsCount", "INTEGER", true, 0, null, 1));
        _columnsNotebooks.put("details_commentsCountRead", new TableInfo.Column("details_commentsCountRead", "INTEGER", true, 0, null, 1));
        _columnsNotebooks.put("details_uploadedAt", new TableInfo.Column("details_uploadedAt", "TEXT", true, 0, null, 1));
        _columnsNotebooks.put("details_updatedAt", new TableInfo.Column("details_updatedAt", "TEXT", true, 0, null, 1));
        _columnsNotebooks.put("permissions_isLocked", new TableInfo.Column("permissions_isLocked", "INTEGER", true, 0, null, 1));
        _columnsNotebooks.put("permissions_isPrivate", new TableInfo.Column("permissions_isPrivate", "INTEGER", true, 0, null, 1));
        // notebooks declares no foreign keys and no indices, so both expected sets stay empty.
        // notebook_followers and notebook_tags point at it instead, and a foreign key belongs to
        // the child table's description, not the parent's.
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotebooks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotebooks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotebooks = new TableInfo("notebooks", _columnsNotebooks, _foreignKeysNotebooks, _indicesNotebooks);
        final TableInfo _existingNotebooks = TableInfo.read(db, "notebooks");
        if (! _infoNotebooks.equals(_existingNotebooks)) {
          return new RoomOpenHelper.ValidationResult(false, "notebooks(com.zalvalin.projects.business.entity.notebook.BaseNotebook).\n"
                  + " Expected:\n" + _infoNotebooks + "\n"
                  + " Found:\n" + _existingNotebooks);
        }
        // Followers of a notebook: a pair key of notebookId (position 1) and personId (position
        // 2), so a person follows a given notebook at most once.
        final HashMap<String, TableInfo.Column> _columnsNotebookFollowers = new HashMap<String, TableInfo.Column>(2);
        _columnsNotebookFollowers.put("notebookId", new TableInfo.Column("notebookId", "INTEGER", true, 1, null, 1));
        _columnsNotebookFollowers.put("personId", new TableInfo.Column("personId", "INTEGER", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotebookFollowers = new HashSet<TableInfo.ForeignKey>(1);
        // Deleting a notebook removes its follower rows. personId is not tied to people, so
        // deleting a person does not touch these rows.
        _foreignKeysNotebookFollowers.add(new TableInfo.ForeignKey("notebooks", "CASCADE", "NO ACTION",Arrays.asList("notebookId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesNotebookFollowers = new HashSet<TableInfo.Index>(1);
        // Index on notebookId alone, matching index_notebook_followers_notebookId in
        // createAllTables.
        _indicesNotebookFollowers.add(new TableInfo.Index("index_notebook_followers_notebookId", false, Arrays.asList("notebookId")));
        final TableInfo _infoNotebookFollowers = new TableInfo("notebook_followers", _columnsNotebookFollowers, _foreignKeysNotebookFollowers, _indicesNotebookFollowers);
        final TableInfo _existingNotebookFollowers = TableInfo.read(db, "notebook_followers");
        // A mismatch in the follower table is reported only when comment_files and notebooks have
        // already matched, because the checks stop at the first difference.
        if (! _infoNotebookFollowers.equals(_existingNotebookFollowers)) {
          return new RoomOpenHelper.ValidationResult(false, "notebook_followers(com.zalvalin.projects.business.entity.notebook.NotebookFollower).\n"
                  + " Expected:\n" + _infoNotebookFollowers + "\n"
                  + " Found:\n" + _existingNotebookFollowers);
        }
        // notebook_tags links notebooks to tags with a pair key, notebookId first and tagId
        // second.
        final HashMap<String, TableInfo.Column> _columnsNotebookTags = new HashMap<String, TableInfo.Column>(2);
        _columnsNotebookTags.put("notebookId", new TableInfo.Column("notebookId", "INTEGER", true, 1, null, 1));
        _columnsNotebookTags.put("tagId", new TableInfo.Column("tagId", "INTEGER", true, 2, null, 1));
        // Two foreign keys, both cascading: removing either the notebook or the tag removes the
        // link row. The set capacity of 2 only sizes the HashSet and has no effect on the
        // comparison.
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotebookTags = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysNotebookTags.add(new TableInfo.ForeignKey("notebooks", "CASCADE", "NO ACTION",Arrays.asList("notebookId"), Arrays.asList("id")));
        _foreignKeysNotebookTags.add(new TableInfo.ForeignKey("tags", "CASCADE", "NO ACTION",Arrays.asList("tagId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesNotebookTags = new HashSet<TableInfo.Index>(2);
        // One index per side of the link, so lookups from either a notebook or a tag avoid a full
        // scan; both names must match the CREATE INDEX statements.
        _indicesNotebookTags.add(new TableInfo.Index("index_notebook_tags_notebookId", false, Arrays.asList("notebookId")));
        _indicesNotebookTags.add(new TableInfo.Index("index_notebook_tags_tagId", false, Arrays.asList("tagId")));
        final TableInfo _infoNotebookTags = new TableInfo("notebook_tags", _columnsNotebookTags, _foreignKeysNotebookTags, _indicesNotebookTags);
        final TableInfo _existingNotebookTags = TableInfo.read(db, "notebook_tags");
        if (! _infoNotebookTags.equals(_existingNotebookTags)) {
          return new RoomOpenHelper.ValidationResult(false, "notebook_tags(com.zalvalin.projects.business.entity.notebook.NotebookTag).\n"
                  + " Expected:\n" + _infoNotebookTags + "\n"
                  + " Found:\n" + _existingNotebookTags);
        }
        // Reached only when all four tables matched; onValidateSchema returns this result only
        // after its own fifty-six checks have passed.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Runs when RoomOpenHelper finds a new, empty file: creates every table and index, then
      // records the schema hash. Each statement uses IF NOT EXISTS, so running it over tables that
      // already exist leaves them and their rows alone instead of failing. project_tags refers to
      // tags before tags is created; SQLite accepts a reference to a missing table at CREATE time
      // and only checks it when rows are written, so statement order does not break creation.
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // people has forty-one columns, with id as the only key column. companyId is NOT NULL but
        // has no foreign key, so a person row can name a company absent from company_info. Every
        // column written without NOT NULL here must be registered as nullable in onValidateSchema,
        // and the reverse.
        db.execSQL("CREATE TABLE IF NOT EXISTS `people` (`companyId` INTEGER NOT NULL, `id` INTEGER NOT NULL, `profile_handle` TEXT NOT NULL, `profile_title` TEXT NOT NULL, `profile_description` TEXT, `profile_notes` TEXT, `profile_contact_details_email_primary` TEXT NOT NULL, `profile_contact_details_email_alt1` TEXT, `profile_contact_details_email_alt2` TEXT, `profile_contact_details_email_alt3` TEXT, `profile_contact_details_phone_num_office` TEXT, `profile_contact_details_phone_num_officeExt` TEXT, `profile_contact_details_phone_num_mobile` TEXT, `profile_contact_details_phone_num_home` TEXT, `profile_contact_details_phone_num_fax` TEXT, `profile_contact_details_address_line1` TEXT, `profile_contact_details_address_line2` TEXT, `profile_contact_details_address_city` TEXT, `profile_contact_details_address_state` TEXT, `profile_contact_details_address_zipcode` TEXT, `profile_contact_details_address_country` TEXT, `profile_contact_details_address_countrycode` TEXT, `profile_contact_details_social_twitter` TEXT, `profile_contact_details_social_facebook` TEXT, `profile_contact_details_social_linkedin` TEXT, `profile_contact_details_social_website` TEXT, `status_isDeleted` INTEGER NOT NULL, `status_invitationStatus` TEXT, `status_createdAt` TEXT, `status_lastActive` TEXT, `status_lastLogin` TEXT, `status_lastChangedOn` TEXT, `permission_accountType` TEXT, `permission_canAccessCalendar` INTEGER, `permission_isInOwnerCompany` INTEGER NOT NULL, `permission_isAdministrator` INTEGER NOT NULL, `permission_isSiteOwner` INTEGER NOT NULL, `permission_hasAccessToNewProjects` INTEGER NOT NULL, `permission_canManagePeople` INTEGER NOT NULL, `permission_canAddProjects` INTEGER NOT NULL, `permission_canAccessTemplates` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // people_info keeps first name, last name and an optional avatarUrl per id, apart from the
        // wider people rows. No foreign key links the two tables, so either can hold an id the
        // other lacks.
        db.execSQL("CREATE TABLE IF NOT EXISTS `people_info` (`firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `avatarUrl` TEXT, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // people_mapping pairs a personId with a TEXT key. The two-column primary key lets one
        // person carry several keys and rejects a repeated (personId, key) pair.
        db.execSQL("CREATE TABLE IF NOT EXISTS `people_mapping` (`personId` INTEGER NOT NULL, `key` TEXT NOT NULL, PRIMARY KEY(`personId`, `key`))");
        // company_info is keyed by companyId rather than by a column named id; onValidateSchema
        // gives companyId key position 1 to match.
        db.execSQL("CREATE TABLE IF NOT EXISTS `company_info` (`companyId` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`companyId`))");
        // projects is the widest table at sixty-three columns. Every settings_active_pages_* and
        // permissions_* column is NOT NULL, while all details_* columns may be NULL. Its id is the
        // parent key for project_people and project_tags.
        db.execSQL("CREATE TABLE IF NOT EXISTS `projects` (`name` TEXT NOT NULL, `type` TEXT NOT NULL, `categoryId` INTEGER NOT NULL, `companyId` INTEGER NOT NULL, `projectOwnerId` INTEGER NOT NULL, `status` TEXT NOT NULL, `subStatus` TEXT NOT NULL, `id` INTEGER NOT NULL, `details_description` TEXT, `details_announcement` TEXT, `details_logoUrl` TEXT, `details_logoFromCompany` INTEGER, `details_startDate` TEXT, `details_endDate` TEXT, `details_createdOn` TEXT, `details_lastChangedOn` TEXT, `details_dateArchivedOn` TEXT, `settings_defaultPrivacy` TEXT NOT NULL, `settings_startPage` TEXT NOT NULL, `settings_overviewStartPage` TEXT NOT NULL, `settings_privacyEnabled` INTEGER NOT NULL, `settings_notifyEveryone` INTEGER NOT NULL, `settings_replyByEmailEnabled` INTEGER NOT NULL, `settings_showAnnouncement` INTEGER NOT NULL, `settings_skipWeekends` INTEGER, `settings_isStarred` INTEGER NOT NULL, `settings_isObserving` INTEGER NOT NULL, `settings_active_pages_billing` INTEGER NOT NULL, `settings_active_pages_comments` INTEGER NOT NULL, `settings_active_pages_files` INTEGER NOT NULL, `settings_active_pages_links` INTEGER NOT NULL, `settings_active_pages_messages` INTEGER NOT NULL, `settings_active_pages_milestones` INTEGER NOT NULL, `settings_active_pages_notebooks` INTEGER NOT NULL, `settings_active_pages_riskRegister` INTEGER NOT NULL, `settings_active_pages_tasks` INTEGER NOT NULL, `settings_active_pages_time` INTEGER NOT NULL, `permissions_canAccess` INTEGER NOT NULL, `permissions_canAddFiles` INTEGER NOT NULL, `permissions_canAddLinks` INTEGER NOT NULL, `permissions_canAddMessages` INTEGER NOT NULL, `permissions_canAddMilestones` INTEGER NOT NULL, `permissions_canAddNotebooks` INTEGER NOT NULL, `permissions_canAddProjectUpdate` INTEGER NOT NULL, `permissions_canAddTaskLists` INTEGER NOT NULL, `permissions_canAddTasks` INTEGER NOT NULL, `permissions_canEditAllTasks` INTEGER NOT NULL, `permissions_canLogTime` INTEGER NOT NULL, `permissions_canSetPrivacy` INTEGER NOT NULL, `permissions_canViewProjectUpdate` INTEGER NOT NULL, `permissions_isProjectAdministrator` INTEGER NOT NULL, `permissions_canViewAllTimeLogs` INTEGER NOT NULL, `permissions_canViewEstimatedTime` INTEGER NOT NULL, `permissions_canViewPeople` INTEGER NOT NULL, `permissions_canViewLinks` INTEGER NOT NULL, `permissions_canViewMessages` INTEGER NOT NULL, `permissions_canViewFiles` INTEGER NOT NULL, `permissions_canViewNotebooks` INTEGER NOT NULL, `permissions_canViewRisks` INTEGER NOT NULL, `permissions_canViewTasks` INTEGER NOT NULL, `permissions_canViewMilestones` INTEGER NOT NULL, `permissions_canViewTime` INTEGER NOT NULL, `permissions_canViewBilling` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // project_info holds only a name per project id. It has no foreign key to projects, so a
        // row here does not need a matching projects row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `project_info` (`name` TEXT NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Membership table: (projectId, personId) is the key, so a person is listed once per
        // project. The foreign key is DEFERRABLE INITIALLY DEFERRED, so SQLite checks it at commit
        // rather than after each statement. Inside one transaction a member row may be written
        // before its project row, as long as the project exists when the transaction commits.
        db.execSQL("CREATE TABLE IF NOT EXISTS `project_people` (`projectId` INTEGER NOT NULL, `personId` INTEGER NOT NULL, PRIMARY KEY(`projectId`, `personId`), FOREIGN KEY(`projectId`) REFERENCES `projects`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
        // A separate index on projectId, the column that also leads the primary key;
        // onValidateSchema expects it under exactly this name, so it cannot be dropped without
        // changing the validation too.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_project_people_projectId` ON `project_people` (`projectId`)");
        // project_tags references both projects and tags, each with ON DELETE CASCADE. Deleting
        // either side drops the link row, once foreign keys are switched on in onOpen.
        db.execSQL("CREATE TABLE IF NOT EXISTS `project_tags` (`projectId` INTEGER NOT NULL, `tagId` INTEGER NOT NULL, PRIMARY KEY(`projectId`, `tagId`), FOREIGN KEY(`projectId`) REFERENCES `projects`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`tagId`) REFERENCES `tags`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
        // Both link columns are indexed. tagId needs its own index because it is the second key
        // column, and the primary key cannot serve lookups by tagId alone.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_project_tags_projectId` ON `project_tags` (`projectId`)");
        // Each delete of a tag has to find the child rows to cascade to; this index lets SQLite
        // find them without scanning all of project_tags.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_project_tags_tagId` ON `project_tags` (`tagId`)");
        // project_company keys on projectId alone, so a project maps to one company; a second row
        // with the same projectId violates the primary key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `project_company` (`projectId` INTEGER NOT NULL, `companyId` INTEGER NOT NULL, PRIMARY KEY(`projectId`))");
        // calendar_events has twenty-four columns keyed by id. typeId is a nullable INTEGER with
        // no foreign key to calendar_event_types, so an event can have no type or a type id that
        // is not cached. All repeats_* columns are nullable.
        db.execSQL("CREATE TABLE IF NOT EXISTS `calendar_events` (`ownerId` INTEGER NOT NULL, `status` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `lastChangedOn` TEXT NOT NULL, `typeId` INTEGER, `id` INTEGER NOT NULL, `detail_title` TEXT, `detail_description` TEXT, `detail_location` TEXT, `detail_isAllDayEvent` INTEGER NOT NULL, `detail_startDateTime` TEXT NOT NULL, `detail_endDateTime` TEXT NOT NULL, `permissions_canUserEditEvent` INTEGER NOT NULL, `permissions_canAttendeesEditEvent` INTEGER NOT NULL, `permissions_canProjectUsersEditEvent` INTEGER NOT NULL, `permissions_isUnavailable` INTEGER NOT NULL, `permissions_showUserAsBusy` INTEGER NOT NULL, `permissions_privacy_type` TEXT NOT NULL, `permissions_privacy_projectId` INTEGER, `repeats_sequenceId` INTEGER, `repeats_frequency` TEXT, `repeats_hasEndDate` INTEGER, `repeats_endDate` TEXT, `repeats_selectedDaysList` TEXT, PRIMARY KEY(`id`))");
        // Event types: name is required, color is optional, and rows are keyed by id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `calendar_event_types` (`name` TEXT NOT NULL, `color` TEXT, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Attendee links are keyed by (eventId, attendeeId). Deleting an event cascades to them,
        // while attendeeId has no foreign key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `calendar_event_attendees` (`eventId` INTEGER NOT NULL, `attendeeId` INTEGER NOT NULL, PRIMARY KEY(`eventId`, `attendeeId`), FOREIGN KEY(`eventId`) REFERENCES `calendar_events`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
        // Index on the child-key column eventId, so the cascade from calendar_events finds
        // matching rows by index.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_calendar_event_attendees_eventId` ON `calendar_event_attendees` (`eventId`)");
        // The people notified about an event follow the same pattern: a pair key, a cascade from
        // calendar_events and an index on eventId.
        db.execSQL("CREATE TABLE IF NOT EXISTS `calendar_event_notified_people` (`eventId` INTEGER NOT NULL, `notifiedPersonId` INTEGER NOT NULL, PRIMARY KEY(`eventId`, `notifiedPersonId`), FOREIGN KEY(`eventId`) REFERENCES `calendar_events`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_calendar_event_notified_people_eventId` ON `calendar_event_notified_people` (`eventId`)");
        // tags is the shared parent of every *_tags link table. Deleting a tag row cascades into
        // project_tags, task_tags, message_tags, milestone_tags, link_tags, file_tags and
        // notebook_tags.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tags` (`isSpecial` INTEGER NOT NULL, `name` TEXT NOT NULL, `color` TEXT, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // board_columns has thirteen columns, all NOT NULL, keyed by id. projectId and
        // defaultTaskListId are plain integers with no foreign key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `board_columns` (`projectId` INTEGER NOT NULL, `defaultTaskListId` INTEGER NOT NULL, `name` TEXT NOT NULL, `color` TEXT NOT NULL, `displayOrder` INTEGER NOT NULL, `dateUpdated` TEXT NOT NULL, `deleted` INTEGER NOT NULL, `id` INTEGER NOT NULL, `stats_total` INTEGER NOT NULL, `stats_completed` INTEGER NOT NULL, `stats_active` INTEGER NOT NULL, `permissions_canEdit` INTEGER NOT NULL, `permissions_canAddCard` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // board_columns_info stores only a name and color per column id, both NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `board_columns_info` (`name` TEXT NOT NULL, `color` TEXT NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // tasks has forty-four columns keyed by id. The only nullable columns are
        // details_description, state_completedById, state_completedOn, time_startDate and
        // time_dueDate. It is the parent of task_tags, task_assignees, task_followers,
        // my_day_tasks_info, flattened_tasks_info and task_files, so one task delete can cascade
        // into all six.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tasks` (`projectId` INTEGER NOT NULL, `id` INTEGER NOT NULL, `details_description` TEXT, `details_hasDeskTickets` INTEGER NOT NULL, `details_hasReminders` INTEGER NOT NULL, `details_hasRemindersForUser` INTEGER NOT NULL, `details_numAttachments` INTEGER NOT NULL, `details_comments_numComments` INTEGER NOT NULL, `details_comments_numCommentsRead` INTEGER NOT NULL, `details_comments_isFollowingComments` INTEGER NOT NULL, `state_priority` TEXT NOT NULL, `state_status` TEXT NOT NULL, `state_progress` INTEGER NOT NULL, `state_isActive` INTEGER NOT NULL, `state_isArchived` INTEGER NOT NULL, `state_isPersonal` INTEGER NOT NULL, `state_completedById` INTEGER, `state_completedOn` TEXT, `state_createdById` INTEGER NOT NULL, `state_dateCreated` TEXT NOT NULL, `state_dateChanged` TEXT NOT NULL, `state_hasFollowers` INTEGER NOT NULL, `state_isFollowingChanges` INTEGER NOT NULL, `state_boardColumnId` INTEGER NOT NULL, `time_startDate` TEXT, `time_dueDate` TEXT, `time_isMilestoneDueDate` INTEGER NOT NULL, `time_estMinsCount` INTEGER NOT NULL, `time_hasLoggedTime` INTEGER NOT NULL, `time_minutesLoggedCount` INTEGER NOT NULL, `hierarchy_taskListId` INTEGER NOT NULL, `hierarchy_parentTaskId` INTEGER NOT NULL, `hierarchy_order` INTEGER NOT NULL, `hierarchy_position` INTEGER NOT NULL, `hierarchy_activeSubTasksCount` INTEGER NOT NULL, `hierarchy_completedSubTasksCount` INTEGER NOT NULL, `hierarchy_predecessorsCount` INTEGER NOT NULL, `hierarchy_dependenciesCount` INTEGER NOT NULL, `permission_isPrivate` INTEGER NOT NULL, `permission_isPrivacyInherited` INTEGER NOT NULL, `permission_canComplete` INTEGER NOT NULL, `permission_canEdit` INTEGER NOT NULL, `permission_canLogTime` INTEGER NOT NULL, `permission_canViewEstTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Three indexes serve lookups by project, by task list, and by project plus status.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_tasks_projectId` ON `tasks` (`projectId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_tasks_hierarchy_taskListId` ON `tasks` (`hierarchy_taskListId`)");
        // The composite index lists projectId before state_status, so it can also serve filters on
        // projectId alone but not on state_status alone.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_tasks_projectId_state_status` ON `tasks` (`projectId`, `state_status`)");
        // task_names maps a task id to its name, with no foreign key to tasks.
        db.execSQL("CREATE TABLE IF NOT EXISTS `task_names` (`name` TEXT NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Tag links for tasks: a pair key (taskId, tagId), with cascades from both tasks and tags.
        db.execSQL("CREATE TABLE IF NOT EXISTS `task_tags` (`taskId` INTEGER NOT NULL, `tagId` INTEGER NOT NULL, PRIMARY KEY(`taskId`, `tagId`), FOREIGN KEY(`taskId`) REFERENCES `tasks`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`tagId`) REFERENCES `tags`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
        // One index per link column, in the same pattern as the other *_tags tables.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_task_tags_taskId` ON `task_tags` (`taskId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_task_tags_tagId` ON `task_tags` (`tagId`)");
        // Assignees: one row per (taskId, personId), with a cascade from tasks only.
        db.execSQL("CREATE TABLE IF NOT EXISTS `task_assignees` (`taskId` INTEGER NOT NULL, `personId` INTEGER NOT NULL, PRIMARY KEY(`taskId`, `personId`), FOREIGN KEY(`taskId`) REFERENCES `tasks`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_task_assignees_taskId` ON `task_assignees` (`taskId`)");
        // Followers have the same shape as task_assignees but live in a separate table, so the
        // same person can be both assignee and follower of one task.
        db.execSQL("CREATE TABLE IF NOT EXISTS `task_followers` (`taskId` INTEGER NOT NULL, `personId` INTEGER NOT NULL, PRIMARY KEY(`taskId`, `personId`), FOREIGN KEY(`taskId`) REFERENCES `tasks`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_task_followers_taskId` ON `task_followers` (`taskId`)");
        // my_day_tasks_info uses taskId as its whole primary key and also as a cascading foreign
        // key. So each task has at most one row here, and the row disappears with the task. An
        // extra index on taskId is also declared, and validation lists it, so it has to stay.
        db.execSQL("CREATE TABLE IF NOT EXISTS `my_day_tasks_info` (`taskId` INTEGER NOT NULL, `projectName` TEXT NOT NULL, `taskListName` TEXT NOT NULL, `parentTaskName` TEXT, `displayOrder` INTEGER NOT NULL, `dateChanged` TEXT NOT NULL, PRIMARY KEY(`taskId`), FOREIGN KEY(`taskId`) REFERENCES `tasks`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_my_day_tasks_info_taskId` ON `my_day_tasks_info` (`taskId`)");
        // task_lists has twenty-seven columns keyed by id. milestoneId, description,
        // lastModifiedAt and every task_defaults_* column are nullable. The *Ids defaults are TEXT
        // columns, not foreign keys.
        db.execSQL("CREATE TABLE IF NOT EXISTS `task_lists` (`projectId` INTEGER NOT NULL, `milestoneId` INTEGER, `name` TEXT NOT NULL, `description` TEXT, `position` INTEGER NOT NULL, `isPinned` INTEGER NOT NULL, `status` TEXT NOT NULL, `isPrivate` INTEGER NOT NULL, `isComplete` INTEGER NOT NULL, `isTemplate` INTEGER NOT NULL, `lastModifiedAt` TEXT, `completedCount` INTEGER NOT NULL, `uncompletedCount` INTEGER NOT NULL, `id` INTEGER NOT NULL, `task_defaults_taskListId` INTEGER, `task_defaults_columnId` INTEGER, `task_defaults_description` TEXT, `task_defaults_priority` TEXT, `task_defaults_isPrivate` INTEGER, `task_defaults_estimatedMinutes` INTEGER, `task_defaults_startDateOffset` INTEGER, `task_defaults_dueDateOffset` INTEGER, `task_defaults_assigneeIds` TEXT, `task_defaults_privacyPeopleIds` TEXT, `task_defaults_followerIds` TEXT, `task_defaults_commentFollowerIds` TEXT, `task_defaults_tagIds` TEXT, PRIMARY KEY(`id`))");
        // Composite index on (projectId, status) for listing a project's task lists by status.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_task_lists_projectId_status` ON `task_lists` (`projectId`, `status`)");
        // Index on the nullable milestoneId; it is indexed but has no foreign key to milestones.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_task_lists_milestoneId` ON `task_lists` (`milestoneId`)");
        // Default reminders for a task list are keyed by their own id, with taskListId as a
        // cascading foreign key to task_lists, so removing a list removes its reminders.
        db.execSQL("CREATE TABLE IF NOT EXISTS `task_list_default_reminder_info` (`userId` INTEGER NOT NULL, `taskListId` INTEGER NOT NULL, `createdByUserId` INTEGER NOT NULL, `createdDateTime` TEXT NOT NULL, `startTimeHours` INTEGER NOT NULL, `startTimeMinutes` INTEGER NOT NULL, `isRelative` INTEGER NOT NULL, `relativeDaysOffset` INTEGER NOT NULL, `note` TEXT, `type` TEXT NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`taskListId`) REFERENCES `task_lists`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_task_list_default_reminder_info_taskListId` ON `task_list_default_reminder_info` (`taskListId`)");
        // milestones has nineteen columns keyed by id, all NOT NULL except details_completedOn; it
        // is indexed on projectId.
        db.execSQL("CREATE TABLE IF NOT EXISTS `milestones` (`projectId` INTEGER NOT NULL, `creatorId` INTEGER NOT NULL, `id` INTEGER NOT NULL, `details_name` TEXT NOT NULL, `details_description` TEXT NOT NULL, `details_status` TEXT NOT NULL, `details_progress` INTEGER NOT NULL, `details_isCompleted` INTEGER NOT NULL, `details_deadline` TEXT NOT NULL, `details_createdOn` TEXT NOT NULL, `details_lastModifiedAt` TEXT NOT NULL, `details_completedOn` TEXT, `details_commentsCount` INTEGER NOT NULL, `permission_isPrivate` INTEGER NOT NULL, `permission_canComplete` INTEGER NOT NULL, `permission_canEdit` INTEGER NOT NULL, `settings_hasReminder` INTEGER NOT NULL, `settings_isUserFollowingChanges` INTEGER NOT NULL, `settings_isUserFollowingComments` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_milestones_projectId` ON `milestones` (`projectId`)");
        // messages has twenty-five columns keyed by id; only details_body, details_bodyPreview and
        // time_lastCommentDate may be NULL. It is the parent of message_followers, message_tags
        // and message_files.
        db.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`authorId` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, `postId` INTEGER NOT NULL, `projectId` INTEGER NOT NULL, `id` INTEGER NOT NULL, `details_contentType` TEXT NOT NULL, `details_title` TEXT NOT NULL, `details_body` TEXT, `details_bodyPreview` TEXT, `details_companyName` TEXT NOT NULL, `details_attachmentCount` INTEGER NOT NULL, `details_commentsCount` INTEGER NOT NULL, `details_numNotified` INTEGER NOT NULL, `time_lastChangedOn` TEXT NOT NULL, `time_lastCommentDate` TEXT, `time_postedOn` TEXT NOT NULL, `permission_canDelete` INTEGER NOT NULL, `permission_canEditContents` INTEGER NOT NULL, `permission_isPrivate` INTEGER NOT NULL, `state_hasEditExpired` INTEGER NOT NULL, `state_userFollowing` INTEGER NOT NULL, `state_isRead` INTEGER NOT NULL, `state_isOriginal` INTEGER NOT NULL, `state_messageStatus` TEXT NOT NULL, `state_postStatus` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Message followers are keyed by (messageId, personId) and cascade from messages.
        db.execSQL("CREATE TABLE IF NOT EXISTS `message_followers` (`messageId` INTEGER NOT NULL, `personId` INTEGER NOT NULL, PRIMARY KEY(`messageId`, `personId`), FOREIGN KEY(`messageId`) REFERENCES `messages`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_message_followers_messageId` ON `message_followers` (`messageId`)");
        // Message tag links cascade from both messages and tags.
        db.execSQL("CREATE TABLE IF NOT EXISTS `message_tags` (`messageId` INTEGER NOT NULL, `tagId` INTEGER NOT NULL, PRIMARY KEY(`messageId`, `tagId`), FOREIGN KEY(`messageId`) REFERENCES `messages`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`tagId`) REFERENCES `tags`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_message_tags_messageId` ON `message_tags` (`messageId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_message_tags_tagId` ON `message_tags` (`tagId`)");
        // Message attachments are recorded by fileId only. There is no foreign key to files, so
        // deleting a files row leaves these links in place.
        db.execSQL("CREATE TABLE IF NOT EXISTS `message_files` (`messageId` INTEGER NOT NULL, `fileId` INTEGER NOT NULL, PRIMARY KEY(`messageId`, `fileId`), FOREIGN KEY(`messageId`) REFERENCES `messages`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_message_files_messageId` ON `message_files` (`messageId`)");
        // Milestone tag links: a pair key, cascades from milestones and tags, and an index on each
        // column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `milestone_tags` (`milestoneId` INTEGER NOT NULL, `tagId` INTEGER NOT NULL, PRIMARY KEY(`milestoneId`, `tagId`), FOREIGN KEY(`milestoneId`) REFERENCES `milestones`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`tagId`) REFERENCES `tags`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_milestone_tags_milestoneId` ON `milestone_tags` (`milestoneId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_milestone_tags_tagId` ON `milestone_tags` (`tagId`)");
        // People responsible for a milestone, keyed by (milestoneId, personId).
        db.execSQL("CREATE TABLE IF NOT EXISTS `milestone_responsible_parties` (`milestoneId` INTEGER NOT NULL, `personId` INTEGER NOT NULL, PRIMARY KEY(`milestoneId`, `personId`), FOREIGN KEY(`milestoneId`) REFERENCES `milestones`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_milestone_responsible_parties_milestoneId` ON `milestone_responsible_parties` (`milestoneId`)");
        // Milestone followers, with the same shape as milestone_responsible_parties.
        db.execSQL("CREATE TABLE IF NOT EXISTS `milestone_followers` (`milestoneId` INTEGER NOT NULL, `personId` INTEGER NOT NULL, PRIMARY KEY(`milestoneId`, `personId`), FOREIGN KEY(`milestoneId`) REFERENCES `milestones`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_milestone_followers_milestoneId` ON `milestone_followers` (`milestoneId`)");
        // milestone_tasklists cascades from milestones but has no foreign key on taskListId, so
        // deleting a task list does not remove the link.
        db.execSQL("CREATE TABLE IF NOT EXISTS `milestone_tasklists` (`milestoneId` INTEGER NOT NULL, `taskListId` INTEGER NOT NULL, PRIMARY KEY(`milestoneId`, `taskListId`), FOREIGN KEY(`milestoneId`) REFERENCES `milestones`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
        // The only index here is on taskListId. Lookups by milestoneId use the primary key, whose
        // first column is milestoneId.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_milestone_tasklists_taskListId` ON `milestone_tasklists` (`taskListId`)");
        // links has eight columns keyed by id; only updatedOn is nullable.
        db.execSQL("CREATE TABLE IF NOT EXISTS `links` (`projectId` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `creatorId` INTEGER NOT NULL, `createdOn` TEXT NOT NULL, `updatedOn` TEXT, `categoryId` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Link tag links cascade from links and tags.
        db.execSQL("CREATE TABLE IF NOT EXISTS `link_tags` (`linkId` INTEGER NOT NULL, `tagId` INTEGER NOT NULL, PRIMARY KEY(`linkId`, `tagId`), FOREIGN KEY(`linkId`) REFERENCES `links`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`tagId`) REFERENCES `tags`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_link_tags_linkId` ON `link_tags` (`linkId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_link_tags_tagId` ON `link_tags` (`tagId`)");
        // categories: type, name and color are nullable. The index on (projectId, type) serves
        // per-project lookups by type, and parentId is a plain integer, not a reference back into
        // categories.
        db.execSQL("CREATE TABLE IF NOT EXISTS `categories` (`parentId` INTEGER NOT NULL, `projectId` INTEGER NOT NULL, `type` TEXT, `name` TEXT, `color` TEXT, `count` INTEGER NOT NULL, `elementsCount` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_categories_projectId_type` ON `categories` (`projectId`, `type`)");
        // files has nineteen columns keyed by id; only details_thumbnailUrl is nullable. It is the
        // parent of file_versions, file_followers and file_tags. task_files, message_files and
        // comment_files store file ids without a foreign key to this table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `files` (`projectId` INTEGER NOT NULL, `uploaderId` INTEGER NOT NULL, `versionId` INTEGER NOT NULL, `id` INTEGER NOT NULL, `details_originalName` TEXT NOT NULL, `details_displayName` TEXT NOT NULL, `details_description` TEXT NOT NULL, `details_thumbnailUrl` TEXT, `details_downloadUrl` TEXT NOT NULL, `details_latestVersion` INTEGER NOT NULL, `details_size` INTEGER NOT NULL, `details_status` TEXT NOT NULL, `details_uploadedAt` TEXT NOT NULL, `details_updatedAt` TEXT NOT NULL, `permissions_canEdit` INTEGER NOT NULL, `permissions_canDelete` INTEGER NOT NULL, `permissions_canAddFiles` INTEGER NOT NULL, `permissions_isLocked` INTEGER NOT NULL, `permissions_isPrivate` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // file_info is a slimmer record with thumbnailUrl and uploadedAt nullable and no link to
        // files.
        db.execSQL("CREATE TABLE IF NOT EXISTS `file_info` (`versionId` INTEGER NOT NULL, `projectId` INTEGER NOT NULL, `displayName` TEXT NOT NULL, `originalName` TEXT NOT NULL, `thumbnailUrl` TEXT, `uploadedAt` TEXT, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // file_versions is keyed by its own id. fileId cascades from files, so removing a file
        // removes all of its versions.
        db.execSQL("CREATE TABLE IF NOT EXISTS `file_versions` (`fileId` INTEGER NOT NULL, `projectId` INTEGER NOT NULL, `uploaderId` INTEGER NOT NULL, `id` INTEGER NOT NULL, `details_isFilePrivate` INTEGER NOT NULL, `details_version` INTEGER NOT NULL, `details_originalName` TEXT NOT NULL, `details_displayName` TEXT NOT NULL, `details_size` INTEGER NOT NULL, `details_status` TEXT NOT NULL, `details_commentsCount` INTEGER NOT NULL, `details_commentsCountRead` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`fileId`) REFERENCES `files`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_file_versions_fileId` ON `file_versions` (`fileId`)");
        // File followers: a pair key and a cascade from files.
        db.execSQL("CREATE TABLE IF NOT EXISTS `file_followers` (`fileId` INTEGER NOT NULL, `personId` INTEGER NOT NULL, PRIMARY KEY(`fileId`, `personId`), FOREIGN KEY(`fileId`) REFERENCES `files`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_file_followers_fileId` ON `file_followers` (`fileId`)");
        // File tag links cascade from files and tags.
        db.execSQL("CREATE TABLE IF NOT EXISTS `file_tags` (`fileId` INTEGER NOT NULL, `tagId` INTEGER NOT NULL, PRIMARY KEY(`fileId`, `tagId`), FOREIGN KEY(`fileId`) REFERENCES `files`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`tagId`) REFERENCES `tags`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_file_tags_fileId` ON `file_tags` (`fileId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_file_tags_tagId` ON `file_tags` (`tagId`)");
        // task_files links tasks to file ids; only the task side has a foreign key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `task_files` (`taskId` INTEGER NOT NULL, `fileId` INTEGER NOT NULL, PRIMARY KEY(`taskId`, `fileId`), FOREIGN KEY(`taskId`) REFERENCES `tasks`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_task_files_taskId` ON `task_files` (`taskId`)");
        // comments stores parentId and parentType as plain columns with no foreign key, so
        // deleting a parent row never removes its comments. body is the only nullable column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `comments` (`parentId` INTEGER NOT NULL, `parentType` TEXT NOT NULL, `body` TEXT, `notifiedPeopleCount` INTEGER NOT NULL, `attachmentsCount` INTEGER NOT NULL, `authorId` INTEGER NOT NULL, `id` INTEGER NOT NULL, `state_createdOn` TEXT NOT NULL, `state_lastUpdated` TEXT NOT NULL, `state_contentType` TEXT NOT NULL, `state_isDeleted` INTEGER NOT NULL, `permissions_isPrivate` INTEGER NOT NULL, `permissions_canEdit` INTEGER NOT NULL, `permissions_canDelete` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // product_notifications has seventeen columns keyed by id. parentId, lockdownId,
        // action_link, action_extraLink, project_id and project_name are nullable.
        db.execSQL("CREATE TABLE IF NOT EXISTS `product_notifications` (`eventType` TEXT NOT NULL, `itemType` TEXT NOT NULL, `itemId` INTEGER NOT NULL, `parentId` INTEGER, `isRead` INTEGER NOT NULL, `isPrivate` INTEGER NOT NULL, `lockdownId` INTEGER, `userId` INTEGER NOT NULL, `id` INTEGER NOT NULL, `action_type` TEXT NOT NULL, `action_link` TEXT, `action_extraLink` TEXT, `project_id` INTEGER, `project_name` TEXT, `details_notificationDate` TEXT NOT NULL, `details_description` TEXT NOT NULL, `details_extraDescription` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // statuses keys on userId, not on its id column. So the table holds at most one status per
        // user, and a second row for the same user violates the key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `statuses` (`userId` INTEGER NOT NULL, `statusText` TEXT, `id` INTEGER NOT NULL, `details_isReset` INTEGER NOT NULL, `details_isDeleted` INTEGER NOT NULL, `details_postedDate` TEXT NOT NULL, `details_lastUpdatedDate` TEXT NOT NULL, PRIMARY KEY(`userId`))");
        // product_activities has sixteen columns keyed by id. Here project_id and project_name are
        // NOT NULL, unlike the columns of the same names in product_notifications.
        db.execSQL("CREATE TABLE IF NOT EXISTS `product_activities` (`userId` INTEGER NOT NULL, `itemId` INTEGER NOT NULL, `parentId` INTEGER, `activityType` TEXT NOT NULL, `latestActivityType` TEXT NOT NULL, `itemType` TEXT NOT NULL, `taskType` TEXT, `link` TEXT NOT NULL, `dateTime` TEXT NOT NULL, `isPrivate` INTEGER NOT NULL, `companyId` INTEGER NOT NULL, `id` INTEGER NOT NULL, `project_id` INTEGER NOT NULL, `project_name` TEXT NOT NULL, `details_description` TEXT, `details_extraDescription` TEXT, PRIMARY KEY(`id`))");
        // reactions has no id column; (ownerId, ownerType) is the key. So the same ownerId under
        // two different ownerType values gives two separate rows. The five count_* columns are NOT
        // NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `reactions` (`ownerId` INTEGER NOT NULL, `ownerType` TEXT NOT NULL, `ownReaction` TEXT, `count_like` INTEGER NOT NULL, `count_dislike` INTEGER NOT NULL, `count_heart` INTEGER NOT NULL, `count_joy` INTEGER NOT NULL, `count_frown` INTEGER NOT NULL, PRIMARY KEY(`ownerId`, `ownerType`))");
        // account holds one row per id with installation_* details; only installation_logo is
        // nullable.
        db.execSQL("CREATE TABLE IF NOT EXISTS `account` (`id` INTEGER NOT NULL, `flags_clockInOutEnabled` INTEGER NOT NULL, `installation_id` INTEGER NOT NULL, `installation_name` TEXT NOT NULL, `installation_logo` TEXT, `installation_region` TEXT NOT NULL, `installation_baseEndpointUrl` TEXT NOT NULL, `installation_isChatEnabled` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // global_user_stats has thirty-four columns keyed by id; tasks_active, tasks_complete,
        // tasks_nodate and personalTasks_active are the only nullable ones.
        db.execSQL("CREATE TABLE IF NOT EXISTS `global_user_stats` (`id` INTEGER NOT NULL, `tasks_active` INTEGER, `tasks_complete` INTEGER, `tasks_late` INTEGER NOT NULL, `tasks_today` INTEGER NOT NULL, `tasks_upcoming` INTEGER NOT NULL, `tasks_nodate` INTEGER, `personalTasks_active` INTEGER, `projects_archived` INTEGER NOT NULL, `projects_completed` INTEGER NOT NULL, `projects_count` INTEGER NOT NULL, `projects_current` INTEGER NOT NULL, `projects_late` INTEGER NOT NULL, `projects_starred` INTEGER NOT NULL, `projects_upcoming` INTEGER NOT NULL, `milestones_active` INTEGER NOT NULL, `milestones_complete` INTEGER NOT NULL, `milestones_late` INTEGER NOT NULL, `milestones_today` INTEGER NOT NULL, `milestones_upcoming` INTEGER NOT NULL, `events_count` INTEGER NOT NULL, `events_hasEvents` INTEGER NOT NULL, `events_today` INTEGER NOT NULL, `updates_statuses` INTEGER NOT NULL, `updates_activity` INTEGER NOT NULL, `people_clockedIn` INTEGER NOT NULL, `people_count` INTEGER NOT NULL, `permissions_canLogTime` INTEGER NOT NULL, `permissions_canAddMilestones` INTEGER NOT NULL, `permissions_canAddRisks` INTEGER NOT NULL, `permissions_canAddProjects` INTEGER NOT NULL, `permissions_canAddTasks` INTEGER NOT NULL, `permissions_canAddMessages` INTEGER NOT NULL, `permissions_canAddEvents` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // time_logs: taskId, taskName and date_updatedDate are nullable and the rest are NOT NULL.
        // No foreign key ties a log to tasks.
        db.execSQL("CREATE TABLE IF NOT EXISTS `time_logs` (`description` TEXT NOT NULL, `isBilled` INTEGER NOT NULL, `isBillable` INTEGER NOT NULL, `projectId` INTEGER NOT NULL, `taskId` INTEGER, `taskName` TEXT, `userId` INTEGER NOT NULL, `canEdit` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `id` INTEGER NOT NULL, `date_startDate` TEXT NOT NULL, `date_endDate` TEXT NOT NULL, `date_createdAt` TEXT NOT NULL, `date_updatedDate` TEXT, PRIMARY KEY(`id`))");
        // task_lists_info keeps a projectId and a name per list id, with no link to task_lists.
        db.execSQL("CREATE TABLE IF NOT EXISTS `task_lists_info` (`projectId` INTEGER NOT NULL, `name` TEXT NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // flattened_tasks_info is keyed by taskId and cascades from tasks. No separate index is
        // created, because the primary key already covers taskId.
        db.execSQL("CREATE TABLE IF NOT EXISTS `flattened_tasks_info` (`taskId` INTEGER NOT NULL, `taskListId` INTEGER NOT NULL, `projectId` INTEGER NOT NULL, `displayOrder` INTEGER NOT NULL, PRIMARY KEY(`taskId`), FOREIGN KEY(`taskId`) REFERENCES `tasks`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
        // entity_page_orders has a five-column key in the order projectId, entityType, parentId,
        // filterKey, pageNumber, so each page of each filtered list has exactly one row. The ids
        // on that page are kept as a single TEXT value in commaSeparatedEntityIds.
        db.execSQL("CREATE TABLE IF NOT EXISTS `entity_page_orders` (`projectId` INTEGER NOT NULL, `parentId` INTEGER NOT NULL, `filterKey` TEXT NOT NULL, `entityType` TEXT NOT NULL, `pageNumber` INTEGER NOT NULL, `commaSeparatedEntityIds` TEXT NOT NULL, PRIMARY KEY(`projectId`, `entityType`, `parentId`, `filterKey`, `pageNumber`))");
        // Index on (projectId, parentId). The primary key's second column is entityType, so it
        // cannot narrow a lookup on projectId plus parentId beyond its first column; this index
        // can.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_entity_page_orders_projectId_parentId` ON `entity_page_orders` (`projectId`, `parentId`)");
        // saved_filters has twelve NOT NULL columns keyed by id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `saved_filters` (`userId` INTEGER NOT NULL, `projectId` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `color` TEXT NOT NULL, `dateCreated` TEXT NOT NULL, `section` TEXT NOT NULL, `shareLink` TEXT NOT NULL, `isDefault` INTEGER NOT NULL, `isProjectSpecific` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // board_cards: details_dateUpdated, details_dateDeleted and details_dateArchived are
        // nullable. columnId, taskId and taskListId have no foreign keys.
        db.execSQL("CREATE TABLE IF NOT EXISTS `board_cards` (`columnId` INTEGER NOT NULL, `taskId` INTEGER NOT NULL, `taskListId` INTEGER NOT NULL, `projectId` INTEGER NOT NULL, `id` INTEGER NOT NULL, `details_displayOrder` INTEGER NOT NULL, `details_status` TEXT NOT NULL, `details_dateCreated` TEXT NOT NULL, `details_dateUpdated` TEXT, `details_dateDeleted` TEXT, `details_dateArchived` TEXT, PRIMARY KEY(`id`))");
        // timers is keyed by id, with details_description as the only nullable column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `timers` (`projectId` INTEGER NOT NULL, `taskId` INTEGER NOT NULL, `id` INTEGER NOT NULL, `details_projectName` TEXT NOT NULL, `details_description` TEXT, `details_isBillable` INTEGER NOT NULL, `state_isRunning` INTEGER NOT NULL, `state_duration` INTEGER NOT NULL, `state_lastStartedAt` TEXT NOT NULL, `state_serverTime` TEXT NOT NULL, `state_lastModifiedAt` TEXT NOT NULL, `state_isDeleted` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Index on projectId for per-project timer lookups; validation expects this single index.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_timers_projectId` ON `timers` (`projectId`)");
        // comment_files: a pair key (commentId, fileId) with a cascade from comments and no
        // foreign key to files.
        db.execSQL("CREATE TABLE IF NOT EXISTS `comment_files` (`commentId` INTEGER NOT NULL, `fileId` INTEGER NOT NULL, PRIMARY KEY(`commentId`, `fileId`), FOREIGN KEY(`commentId`) REFERENCES `comments`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_comment_files_commentId` ON `comment_files` (`commentId`)");
        // notebooks has seventeen columns keyed by id, with details_description the only nullable
        // one; it is the parent of notebook_followers and notebook_tags.
        db.execSQL("CREATE TABLE IF NOT EXISTS `notebooks` (`projectId` INTEGER NOT NULL, `authorId` INTEGER NOT NULL, `updatedByUserId` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, `id` INTEGER NOT NULL, `details_name` TEXT NOT NULL, `details_description` TEXT, `details_contents` TEXT NOT NULL, `details_type` TEXT NOT NULL, `details_latestVersion` INTEGER NOT NULL, `details_deleted` INTEGER NOT NULL, `details_commentsCount` INTEGER NOT NULL, `details_commentsCountRead` INTEGER NOT NULL, `details_uploadedAt` TEXT NOT NULL, `details_updatedAt` TEXT NOT NULL, `permissions_isLocked` INTEGER NOT NULL, `permissions_isPrivate` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Notebook followers cascade from notebooks.
        db.execSQL("CREATE TABLE IF NOT EXISTS `notebook_followers` (`notebookId` INTEGER NOT NULL, `personId` INTEGER NOT NULL, PRIMARY KEY(`notebookId`, `personId`), FOREIGN KEY(`notebookId`) REFERENCES `notebooks`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_notebook_followers_notebookId` ON `notebook_followers` (`notebookId`)");
        // Notebook tag links cascade from notebooks and tags, and both columns are indexed below.
        db.execSQL("CREATE TABLE IF NOT EXISTS `notebook_tags` (`notebookId` INTEGER NOT NULL, `tagId` INTEGER NOT NULL, PRIMARY KEY(`notebookId`, `tagId`), FOREIGN KEY(`notebookId`) REFERENCES `notebooks`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`tagId`) REFERENCES `tags`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_notebook_tags_notebookId` ON `notebook_tags` (`notebookId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_notebook_tags_tagId` ON `notebook_tags` (`tagId`)");
        // room_master_table uses an INTEGER PRIMARY KEY on id, so each id value holds at most one
        // row.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id replaces any earlier row instead of adding another, so
        // the table ends up holding one hash. The stored literal must equal the expected hash
        // given to RoomOpenHelper; a schema change requires both to change together.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ad35679b0594764a718bc7c7d97edcf8')");
      }

      // Drops every table except room_master_table, then tells callbacks a destructive migration
      // happened. RoomOpenHelper uses this when it rebuilds the file instead of migrating it.
      // createAllTables then recreates everything, and its INSERT OR REPLACE rewrites the hash
      // row.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // IF EXISTS turns each drop into a no-op when the table is absent, so a partly built file
        // can still be cleared.
        db.execSQL("DROP TABLE IF EXISTS `people`");
        db.execSQL("DROP TABLE IF EXISTS `people_info`");
        db.execSQL("DROP TABLE IF EXISTS `people_mapping`");
        db.execSQL("DROP TABLE IF EXISTS `company_info`");
        db.execSQL("DROP TABLE IF EXISTS `projects`");
        db.execSQL("DROP TABLE IF EXISTS `project_info`");
        db.execSQL("DROP TABLE IF EXISTS `project_people`");
        db.execSQL("DROP TABLE IF EXISTS `project_tags`");
        db.execSQL("DROP TABLE IF EXISTS `project_company`");
        db.execSQL("DROP TABLE IF EXISTS `calendar_events`");
        db.execSQL("DROP TABLE IF EXISTS `calendar_event_types`");
        db.execSQL("DROP TABLE IF EXISTS `calendar_event_attendees`");
        db.execSQL("DROP TABLE IF EXISTS `calendar_event_notified_people`");
        db.execSQL("DROP TABLE IF EXISTS `tags`");
        db.execSQL("DROP TABLE IF EXISTS `board_columns`");
        db.execSQL("DROP TABLE IF EXISTS `board_columns_info`");
        db.execSQL("DROP TABLE IF EXISTS `tasks`");
        db.execSQL("DROP TABLE IF EXISTS `task_names`");
        db.execSQL("DROP TABLE IF EXISTS `task_tags`");
        db.execSQL("DROP TABLE IF EXISTS `task_assignees`");
        db.execSQL("DROP TABLE IF EXISTS `task_followers`");
        db.execSQL("DROP TABLE IF EXISTS `my_day_tasks_info`");
        db.execSQL("DROP TABLE IF EXISTS `task_lists`");
        db.execSQL("DROP TABLE IF EXISTS `task_list_default_reminder_info`");
        db.execSQL("DROP TABLE IF EXISTS `milestones`");
        db.execSQL("DROP TABLE IF EXISTS `messages`");
        db.execSQL("DROP TABLE IF EXISTS `message_followers`");
        db.execSQL("DROP TABLE IF EXISTS `message_tags`");
        db.execSQL("DROP TABLE IF EXISTS `message_files`");
        db.execSQL("DROP TABLE IF EXISTS `milestone_tags`");
        db.execSQL("DROP TABLE IF EXISTS `milestone_responsible_parties`");
        db.execSQL("DROP TABLE IF EXISTS `milestone_followers`");
        db.execSQL("DROP TABLE IF EXISTS `milestone_tasklists`");
        db.execSQL("DROP TABLE IF EXISTS `links`");
        db.execSQL("DROP TABLE IF EXISTS `link_tags`");
        db.execSQL("DROP TABLE IF EXISTS `categories`");
        db.execSQL("DROP TABLE IF EXISTS `files`");
        db.execSQL("DROP TABLE IF EXISTS `file_info`");
        db.execSQL("DROP TABLE IF EXISTS `file_versions`");
        db.execSQL("DROP TABLE IF EXISTS `file_followers`");
        db.execSQL("DROP TABLE IF EXISTS `file_tags`");
        db.execSQL("DROP TABLE IF EXISTS `task_files`");
        db.execSQL("DROP TABLE IF EXISTS `comments`");
        db.execSQL("DROP TABLE IF EXISTS `product_notifications`");
        db.execSQL("DROP TABLE IF EXISTS `statuses`");
        db.execSQL("DROP TABLE IF EXISTS `product_activities`");
        db.execSQL("DROP TABLE IF EXISTS `reactions`");
        db.execSQL("DROP TABLE IF EXISTS `account`");
        db.execSQL("DROP TABLE IF EXISTS `global_user_stats`");
        db.execSQL("DROP TABLE IF EXISTS `time_logs`");
        db.execSQL("DROP TABLE IF EXISTS `task_lists_info`");
        db.execSQL("DROP TABLE IF EXISTS `flattened_tasks_info`");
        db.execSQL("DROP TABLE IF EXISTS `entity_page_orders`");
        db.execSQL("DROP TABLE IF EXISTS `saved_filters`");
        db.execSQL("DROP TABLE IF EXISTS `board_cards`");
        db.execSQL("DROP TABLE IF EXISTS `timers`");
        db.execSQL("DROP TABLE IF EXISTS `comment_files`");
        db.execSQL("DROP TABLE IF EXISTS `notebooks`");
        db.execSQL("DROP TABLE IF EXISTS `notebook_followers`");
        db.execSQL("DROP TABLE IF EXISTS `notebook_tags`");
        // The callback list may be null, hence the guard. Each callback's onDestructiveMigration
        // runs only after every table is gone.
        if (mCallbacks != null) {
          // Indexed loop with the size read once; callbacks run in the order they were registered.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs for a newly created file and only forwards to registered callbacks, in order; the
      // tables themselves come from createAllTables.
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Runs each time a connection is opened, after any create or migrate step. The order
      // matters: mDatabase is set and foreign keys are enabled before any callback runs, so
      // callback code sees the live database with constraints active.
      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Stores the connection in the base class's field, so the rest of the database object
        // works against this handle.
        mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up invalidation tracking on this connection, so writes to the tables named in
        // createInvalidationTracker can be reported to observers.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Runs before migrations and removes the triggers Room keeps for full-text-search tables, so
      // migration SQL does not fire them. No table created here is declared as a virtual table.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing is done after migrations; the migrated schema is checked separately in
      // onValidateSchema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      // Compares the schema in the open file with the one this class expects, table by table in
      // creation order, and returns at the first difference. The last four tables are checked by
      // validateRemainingTables. Each check builds column, foreign-key and index descriptions,
      // reads the live ones with TableInfo.read and compares them with equals.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Capacity 41 matches the forty-one puts below. It only sizes the map, so a wrong number
        // here would not change the result.
        final HashMap<String, TableInfo.Column> _columnsPeople = new HashMap<String, TableInfo.Column>(41);
        _columnsPeople.put("companyId", new TableInfo.Column("companyId", "INTEGER", true, 0, null, 1));
        // id is the only column with a key position, 1, matching PRIMARY KEY(`id`).
        _columnsPeople.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsPeople.put("profile_handle", new TableInfo.Column("profile_handle", "TEXT", true, 0, null, 1));
        _columnsPeople.put("profile_title", new TableInfo.Column("profile_title", "TEXT", true, 0, null, 1));
        // false marks a nullable column. profile_description was created without NOT NULL, so the
        // expectation has to say the same or validation fails.
        _columnsPeople.put("profile_description", new TableInfo.Column("profile_description", "TEXT", false, 0, null, 1));
        _columnsPeople.put("profile_notes", new TableInfo.Column("profile_notes", "TEXT", false, 0, null, 1));
        _columnsPeople.put("profile_contact_details_email_primary", new TableInfo.Column("profile_contact_details_email_primary", "TEXT", true, 0, null, 1));
        _columnsPeople.put("profile_contact_details_email_alt1", new TableInfo.Column("profile_contact_details_email_alt1", "TEXT", false, 0, null, 1));
        _columnsPeople.put("profile_contact_details_email_alt2", new TableInfo.Column("profile_contact_details_email_alt2", "TEXT", false, 0, null, 1));
        _columnsPeople.put("profile_contact_details_email_alt3", new TableInfo.Column("profile_contact_details_email_alt3", "TEXT", false, 0, null, 1));
        _columnsPeople.put("profile_contact_details_phone_num_office", new TableInfo.Column("profile_contact_details_phone_num_office", "TEXT", false, 0, null, 1));
        _columnsPeople.put("profile_contact_details_phone_num_officeExt", new TableInfo.Column("profile_contact_details_phone_num_officeExt", "TEXT", false, 0, null, 1));
        _columnsPeople.put("profile_contact_details_phone_num_mobile", new TableInfo.Column("profile_contact_details_phone_num_mobile", "TEXT", false, 0, null, 1));
        _columnsPeople.put("profile_contact_details_phone_num_home", new TableInfo.Column("profile_contact_details_phone_num_home", "TEXT", false, 0, null, 1));
        _columnsPeople.put("profile_contact_details_phone_num_fax", new TableInfo.Column("profile_contact_details_phone_num_fax", "TEXT", false, 0, null, 1));
        _columnsPeople.put("profile_contact_details_address_line1", new TableInfo.Column("profile_contact_details_address_line1", "TEXT", false, 0, null, 1));
        _columnsPeople.put("profile_contact_details_address_line2", new TableInfo.Column("profile_contact_details_address_line2", "TEXT", false, 0, null, 1));
        _columnsPeople.put("profile_contact_details_address_city", new TableInfo.Column("profile_contact_details_address_city", "TEXT", false, 0, null, 1));
        _columnsPeople.put("profile_contact_details_address_state", new TableInfo.Column("profile_contact_details_address_state", "TEXT", false, 0, null, 1));
        _columnsPeople.put("profile_contact_details_address_zipcode", new TableInfo.Column("profile_contact_details_address_zipcode", "TEXT", false, 0, null, 1));
        _columnsPeople.put("profile_contact_details_address_country", new TableInfo.Column("profile_contact_details_address_country", "TEXT", false, 0, null, 1));
        _columnsPeople.put("profile_contact_details_address_countrycode", new TableInfo.Column("profile_contact_details_address_countrycode", "TEXT", false, 0, null, 1));
        _columnsPeople.put("profile_contact_details_social_twitter", new TableInfo.Column("profile_contact_details_social_twitter", "TEXT", false, 0, null, 1));
        _columnsPeople.put("profile_contact_details_social_facebook", new TableInfo.Column("profile_contact_details_social_facebook", "TEXT", false, 0, null, 1));
        _columnsPeople.put("profile_contact_details_social_linkedin", new TableInfo.Column("profile_contact_details_social_linkedin", "TEXT", false, 0, null, 1));
        _columnsPeople.put("profile_contact_details_social_website", new TableInfo.Column("profile_contact_details_social_website", "TEXT", false, 0, null, 1));
        // status_isDeleted is NOT NULL while the other status_* columns are nullable, mirroring
        // the CREATE statement.
        _columnsPeople.put("status_isDeleted", new TableInfo.Column("status_isDeleted", "INTEGER", true, 0, null, 1));
        _columnsPeople.put("status_invitationStatus", new TableInfo.Column("status_invitationStatus", "TEXT", false, 0, null, 1));
        _columnsPeople.put("status_createdAt", new TableInfo.Column("status_createdAt", "TEXT", false, 0, null, 1));
        _columnsPeople.put("status_lastActive", new TableInfo.Column("status_lastActive", "TEXT", false, 0, null, 1));
        _columnsPeople.put("status_lastLogin", new TableInfo.Column("status_lastLogin", "TEXT", false, 0, null, 1));
        _columnsPeople.put("status_lastChangedOn", new TableInfo.Column("status_lastChangedOn", "TEXT", false, 0, null, 1));
        _columnsPeople.put("permission_accountType", new TableInfo.Column("permission_accountType", "TEXT", false, 0, null, 1));
        _columnsPeople.put("permission_canAccessCalendar", new TableInfo.Column("permission_canAccessCalendar", "INTEGER", false, 0, null, 1));
        _columnsPeople.put("permission_isInOwnerCompany", new TableInfo.Column("permission_isInOwnerCompany", "INTEGER", true, 0, null, 1));
        _columnsPeople.put("permission_isAdministrator", new TableInfo.Column("permission_isAdministrator", "INTEGER", true, 0, null, 1));
        _columnsPeople.put("permission_isSiteOwner", new TableInfo.Column("permission_isSiteOwner", "INTEGER", true, 0, null, 1));
        _columnsPeople.put("permission_hasAccessToNewProjects", new TableInfo.Column("permission_hasAccessToNewProjects", "INTEGER", true, 0, null, 1));
        _columnsPeople.put("permission_canManagePeople", new TableInfo.Column("permission_canManagePeople", "INTEGER", true, 0, null, 1));
        _columnsPeople.put("permission_canAddProjects", new TableInfo.Column("permission_canAddProjects", "INTEGER", true, 0, null, 1));
        _columnsPeople.put("permission_canAccessTemplates", new TableInfo.Column("permission_canAccessTemplates", "INTEGER", true, 0, null, 1));
        // people declares no foreign keys or indices, so both expected sets are empty.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPeople = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPeople = new HashSet<TableInfo.Index>(0);
        // Combines name, columns, foreign keys and indices into the single expectation compared
        // below.
        final TableInfo _infoPeople = new TableInfo("people", _columnsPeople, _foreignKeysPeople, _indicesPeople);
        // TableInfo.read queries the open file for the same four facts about the table named
        // people.
        final TableInfo _existingPeople = TableInfo.read(db, "people");
        // Any difference captured by those descriptions makes equals false.
        if (! _infoPeople.equals(_existingPeople)) {
          // Returning here skips every later table, so only the first mismatch is ever reported
          // per open.
          return new RoomOpenHelper.ValidationResult(false, "people(com.zalvalin.projects.business.entity.people.BasePerson).\n"
                  + " Expected:\n" + _infoPeople + "\n"
                  + " Found:\n" + _existingPeople);
        }
        // people_info has four columns: id at key position 1, and avatarUrl as the only nullable
        // one.
        final HashMap<String, TableInfo.Column> _columnsPeopleInfo = new HashMap<String, TableInfo.Column>(4);
        _columnsPeopleInfo.put("firstName", new TableInfo.Column("firstName", "TEXT", true, 0, null, 1));
        _columnsPeopleInfo.put("lastName", new TableInfo.Column("lastName", "TEXT", true, 0, null, 1));
        _columnsPeopleInfo.put("avatarUrl", new TableInfo.Column("avatarUrl", "TEXT", false, 0, null, 1));
        _columnsPeopleInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPeopleInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPeopleInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPeopleInfo = new TableInfo("people_info", _columnsPeopleInfo, _foreignKeysPeopleInfo, _indicesPeopleInfo);
        final TableInfo _existingPeopleInfo = TableInfo.read(db, "people_info");
        if (! _infoPeopleInfo.equals(_existingPeopleInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "people_info(com.zalvalin.projects.business.entity.people.PersonInfo).\n"
                  + " Expected:\n" + _infoPeopleInfo + "\n"
                  + " Found:\n" + _existingPeopleInfo);
        }
        // people_mapping's composite key has personId at position 1 and key at position 2.
        // Reordering the PRIMARY KEY clause in the CREATE statement would need these two positions
        // swapped.
        final HashMap<String, TableInfo.Column> _columnsPeopleMapping = new HashMap<String, TableInfo.Column>(2);
        _columnsPeopleMapping.put("personId", new TableInfo.Column("personId", "INTEGER", true, 1, null, 1));
        _columnsPeopleMapping.put("key", new TableInfo.Column("key", "TEXT", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPeopleMapping = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPeopleMapping = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPeopleMapping = new TableInfo("people_mapping", _columnsPeopleMapping, _foreignKeysPeopleMapping, _indicesPeopleMapping);
        final TableInfo _existingPeopleMapping = TableInfo.read(db, "people_mapping");
        if (! _infoPeopleMapping.equals(_existingPeopleMapping)) {
          return new RoomOpenHelper.ValidationResult(false, "people_mapping(com.zalvalin.projects.business.entity.people.PeopleMapping).\n"
                  + " Expected:\n" + _infoPeopleMapping + "\n"
                  + " Found:\n" + _existingPeopleMapping);
        }
        // company_info: companyId is at key position 1 and name at 0.
        final HashMap<String, TableInfo.Column> _columnsCompanyInfo = new HashMap<String, TableInfo.Column>(2);
        _columnsCompanyInfo.put("companyId", new TableInfo.Column("companyId", "INTEGER", true, 1, null, 1));
        _columnsCompanyInfo.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCompanyInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCompanyInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCompanyInfo = new TableInfo("company_info", _columnsCompanyInfo, _foreignKeysCompanyInfo, _indicesCompanyInfo);
        final TableInfo _existingCompanyInfo = TableInfo.read(db, "company_info");
        if (! _infoCompanyInfo.equals(_existingCompanyInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "company_info(com.zalvalin.projects.business.entity.company.CompanyInfo).\n"
                  + " Expected:\n" + _infoCompanyInfo + "\n"
                  + " Found:\n" + _existingCompanyInfo);
        }
        // Capacity 63 for the sixty-three projects columns. No foreign keys or indices are
        // expected even though project_people and project_tags point at this table, because each
        // foreign key is described on the child table.
        final HashMap<String, TableInfo.Column> _columnsProjects = new HashMap<String, TableInfo.Column>(63);
        _columnsProjects.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsProjects.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsProjects.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 0, null, 1));
        _columnsProjects.put("companyId", new TableInfo.Column("companyId", "INTEGER", true, 0, null, 1));
        _columnsProjects.put("projectOwnerId", new TableInfo.Column("projectOwnerId", "INTEGER", true, 0, null, 1));
        _columnsProjects.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        _columnsProjects.put("subStatus", new TableInfo.Column("subStatus", "TEXT", true, 0, null, 1));
        _columnsProjects.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsProjects.put("details_description", new TableInfo.Column("details_description", "TEXT", false, 0, null, 1));
        _columnsProjects.put("details_announcement", new TableInfo.Column("details_announcement", "TEXT", false, 0, null, 1));
        _columnsProjects.put("details_logoUrl", new TableInfo.Column("details_logoUrl", "TEXT", false, 0, null, 1));
        _columnsProjects.put("details_logoFromCompany", new TableInfo.Column("details_logoFromCompany", "INTEGER", false, 0, null, 1));
        _columnsProjects.put("details_startDate", new TableInfo.Column("details_startDate", "TEXT", false, 0, null, 1));
        _columnsProjects.put("details_endDate", new TableInfo.Column("details_endDate", "TEXT", false, 0, null, 1));
        _columnsProjects.put("details_createdOn", new TableInfo.Column("details_createdOn", "TEXT", false, 0, null, 1));
        _columnsProjects.put("details_lastChangedOn", new TableInfo.Column("details_lastChangedOn", "TEXT", false, 0, null, 1));
        _columnsProjects.put("details_dateArchivedOn", new TableInfo.Column("details_dateArchivedOn", "TEXT", false, 0, null, 1));
        _columnsProjects.put("settings_defaultPrivacy", new TableInfo.Column("settings_defaultPrivacy", "TEXT", true, 0, null, 1));
        _columnsProjects.put("settings_startPage", new TableInfo.Column("settings_startPage", "TEXT", true, 0, null, 1));
        _columnsProjects.put("settings_overviewStartPage", new TableInfo.Column("settings_overviewStartPage", "TEXT", true, 0, null, 1));
        _columnsProjects.put("settings_privacyEnabled", new TableInfo.Column("settings_privacyEnabled", "INTEGER", true, 0, null, 1));
        _columnsProjects.put("settings_notifyEveryone", new TableInfo.Column("settings_notifyEveryone", "INTEGER", true, 0, null, 1));
        _columnsProjects.put("settings_replyByEmailEnabled", new TableInfo.Column("settings_replyByEmailEnabled", "INTEGER", true, 0, null, 1));
        _columnsProjects.put("settings_showAnnouncement", new TableInfo.Column("settings_showAnnouncement", "INTEGER", true, 0, null, 1));
        // settings_skipWeekends is the one nullable settings_* column, mirroring the CREATE
        // statement.
        _columnsProjects.put("settings_skipWeekends", new TableInfo.Column("settings_skipWeekends", "INTEGER", false, 0, null, 1));
        _columnsProjects.put("settings_isStarred", new TableInfo.Column("settings_isStarred", "INTEGER", true, 0, null, 1));
        _columnsProjects.put("settings_isObserving", new TableInfo.Column("settings_isObserving", "INTEGER", true, 0, null, 1));
        _columnsProjects.put("settings_active_pages_billing", new TableInfo.Column("settings_active_pages_billing", "INTEGER", true, 0, null, 1));
        _columnsProjects.put("settings_active_pages_comments", new TableInfo.Column("settings_active_pages_comments", "INTEGER", true, 0, null, 1));
        _columnsProjects.put("settings_active_pages_files", new TableInfo.Column("settings_active_pages_files", "INTEGER", true, 0, null, 1));
        _columnsProjects.put("settings_active_pages_links", new TableInfo.Column("settings_active_pages_links", "INTEGER", true, 0, null, 1));
        _columnsProjects.put("settings_active_pages_messages", new TableInfo.Column("settings_active_pages_messages", "INTEGER", true, 0, null, 1));
        _columnsProjects.put("settings_active_pages_milestones", new TableInfo.Column("settings_active_pages_milestones", "INTEGER", true, 0, null, 1));
        _columnsProjects.put("settings_active_pages_notebooks", new TableInfo.Column("settings_active_pages_notebooks", "INTEGER", true, 0, null, 1));
        _columnsProjects.put("settings_active_pages_riskRegister", new TableInfo.Column("settings_active_pages_riskRegister", "INTEGER", true, 0, null, 1));
        _columnsProjects.put("settings_active_pages_tasks", new TableInfo.Column("settings_active_pages_tasks", "INTEGER", true, 0, null, 1));
        _columnsProjects.put("settings_active_pages_time", new TableInfo.Column("settings_active_pages_time", "INTEGER", true, 0, null, 1));
        _columnsProjects.put("permissions_canAccess", new TableInfo.Column("permissions_canAccess", "INTEGER", true, 0, null, 1));
        _columnsProjects.put("permissions_canAddFiles", new TableInfo.Column("permissions_canAddFiles", "INTEGER", true, 0, null, 1));
        _columnsProjects.put("permissions_canAddLinks", new TableInfo.Column("permissions_canAddLinks", "INTEGER", true, 0, null, 1));
        _columnsProjects.put("permissions_canAddMessages", new TableInfo.Column("permissions_canAddMessages", "INTEGER", true, 0, null, 1));
        _columnsProjects.put("permissions_canAddMilestones", new TableInfo.Column("permissions_canAddMilestones", "INTEGER", true, 0, null, 1));
        _columnsProjects.put("permissions_canAddNotebooks", new TableInfo.Column("permissions_canAddNotebooks", "INTEGER", true, 0, null, 1));
        _columnsProjects.put("permissions_canAddProjectUpdate", new TableInfo.Column("permissions_canAddProjectUpdate", "INTEGER", true, 0, null, 1));
        _columnsProjects.put("permissions_canAddTaskLists", new TableInfo.Column("permissions_canAddTaskLists", "INTEGER", true, 0, null, 1));
        _columnsProjects.put("permissions_canAddTasks", new TableInfo.Column("permissions_canAddTasks", "INTEGER", true, 0, null, 1));
        _columnsProjects.put("permissions_canEditAllTasks", new TableInfo.Column("permissions_canEditAllTasks", "INTEGER", true, 0, null, 1));
        _columnsProjects.put("permissions_canLogTime", new TableInfo.Column("permissions_canLogTime", "INTEGER", true, 0, null, 1));
        _columnsProjects.put("permissions_canSetPrivacy", new TableInfo.Column("permissions_canSetPrivacy", "INTEGER", true, 0, null, 1));
        _columnsProjects.put("permissions_canViewProjectUpdate", new TableInfo.Column("permissions_canViewProjectUpdate", "INTEGER", true, 0, null, 1));
        _columnsProjects.put("permissions_isProjectAdministrator", new TableInfo.Column("permissions_isProjectAdministrator", "INTEGER", true, 0, null, 1));
        _columnsProjects.put("permissions_canViewAllTimeLogs", new TableInfo.Column("permissions_canViewAllTimeLogs", "INTEGER", true, 0, null, 1));
        _columnsProjects.put("permissions_canViewEstimatedTime", new TableInfo.Column("permissions_canViewEstimatedTime", "INTEGER", true, 0, null, 1));
        _columnsProjects.put("permissions_canViewPeople", new TableInfo.Column("permissions_canViewPeople", "INTEGER", true, 0, null, 1));
        _columnsProjects.put("permissions_canViewLinks", new TableInfo.Column("permissions_canViewLinks", "INTEGER", true, 0, null, 1));
        _columnsProjects.put("permissions_canViewMessages", new TableInfo.Column("permissions_canViewMessages", "INTEGER", true, 0, null, 1));
        _columnsProjects.put("permissions_canViewFiles", new TableInfo.Column("permissions_canViewFiles", "INTEGER", true, 0, null, 1));
        _columnsProjects.put("permissions_canViewNotebooks", new TableInfo.Column("permissions_canViewNotebooks", "INTEGER", true, 0, null, 1));
        _columnsProjects.put("permissions_canViewRisks", new TableInfo.Column("permissions_canViewRisks", "INTEGER", true, 0, null, 1));
        _columnsProjects.put("permissions_canViewTasks", new TableInfo.Column("permissions_canViewTasks", "INTEGER", true, 0, null, 1));
        _columnsProjects.put("permissions_canViewMilestones", new TableInfo.Column("permissions_canViewMilestones", "INTEGER", true, 0, null, 1));
        _columnsProjects.put("permissions_canViewTime", new TableInfo.Column("permissions_canViewTime", "INTEGER", true, 0, null, 1));
        _columnsProjects.put("permissions_canViewBilling", new TableInfo.Column("permissions_canViewBilling", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProjects = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProjects = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProjects = new TableInfo("projects", _columnsProjects, _foreignKeysProjects, _indicesProjects);
        final TableInfo _existingProjects = TableInfo.read(db, "projects");
        if (! _infoProjects.equals(_existingProjects)) {
          return new RoomOpenHelper.ValidationResult(false, "projects(com.zalvalin.projects.business.entity.project.BaseProject).\n"
                  + " Expected:\n" + _infoProjects + "\n"
                  + " Found:\n" + _existingProjects);
        }
        // project_info: a name plus id, with id at key position 1.
        final HashMap<String, TableInfo.Column> _columnsProjectInfo = new HashMap<String, TableInfo.Column>(2);
        _columnsProjectInfo.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsProjectInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProjectInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProjectInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProjectInfo = new TableInfo("project_info", _columnsProjectInfo, _foreignKeysProjectInfo, _indicesProjectInfo);
        final TableInfo _existingProjectInfo = TableInfo.read(db, "project_info");
        if (! _infoProjectInfo.equals(_existingProjectInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "project_info(com.zalvalin.projects.business.entity.project.ProjectInfo).\n"
                  + " Expected:\n" + _infoProjectInfo + "\n"
                  + " Found:\n" + _existingProjectInfo);
        }
        // The project_people expectation includes the foreign key to projects and the projectId
        // index. The ForeignKey constructor has no argument for the DEFERRABLE INITIALLY DEFERRED
        // clause, so that clause is not part of what is compared.
        final HashMap<String, TableInfo.Column> _columnsProjectPeople = new HashMap<String, TableInfo.Column>(2);
        _columnsProjectPeople.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 1, null, 1));
        _columnsProjectPeople.put("personId", new TableInfo.Column("personId", "INTEGER", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProjectPeople = new HashSet<TableInfo.ForeignKey>(1);
        // projectId references projects.id, with CASCADE on delete and NO ACTION on update, in
        // that argument order.
        _foreignKeysProjectPeople.add(new TableInfo.ForeignKey("projects", "CASCADE", "NO ACTION",Arrays.asList("projectId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesProjectPeople = new HashSet<TableInfo.Index>(1);
        // Index name, unique flag (false) and column list; they must match
        // index_project_people_projectId as created.
        _indicesProjectPeople.add(new TableInfo.Index("index_project_people_projectId", false, Arrays.asList("projectId")));
        final TableInfo _infoProjectPeople = new TableInfo("project_people", _columnsProjectPeople, _foreignKeysProjectPeople, _indicesProjectPeople);
        final TableInfo _existingProjectPeople = TableInfo.read(db, "project_people");
        if (! _infoProjectPeople.equals(_existingProjectPeople)) {
          return new RoomOpenHelper.ValidationResult(false, "project_people(com.zalvalin.projects.business.entity.project.ProjectPerson).\n"
                  + " Expected:\n" + _infoProjectPeople + "\n"
                  + " Found:\n" + _existingProjectPeople);
        }
        // project_tags expects two foreign keys and two indices. They sit in HashSets, so the
        // order they are added in does not matter.
        final HashMap<String, TableInfo.Column> _columnsProjectTags = new HashMap<String, TableInfo.Column>(2);
        _columnsProjectTags.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 1, null, 1));
        _columnsProjectTags.put("tagId", new TableInfo.Column("tagId", "INTEGER", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProjectTags = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysProjectTags.add(new TableInfo.ForeignKey("projects", "CASCADE", "NO ACTION",Arrays.asList("projectId"), Arrays.asList("id")));
        _foreignKeysProjectTags.add(new TableInfo.ForeignKey("tags", "CASCADE", "NO ACTION",Arrays.asList("tagId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesProjectTags = new HashSet<TableInfo.Index>(2);
        _indicesProjectTags.add(new TableInfo.Index("index_project_tags_projectId", false, Arrays.asList("projectId")));
        _indicesProjectTags.add(new TableInfo.Index("index_project_tags_tagId", false, Arrays.asList("tagId")));
        final TableInfo _infoProjectTags = new TableInfo("project_tags", _columnsProjectTags, _foreignKeysProjectTags, _indicesProjectTags);
        final TableInfo _existingProjectTags = TableInfo.read(db, "project_tags");
        if (! _infoProjectTags.equals(_existingProjectTags)) {
          return new RoomOpenHelper.ValidationResult(false, "project_tags(com.zalvalin.projects.data.project.cache.entity.ProjectTag).\n"
                  + " Expected:\n" + _infoProjectTags + "\n"
                  + " Found:\n" + _existingProjectTags);
        }
        // project_company: projectId is at key position 1 and companyId at 0, so companyId is an
        // ordinary column.
        final HashMap<String, TableInfo.Column> _columnsProjectCompany = new HashMap<String, TableInfo.Column>(2);
        _columnsProjectCompany.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 1, null, 1));
        _columnsProjectCompany.put("companyId", new TableInfo.Column("companyId", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProjectCompany = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProjectCompany = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProjectCompany = new TableInfo("project_company", _columnsProjectCompany, _foreignKeysProjectCompany, _indicesProjectCompany);
        final TableInfo _existingProjectCompany = TableInfo.read(db, "project_company");
        if (! _infoProjectCompany.equals(_existingProjectCompany)) {
          return new RoomOpenHelper.ValidationResult(false, "project_company(com.zalvalin.projects.business.entity.project.ProjectCompany).\n"
                  + " Expected:\n" + _infoProjectCompany + "\n"
                  + " Found:\n" + _existingProjectCompany);
        }
        // calendar_events has twenty-four columns. typeId, detail_title, detail_description,
        // detail_location, permissions_privacy_projectId and all repeats_* columns are nullable.
        final HashMap<String, TableInfo.Column> _columnsCalendarEvents = new HashMap<String, TableInfo.Column>(24);
        _columnsCalendarEvents.put("ownerId", new TableInfo.Column("ownerId", "INTEGER", true, 0, null, 1));
        _columnsCalendarEvents.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        _columnsCalendarEvents.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, 1));
        _columnsCalendarEvents.put("lastChangedOn", new TableInfo.Column("lastChangedOn", "TEXT", true, 0, null, 1));
        _columnsCalendarEvents.put("typeId", new TableInfo.Column("typeId", "INTEGER", false, 0, null, 1));
        _columnsCalendarEvents.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCalendarEvents.put("detail_title", new TableInfo.Column("detail_title", "TEXT", false, 0, null, 1));
        _columnsCalendarEvents.put("detail_description", new TableInfo.Column("detail_description", "TEXT", false, 0, null, 1));
        _columnsCalendarEvents.put("detail_location", new TableInfo.Column("detail_location", "TEXT", false, 0, null, 1));
        _columnsCalendarEvents.put("detail_isAllDayEvent", new TableInfo.Column("detail_isAllDayEvent", "INTEGER", true, 0, null, 1));
        _columnsCalendarEvents.put("detail_startDateTime", new TableInfo.Column("detail_startDateTime", "TEXT", true, 0, null, 1));
        _columnsCalendarEvents.put("detail_endDateTime", new TableInfo.Column("detail_endDateTime", "TEXT", true, 0, null, 1));
        _columnsCalendarEvents.put("permissions_canUserEditEvent", new TableInfo.Column("permissions_canUserEditEvent", "INTEGER", true, 0, null, 1));
        _columnsCalendarEvents.put("permissions_canAttendeesEditEvent", new TableInfo.Column("permissions_canAttendeesEditEvent", "INTEGER", true, 0, null, 1));
        _columnsCalendarEvents.put("permissions_canProjectUsersEditEvent", new TableInfo.Column("permissions_canProjectUsersEditEvent", "INTEGER", true, 0, null, 1));
        _columnsCalendarEvents.put("permissions_isUnavailable", new TableInfo.Column("permissions_isUnavailable", "INTEGER", true, 0, null, 1));
        _columnsCalendarEvents.put("permissions_showUserAsBusy", new TableInfo.Column("permissions_showUserAsBusy", "INTEGER", true, 0, null, 1));
        _columnsCalendarEvents.put("permissions_privacy_type", new TableInfo.Column("permissions_privacy_type", "TEXT", true, 0, null, 1));
        _columnsCalendarEvents.put("permissions_privacy_projectId", new TableInfo.Column("permissions_privacy_projectId", "INTEGER", false, 0, null, 1));
        _columnsCalendarEvents.put("repeats_sequenceId", new TableInfo.Column("repeats_sequenceId", "INTEGER", false, 0, null, 1));
        _columnsCalendarEvents.put("repeats_frequency", new TableInfo.Column("repeats_frequency", "TEXT", false, 0, null, 1));
        _columnsCalendarEvents.put("repeats_hasEndDate", new TableInfo.Column("repeats_hasEndDate", "INTEGER", false, 0, null, 1));
        _columnsCalendarEvents.put("repeats_endDate", new TableInfo.Column("repeats_endDate", "TEXT", false, 0, null, 1));
        _columnsCalendarEvents.put("repeats_selectedDaysList", new TableInfo.Column("repeats_selectedDaysList", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCalendarEvents = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCalendarEvents = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCalendarEvents = new TableInfo("calendar_events", _columnsCalendarEvents, _foreignKeysCalendarEvents, _indicesCalendarEvents);
        final TableInfo _existingCalendarEvents = TableInfo.read(db, "calendar_events");
        if (! _infoCalendarEvents.equals(_existingCalendarEvents)) {
          return new RoomOpenHelper.ValidationResult(false, "calendar_events(com.zalvalin.projects.business.entity.calendar.BaseCalendarEvent).\n"
                  + " Expected:\n" + _infoCalendarEvents + "\n"
                  + " Found:\n" + _existingCalendarEvents);
        }
        // calendar_event_types: color is nullable, name is not.
        final HashMap<String, TableInfo.Column> _columnsCalendarEventTypes = new HashMap<String, TableInfo.Column>(3);
        _columnsCalendarEventTypes.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsCalendarEventTypes.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, 1));
        _columnsCalendarEventTypes.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCalendarEventTypes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCalendarEventTypes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCalendarEventTypes = new TableInfo("calendar_event_types", _columnsCalendarEventTypes, _foreignKeysCalendarEventTypes, _indicesCalendarEventTypes);
        final TableInfo _existingCalendarEventTypes = TableInfo.read(db, "calendar_event_types");
        if (! _infoCalendarEventTypes.equals(_existingCalendarEventTypes)) {
          return new RoomOpenHelper.ValidationResult(false, "calendar_event_types(com.zalvalin.projects.business.entity.calendar.event.type.CalendarEventType).\n"
                  + " Expected:\n" + _infoCalendarEventTypes + "\n"
                  + " Found:\n" + _existingCalendarEventTypes);
        }
        // The attendee expectation has a composite key of eventId (1) and attendeeId (2), one
        // cascading foreign key to calendar_events, and one index.
        final HashMap<String, TableInfo.Column> _columnsCalendarEventAttendees = new HashMap<String, TableInfo.Column>(2);
        _columnsCalendarEventAttendees.put("eventId", new TableInfo.Column("eventId", "INTEGER", true, 1, null, 1));
        _columnsCalendarEventAttendees.put("attendeeId", new TableInfo.Column("attendeeId", "INTEGER", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCalendarEventAttendees = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysCalendarEventAttendees.add(new TableInfo.ForeignKey("calendar_events", "CASCADE", "NO ACTION",Arrays.asList("eventId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesCalendarEventAttendees = new HashSet<TableInfo.Index>(1);
        _indicesCalendarEventAttendees.add(new TableInfo.Index("index_calendar_event_attendees_eventId", false, Arrays.asList("eventId")));
        final TableInfo _infoCalendarEventAttendees = new TableInfo("calendar_event_attendees", _columnsCalendarEventAttendees, _foreignKeysCalendarEventAttendees, _indicesCalendarEventAttendees);
        final TableInfo _existingCalendarEventAttendees = TableInfo.read(db, "calendar_event_attendees");
        if (! _infoCalendarEventAttendees.equals(_existingCalendarEventAttendees)) {
          return new RoomOpenHelper.ValidationResult(false, "calendar_event_attendees(com.zalvalin.projects.business.entity.calendar.people.CalendarEventAttendee).\n"
                  + " Expected:\n" + _infoCalendarEventAttendees + "\n"
                  + " Found:\n" + _existingCalendarEventAttendees);
        }
        // The notified-people expectation mirrors the attendee one, with notifiedPersonId as the
        // second key column.
        final HashMap<String, TableInfo.Column> _columnsCalendarEventNotifiedPeople = new HashMap<String, TableInfo.Column>(2);
        _columnsCalendarEventNotifiedPeople.put("eventId", new TableInfo.Column("eventId", "INTEGER", true, 1, null, 1));
        _columnsCalendarEventNotifiedPeople.put("notifiedPersonId", new TableInfo.Column("notifiedPersonId", "INTEGER", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCalendarEventNotifiedPeople = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysCalendarEventNotifiedPeople.add(new TableInfo.ForeignKey("calendar_events", "CASCADE", "NO ACTION",Arrays.asList("eventId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesCalendarEventNotifiedPeople = new HashSet<TableInfo.Index>(1);
        _indicesCalendarEventNotifiedPeople.add(new TableInfo.Index("index_calendar_event_notified_people_eventId", false, Arrays.asList("eventId")));
        final TableInfo _infoCalendarEventNotifiedPeople = new TableInfo("calendar_event_notified_people", _columnsCalendarEventNotifiedPeople, _foreignKeysCalendarEventNotifiedPeople, _indicesCalendarEventNotifiedPeople);
        final TableInfo _existingCalendarEventNotifiedPeople = TableInfo.read(db, "calendar_event_notified_people");
        if (! _infoCalendarEventNotifiedPeople.equals(_existingCalendarEventNotifiedPeople)) {
          return new RoomOpenHelper.ValidationResult(false, "calendar_event_notified_people(com.zalvalin.projects.business.entity.calendar.people.CalendarEventNotifiedPerson).\n"
                  + " Expected:\n" + _infoCalendarEventNotifiedPeople + "\n"
                  + " Found:\n" + _existingCalendarEventNotifiedPeople);
        }
        // tags: isSpecial and name are NOT NULL, color is nullable, and id is at position 1. There
        // are no foreign keys, since tags is only ever the referenced side.
        final HashMap<String, TableInfo.Column> _columnsTags = new HashMap<String, TableInfo.Column>(4);
        _columnsTags.put("isSpecial", new TableInfo.Column("isSpecial", "INTEGER", true, 0, null, 1));
        _columnsTags.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsTags.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, 1));
        _columnsTags.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTags = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTags = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTags = new TableInfo("tags", _columnsTags, _foreignKeysTags, _indicesTags);
        final TableInfo _existingTags = TableInfo.read(db, "tags");
        if (! _infoTags.equals(_existingTags)) {
          return new RoomOpenHelper.ValidationResult(false, "tags(com.zalvalin.projects.business.entity.tag.Tag).\n"
                  + " Expected:\n" + _infoTags + "\n"
                  + " Found:\n" + _existingTags);
        }
        // board_columns has thirteen columns, all NOT NULL, with id at position 1.
        final HashMap<String, TableInfo.Column> _columnsBoardColumns = new HashMap<String, TableInfo.Column>(13);
        _columnsBoardColumns.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 0, null, 1));
        _columnsBoardColumns.put("defaultTaskListId", new TableInfo.Column("defaultTaskListId", "INTEGER", true, 0, null, 1));
        _columnsBoardColumns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsBoardColumns.put("color", new TableInfo.Column("color", "TEXT", true, 0, null, 1));
        _columnsBoardColumns.put("displayOrder", new TableInfo.Column("displayOrder", "INTEGER", true, 0, null, 1));
        _columnsBoardColumns.put("dateUpdated", new TableInfo.Column("dateUpdated", "TEXT", true, 0, null, 1));
        _columnsBoardColumns.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, 1));
        _columnsBoardColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsBoardColumns.put("stats_total", new TableInfo.Column("stats_total", "INTEGER", true, 0, null, 1));
        _columnsBoardColumns.put("stats_completed", new TableInfo.Column("stats_completed", "INTEGER", true, 0, null, 1));
        _columnsBoardColumns.put("stats_active", new TableInfo.Column("stats_active", "INTEGER", true, 0, null, 1));
        _columnsBoardColumns.put("permissions_canEdit", new TableInfo.Column("permissions_canEdit", "INTEGER", true, 0, null, 1));
        _columnsBoardColumns.put("permissions_canAddCard", new TableInfo.Column("permissions_canAddCard", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBoardColumns = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBoardColumns = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBoardColumns = new TableInfo("board_columns", _columnsBoardColumns, _foreignKeysBoardColumns, _indicesBoardColumns);
        final TableInfo _existingBoardColumns = TableInfo.read(db, "board_columns");
        if (! _infoBoardColumns.equals(_existingBoardColumns)) {
          return new RoomOpenHelper.ValidationResult(false, "board_columns(com.zalvalin.projects.business.entity.board.column.BoardColumn).\n"
                  + " Expected:\n" + _infoBoardColumns + "\n"
                  + " Found:\n" + _existingBoardColumns);
        }
        // board_columns_info: name and color are both NOT NULL here, unlike calendar_event_types,
        // where color may be NULL.
        final HashMap<String, TableInfo.Column> _columnsBoardColumnsInfo = new HashMap<String, TableInfo.Column>(3);
        _columnsBoardColumnsInfo.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsBoardColumnsInfo.put("color", new TableInfo.Column("color", "TEXT", true, 0, null, 1));
        _columnsBoardColumnsInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBoardColumnsInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBoardColumnsInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBoardColumnsInfo = new TableInfo("board_columns_info", _columnsBoardColumnsInfo, _foreignKeysBoardColumnsInfo, _indicesBoardColumnsInfo);
        final TableInfo _existingBoardColumnsInfo = TableInfo.read(db, "board_columns_info");
        if (! _infoBoardColumnsInfo.equals(_existingBoardColumnsInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "board_columns_info(com.zalvalin.projects.business.entity.board.column.BoardColumnInfo).\n"
                  + " Expected:\n" + _infoBoardColumnsInfo + "\n"
                  + " Found:\n" + _existingBoardColumnsInfo);
        }
        // tasks has forty-four columns, three expected indices and no foreign keys of its own.
        final HashMap<String, TableInfo.Column> _columnsTasks = new HashMap<String, TableInfo.Column>(44);
        _columnsTasks.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 0, null, 1));
        _columnsTasks.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTasks.put("details_description", new TableInfo.Column("details_description", "TEXT", false, 0, null, 1));
        _columnsTasks.put("details_hasDeskTickets", new TableInfo.Column("details_hasDeskTickets", "INTEGER", true, 0, null, 1));
        _columnsTasks.put("details_hasReminders", new TableInfo.Column("details_hasReminders", "INTEGER", true, 0, null, 1));
        _columnsTasks.put("details_hasRemindersForUser", new TableInfo.Column("details_hasRemindersForUser", "INTEGER", true, 0, null, 1));
        _columnsTasks.put("details_numAttachments", new TableInfo.Column("details_numAttachments", "INTEGER", true, 0, null, 1));
        _columnsTasks.put("details_comments_numComments", new TableInfo.Column("details_comments_numComments", "INTEGER", true, 0, null, 1));
        _columnsTasks.put("details_comments_numCommentsRead", new TableInfo.Column("details_comments_numCommentsRead", "INTEGER", true, 0, null, 1));
        _columnsTasks.put("details_comments_isFollowingComments", new TableInfo.Column("details_comments_isFollowingComments", "INTEGER", true, 0, null, 1));
        _columnsTasks.put("state_priority", new TableInfo.Column("state_priority", "TEXT", true, 0, null, 1));
        _columnsTasks.put("state_status", new TableInfo.Column("state_status", "TEXT", true, 0, null, 1));
        _columnsTasks.put("state_progress", new TableInfo.Column("state_progress", "INTEGER", true, 0, null, 1));
        _columnsTasks.put("state_isActive", new TableInfo.Column("state_isActive", "INTEGER", true, 0, null, 1));
        _columnsTasks.put("state_isArchived", new TableInfo.Column("state_isArchived", "INTEGER", true, 0, null, 1));
        _columnsTasks.put("state_isPersonal", new TableInfo.Column("state_isPersonal", "INTEGER", true, 0, null, 1));
        _columnsTasks.put("state_completedById", new TableInfo.Column("state_completedById", "INTEGER", false, 0, null, 1));
        _columnsTasks.put("state_completedOn", new TableInfo.Column("state_completedOn", "TEXT", false, 0, null, 1));
        _columnsTasks.put("state_createdById", new TableInfo.Column("state_createdById", "INTEGER", true, 0, null, 1));
        _columnsTasks.put("state_dateCreated", new TableInfo.Column("state_dateCreated", "TEXT", true, 0, null, 1));
        _columnsTasks.put("state_dateChanged", new TableInfo.Column("state_dateChanged", "TEXT", true, 0, null, 1));
        _columnsTasks.put("state_hasFollowers", new TableInfo.Column("state_hasFollowers", "INTEGER", true, 0, null, 1));
        _columnsTasks.put("state_isFollowingChanges", new TableInfo.Column("state_isFollowingChanges", "INTEGER", true, 0, null, 1));
        _columnsTasks.put("state_boardColumnId", new TableInfo.Column("state_boardColumnId", "INTEGER", true, 0, null, 1));
        _columnsTasks.put("time_startDate", new TableInfo.Column("time_startDate", "TEXT", false, 0, null, 1));
        _columnsTasks.put("time_dueDate", new TableInfo.Column("time_dueDate", "TEXT", false, 0, null, 1));
        _columnsTasks.put("time_isMilestoneDueDate", new TableInfo.Column("time_isMilestoneDueDate", "INTEGER", true, 0, null, 1));
        _columnsTasks.put("time_estMinsCount", new TableInfo.Column("time_estMinsCount", "INTEGER", true, 0, null, 1));
        _columnsTasks.put("time_hasLoggedTime", new TableInfo.Column("time_hasLoggedTime", "INTEGER", true, 0, null, 1));
        _columnsTasks.put("time_minutesLoggedCount", new TableInfo.Column("time_minutesLoggedCount", "INTEGER", true, 0, null, 1));
        _columnsTasks.put("hierarchy_taskListId", new TableInfo.Column("hierarchy_taskListId", "INTEGER", true, 0, null, 1));
        _columnsTasks.put("hierarchy_parentTaskId", new TableInfo.Column("hierarchy_parentTaskId", "INTEGER", true, 0, null, 1));
        _columnsTasks.put("hierarchy_order", new TableInfo.Column("hierarchy_order", "INTEGER", true, 0, null, 1));
        _columnsTasks.put("hierarchy_position", new TableInfo.Column("hierarchy_position", "INTEGER", true, 0, null, 1));
        _columnsTasks.put("hierarchy_activeSubTasksCount", new TableInfo.Column("hierarchy_activeSubTasksCount", "INTEGER", true, 0, null, 1));
        _columnsTasks.put("hierarchy_completedSubTasksCount", new TableInfo.Column("hierarchy_completedSubTasksCount", "INTEGER", true, 0, null, 1));
        _columnsTasks.put("hierarchy_predecessorsCount", new TableInfo.Column("hierarchy_predecessorsCount", "INTEGER", true, 0, null, 1));
        _columnsTasks.put("hierarchy_dependenciesCount", new TableInfo.Column("hierarchy_dependenciesCount", "INTEGER", true, 0, null, 1));
        _columnsTasks.put("permission_isPrivate", new TableInfo.Column("permission_isPrivate", "INTEGER", true, 0, null, 1));
        _columnsTasks.put("permission_isPrivacyInherited", new TableInfo.Column("permission_isPrivacyInherited", "INTEGER", true, 0, null, 1));
        _columnsTasks.put("permission_canComplete", new TableInfo.Column("permission_canComplete", "INTEGER", true, 0, null, 1));
        _columnsTasks.put("permission_canEdit", new TableInfo.Column("permission_canEdit", "INTEGER", true, 0, null, 1));
        _columnsTasks.put("permission_canLogTime", new TableInfo.Column("permission_canLogTime", "INTEGER", true, 0, null, 1));
        _columnsTasks.put("permission_canViewEstTime", new TableInfo.Column("permission_canViewEstTime", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTasks = new HashSet<TableInfo.ForeignKey>(0);
        // Three indices are expected. The composite one lists projectId then state_status, and
        // that column list order must match the CREATE INDEX order.
        final HashSet<TableInfo.Index> _indicesTasks = new HashSet<TableInfo.Index>(3);
        _indicesTasks.add(new TableInfo.Index("index_tasks_projectId", false, Arrays.asList("projectId")));
        _indicesTasks.add(new TableInfo.Index("index_tasks_hierarchy_taskListId", false, Arrays.asList("hierarchy_taskListId")));
        _indicesTasks.add(new TableInfo.Index("index_tasks_projectId_state_status", false, Arrays.asList("projectId","state_status")));
        final TableInfo _infoTasks = new TableInfo("tasks", _columnsTasks, _foreignKeysTasks, _indicesTasks);
        final TableInfo _existingTasks = TableInfo.read(db, "tasks");
        if (! _infoTasks.equals(_existingTasks)) {
          return new RoomOpenHelper.ValidationResult(false, "tasks(com.zalvalin.projects.business.entity.task.BaseTask).\n"
                  + " Expected:\n" + _infoTasks + "\n"
                  + " Found:\n" + _existingTasks);
        }
        // task_names holds only name and id.
        final HashMap<String, TableInfo.Column> _columnsTaskNames = new HashMap<String, TableInfo.Column>(2);
        _columnsTaskNames.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsTaskNames.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaskNames = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTaskNames = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTaskNames = new TableInfo("task_names", _columnsTaskNames, _foreignKeysTaskNames, _indicesTaskNames);
        final TableInfo _existingTaskNames = TableInfo.read(db, "task_names");
        if (! _infoTaskNames.equals(_existingTaskNames)) {
          return new RoomOpenHelper.ValidationResult(false, "task_names(com.zalvalin.projects.business.entity.task.TaskName).\n"
                  + " Expected:\n" + _infoTaskNames + "\n"
                  + " Found:\n" + _existingTaskNames);
        }
        // task_tags: two foreign keys (to tasks and tags), two indices, and a pair key of taskId
        // then tagId.
        final HashMap<String, TableInfo.Column> _columnsTaskTags = new HashMap<String, TableInfo.Column>(2);
        _columnsTaskTags.put("taskId", new TableInfo.Column("taskId", "INTEGER", true, 1, null, 1));
        _columnsTaskTags.put("tagId", new TableInfo.Column("tagId", "INTEGER", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaskTags = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysTaskTags.add(new TableInfo.ForeignKey("tasks", "CASCADE", "NO ACTION",Arrays.asList("taskId"), Arrays.asList("id")));
        _foreignKeysTaskTags.add(new TableInfo.ForeignKey("tags", "CASCADE", "NO ACTION",Arrays.asList("tagId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTaskTags = new HashSet<TableInfo.Index>(2);
        _indicesTaskTags.add(new TableInfo.Index("index_task_tags_taskId", false, Arrays.asList("taskId")));
        _indicesTaskTags.add(new TableInfo.Index("index_task_tags_tagId", false, Arrays.asList("tagId")));
        final TableInfo _infoTaskTags = new TableInfo("task_tags", _columnsTaskTags, _foreignKeysTaskTags, _indicesTaskTags);
        final TableInfo _existingTaskTags = TableInfo.read(db, "task_tags");
        if (! _infoTaskTags.equals(_existingTaskTags)) {
          return new RoomOpenHelper.ValidationResult(false, "task_tags(com.zalvalin.projects.business.entity.task.TaskTag).\n"
                  + " Expected:\n" + _infoTaskTags + "\n"
                  + " Found:\n" + _existingTaskTags);
        }
        // task_assignees: one foreign key and one index, both on taskId.
        final HashMap<String, TableInfo.Column> _columnsTaskAssignees = new HashMap<String, TableInfo.Column>(2);
        _columnsTaskAssignees.put("taskId", new TableInfo.Column("taskId", "INTEGER", true, 1, null, 1));
        _columnsTaskAssignees.put("personId", new TableInfo.Column("personId", "INTEGER", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaskAssignees = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysTaskAssignees.add(new TableInfo.ForeignKey("tasks", "CASCADE", "NO ACTION",Arrays.asList("taskId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTaskAssignees = new HashSet<TableInfo.Index>(1);
        _indicesTaskAssignees.add(new TableInfo.Index("index_task_assignees_taskId", false, Arrays.asList("taskId")));
        final TableInfo _infoTaskAssignees = new TableInfo("task_assignees", _columnsTaskAssignees, _foreignKeysTaskAssignees, _indicesTaskAssignees);
        final TableInfo _existingTaskAssignees = TableInfo.read(db, "task_assignees");
        if (! _infoTaskAssignees.equals(_existingTaskAssignees)) {
          return new RoomOpenHelper.ValidationResult(false, "task_assignees(com.zalvalin.projects.business.entity.task.TaskAssignee).\n"
                  + " Expected:\n" + _infoTaskAssignees + "\n"
                  + " Found:\n" + _existingTaskAssignees);
        }
        // task_followers carries the same expectation as task_assignees, on a separate table.
        final HashMap<String, TableInfo.Column> _columnsTaskFollowers = new HashMap<String, TableInfo.Column>(2);
        _columnsTaskFollowers.put("taskId", new TableInfo.Column("taskId", "INTEGER", true, 1, null, 1));
        _columnsTaskFollowers.put("personId", new TableInfo.Column("personId", "INTEGER", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaskFollowers = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysTaskFollowers.add(new TableInfo.ForeignKey("tasks", "CASCADE", "NO ACTION",Arrays.asList("taskId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTaskFollowers = new HashSet<TableInfo.Index>(1);
        _indicesTaskFollowers.add(new TableInfo.Index("index_task_followers_taskId", false, Arrays.asList("taskId")));
        final TableInfo _infoTaskFollowers = new TableInfo("task_followers", _columnsTaskFollowers, _foreignKeysTaskFollowers, _indicesTaskFollowers);
        final TableInfo _existingTaskFollowers = TableInfo.read(db, "task_followers");
        if (! _infoTaskFollowers.equals(_existingTaskFollowers)) {
          return new RoomOpenHelper.ValidationResult(false, "task_followers(com.zalvalin.projects.business.entity.task.TaskFollower).\n"
                  + " Expected:\n" + _infoTaskFollowers + "\n"
                  + " Found:\n" + _existingTaskFollowers);
        }
        // my_day_tasks_info: taskId is key position 1, the foreign key column and the indexed
        // column; parentTaskName is the only nullable one.
        final HashMap<String, TableInfo.Column> _columnsMyDayTasksInfo = new HashMap<String, TableInfo.Column>(6);
        _columnsMyDayTasksInfo.put("taskId", new TableInfo.Column("taskId", "INTEGER", true, 1, null, 1));
        _columnsMyDayTasksInfo.put("projectName", new TableInfo.Column("projectName", "TEXT", true, 0, null, 1));
        _columnsMyDayTasksInfo.put("taskListName", new TableInfo.Column("taskListName", "TEXT", true, 0, null, 1));
        _columnsMyDayTasksInfo.put("parentTaskName", new TableInfo.Column("parentTaskName", "TEXT", false, 0, null, 1));
        _columnsMyDayTasksInfo.put("displayOrder", new TableInfo.Column("displayOrder", "INTEGER", true, 0, null, 1));
        _columnsMyDayTasksInfo.put("dateChanged", new TableInfo.Column("dateChanged", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyDayTasksInfo = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysMyDayTasksInfo.add(new TableInfo.ForeignKey("tasks", "CASCADE", "NO ACTION",Arrays.asList("taskId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesMyDayTasksInfo = new HashSet<TableInfo.Index>(1);
        _indicesMyDayTasksInfo.add(new TableInfo.Index("index_my_day_tasks_info_taskId", false, Arrays.asList("taskId")));
        final TableInfo _infoMyDayTasksInfo = new TableInfo("my_day_tasks_info", _columnsMyDayTasksInfo, _foreignKeysMyDayTasksInfo, _indicesMyDayTasksInfo);
        final TableInfo _existingMyDayTasksInfo = TableInfo.read(db, "my_day_tasks_info");
        if (! _infoMyDayTasksInfo.equals(_existingMyDayTasksInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "my_day_tasks_info(com.zalvalin.projects.business.entity.task.filter.MyDayTaskInfo).\n"
                  + " Expected:\n" + _infoMyDayTasksInfo + "\n"
                  + " Found:\n" + _existingMyDayTasksInfo);
        }
        // task_lists has twenty-seven columns, two indices and no foreign keys; milestoneId is
        // indexed but is not a foreign key.
        final HashMap<String, TableInfo.Column> _columnsTaskLists = new HashMap<String, TableInfo.Column>(27);
        _columnsTaskLists.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 0, null, 1));
        _columnsTaskLists.put("milestoneId", new TableInfo.Column("milestoneId", "INTEGER", false, 0, null, 1));
        _columnsTaskLists.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsTaskLists.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsTaskLists.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
        _columnsTaskLists.put("isPinned", new TableInfo.Column("isPinned", "INTEGER", true, 0, null, 1));
        _columnsTaskLists.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        _columnsTaskLists.put("isPrivate", new TableInfo.Column("isPrivate", "INTEGER", true, 0, null, 1));
        _columnsTaskLists.put("isComplete", new TableInfo.Column("isComplete", "INTEGER", true, 0, null, 1));
        _columnsTaskLists.put("isTemplate", new TableInfo.Column("isTemplate", "INTEGER", true, 0, null, 1));
        _columnsTaskLists.put("lastModifiedAt", new TableInfo.Column("lastModifiedAt", "TEXT", false, 0, null, 1));
        _columnsTaskLists.put("completedCount", new TableInfo.Column("completedCount", "INTEGER", true, 0, null, 1));
        _columnsTaskLists.put("uncompletedCount", new TableInfo.Column("uncompletedCount", "INTEGER", true, 0, null, 1));
        _columnsTaskLists.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTaskLists.put("task_defaults_taskListId", new TableInfo.Column("task_defaults_taskListId", "INTEGER", false, 0, null, 1));
        _columnsTaskLists.put("task_defaults_columnId", new TableInfo.Column("task_defaults_columnId", "INTEGER", false, 0, null, 1));
        _columnsTaskLists.put("task_defaults_description", new TableInfo.Column("task_defaults_description", "TEXT", false, 0, null, 1));
        _columnsTaskLists.put("task_defaults_priority", new TableInfo.Column("task_defaults_priority", "TEXT", false, 0, null, 1));
        _columnsTaskLists.put("task_defaults_isPrivate", new TableInfo.Column("task_defaults_isPrivate", "INTEGER", false, 0, null, 1));
        _columnsTaskLists.put("task_defaults_estimatedMinutes", new TableInfo.Column("task_defaults_estimatedMinutes", "INTEGER", false, 0, null, 1));
        _columnsTaskLists.put("task_defaults_startDateOffset", new TableInfo.Column("task_defaults_startDateOffset", "INTEGER", false, 0, null, 1));
        _columnsTaskLists.put("task_defaults_dueDateOffset", new TableInfo.Column("task_defaults_dueDateOffset", "INTEGER", false, 0, null, 1));
        _columnsTaskLists.put("task_defaults_assigneeIds", new TableInfo.Column("task_defaults_assigneeIds", "TEXT", false, 0, null, 1));
        _columnsTaskLists.put("task_defaults_privacyPeopleIds", new TableInfo.Column("task_defaults_privacyPeopleIds", "TEXT", false, 0, null, 1));
        _columnsTaskLists.put("task_defaults_followerIds", new TableInfo.Column("task_defaults_followerIds", "TEXT", false, 0, null, 1));
        _columnsTaskLists.put("task_defaults_commentFollowerIds", new TableInfo.Column("task_defaults_commentFollowerIds", "TEXT", false, 0, null, 1));
        _columnsTaskLists.put("task_defaults_tagIds", new TableInfo.Column("task_defaults_tagIds", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaskLists = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTaskLists = new HashSet<TableInfo.Index>(2);
        _indicesTaskLists.add(new TableInfo.Index("index_task_lists_projectId_status", false, Arrays.asList("projectId","status")));
        _indicesTaskLists.add(new TableInfo.Index("index_task_lists_milestoneId", false, Arrays.asList("milestoneId")));
        final TableInfo _infoTaskLists = new TableInfo("task_lists", _columnsTaskLists, _foreignKeysTaskLists, _indicesTaskLists);
        final TableInfo _existingTaskLists = TableInfo.read(db, "task_lists");
        if (! _infoTaskLists.equals(_existingTaskLists)) {
          return new RoomOpenHelper.ValidationResult(false, "task_lists(com.zalvalin.projects.business.entity.tasklist.TaskList).\n"
                  + " Expected:\n" + _infoTaskLists + "\n"
                  + " Found:\n" + _existingTaskLists);
        }
        // task_list_default_reminder_info has eleven columns, with note the only nullable one. Its
        // foreign key to task_lists is on taskListId, not on the key column id.
        final HashMap<String, TableInfo.Column> _columnsTaskListDefaultReminderInfo = new HashMap<String, TableInfo.Column>(11);
        _columnsTaskListDefaultReminderInfo.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, 1));
        _columnsTaskListDefaultReminderInfo.put("taskListId", new TableInfo.Column("taskListId", "INTEGER", true, 0, null, 1));
        _columnsTaskListDefaultReminderInfo.put("createdByUserId", new TableInfo.Column("createdByUserId", "INTEGER", true, 0, null, 1));
        _columnsTaskListDefaultReminderInfo.put("createdDateTime", new TableInfo.Column("createdDateTime", "TEXT", true, 0, null, 1));
        _columnsTaskListDefaultReminderInfo.put("startTimeHours", new TableInfo.Column("startTimeHours", "INTEGER", true, 0, null, 1));
        _columnsTaskListDefaultReminderInfo.put("startTimeMinutes", new TableInfo.Column("startTimeMinutes", "INTEGER", true, 0, null, 1));
        _columnsTaskListDefaultReminderInfo.put("isRelative", new TableInfo.Column("isRelative", "INTEGER", true, 0, null, 1));
        _columnsTaskListDefaultReminderInfo.put("relativeDaysOffset", new TableInfo.Column("relativeDaysOffset", "INTEGER", true, 0, null, 1));
        _columnsTaskListDefaultReminderInfo.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, 1));
        _columnsTaskListDefaultReminderInfo.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsTaskListDefaultReminderInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaskListDefaultReminderInfo = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysTaskListDefaultReminderInfo.add(new TableInfo.ForeignKey("task_lists", "CASCADE", "NO ACTION",Arrays.asList("taskListId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTaskListDefaultReminderInfo = new HashSet<TableInfo.Index>(1);
        _indicesTaskListDefaultReminderInfo.add(new TableInfo.Index("index_task_list_default_reminder_info_taskListId", false, Arrays.asList("taskListId")));
        final TableInfo _infoTaskListDefaultReminderInfo = new TableInfo("task_list_default_reminder_info", _columnsTaskListDefaultReminderInfo, _foreignKeysTaskListDefaultReminderInfo, _indicesTaskListDefaultReminderInfo);
        final TableInfo _existingTaskListDefaultReminderInfo = TableInfo.read(db, "task_list_default_reminder_info");
        if (! _infoTaskListDefaultReminderInfo.equals(_existingTaskListDefaultReminderInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "task_list_default_reminder_info(com.zalvalin.projects.business.entity.tasklist.TaskListDefaultReminderInfo).\n"
                  + " Expected:\n" + _infoTaskListDefaultReminderInfo + "\n"
                  + " Found:\n" + _existingTaskListDefaultReminderInfo);
        }
        // milestones has nineteen columns and one index on projectId, with details_completedOn the
        // only nullable column.
        final HashMap<String, TableInfo.Column> _columnsMilestones = new HashMap<String, TableInfo.Column>(19);
        _columnsMilestones.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 0, null, 1));
        _columnsMilestones.put("creatorId", new TableInfo.Column("creatorId", "INTEGER", true, 0, null, 1));
        _columnsMilestones.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsMilestones.put("details_name", new TableInfo.Column("details_name", "TEXT", true, 0, null, 1));
        _columnsMilestones.put("details_description", new TableInfo.Column("details_description", "TEXT", true, 0, null, 1));
        _columnsMilestones.put("details_status", new TableInfo.Column("details_status", "TEXT", true, 0, null, 1));
        _columnsMilestones.put("details_progress", new TableInfo.Column("details_progress", "INTEGER", true, 0, null, 1));
        _columnsMilestones.put("details_isCompleted", new TableInfo.Column("details_isCompleted", "INTEGER", true, 0, null, 1));
        _columnsMilestones.put("details_deadline", new TableInfo.Column("details_deadline", "TEXT", true, 0, null, 1));
        _columnsMilestones.put("details_createdOn", new TableInfo.Column("details_createdOn", "TEXT", true, 0, null, 1));
        _columnsMilestones.put("details_lastModifiedAt", new TableInfo.Column("details_lastModifiedAt", "TEXT", true, 0, null, 1));
        _columnsMilestones.put("details_completedOn", new TableInfo.Column("details_completedOn", "TEXT", false, 0, null, 1));
        _columnsMilestones.put("details_commentsCount", new TableInfo.Column("details_commentsCount", "INTEGER", true, 0, null, 1));
        _columnsMilestones.put("permission_isPrivate", new TableInfo.Column("permission_isPrivate", "INTEGER", true, 0, null, 1));
        _columnsMilestones.put("permission_canComplete", new TableInfo.Column("permission_canComplete", "INTEGER", true, 0, null, 1));
        _columnsMilestones.put("permission_canEdit", new TableInfo.Column("permission_canEdit", "INTEGER", true, 0, null, 1));
        _columnsMilestones.put("settings_hasReminder", new TableInfo.Column("settings_hasReminder", "INTEGER", true, 0, null, 1));
        _columnsMilestones.put("settings_isUserFollowingChanges", new TableInfo.Column("settings_isUserFollowingChanges", "INTEGER", true, 0, null, 1));
        _columnsMilestones.put("settings_isUserFollowingComments", new TableInfo.Column("settings_isUserFollowingComments", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMilestones = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMilestones = new HashSet<TableInfo.Index>(1);
        _indicesMilestones.add(new TableInfo.Index("index_milestones_projectId", false, Arrays.asList("projectId")));
        final TableInfo _infoMilestones = new TableInfo("milestones", _columnsMilestones, _foreignKeysMilestones, _indicesMilestones);
        final TableInfo _existingMilestones = TableInfo.read(db, "milestones");
        if (! _infoMilestones.equals(_existingMilestones)) {
          return new RoomOpenHelper.ValidationResult(false, "milestones(com.zalvalin.projects.business.entity.milestone.BaseMilestone).\n"
                  + " Expected:\n" + _infoMilestones + "\n"
                  + " Found:\n" + _existingMilestones);
        }
        // messages has twenty-five columns; no foreign keys or indices are expected.
        final HashMap<String, TableInfo.Column> _columnsMessages = new HashMap<String, TableInfo.Column>(25);
        _columnsMessages.put("authorId", new TableInfo.Column("authorId", "INTEGER", true, 0, null, 1));
        _columnsMessages.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 0, null, 1));
        _columnsMessages.put("postId", new TableInfo.Column("postId", "INTEGER", true, 0, null, 1));
        _columnsMessages.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 0, null, 1));
        _columnsMessages.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsMessages.put("details_contentType", new TableInfo.Column("details_contentType", "TEXT", true, 0, null, 1));
        _columnsMessages.put("details_title", new TableInfo.Column("details_title", "TEXT", true, 0, null, 1));
        _columnsMessages.put("details_body", new TableInfo.Column("details_body", "TEXT", false, 0, null, 1));
        _columnsMessages.put("details_bodyPreview", new TableInfo.Column("details_bodyPreview", "TEXT", false, 0, null, 1));
        _columnsMessages.put("details_companyName", new TableInfo.Column("details_companyName", "TEXT", true, 0, null, 1));
        _columnsMessages.put("details_attachmentCount", new TableInfo.Column("details_attachmentCount", "INTEGER", true, 0, null, 1));
        _columnsMessages.put("details_commentsCount", new TableInfo.Column("details_commentsCount", "INTEGER", true, 0, null, 1));
        _columnsMessages.put("details_numNotified", new TableInfo.Column("details_numNotified", "INTEGER", true, 0, null, 1));
        _columnsMessages.put("time_lastChangedOn", new TableInfo.Column("time_lastChangedOn", "TEXT", true, 0, null, 1));
        _columnsMessages.put("time_lastCommentDate", new TableInfo.Column("time_lastCommentDate", "TEXT", false, 0, null, 1));
        _columnsMessages.put("time_postedOn", new TableInfo.Column("time_postedOn", "TEXT", true, 0, null, 1));
        _columnsMessages.put("permission_canDelete", new TableInfo.Column("permission_canDelete", "INTEGER", true, 0, null, 1));
        _columnsMessages.put("permission_canEditContents", new TableInfo.Column("permission_canEditContents", "INTEGER", true, 0, null, 1));
        _columnsMessages.put("permission_isPrivate", new TableInfo.Column("permission_isPrivate", "INTEGER", true, 0, null, 1));
        _columnsMessages.put("state_hasEditExpired", new TableInfo.Column("state_hasEditExpired", "INTEGER", true, 0, null, 1));
        _columnsMessages.put("state_userFollowing", new TableInfo.Column("state_userFollowing", "INTEGER", true, 0, null, 1));
        _columnsMessages.put("state_isRead", new TableInfo.Column("state_isRead", "INTEGER", true, 0, null, 1));
        _columnsMessages.put("state_isOriginal", new TableInfo.Column("state_isOriginal", "INTEGER", true, 0, null, 1));
        _columnsMessages.put("state_messageStatus", new TableInfo.Column("state_messageStatus", "TEXT", true, 0, null, 1));
        _columnsMessages.put("state_postStatus", new TableInfo.Column("state_postStatus", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessages = new TableInfo("messages", _columnsMessages, _foreignKeysMessages, _indicesMessages);
        final TableInfo _existingMessages = TableInfo.read(db, "messages");
        if (! _infoMessages.equals(_existingMessages)) {
          return new RoomOpenHelper.ValidationResult(false, "messages(com.zalvalin.projects.business.entity.message.BaseMessage).\n"
                  + " Expected:\n" + _infoMessages + "\n"
                  + " Found:\n" + _existingMessages);
        }
        // message_followers: key messageId then personId, with a cascade from messages.
        final HashMap<String, TableInfo.Column> _columnsMessageFollowers = new HashMap<String, TableInfo.Column>(2);
        _columnsMessageFollowers.put("messageId", new TableInfo.Column("messageId", "INTEGER", true, 1, null, 1));
        _columnsMessageFollowers.put("personId", new TableInfo.Column("personId", "INTEGER", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessageFollowers = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysMessageFollowers.add(new TableInfo.ForeignKey("messages", "CASCADE", "NO ACTION",Arrays.asList("messageId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesMessageFollowers = new HashSet<TableInfo.Index>(1);
        _indicesMessageFollowers.add(new TableInfo.Index("index_message_followers_messageId", false, Arrays.asList("messageId")));
        final TableInfo _infoMessageFollowers = new TableInfo("message_followers", _columnsMessageFollowers, _foreignKeysMessageFollowers, _indicesMessageFollowers);
        final TableInfo _existingMessageFollowers = TableInfo.read(db, "message_followers");
        if (! _infoMessageFollowers.equals(_existingMessageFollowers)) {
          return new RoomOpenHelper.ValidationResult(false, "message_followers(com.zalvalin.projects.business.entity.message.MessageFollower).\n"
                  + " Expected:\n" + _infoMessageFollowers + "\n"
                  + " Found:\n" + _existingMessageFollowers);
        }
        // message_tags: two foreign keys and two indices.
        final HashMap<String, TableInfo.Column> _columnsMessageTags = new HashMap<String, TableInfo.Column>(2);
        _columnsMessageTags.put("messageId", new TableInfo.Column("messageId", "INTEGER", true, 1, null, 1));
        _columnsMessageTags.put("tagId", new TableInfo.Column("tagId", "INTEGER", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessageTags = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysMessageTags.add(new TableInfo.ForeignKey("messages", "CASCADE", "NO ACTION",Arrays.asList("messageId"), Arrays.asList("id")));
        _foreignKeysMessageTags.add(new TableInfo.ForeignKey("tags", "CASCADE", "NO ACTION",Arrays.asList("tagId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesMessageTags = new HashSet<TableInfo.Index>(2);
        _indicesMessageTags.add(new TableInfo.Index("index_message_tags_messageId", false, Arrays.asList("messageId")));
        _indicesMessageTags.add(new TableInfo.Index("index_message_tags_tagId", false, Arrays.asList("tagId")));
        final TableInfo _infoMessageTags = new TableInfo("message_tags", _columnsMessageTags, _foreignKeysMessageTags, _indicesMessageTags);
        final TableInfo _existingMessageTags = TableInfo.read(db, "message_tags");
        if (! _infoMessageTags.equals(_existingMessageTags)) {
          return new RoomOpenHelper.ValidationResult(false, "message_tags(com.zalvalin.projects.business.entity.message.MessageTag).\n"
                  + " Expected:\n" + _infoMessageTags + "\n"
                  + " Found:\n" + _existingMessageTags);
        }
        // message_files has a foreign key on messageId only; fileId is just the second key column.
        final HashMap<String, TableInfo.Column> _columnsMessageFiles = new HashMap<String, TableInfo.Column>(2);
        _columnsMessageFiles.put("messageId", new TableInfo.Column("messageId", "INTEGER", true, 1, null, 1));
        _columnsMessageFiles.put("fileId", new TableInfo.Column("fileId", "INTEGER", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessageFiles = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysMessageFiles.add(new TableInfo.ForeignKey("messages", "CASCADE", "NO ACTION",Arrays.asList("messageId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesMessageFiles = new HashSet<TableInfo.Index>(1);
        _indicesMessageFiles.add(new TableInfo.Index("index_message_files_messageId", false, Arrays.asList("messageId")));
        final TableInfo _infoMessageFiles = new TableInfo("message_files", _columnsMessageFiles, _foreignKeysMessageFiles, _indicesMessageFiles);
        final TableInfo _existingMessageFiles = TableInfo.read(db, "message_files");
        if (! _infoMessageFiles.equals(_existingMessageFiles)) {
          return new RoomOpenHelper.ValidationResult(false, "message_files(com.zalvalin.projects.business.entity.message.MessageFile).\n"
                  + " Expected:\n" + _infoMessageFiles + "\n"
                  + " Found:\n" + _existingMessageFiles);
        }
        // milestone_tags cascades from milestones and tags.
        final HashMap<String, TableInfo.Column> _columnsMilestoneTags = new HashMap<String, TableInfo.Column>(2);
        _columnsMilestoneTags.put("milestoneId", new TableInfo.Column("milestoneId", "INTEGER", true, 1, null, 1));
        _columnsMilestoneTags.put("tagId", new TableInfo.Column("tagId", "INTEGER", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMilestoneTags = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysMilestoneTags.add(new TableInfo.ForeignKey("milestones", "CASCADE", "NO ACTION",Arrays.asList("milestoneId"), Arrays.asList("id")));
        _foreignKeysMilestoneTags.add(new TableInfo.ForeignKey("tags", "CASCADE", "NO ACTION",Arrays.asList("tagId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesMilestoneTags = new HashSet<TableInfo.Index>(2);
        _indicesMilestoneTags.add(new TableInfo.Index("index_milestone_tags_milestoneId", false, Arrays.asList("milestoneId")));
        _indicesMilestoneTags.add(new TableInfo.Index("index_milestone_tags_tagId", false, Arrays.asList("tagId")));
        final TableInfo _infoMilestoneTags = new TableInfo("milestone_tags", _columnsMilestoneTags, _foreignKeysMilestoneTags, _indicesMilestoneTags);
        final TableInfo _existingMilestoneTags = TableInfo.read(db, "milestone_tags");
        if (! _infoMilestoneTags.equals(_existingMilestoneTags)) {
          return new RoomOpenHelper.ValidationResult(false, "milestone_tags(com.zalvalin.projects.data.milestone.cache.entity.MilestoneTag).\n"
                  + " Expected:\n" + _infoMilestoneTags + "\n"
                  + " Found:\n" + _existingMilestoneTags);
        }
        // milestone_responsible_parties: key milestoneId then personId, one foreign key, and one
        // index on milestoneId.
        final HashMap<String, TableInfo.Column> _columnsMilestoneResponsibleParties = new HashMap<String, TableInfo.Column>(2);
        _columnsMilestoneResponsibleParties.put("milestoneId", new TableInfo.Column("milestoneId", "INTEGER", true, 1, null, 1));
        _columnsMilestoneResponsibleParties.put("personId", new TableInfo.Column("personId", "INTEGER", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMilestoneResponsibleParties = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysMilestoneResponsibleParties.add(new TableInfo.ForeignKey("milestones", "CASCADE", "NO ACTION",Arrays.asList("milestoneId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesMilestoneResponsibleParties = new HashSet<TableInfo.Index>(1);
        _indicesMilestoneResponsibleParties.add(new TableInfo.Index("index_milestone_responsible_parties_milestoneId", false, Arrays.asList("milestoneId")));
        final TableInfo _infoMilestoneResponsibleParties = new TableInfo("milestone_responsible_parties", _columnsMilestoneResponsibleParties, _foreignKeysMilestoneResponsibleParties, _indicesMilestoneResponsibleParties);
        final TableInfo _existingMilestoneResponsibleParties = TableInfo.read(db, "milestone_responsible_parties");
        if (! _infoMilestoneResponsibleParties.equals(_existingMilestoneResponsibleParties)) {
          return new RoomOpenHelper.ValidationResult(false, "milestone_responsible_parties(com.zalvalin.projects.business.entity.milestone.MilestoneResponsible).\n"
                  + " Expected:\n" + _infoMilestoneResponsibleParties + "\n"
                  + " Found:\n" + _existingMilestoneResponsibleParties);
        }
        // milestone_followers carries the same expectation as milestone_responsible_parties.
        final HashMap<String, TableInfo.Column> _columnsMilestoneFollowers = new HashMap<String, TableInfo.Column>(2);
        _columnsMilestoneFollowers.put("milestoneId", new TableInfo.Column("milestoneId", "INTEGER", true, 1, null, 1));
        _columnsMilestoneFollowers.put("personId", new TableInfo.Column("personId", "INTEGER", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMilestoneFollowers = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysMilestoneFollowers.add(new TableInfo.ForeignKey("milestones", "CASCADE", "NO ACTION",Arrays.asList("milestoneId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesMilestoneFollowers = new HashSet<TableInfo.Index>(1);
        _indicesMilestoneFollowers.add(new TableInfo.Index("index_milestone_followers_milestoneId", false, Arrays.asList("milestoneId")));
        final TableInfo _infoMilestoneFollowers = new TableInfo("milestone_followers", _columnsMilestoneFollowers, _foreignKeysMilestoneFollowers, _indicesMilestoneFollowers);
        final TableInfo _existingMilestoneFollowers = TableInfo.read(db, "milestone_followers");
        if (! _infoMilestoneFollowers.equals(_existingMilestoneFollowers)) {
          return new RoomOpenHelper.ValidationResult(false, "milestone_followers(com.zalvalin.projects.business.entity.milestone.MilestoneFollower).\n"
                  + " Expected:\n" + _infoMilestoneFollowers + "\n"
                  + " Found:\n" + _existingMilestoneFollowers);
        }
        // milestone_tasklists: its only index is on taskListId, while its foreign key is on
        // milestoneId, and both must appear exactly that way.
        final HashMap<String, TableInfo.Column> _columnsMilestoneTasklists = new HashMap<String, TableInfo.Column>(2);
        _columnsMilestoneTasklists.put("milestoneId", new TableInfo.Column("milestoneId", "INTEGER", true, 1, null, 1));
        _columnsMilestoneTasklists.put("taskListId", new TableInfo.Column("taskListId", "INTEGER", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMilestoneTasklists = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysMilestoneTasklists.add(new TableInfo.ForeignKey("milestones", "CASCADE", "NO ACTION",Arrays.asList("milestoneId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesMilestoneTasklists = new HashSet<TableInfo.Index>(1);
        _indicesMilestoneTasklists.add(new TableInfo.Index("index_milestone_tasklists_taskListId", false, Arrays.asList("taskListId")));
        final TableInfo _infoMilestoneTasklists = new TableInfo("milestone_tasklists", _columnsMilestoneTasklists, _foreignKeysMilestoneTasklists, _indicesMilestoneTasklists);
        final TableInfo _existingMilestoneTasklists = TableInfo.read(db, "milestone_tasklists");
        if (! _infoMilestoneTasklists.equals(_existingMilestoneTasklists)) {
          return new RoomOpenHelper.ValidationResult(false, "milestone_tasklists(com.zalvalin.projects.business.entity.milestone.MilestoneTaskList).\n"
                  + " Expected:\n" + _infoMilestoneTasklists + "\n"
                  + " Found:\n" + _existingMilestoneTasklists);
        }
        // links has eight columns, with updatedOn nullable and id at position 1.
        final HashMap<String, TableInfo.Column> _columnsLinks = new HashMap<String, TableInfo.Column>(8);
        _columnsLinks.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 0, null, 1));
        _columnsLinks.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsLinks.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsLinks.put("creatorId", new TableInfo.Column("creatorId", "INTEGER", true, 0, null, 1));
        _columnsLinks.put("createdOn", new TableInfo.Column("createdOn", "TEXT", true, 0, null, 1));
        _columnsLinks.put("updatedOn", new TableInfo.Column("updatedOn", "TEXT", false, 0, null, 1));
        _columnsLinks.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 0, null, 1));
        _columnsLinks.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLinks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLinks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLinks = new TableInfo("links", _columnsLinks, _foreignKeysLinks, _indicesLinks);
        final TableInfo _existingLinks = TableInfo.read(db, "links");
        if (! _infoLinks.equals(_existingLinks)) {
          return new RoomOpenHelper.ValidationResult(false, "links(com.zalvalin.projects.business.entity.link.BaseLink).\n"
                  + " Expected:\n" + _infoLinks + "\n"
                  + " Found:\n" + _existingLinks);
        }
        // link_tags: two foreign keys and two indices.
        final HashMap<String, TableInfo.Column> _columnsLinkTags = new HashMap<String, TableInfo.Column>(2);
        _columnsLinkTags.put("linkId", new TableInfo.Column("linkId", "INTEGER", true, 1, null, 1));
        _columnsLinkTags.put("tagId", new TableInfo.Column("tagId", "INTEGER", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLinkTags = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysLinkTags.add(new TableInfo.ForeignKey("links", "CASCADE", "NO ACTION",Arrays.asList("linkId"), Arrays.asList("id")));
        _foreignKeysLinkTags.add(new TableInfo.ForeignKey("tags", "CASCADE", "NO ACTION",Arrays.asList("tagId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesLinkTags = new HashSet<TableInfo.Index>(2);
        _indicesLinkTags.add(new TableInfo.Index("index_link_tags_linkId", false, Arrays.asList("linkId")));
        _indicesLinkTags.add(new TableInfo.Index("index_link_tags_tagId", false, Arrays.asList("tagId")));
        final TableInfo _infoLinkTags = new TableInfo("link_tags", _columnsLinkTags, _foreignKeysLinkTags, _indicesLinkTags);
        final TableInfo _existingLinkTags = TableInfo.read(db, "link_tags");
        if (! _infoLinkTags.equals(_existingLinkTags)) {
          return new RoomOpenHelper.ValidationResult(false, "link_tags(com.zalvalin.projects.data.link.cache.entity.LinkTag).\n"
                  + " Expected:\n" + _infoLinkTags + "\n"
                  + " Found:\n" + _existingLinkTags);
        }
        // categories has eight columns; the composite index lists projectId then type.
        final HashMap<String, TableInfo.Column> _columnsCategories = new HashMap<String, TableInfo.Column>(8);
        _columnsCategories.put("parentId", new TableInfo.Column("parentId", "INTEGER", true, 0, null, 1));
        _columnsCategories.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 0, null, 1));
        _columnsCategories.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsCategories.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsCategories.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, 1));
        _columnsCategories.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, 1));
        _columnsCategories.put("elementsCount", new TableInfo.Column("elementsCount", "INTEGER", true, 0, null, 1));
        _columnsCategories.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategories = new HashSet<TableInfo.Index>(1);
        _indicesCategories.add(new TableInfo.Index("index_categories_projectId_type", false, Arrays.asList("projectId","type")));
        final TableInfo _infoCategories = new TableInfo("categories", _columnsCategories, _foreignKeysCategories, _indicesCategories);
        final TableInfo _existingCategories = TableInfo.read(db, "categories");
        if (! _infoCategories.equals(_existingCategories)) {
          return new RoomOpenHelper.ValidationResult(false, "categories(com.zalvalin.projects.business.entity.category.Category).\n"
                  + " Expected:\n" + _infoCategories + "\n"
                  + " Found:\n" + _existingCategories);
        }
        // files has nineteen columns and no foreign keys or indices of its own.
        final HashMap<String, TableInfo.Column> _columnsFiles = new HashMap<String, TableInfo.Column>(19);
        _columnsFiles.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 0, null, 1));
        _columnsFiles.put("uploaderId", new TableInfo.Column("uploaderId", "INTEGER", true, 0, null, 1));
        _columnsFiles.put("versionId", new TableInfo.Column("versionId", "INTEGER", true, 0, null, 1));
        _columnsFiles.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsFiles.put("details_originalName", new TableInfo.Column("details_originalName", "TEXT", true, 0, null, 1));
        _columnsFiles.put("details_displayName", new TableInfo.Column("details_displayName", "TEXT", true, 0, null, 1));
        _columnsFiles.put("details_description", new TableInfo.Column("details_description", "TEXT", true, 0, null, 1));
        _columnsFiles.put("details_thumbnailUrl", new TableInfo.Column("details_thumbnailUrl", "TEXT", false, 0, null, 1));
        _columnsFiles.put("details_downloadUrl", new TableInfo.Column("details_downloadUrl", "TEXT", true, 0, null, 1));
        _columnsFiles.put("details_latestVersion", new TableInfo.Column("details_latestVersion", "INTEGER", true, 0, null, 1));
        _columnsFiles.put("details_size", new TableInfo.Column("details_size", "INTEGER", true, 0, null, 1));
        _columnsFiles.put("details_status", new TableInfo.Column("details_status", "TEXT", true, 0, null, 1));
        _columnsFiles.put("details_uploadedAt", new TableInfo.Column("details_uploadedAt", "TEXT", true, 0, null, 1));
        _columnsFiles.put("details_updatedAt", new TableInfo.Column("details_updatedAt", "TEXT", true, 0, null, 1));
        _columnsFiles.put("permissions_canEdit", new TableInfo.Column("permissions_canEdit", "INTEGER", true, 0, null, 1));
        _columnsFiles.put("permissions_canDelete", new TableInfo.Column("permissions_canDelete", "INTEGER", true, 0, null, 1));
        _columnsFiles.put("permissions_canAddFiles", new TableInfo.Column("permissions_canAddFiles", "INTEGER", true, 0, null, 1));
        _columnsFiles.put("permissions_isLocked", new TableInfo.Column("permissions_isLocked", "INTEGER", true, 0, null, 1));
        _columnsFiles.put("permissions_isPrivate", new TableInfo.Column("permissions_isPrivate", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFiles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFiles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFiles = new TableInfo("files", _columnsFiles, _foreignKeysFiles, _indicesFiles);
        final TableInfo _existingFiles = TableInfo.read(db, "files");
        if (! _infoFiles.equals(_existingFiles)) {
          return new RoomOpenHelper.ValidationResult(false, "files(com.zalvalin.projects.business.entity.file.BaseProjectsFile).\n"
                  + " Expected:\n" + _infoFiles + "\n"
                  + " Found:\n" + _existingFiles);
        }
        // file_info has seven columns, with thumbnailUrl and uploadedAt nullable.
        final HashMap<String, TableInfo.Column> _columnsFileInfo = new HashMap<String, TableInfo.Column>(7);
        _columnsFileInfo.put("versionId", new TableInfo.Column("versionId", "INTEGER", true, 0, null, 1));
        _columnsFileInfo.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 0, null, 1));
        _columnsFileInfo.put("displayName", new TableInfo.Column("displayName", "TEXT", true, 0, null, 1));
        _columnsFileInfo.put("originalName", new TableInfo.Column("originalName", "TEXT", true, 0, null, 1));
        _columnsFileInfo.put("thumbnailUrl", new TableInfo.Column("thumbnailUrl", "TEXT", false, 0, null, 1));
        _columnsFileInfo.put("uploadedAt", new TableInfo.Column("uploadedAt", "TEXT", false, 0, null, 1));
        _columnsFileInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFileInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFileInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFileInfo = new TableInfo("file_info", _columnsFileInfo, _foreignKeysFileInfo, _indicesFileInfo);
        final TableInfo _existingFileInfo = TableInfo.read(db, "file_info");
        if (! _infoFileInfo.equals(_existingFileInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "file_info(com.zalvalin.projects.business.entity.file.ProjectsFileInfo).\n"
                  + " Expected:\n" + _infoFileInfo + "\n"
                  + " Found:\n" + _existingFileInfo);
        }
        // file_versions has twelve NOT NULL columns, a cascading foreign key and an index on
        // fileId. id, not fileId, is the key.
        final HashMap<String, TableInfo.Column> _columnsFileVersions = new HashMap<String, TableInfo.Column>(12);
        _columnsFileVersions.put("fileId", new TableInfo.Column("fileId", "INTEGER", true, 0, null, 1));
        _columnsFileVersions.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 0, null, 1));
        _columnsFileVersions.put("uploaderId", new TableInfo.Column("uploaderId", "INTEGER", true, 0, null, 1));
        _columnsFileVersions.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsFileVersions.put("details_isFilePrivate", new TableInfo.Column("details_isFilePrivate", "INTEGER", true, 0, null, 1));
        _columnsFileVersions.put("details_version", new TableInfo.Column("details_version", "INTEGER", true, 0, null, 1));
        _columnsFileVersions.put("details_originalName", new TableInfo.Column("details_originalName", "TEXT", true, 0, null, 1));
        _columnsFileVersions.put("details_displayName", new TableInfo.Column("details_displayName", "TEXT", true, 0, null, 1));
        _columnsFileVersions.put("details_size", new TableInfo.Column("details_size", "INTEGER", true, 0, null, 1));
        _columnsFileVersions.put("details_status", new TableInfo.Column("details_status", "TEXT", true, 0, null, 1));
        _columnsFileVersions.put("details_commentsCount", new TableInfo.Column("details_commentsCount", "INTEGER", true, 0, null, 1));
        _columnsFileVersions.put("details_commentsCountRead", new TableInfo.Column("details_commentsCountRead", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFileVersions = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysFileVersions.add(new TableInfo.ForeignKey("files", "CASCADE", "NO ACTION",Arrays.asList("fileId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesFileVersions = new HashSet<TableInfo.Index>(1);
        _indicesFileVersions.add(new TableInfo.Index("index_file_versions_fileId", false, Arrays.asList("fileId")));
        final TableInfo _infoFileVersions = new TableInfo("file_versions", _columnsFileVersions, _foreignKeysFileVersions, _indicesFileVersions);
        final TableInfo _existingFileVersions = TableInfo.read(db, "file_versions");
        if (! _infoFileVersions.equals(_existingFileVersions)) {
          return new RoomOpenHelper.ValidationResult(false, "file_versions(com.zalvalin.projects.business.entity.file.ProjectsFileVersion).\n"
                  + " Expected:\n" + _infoFileVersions + "\n"
                  + " Found:\n" + _existingFileVersions);
        }
        // file_followers: pair key fileId then personId.
        final HashMap<String, TableInfo.Column> _columnsFileFollowers = new HashMap<String, TableInfo.Column>(2);
        _columnsFileFollowers.put("fileId", new TableInfo.Column("fileId", "INTEGER", true, 1, null, 1));
        _columnsFileFollowers.put("personId", new TableInfo.Column("personId", "INTEGER", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFileFollowers = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysFileFollowers.add(new TableInfo.ForeignKey("files", "CASCADE", "NO ACTION",Arrays.asList("fileId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesFileFollowers = new HashSet<TableInfo.Index>(1);
        _indicesFileFollowers.add(new TableInfo.Index("index_file_followers_fileId", false, Arrays.asList("fileId")));
        final TableInfo _infoFileFollowers = new TableInfo("file_followers", _columnsFileFollowers, _foreignKeysFileFollowers, _indicesFileFollowers);
        final TableInfo _existingFileFollowers = TableInfo.read(db, "file_followers");
        if (! _infoFileFollowers.equals(_existingFileFollowers)) {
          return new RoomOpenHelper.ValidationResult(false, "file_followers(com.zalvalin.projects.business.entity.file.FileFollower).\n"
                  + " Expected:\n" + _infoFileFollowers + "\n"
                  + " Found:\n" + _existingFileFollowers);
        }
        // file_tags: two foreign keys and two indices.
        final HashMap<String, TableInfo.Column> _columnsFileTags = new HashMap<String, TableInfo.Column>(2);
        _columnsFileTags.put("fileId", new TableInfo.Column("fileId", "INTEGER", true, 1, null, 1));
        _columnsFileTags.put("tagId", new TableInfo.Column("tagId", "INTEGER", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFileTags = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysFileTags.add(new TableInfo.ForeignKey("files", "CASCADE", "NO ACTION",Arrays.asList("fileId"), Arrays.asList("id")));
        _foreignKeysFileTags.add(new TableInfo.ForeignKey("tags", "CASCADE", "NO ACTION",Arrays.asList("tagId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesFileTags = new HashSet<TableInfo.Index>(2);
        _indicesFileTags.add(new TableInfo.Index("index_file_tags_fileId", false, Arrays.asList("fileId")));
        _indicesFileTags.add(new TableInfo.Index("index_file_tags_tagId", false, Arrays.asList("tagId")));
        final TableInfo _infoFileTags = new TableInfo("file_tags", _columnsFileTags, _foreignKeysFileTags, _indicesFileTags);
        final TableInfo _existingFileTags = TableInfo.read(db, "file_tags");
        if (! _infoFileTags.equals(_existingFileTags)) {
          return new RoomOpenHelper.ValidationResult(false, "file_tags(com.zalvalin.projects.data.file.cache.entity.FileTag).\n"
                  + " Expected:\n" + _infoFileTags + "\n"
                  + " Found:\n" + _existingFileTags);
        }
        // task_files has its foreign key and index on taskId only.
        final HashMap<String, TableInfo.Column> _columnsTaskFiles = new HashMap<String, TableInfo.Column>(2);
        _columnsTaskFiles.put("taskId", new TableInfo.Column("taskId", "INTEGER", true, 1, null, 1));
        _columnsTaskFiles.put("fileId", new TableInfo.Column("fileId", "INTEGER", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaskFiles = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysTaskFiles.add(new TableInfo.ForeignKey("tasks", "CASCADE", "NO ACTION",Arrays.asList("taskId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTaskFiles = new HashSet<TableInfo.Index>(1);
        _indicesTaskFiles.add(new TableInfo.Index("index_task_files_taskId", false, Arrays.asList("taskId")));
        final TableInfo _infoTaskFiles = new TableInfo("task_files", _columnsTaskFiles, _foreignKeysTaskFiles, _indicesTaskFiles);
        final TableInfo _existingTaskFiles = TableInfo.read(db, "task_files");
        if (! _infoTaskFiles.equals(_existingTaskFiles)) {
          return new RoomOpenHelper.ValidationResult(false, "task_files(com.zalvalin.projects.business.entity.task.TaskFile).\n"
                  + " Expected:\n" + _infoTaskFiles + "\n"
                  + " Found:\n" + _existingTaskFiles);
        }
        // comments has fourteen columns, body nullable and no foreign keys; comment_files depends
        // on it and is checked later in validateRemainingTables.
        final HashMap<String, TableInfo.Column> _columnsComments = new HashMap<String, TableInfo.Column>(14);
        _columnsComments.put("parentId", new TableInfo.Column("parentId", "INTEGER", true, 0, null, 1));
        _columnsComments.put("parentType", new TableInfo.Column("parentType", "TEXT", true, 0, null, 1));
        _columnsComments.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, 1));
        _columnsComments.put("notifiedPeopleCount", new TableInfo.Column("notifiedPeopleCount", "INTEGER", true, 0, null, 1));
        _columnsComments.put("attachmentsCount", new TableInfo.Column("attachmentsCount", "INTEGER", true, 0, null, 1));
        _columnsComments.put("authorId", new TableInfo.Column("authorId", "INTEGER", true, 0, null, 1));
        _columnsComments.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsComments.put("state_createdOn", new TableInfo.Column("state_createdOn", "TEXT", true, 0, null, 1));
        _columnsComments.put("state_lastUpdated", new TableInfo.Column("state_lastUpdated", "TEXT", true, 0, null, 1));
        _columnsComments.put("state_contentType", new TableInfo.Column("state_contentType", "TEXT", true, 0, null, 1));
        _columnsComments.put("state_isDeleted", new TableInfo.Column("state_isDeleted", "INTEGER", true, 0, null, 1));
        _columnsComments.put("permissions_isPrivate", new TableInfo.Column("permissions_isPrivate", "INTEGER", true, 0, null, 1));
        _columnsComments.put("permissions_canEdit", new TableInfo.Column("permissions_canEdit", "INTEGER", true, 0, null, 1));
        _columnsComments.put("permissions_canDelete", new TableInfo.Column("permissions_canDelete", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysComments = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesComments = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoComments = new TableInfo("comments", _columnsComments, _foreignKeysComments, _indicesComments);
        final TableInfo _existingComments = TableInfo.read(db, "comments");
        if (! _infoComments.equals(_existingComments)) {
          return new RoomOpenHelper.ValidationResult(false, "comments(com.zalvalin.projects.business.entity.comment.BaseComment).\n"
                  + " Expected:\n" + _infoComments + "\n"
                  + " Found:\n" + _existingComments);
        }
        // product_notifications has seventeen columns, none of them a foreign key.
        final HashMap<String, TableInfo.Column> _columnsProductNotifications = new HashMap<String, TableInfo.Column>(17);
        _columnsProductNotifications.put("eventType", new TableInfo.Column("eventType", "TEXT", true, 0, null, 1));
        _columnsProductNotifications.put("itemType", new TableInfo.Column("itemType", "TEXT", true, 0, null, 1));
        _columnsProductNotifications.put("itemId", new TableInfo.Column("itemId", "INTEGER", true, 0, null, 1));
        _columnsProductNotifications.put("parentId", new TableInfo.Column("parentId", "INTEGER", false, 0, null, 1));
        _columnsProductNotifications.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, 1));
        _columnsProductNotifications.put("isPrivate", new TableInfo.Column("isPrivate", "INTEGER", true, 0, null, 1));
        _columnsProductNotifications.put("lockdownId", new TableInfo.Column("lockdownId", "INTEGER", false, 0, null, 1));
        _columnsProductNotifications.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, 1));
        _columnsProductNotifications.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsProductNotifications.put("action_type", new TableInfo.Column("action_type", "TEXT", true, 0, null, 1));
        _columnsProductNotifications.put("action_link", new TableInfo.Column("action_link", "TEXT", false, 0, null, 1));
        _columnsProductNotifications.put("action_extraLink", new TableInfo.Column("action_extraLink", "TEXT", false, 0, null, 1));
        _columnsProductNotifications.put("project_id", new TableInfo.Column("project_id", "INTEGER", false, 0, null, 1));
        _columnsProductNotifications.put("project_name", new TableInfo.Column("project_name", "TEXT", false, 0, null, 1));
        _columnsProductNotifications.put("details_notificationDate", new TableInfo.Column("details_notificationDate", "TEXT", true, 0, null, 1));
        _columnsProductNotifications.put("details_description", new TableInfo.Column("details_description", "TEXT", true, 0, null, 1));
        _columnsProductNotifications.put("details_extraDescription", new TableInfo.Column("details_extraDescription", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductNotifications = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProductNotifications = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProductNotifications = new TableInfo("product_notifications", _columnsProductNotifications, _foreignKeysProductNotifications, _indicesProductNotifications);
        final TableInfo _existingProductNotifications = TableInfo.read(db, "product_notifications");
        if (! _infoProductNotifications.equals(_existingProductNotifications)) {
          return new RoomOpenHelper.ValidationResult(false, "product_notifications(com.zalvalin.projects.business.entity.notification.BaseProductNotification).\n"
                  + " Expected:\n" + _infoProductNotifications + "\n"
                  + " Found:\n" + _existingProductNotifications);
        }
        // statuses: userId is at key position 1 and id at 0, matching PRIMARY KEY(`userId`).
        // Swapping them would make every existing file fail validation.
        final HashMap<String, TableInfo.Column> _columnsStatuses = new HashMap<String, TableInfo.Column>(7);
        _columnsStatuses.put("userId", new TableInfo.Column("userId", "INTEGER", true, 1, null, 1));
        _columnsStatuses.put("statusText", new TableInfo.Column("statusText", "TEXT", false, 0, null, 1));
        _columnsStatuses.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
        _columnsStatuses.put("details_isReset", new TableInfo.Column("details_isReset", "INTEGER", true, 0, null, 1));
        _columnsStatuses.put("details_isDeleted", new TableInfo.Column("details_isDeleted", "INTEGER", true, 0, null, 1));
        _columnsStatuses.put("details_postedDate", new TableInfo.Column("details_postedDate", "TEXT", true, 0, null, 1));
        _columnsStatuses.put("details_lastUpdatedDate", new TableInfo.Column("details_lastUpdatedDate", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStatuses = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStatuses = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStatuses = new TableInfo("statuses", _columnsStatuses, _foreignKeysStatuses, _indicesStatuses);
        final TableInfo _existingStatuses = TableInfo.read(db, "statuses");
        if (! _infoStatuses.equals(_existingStatuses)) {
          return new RoomOpenHelper.ValidationResult(false, "statuses(com.zalvalin.projects.business.entity.status.BaseStatus).\n"
                  + " Expected:\n" + _infoStatuses + "\n"
                  + " Found:\n" + _existingStatuses);
        }
        // product_activities has sixteen columns keyed by id; parentId, taskType and both
        // details_* descriptions are nullable.
        final HashMap<String, TableInfo.Column> _columnsProductActivities = new HashMap<String, TableInfo.Column>(16);
        _columnsProductActivities.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, 1));
        _columnsProductActivities.put("itemId", new TableInfo.Column("itemId", "INTEGER", true, 0, null, 1));
        _columnsProductActivities.put("parentId", new TableInfo.Column("parentId", "INTEGER", false, 0, null, 1));
        _columnsProductActivities.put("activityType", new TableInfo.Column("activityType", "TEXT", true, 0, null, 1));
        _columnsProductActivities.put("latestActivityType", new TableInfo.Column("latestActivityType", "TEXT", true, 0, null, 1));
        _columnsProductActivities.put("itemType", new TableInfo.Column("itemType", "TEXT", true, 0, null, 1));
        _columnsProductActivities.put("taskType", new TableInfo.Column("taskType", "TEXT", false, 0, null, 1));
        _columnsProductActivities.put("link", new TableInfo.Column("link", "TEXT", true, 0, null, 1));
        _columnsProductActivities.put("dateTime", new TableInfo.Column("dateTime", "TEXT", true, 0, null, 1));
        _columnsProductActivities.put("isPrivate", new TableInfo.Column("isPrivate", "INTEGER", true, 0, null, 1));
        _columnsProductActivities.put("companyId", new TableInfo.Column("companyId", "INTEGER", true, 0, null, 1));
        _columnsProductActivities.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsProductActivities.put("project_id", new TableInfo.Column("project_id", "INTEGER", true, 0, null, 1));
        _columnsProductActivities.put("project_name", new TableInfo.Column("project_name", "TEXT", true, 0, null, 1));
        _columnsProductActivities.put("details_description", new TableInfo.Column("details_description", "TEXT", false, 0, null, 1));
        _columnsProductActivities.put("details_extraDescription", new TableInfo.Column("details_extraDescription", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductActivities = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProductActivities = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProductActivities = new TableInfo("product_activities", _columnsProductActivities, _foreignKeysProductActivities, _indicesProductActivities);
        final TableInfo _existingProductActivities = TableInfo.read(db, "product_activities");
        if (! _infoProductActivities.equals(_existingProductActivities)) {
          return new RoomOpenHelper.ValidationResult(false, "product_activities(com.zalvalin.projects.business.entity.activity.BaseProductActivity).\n"
                  + " Expected:\n" + _infoProductActivities + "\n"
                  + " Found:\n" + _existingProductActivities);
        }
        // reactions: ownerId at position 1 and ownerType at position 2 form the key; ownReaction
        // is nullable.
        final HashMap<String, TableInfo.Column> _columnsReactions = new HashMap<String, TableInfo.Column>(8);
        _columnsReactions.put("ownerId", new TableInfo.Column("ownerId", "INTEGER", true, 1, null, 1));
        _columnsReactions.put("ownerType", new TableInfo.Column("ownerType", "TEXT", true, 2, null, 1));
        _columnsReactions.put("ownReaction", new TableInfo.Column("ownReaction", "TEXT", false, 0, null, 1));
        _columnsReactions.put("count_like", new TableInfo.Column("count_like", "INTEGER", true, 0, null, 1));
        _columnsReactions.put("count_dislike", new TableInfo.Column("count_dislike", "INTEGER", true, 0, null, 1));
        _columnsReactions.put("count_heart", new TableInfo.Column("count_heart", "INTEGER", true, 0, null, 1));
        _columnsReactions.put("count_joy", new TableInfo.Column("count_joy", "INTEGER", true, 0, null, 1));
        _columnsReactions.put("count_frown", new TableInfo.Column("count_frown", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReactions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReactions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReactions = new TableInfo("reactions", _columnsReactions, _foreignKeysReactions, _indicesReactions);
        final TableInfo _existingReactions = TableInfo.read(db, "reactions");
        if (! _infoReactions.equals(_existingReactions)) {
          return new RoomOpenHelper.ValidationResult(false, "reactions(com.zalvalin.projects.business.entity.reaction.Reactions).\n"
                  + " Expected:\n" + _infoReactions + "\n"
                  + " Found:\n" + _existingReactions);
        }
        // account has eight columns, with installation_logo nullable and id as the key.
        final HashMap<String, TableInfo.Column> _columnsAccount = new HashMap<String, TableInfo.Column>(8);
        _columnsAccount.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsAccount.put("flags_clockInOutEnabled", new TableInfo.Column("flags_clockInOutEnabled", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("installation_id", new TableInfo.Column("installation_id", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("installation_name", new TableInfo.Column("installation_name", "TEXT", true, 0, null, 1));
        _columnsAccount.put("installation_logo", new TableInfo.Column("installation_logo", "TEXT", false, 0, null, 1));
        _columnsAccount.put("installation_region", new TableInfo.Column("installation_region", "TEXT", true, 0, null, 1));
        _columnsAccount.put("installation_baseEndpointUrl", new TableInfo.Column("installation_baseEndpointUrl", "TEXT", true, 0, null, 1));
        _columnsAccount.put("installation_isChatEnabled", new TableInfo.Column("installation_isChatEnabled", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccount = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAccount = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccount = new TableInfo("account", _columnsAccount, _foreignKeysAccount, _indicesAccount);
        final TableInfo _existingAccount = TableInfo.read(db, "account");
        if (! _infoAccount.equals(_existingAccount)) {
          return new RoomOpenHelper.ValidationResult(false, "account(com.zalvalin.projects.business.entity.me.AccountInfo).\n"
                  + " Expected:\n" + _infoAccount + "\n"
                  + " Found:\n" + _existingAccount);
        }
        // global_user_stats has thirty-four columns and no indices or foreign keys.
        final HashMap<String, TableInfo.Column> _columnsGlobalUserStats = new HashMap<String, TableInfo.Column>(34);
        _columnsGlobalUserStats.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsGlobalUserStats.put("tasks_active", new TableInfo.Column("tasks_active", "INTEGER", false, 0, null, 1));
        _columnsGlobalUserStats.put("tasks_complete", new TableInfo.Column("tasks_complete", "INTEGER", false, 0, null, 1));
        _columnsGlobalUserStats.put("tasks_late", new TableInfo.Column("tasks_late", "INTEGER", true, 0, null, 1));
        _columnsGlobalUserStats.put("tasks_today", new TableInfo.Column("tasks_today", "INTEGER", true, 0, null, 1));
        _columnsGlobalUserStats.put("tasks_upcoming", new TableInfo.Column("tasks_upcoming", "INTEGER", true, 0, null, 1));
        _columnsGlobalUserStats.put("tasks_nodate", new TableInfo.Column("tasks_nodate", "INTEGER", false, 0, null, 1));
        _columnsGlobalUserStats.put("personalTasks_active", new TableInfo.Column("personalTasks_active", "INTEGER", false, 0, null, 1));
        _columnsGlobalUserStats.put("projects_archived", new TableInfo.Column("projects_archived", "INTEGER", true, 0, null, 1));
        _columnsGlobalUserStats.put("projects_completed", new TableInfo.Column("projects_completed", "INTEGER", true, 0, null, 1));
        _columnsGlobalUserStats.put("projects_count", new TableInfo.Column("projects_count", "INTEGER", true, 0, null, 1));
        _columnsGlobalUserStats.put("projects_current", new TableInfo.Column("projects_current", "INTEGER", true, 0, null, 1));
        _columnsGlobalUserStats.put("projects_late", new TableInfo.Column("projects_late", "INTEGER", true, 0, null, 1));
        _columnsGlobalUserStats.put("projects_starred", new TableInfo.Column("projects_starred", "INTEGER", true, 0, null, 1));
        _columnsGlobalUserStats.put("projects_upcoming", new TableInfo.Column("projects_upcoming", "INTEGER", true, 0, null, 1));
        _columnsGlobalUserStats.put("milestones_active", new TableInfo.Column("milestones_active", "INTEGER", true, 0, null, 1));
        _columnsGlobalUserStats.put("milestones_complete", new TableInfo.Column("milestones_complete", "INTEGER", true, 0, null, 1));
        _columnsGlobalUserStats.put("milestones_late", new TableInfo.Column("milestones_late", "INTEGER", true, 0, null, 1));
        _columnsGlobalUserStats.put("milestones_today", new TableInfo.Column("milestones_today", "INTEGER", true, 0, null, 1));
        _columnsGlobalUserStats.put("milestones_upcoming", new TableInfo.Column("milestones_upcoming", "INTEGER", true, 0, null, 1));
        _columnsGlobalUserStats.put("events_count", new TableInfo.Column("events_count", "INTEGER", true, 0, null, 1));
        _columnsGlobalUserStats.put("events_hasEvents", new TableInfo.Column("events_hasEvents", "INTEGER", true, 0, null, 1));
        _columnsGlobalUserStats.put("events_today", new TableInfo.Column("events_today", "INTEGER", true, 0, null, 1));
        _columnsGlobalUserStats.put("updates_statuses", new TableInfo.Column("updates_statuses", "INTEGER", true, 0, null, 1));
        _columnsGlobalUserStats.put("updates_activity", new TableInfo.Column("updates_activity", "INTEGER", true, 0, null, 1));
        _columnsGlobalUserStats.put("people_clockedIn", new TableInfo.Column("people_clockedIn", "INTEGER", true, 0, null, 1));
        _columnsGlobalUserStats.put("people_count", new TableInfo.Column("people_count", "INTEGER", true, 0, null, 1));
        _columnsGlobalUserStats.put("permissions_canLogTime", new TableInfo.Column("permissions_canLogTime", "INTEGER", true, 0, null, 1));
        _columnsGlobalUserStats.put("permissions_canAddMilestones", new TableInfo.Column("permissions_canAddMilestones", "INTEGER", true, 0, null, 1));
        _columnsGlobalUserStats.put("permissions_canAddRisks", new TableInfo.Column("permissions_canAddRisks", "INTEGER", true, 0, null, 1));
        _columnsGlobalUserStats.put("permissions_canAddProjects", new TableInfo.Column("permissions_canAddProjects", "INTEGER", true, 0, null, 1));
        _columnsGlobalUserStats.put("permissions_canAddTasks", new TableInfo.Column("permissions_canAddTasks", "INTEGER", true, 0, null, 1));
        _columnsGlobalUserStats.put("permissions_canAddMessages", new TableInfo.Column("permissions_canAddMessages", "INTEGER", true, 0, null, 1));
        _columnsGlobalUserStats.put("permissions_canAddEvents", new TableInfo.Column("permissions_canAddEvents", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGlobalUserStats = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGlobalUserStats = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGlobalUserStats = new TableInfo("global_user_stats", _columnsGlobalUserStats, _foreignKeysGlobalUserStats, _indicesGlobalUserStats);
        final TableInfo _existingGlobalUserStats = TableInfo.read(db, "global_user_stats");
        if (! _infoGlobalUserStats.equals(_existingGlobalUserStats)) {
          return new RoomOpenHelper.ValidationResult(false, "global_user_stats(com.zalvalin.projects.business.entity.stats.GlobalUserStats).\n"
                  + " Expected:\n" + _infoGlobalUserStats + "\n"
                  + " Found:\n" + _existingGlobalUserStats);
        }
        // time_logs has fourteen columns; taskId, taskName and date_updatedDate are nullable.
        final HashMap<String, TableInfo.Column> _columnsTimeLogs = new HashMap<String, TableInfo.Column>(14);
        _columnsTimeLogs.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsTimeLogs.put("isBilled", new TableInfo.Column("isBilled", "INTEGER", true, 0, null, 1));
        _columnsTimeLogs.put("isBillable", new TableInfo.Column("isBillable", "INTEGER", true, 0, null, 1));
        _columnsTimeLogs.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 0, null, 1));
        _columnsTimeLogs.put("taskId", new TableInfo.Column("taskId", "INTEGER", false, 0, null, 1));
        _columnsTimeLogs.put("taskName", new TableInfo.Column("taskName", "TEXT", false, 0, null, 1));
        _columnsTimeLogs.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, 1));
        _columnsTimeLogs.put("canEdit", new TableInfo.Column("canEdit", "INTEGER", true, 0, null, 1));
        _columnsTimeLogs.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0, null, 1));
        _columnsTimeLogs.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTimeLogs.put("date_startDate", new TableInfo.Column("date_startDate", "TEXT", true, 0, null, 1));
        _columnsTimeLogs.put("date_endDate", new TableInfo.Column("date_endDate", "TEXT", true, 0, null, 1));
        _columnsTimeLogs.put("date_createdAt", new TableInfo.Column("date_createdAt", "TEXT", true, 0, null, 1));
        _columnsTimeLogs.put("date_updatedDate", new TableInfo.Column("date_updatedDate", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTimeLogs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTimeLogs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTimeLogs = new TableInfo("time_logs", _columnsTimeLogs, _foreignKeysTimeLogs, _indicesTimeLogs);
        final TableInfo _existingTimeLogs = TableInfo.read(db, "time_logs");
        if (! _infoTimeLogs.equals(_existingTimeLogs)) {
          return new RoomOpenHelper.ValidationResult(false, "time_logs(com.zalvalin.projects.business.entity.time.log.TimeLog).\n"
                  + " Expected:\n" + _infoTimeLogs + "\n"
                  + " Found:\n" + _existingTimeLogs);
        }
        // task_lists_info has three NOT NULL columns.
        final HashMap<String, TableInfo.Column> _columnsTaskListsInfo = new HashMap<String, TableInfo.Column>(3);
        _columnsTaskListsInfo.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 0, null, 1));
        _columnsTaskListsInfo.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsTaskListsInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaskListsInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTaskListsInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTaskListsInfo = new TableInfo("task_lists_info", _columnsTaskListsInfo, _foreignKeysTaskListsInfo, _indicesTaskListsInfo);
        final TableInfo _existingTaskListsInfo = TableInfo.read(db, "task_lists_info");
        if (! _infoTaskListsInfo.equals(_existingTaskListsInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "task_lists_info(com.zalvalin.projects.business.entity.tasklist.TaskListInfo).\n"
                  + " Expected:\n" + _infoTaskListsInfo + "\n"
                  + " Found:\n" + _existingTaskListsInfo);
        }
        // flattened_tasks_info: taskId is at key position 1 with a cascading foreign key to tasks.
        // The index set is empty, matching the absence of any CREATE INDEX for this table.
        final HashMap<String, TableInfo.Column> _columnsFlattenedTasksInfo = new HashMap<String, TableInfo.Column>(4);
        _columnsFlattenedTasksInfo.put("taskId", new TableInfo.Column("taskId", "INTEGER", true, 1, null, 1));
        _columnsFlattenedTasksInfo.put("taskListId", new TableInfo.Column("taskListId", "INTEGER", true, 0, null, 1));
        _columnsFlattenedTasksInfo.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 0, null, 1));
        _columnsFlattenedTasksInfo.put("displayOrder", new TableInfo.Column("displayOrder", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFlattenedTasksInfo = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysFlattenedTasksInfo.add(new TableInfo.ForeignKey("tasks", "CASCADE", "NO ACTION",Arrays.asList("taskId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesFlattenedTasksInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFlattenedTasksInfo = new TableInfo("flattened_tasks_info", _columnsFlattenedTasksInfo, _foreignKeysFlattenedTasksInfo, _indicesFlattenedTasksInfo);
        final TableInfo _existingFlattenedTasksInfo = TableInfo.read(db, "flattened_tasks_info");
        if (! _infoFlattenedTasksInfo.equals(_existingFlattenedTasksInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "flattened_tasks_info(com.zalvalin.projects.business.entity.task.filter.FlattenedTaskInfo).\n"
                  + " Expected:\n" + _infoFlattenedTasksInfo + "\n"
                  + " Found:\n" + _existingFlattenedTasksInfo);
        }
        // entity_page_orders: the put order (projectId, parentId, filterKey, entityType,
        // pageNumber) differs from the key order. Their positions 1, 3, 4, 2, 5 rebuild projectId,
        // entityType, parentId, filterKey, pageNumber, which is the PRIMARY KEY order.
        final HashMap<String, TableInfo.Column> _columnsEntityPageOrders = new HashMap<String, TableInfo.Column>(6);
        _columnsEntityPageOrders.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 1, null, 1));
        _columnsEntityPageOrders.put("parentId", new TableInfo.Column("parentId", "INTEGER", true, 3, null, 1));
        _columnsEntityPageOrders.put("filterKey", new TableInfo.Column("filterKey", "TEXT", true, 4, null, 1));
        _columnsEntityPageOrders.put("entityType", new TableInfo.Column("entityType", "TEXT", true, 2, null, 1));
        _columnsEntityPageOrders.put("pageNumber", new TableInfo.Column("pageNumber", "INTEGER", true, 5, null, 1));
        // commaSeparatedEntityIds is the only column outside the key, so its position is 0.
        _columnsEntityPageOrders.put("commaSeparatedEntityIds", new TableInfo.Column("commaSeparatedEntityIds", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEntityPageOrders = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEntityPageOrders = new HashSet<TableInfo.Index>(1);
        _indicesEntityPageOrders.add(new TableInfo.Index("index_entity_page_orders_projectId_parentId", false, Arrays.asList("projectId","parentId")));
        final TableInfo _infoEntityPageOrders = new TableInfo("entity_page_orders", _columnsEntityPageOrders, _foreignKeysEntityPageOrders, _indicesEntityPageOrders);
        final TableInfo _existingEntityPageOrders = TableInfo.read(db, "entity_page_orders");
        if (! _infoEntityPageOrders.equals(_existingEntityPageOrders)) {
          return new RoomOpenHelper.ValidationResult(false, "entity_page_orders(com.zalvalin.projects.data.ordering.cache.EntityPageOrder).\n"
                  + " Expected:\n" + _infoEntityPageOrders + "\n"
                  + " Found:\n" + _existingEntityPageOrders);
        }
        // saved_filters has twelve NOT NULL columns.
        final HashMap<String, TableInfo.Column> _columnsSavedFilters = new HashMap<String, TableInfo.Column>(12);
        _columnsSavedFilters.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, 1));
        _columnsSavedFilters.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 0, null, 1));
        _columnsSavedFilters.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsSavedFilters.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsSavedFilters.put("color", new TableInfo.Column("color", "TEXT", true, 0, null, 1));
        _columnsSavedFilters.put("dateCreated", new TableInfo.Column("dateCreated", "TEXT", true, 0, null, 1));
        _columnsSavedFilters.put("section", new TableInfo.Column("section", "TEXT", true, 0, null, 1));
        _columnsSavedFilters.put("shareLink", new TableInfo.Column("shareLink", "TEXT", true, 0, null, 1));
        _columnsSavedFilters.put("isDefault", new TableInfo.Column("isDefault", "INTEGER", true, 0, null, 1));
        _columnsSavedFilters.put("isProjectSpecific", new TableInfo.Column("isProjectSpecific", "INTEGER", true, 0, null, 1));
        _columnsSavedFilters.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, 1));
        _columnsSavedFilters.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSavedFilters = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSavedFilters = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSavedFilters = new TableInfo("saved_filters", _columnsSavedFilters, _foreignKeysSavedFilters, _indicesSavedFilters);
        final TableInfo _existingSavedFilters = TableInfo.read(db, "saved_filters");
        if (! _infoSavedFilters.equals(_existingSavedFilters)) {
          return new RoomOpenHelper.ValidationResult(false, "saved_filters(com.zalvalin.projects.business.entity.filter.SavedFilter).\n"
                  + " Expected:\n" + _infoSavedFilters + "\n"
                  + " Found:\n" + _existingSavedFilters);
        }
        // board_cards has eleven columns, three of them nullable date columns.
        final HashMap<String, TableInfo.Column> _columnsBoardCards = new HashMap<String, TableInfo.Column>(11);
        _columnsBoardCards.put("columnId", new TableInfo.Column("columnId", "INTEGER", true, 0, null, 1));
        _columnsBoardCards.put("taskId", new TableInfo.Column("taskId", "INTEGER", true, 0, null, 1));
        _columnsBoardCards.put("taskListId", new TableInfo.Column("taskListId", "INTEGER", true, 0, null, 1));
        _columnsBoardCards.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 0, null, 1));
        _columnsBoardCards.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsBoardCards.put("details_displayOrder", new TableInfo.Column("details_displayOrder", "INTEGER", true, 0, null, 1));
        _columnsBoardCards.put("details_status", new TableInfo.Column("details_status", "TEXT", true, 0, null, 1));
        _columnsBoardCards.put("details_dateCreated", new TableInfo.Column("details_dateCreated", "TEXT", true, 0, null, 1));
        _columnsBoardCards.put("details_dateUpdated", new TableInfo.Column("details_dateUpdated", "TEXT", false, 0, null, 1));
        _columnsBoardCards.put("details_dateDeleted", new TableInfo.Column("details_dateDeleted", "TEXT", false, 0, null, 1));
        _columnsBoardCards.put("details_dateArchived", new TableInfo.Column("details_dateArchived", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBoardCards = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBoardCards = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBoardCards = new TableInfo("board_cards", _columnsBoardCards, _foreignKeysBoardCards, _indicesBoardCards);
        final TableInfo _existingBoardCards = TableInfo.read(db, "board_cards");
        if (! _infoBoardCards.equals(_existingBoardCards)) {
          return new RoomOpenHelper.ValidationResult(false, "board_cards(com.zalvalin.projects.business.entity.board.card.BaseBoardCard).\n"
                  + " Expected:\n" + _infoBoardCards + "\n"
                  + " Found:\n" + _existingBoardCards);
        }
        // timers has twelve columns and one index on projectId.
        final HashMap<String, TableInfo.Column> _columnsTimers = new HashMap<String, TableInfo.Column>(12);
        _columnsTimers.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 0, null, 1));
        _columnsTimers.put("taskId", new TableInfo.Column("taskId", "INTEGER", true, 0, null, 1));
        _columnsTimers.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTimers.put("details_projectName", new TableInfo.Column("details_projectName", "TEXT", true, 0, null, 1));
        _columnsTimers.put("details_description", new TableInfo.Column("details_description", "TEXT", false, 0, null, 1));
        _columnsTimers.put("details_isBillable", new TableInfo.Column("details_isBillable", "INTEGER", true, 0, null, 1));
        _columnsTimers.put("state_isRunning", new TableInfo.Column("state_isRunning", "INTEGER", true, 0, null, 1));
        _columnsTimers.put("state_duration", new TableInfo.Column("state_duration", "INTEGER", true, 0, null, 1));
        _columnsTimers.put("state_lastStartedAt", new TableInfo.Column("state_lastStartedAt", "TEXT", true, 0, null, 1));
        _columnsTimers.put("state_serverTime", new TableInfo.Column("state_serverTime", "TEXT", true, 0, null, 1));
        _columnsTimers.put("state_lastModifiedAt", new TableInfo.Column("state_lastModifiedAt", "TEXT", true, 0, null, 1));
        _columnsTimers.put("state_isDeleted", new TableInfo.Column("state_isDeleted", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTimers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTimers = new HashSet<TableInfo.Index>(1);
        _indicesTimers.add(new TableInfo.Index("index_timers_projectId", false, Arrays.asList("projectId")));
        final TableInfo _infoTimers = new TableInfo("timers", _columnsTimers, _foreignKeysTimers, _indicesTimers);
        final TableInfo _existingTimers = TableInfo.read(db, "timers");
        if (! _infoTimers.equals(_existingTimers)) {
          return new RoomOpenHelper.ValidationResult(false, "timers(com.zalvalin.projects.business.entity.time.timer.BaseProjectsTimer).\n"
                  + " Expected:\n" + _infoTimers + "\n"
                  + " Found:\n" + _existingTimers);
        }
        // Checks comment_files and the three notebook tables.
        final RoomOpenHelper.ValidationResult _remainingResult = validateRemainingTables(db);
        // isValid is false only when one of those four tables differed; that result, with its
        // message, is returned unchanged.
        if (!_remainingResult.isValid) {
          return _remainingResult;
        }
        // All sixty tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ad35679b0594764a718bc7c7d97edcf8", "37ffa01e4e2b6c36fe4504bbd99167a5");
    // The configuration takes the context and file name from the builder's configuration and
    // installs the RoomOpenHelper as the callback; that callback is how createAllTables, onOpen
    // and the other delegate methods get invoked. A null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder configuration, so the SQLite implementation is chosen
    // there; this method only supplies the callback.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

    /**
     * Deletes all rows from every table while keeping the tables themselves. The leading true
     * tells the base class that foreign keys exist, since child tables such as project_tags
     * reference parents with cascading deletes.
     */
    @Override
    public void clearAllTables() {
        // A table left out of this list would keep its rows after a clear, so the list has to stay
        // in step with createAllTables.
        performClear(true, "people", "people_info", "people_mapping", "company_info", "projects", "project_info", "project_people", "project_tags", "project_company", "calendar_events", "calendar_event_types", "calendar_event_attendees", "calendar_event_notified_people", "tags", "board_columns", "board_columns_info", "tasks", "task_names", "task_tags", "task_assignees", "task_followers", "my_day_tasks_info", "task_lists", "task_list_default_reminder_info", "milestones", "messages", "message_followers", "message_tags", "message_files", "milestone_tags", "milestone_responsible_parties", "milestone_followers", "milestone_tasklists", "links", "link_tags", "categories", "files", "file_info", "file_versions", "file_followers", "file_tags", "task_files", "comments", "product_notifications", "statuses", "product_activities", "reactions", "account", "global_user_stats", "time_logs", "task_lists_info", "flattened_tasks_info", "entity_page_orders", "saved_filters", "board_cards", "timers", "comment_files", "notebooks", "notebook_followers", "notebook_tags");
    }

    /**
     * Returns the CompanyInfoDao for this database, built on the first call. The unlocked read
     * serves every call after the first. The lock and the second null check mean that when two
     * threads arrive while the field is null, only one builds a DAO. For example, threads A and B
     * both see null; A takes the lock and assigns, then B takes the lock, sees the field set and
     * skips construction.
     */
    @Override
    public CompanyCache companyCache() {
        // A local that carries the value read inside the lock out of the synchronized block.
        CompanyCache companyCache2;
        // Fast path: once the field is set, no lock is taken.
        if (this.companyCache != null) {
            return this.companyCache;
        }
        // Locks on the database object itself, the same monitor every getter here uses, so
        // first-time construction of different DAOs is serialized too.
        synchronized (this) {
            // Second check: another thread may have assigned the field between the unlocked read
            // and this thread acquiring the lock.
            if (this.companyCache == null) {
                this.companyCache = new CompanyInfoDao(this);
            }
            // Read while still holding the lock, so the returned value is the one this or the
            // winning thread stored.
            companyCache2 = this.companyCache;
        }
        return companyCache2;
    }

    /**
     * Returns the EntityPageOrderRoomDao, created once per database object; later calls return it
     * from the volatile field without locking.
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
     * Returns the FileVersionDaoImpl stored in fileVersionCache, built under the lock on first
     * use.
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
     * Returns a FileDao under the ProjectsFileCacheDao type, so callers depend only on the
     * interface.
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
     * Returns the RoomGlobalUserStatsDao; its constructor receives this database and runs at most
     * once for this object.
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
     * Returns the RoomLinkDao held in linkDao, creating it under the lock if the field is still
     * null.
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
     * Returns the MessageDaoImpl, building it under the lock if no thread has built it yet.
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
     * Returns the MilestoneDaoImpl held in milestoneDao, built on first call.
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
     * Returns a NotebookDao2 under the NotebookDao type.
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
     * Returns the PersonDaoImpl; concurrent first calls still get one instance because of the
     * re-check inside the lock.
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
     * Returns the RoomPersonInfoDao, built once per database object.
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
     * Returns the ProductActivityDaoImpl, built once per database object.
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
     * Returns the ProductNotificationDaoImpl kept in the notificationDao field.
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
     * Returns a ProjectDao2 under the ProjectDao type.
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
     * Returns the ReactionDaoImpl, built once per database object.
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
     * Returns the SavedFilterDaoImpl, built once per database object.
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
     * Returns a StatusDao under the StatusCache type.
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
     * Named tagDao but backed by the tagDatabaseCache field; returns a TagDao_Impl under the
     * TagDatabaseCache type.
     */
    @Override
    public TagDatabaseCache tagDao() {
        TagDatabaseCache tagDatabaseCache2;
        if (this.tagDatabaseCache != null) {
            return this.tagDatabaseCache;
        }
        synchronized (this) {
            if (this.tagDatabaseCache == null) {
                this.tagDatabaseCache = new TagDao_Impl(this);
            }
            tagDatabaseCache2 = this.tagDatabaseCache;
        }
        return tagDatabaseCache2;
    }

    /**
     * Returns the TaskListDaoImpl, built once per database object.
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
     * Returns the TaskDaoImpl held in the taskDao field.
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
     * Returns a TimeLogDao2 under the TimeLogDao type.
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
     * Returns the TimerDaoImpl under the TimerCache type.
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

  /**
   * The same double-checked pattern, written differently: the return sits inside the synchronized
   * block, so the lock is released as the method returns, with the same result as copying to a
   * local first. Returns an AccountRoomDao under the AccountEntityBase type.
   */
  @Override
  public AccountEntityBase accountDao() {
    if (_accountDao != null) {
      return _accountDao;
    } else {
      synchronized(this) {
        // Re-check under the lock, for the case where another thread finished construction while
        // this one waited.
        if(_accountDao == null) {
          _accountDao = new AccountRoomDao(this);
        }
        return _accountDao;
      }
    }
  }

  /**
   * Returns the BoardCardDaoImpl held in _boardCardDao.
   */
  @Override
  public BoardCardDao boardCardDao() {
    if (_boardCardDao != null) {
      return _boardCardDao;
    } else {
      synchronized(this) {
        if(_boardCardDao == null) {
          _boardCardDao = new BoardCardDaoImpl(this);
        }
        return _boardCardDao;
      }
    }
  }

  /**
   * Returns a BoardColumnDaoImpl under the BoardColumnCache type, held in _boardColumnDao.
   */
  @Override
  public BoardColumnCache boardColumnDao() {
    if (_boardColumnDao != null) {
      return _boardColumnDao;
    } else {
      synchronized(this) {
        if(_boardColumnDao == null) {
          _boardColumnDao = new BoardColumnDaoImpl(this);
        }
        return _boardColumnDao;
      }
    }
  }

  /**
   * Returns the RoomCalendarEventTypeDao held in _calendarEventTypeDao.
   */
  @Override
  public CalendarEventTypeDao calendarEventTypeDao() {
    if (_calendarEventTypeDao != null) {
      return _calendarEventTypeDao;
    } else {
      synchronized(this) {
        if(_calendarEventTypeDao == null) {
          _calendarEventTypeDao = new RoomCalendarEventTypeDao(this);
        }
        return _calendarEventTypeDao;
      }
    }
  }

  /**
   * Returns a CalendarEventDao2 under the CalendarEventDao type, held in _calendarEventDao.
   */
  @Override
  public CalendarEventDao calendarEventDao() {
    if (_calendarEventDao != null) {
      return _calendarEventDao;
    } else {
      synchronized(this) {
        if(_calendarEventDao == null) {
          _calendarEventDao = new CalendarEventDao2(this);
        }
        return _calendarEventDao;
      }
    }
  }

  /**
   * Returns the CategoryDaoImpl held in _categoryDao.
   */
  @Override
  public CategoryDao categoryDao() {
    if (_categoryDao != null) {
      return _categoryDao;
    } else {
      synchronized(this) {
        if(_categoryDao == null) {
          _categoryDao = new CategoryDaoImpl(this);
        }
        return _categoryDao;
      }
    }
  }

  /**
   * Returns the CommentRoomDao held in _commentDao.
   */
  @Override
  public CommentDao commentDao() {
    if (_commentDao != null) {
      return _commentDao;
    } else {
      synchronized(this) {
        if(_commentDao == null) {
          _commentDao = new CommentRoomDao(this);
        }
        return _commentDao;
      }
    }
  }
}
