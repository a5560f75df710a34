/*
 * Stores projects in SQLite through Room and reads them back. Each project is one flattened
 * projects row whose details, settings, active-page and permission objects are spread over
 * prefixed columns, while project_info, project_company, project_people and project_tags hold rows
 * tied to a project id. Writes go through insertion and update adapters or DELETE statements that
 * are built once in the constructor and then reused. Reads create a pooled query per call and map
 * the cursor by column name. Each write method and both project readers run in a transaction
 * marked successful only after the work finishes, so an exception rolls that work back.
 */
package app.project.dao;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.zalvalin.projects.business.entity.project.BaseProject;
import com.zalvalin.projects.business.entity.project.Project;
import com.zalvalin.projects.business.entity.project.ProjectCompany;
import com.zalvalin.projects.business.entity.project.ProjectInfo;
import com.zalvalin.projects.business.entity.project.ProjectPerson;
import com.zalvalin.projects.business.entity.project.detail.ActivePages;
import com.zalvalin.projects.business.entity.project.detail.ProjectDetails;
import com.zalvalin.projects.business.entity.project.detail.ProjectPermissions;
import com.zalvalin.projects.business.entity.project.detail.ProjectSettings;
import com.zalvalin.projects.business.entity.tag.Tag;
import com.zalvalin.projects.data.project.cache.entity.ProjectTag;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Room implementation of ProjectDao: the projects table, with the project_info, project_company,
 * project_people and project_tags rows that belong to each project.
 */
public final class ProjectDao2 extends ProjectDao {
  /**
   * The database that every adapter, statement and query here is bound to. Each method brackets
   * its work with this object's beginTransaction and endTransaction. Because Android transactions
   * nest, a call made while an outer transaction is open joins that transaction instead of
   * committing on its own.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole project with INSERT OR IGNORE, so a row that would clash with a stored one on a
   * uniqueness constraint is skipped without an error. findRowId and findRowIds are its only users
   * here, and each passes back what the insert reports.
   */
  private final EntityInsertionAdapter<BaseProject> __insertionAdapterOfBaseProject;
  /**
   * This adapter and the next three each write a two-column row with INSERT OR REPLACE. A row that
   * clashes with a stored one on a unique or primary key deletes the stored row and inserts the
   * new one, so storing the same link twice never raises a uniqueness error.
   */
  private final EntityInsertionAdapter<ProjectInfo> __insertionAdapterOfProjectInfo;
  private final EntityInsertionAdapter<ProjectCompany> __insertionAdapterOfProjectCompany;
  private final EntityInsertionAdapter<ProjectPerson> __insertionAdapterOfProjectPerson;
  private final EntityInsertionAdapter<ProjectTag> __insertionAdapterOfProjectTag;
  /**
   * Rewrites all 63 project columns of the row whose id equals the entity's id. It never inserts,
   * so an entity with no stored row changes nothing. insertItem and insertItems are its only users
   * here.
   */
  private final EntityDeletionOrUpdateAdapter<BaseProject> __updateAdapterOfBaseProject;
  /**
   * Shared by deleteAllProjects and clear, which run the same DELETE. acquire hands out the cached
   * compiled statement, or a new one while the cached one is busy, and every caller returns it
   * with release in a finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllProjects;
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllProjectInfo;
  /**
   * Each statement's SQL is compiled the first time acquire asks for it and is then reused.
   * Binding happens after acquire on every call, so a value left from an earlier use is always
   * overwritten before execution.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteProjectInfo;
  private final SharedSQLiteStatement __preparedStmtOfDeleteProjectPeople;
  private final SharedSQLiteStatement __preparedStmtOfDeleteProjectTags;
  /**
   * Run only by deleteProjectDetails. Like the people and tags statements it is keyed by
   * projectId, so it removes every row of that table for the project, whatever the companyId.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteProjectDetails;
  /**
   * Removes project rows by id. deleteById binds SQL NULL for a null id, and since id = NULL is
   * never true in SQL, that call deletes nothing.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  /**
   * Only creates the adapter and statement objects around the database. No SQL is compiled or run
   * here, so the constructor does not touch the database file; the first real work happens on the
   * first acquire.
   */
  public ProjectDao2(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBaseProject = new EntityInsertionAdapter<BaseProject>(__db) {
      @Override
      public String createQuery() {
        // The 63 columns are listed in the order that bind fills placeholders 1 to 63, and binding
        // is purely positional. Inserting or moving a column here means shifting every index in
        // bind and keeping the update adapter in step. The prefixes details_, settings_,
        // settings_active_pages_ and permissions_ mark the embedded objects that bind unpacks.
        return "INSERT OR IGNORE INTO `projects` (`name`,`type`,`categoryId`,`companyId`,`projectOwnerId`,`status`,`subStatus`,`id`,`details_description`,`details_announcement`,`details_logoUrl`,`details_logoFromCompany`,`details_startDate`,`details_endDate`,`details_createdOn`,`details_lastChangedOn`,`details_dateArchivedOn`,`settings_defaultPrivacy`,`settings_startPage`,`settings_overviewStartPage`,`settings_privacyEnabled`,`settings_notifyEveryone`,`settings_replyByEmailEnabled`,`settings_showAnnouncement`,`settings_skipWeekends`,`settings_isStarred`,`settings_isObserving`,`settings_active_pages_billing`,`settings_active_pages_comments`,`settings_active_pages_files`,`settings_active_pages_links`,`settings_active_pages_messages`,`settings_active_pages_milestones`,`settings_active_pages_notebooks`,`settings_active_pages_riskRegister`,`settings_active_pages_tasks`,`settings_active_pages_time`,`permissions_canAccess`,`permissions_canAddFiles`,`permissions_canAddLinks`,`permissions_canAddMessages`,`permissions_canAddMilestones`,`permissions_canAddNotebooks`,`permissions_canAddProjectUpdate`,`permissions_canAddTaskLists`,`permissions_canAddTasks`,`permissions_canEditAllTasks`,`permissions_canLogTime`,`permissions_canSetPrivacy`,`permissions_canViewProjectUpdate`,`permissions_isProjectAdministrator`,`permissions_canViewAllTimeLogs`,`permissions_canViewEstimatedTime`,`permissions_canViewPeople`,`permissions_canViewLinks`,`permissions_canViewMessages`,`permissions_canViewFiles`,`permissions_canViewNotebooks`,`permissions_canViewRisks`,`permissions_canViewTasks`,`permissions_canViewMilestones`,`permissions_canViewTime`,`permissions_canViewBilling`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BaseProject entity) {
        // These core columns are bound without null checks. Android's bindString rejects a null
        // value with IllegalArgumentException, so name, type, status and subStatus must be
        // non-null. The three foreign ids and the project id go through bindLong as plain numbers.
        statement.bindString(1, entity.getName());
        statement.bindString(2, entity.getType());
        statement.bindLong(3, entity.getCategoryId());
        statement.bindLong(4, entity.getCompanyId());
        statement.bindLong(5, entity.getProjectOwnerId());
        statement.bindString(6, entity.getStatus());
        statement.bindString(7, entity.getSubStatus());
        statement.bindLong(8, entity.getId());
        // The details object is dereferenced without a check, so the entity must carry one. Its
        // nine fields are each optional and become SQL NULL when absent; the readers below test
        // for these NULLs when deciding whether to rebuild the object.
        final ProjectDetails _tmpProjectDetails = entity.getProjectDetails();
        if (_tmpProjectDetails.getDescription() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmpProjectDetails.getDescription());
        }
        if (_tmpProjectDetails.getAnnouncement() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmpProjectDetails.getAnnouncement());
        }
        if (_tmpProjectDetails.getLogoUrl() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmpProjectDetails.getLogoUrl());
        }
        // The nullable Boolean becomes a three-state column value: true is written as 1, false as
        // 0 and null as SQL NULL. This lets the readers restore null separately from false, which
        // a plain 1 or 0 could not.
        final Boolean _tmpDetailsLogoFromCompanyValue = _tmpProjectDetails.getLogoFromCompany();
        final Integer _tmpDetailsLogoFromCompany = _tmpDetailsLogoFromCompanyValue == null ? null : (_tmpDetailsLogoFromCompanyValue ? 1 : 0);
        if (_tmpDetailsLogoFromCompany == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmpDetailsLogoFromCompany);
        }
        // Date-like fields are stored as the text the entity holds, with no parsing or
        // normalising. countChangedBefore later compares details_lastChangedOn as text, so the
        // format written here decides how that comparison orders values.
        if (_tmpProjectDetails.getStartDate() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmpProjectDetails.getStartDate());
        }
        if (_tmpProjectDetails.getEndDate() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmpProjectDetails.getEndDate());
        }
        if (_tmpProjectDetails.getCreatedOn() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmpProjectDetails.getCreatedOn());
        }
        if (_tmpProjectDetails.getLastChangedOn() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmpProjectDetails.getLastChangedOn());
        }
        if (_tmpProjectDetails.getDateArchivedOn() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, _tmpProjectDetails.getDateArchivedOn());
        }
        // Settings are unpacked from the entity like the details, and this object must be non-null
        // too. The three text settings go through bindString directly, so each must be non-null or
        // the bind throws.
        final ProjectSettings _tmpProjectSettings = entity.getProjectSettings();
        statement.bindString(18, _tmpProjectSettings.getDefaultPrivacy());
        statement.bindString(19, _tmpProjectSettings.getStartPage());
        statement.bindString(20, _tmpProjectSettings.getOverviewStartPage());
        // Plain booleans are stored as 1 or 0; for example, privacyEnabled true is written as 1 at
        // position 21. The readers turn any non-zero value back into true.
        final int _tmpSettingsPrivacyEnabled = _tmpProjectSettings.getPrivacyEnabled() ? 1 : 0;
        statement.bindLong(21, _tmpSettingsPrivacyEnabled);
        final int _tmpSettingsNotifyEveryone = _tmpProjectSettings.getNotifyEveryone() ? 1 : 0;
        statement.bindLong(22, _tmpSettingsNotifyEveryone);
        final int _tmpSettingsReplyByEmailEnabled = _tmpProjectSettings.getReplyByEmailEnabled() ? 1 : 0;
        statement.bindLong(23, _tmpSettingsReplyByEmailEnabled);
        final int _tmpSettingsShowAnnouncement = _tmpProjectSettings.getShowAnnouncement() ? 1 : 0;
        statement.bindLong(24, _tmpSettingsShowAnnouncement);
        // skipWeekends is the only nullable setting. It keeps three states the same way as
        // logoFromCompany: NULL, 0 or 1 at position 25.
        final Boolean _tmpSettingsSkipWeekendsValue = _tmpProjectSettings.getSkipWeekends();
        final Integer _tmpSettingsSkipWeekends = _tmpSettingsSkipWeekendsValue == null ? null : (_tmpSettingsSkipWeekendsValue ? 1 : 0);
        if (_tmpSettingsSkipWeekends == null) {
          statement.bindNull(25);
        } else {
          statement.bindLong(25, _tmpSettingsSkipWeekends);
        }
        // isStarred and isObserving are plain booleans stored as 1 or 0, so unlike skipWeekends
        // they cannot record an unknown state.
        final int _tmpSettingsIsStarred = _tmpProjectSettings.isStarred() ? 1 : 0;
        statement.bindLong(26, _tmpSettingsIsStarred);
        final int _tmpSettingsIsObserving = _tmpProjectSettings.isObserving() ? 1 : 0;
        statement.bindLong(27, _tmpSettingsIsObserving);
        // The active pages come from inside the settings and fill positions 28 to 37 as 1 or 0.
        // The object must be non-null here, although the readers can produce settings whose active
        // pages are null.
        final ActivePages _tmpActivePages = _tmpProjectSettings.getActivePages();
        final int _tmpSettingsActivePagesBilling = _tmpActivePages.getBilling() ? 1 : 0;
        statement.bindLong(28, _tmpSettingsActivePagesBilling);
        final int _tmpSettingsActivePagesComments = _tmpActivePages.getComments() ? 1 : 0;
        statement.bindLong(29, _tmpSettingsActivePagesComments);
        final int _tmpSettingsActivePagesFiles = _tmpActivePages.getFiles() ? 1 : 0;
        statement.bindLong(30, _tmpSettingsActivePagesFiles);
        final int _tmpSettingsActivePagesLinks = _tmpActivePages.getLinks() ? 1 : 0;
        statement.bindLong(31, _tmpSettingsActivePagesLinks);
        final int _tmpSettingsActivePagesMessages = _tmpActivePages.getMessages() ? 1 : 0;
        statement.bindLong(32, _tmpSettingsActivePagesMessages);
        final int _tmpSettingsActivePagesMilestones = _tmpActivePages.getMilestones() ? 1 : 0;
        statement.bindLong(33, _tmpSettingsActivePagesMilestones);
        final int _tmpSettingsActivePagesNotebooks = _tmpActivePages.getNotebooks() ? 1 : 0;
        statement.bindLong(34, _tmpSettingsActivePagesNotebooks);
        final int _tmpSettingsActivePagesRiskRegister = _tmpActivePages.getRiskRegister() ? 1 : 0;
        statement.bindLong(35, _tmpSettingsActivePagesRiskRegister);
        final int _tmpSettingsActivePagesTasks = _tmpActivePages.getTasks() ? 1 : 0;
        statement.bindLong(36, _tmpSettingsActivePagesTasks);
        final int _tmpSettingsActivePagesTime = _tmpActivePages.getTime() ? 1 : 0;
        statement.bindLong(37, _tmpSettingsActivePagesTime);
        // Permissions fill the last 26 positions, 38 to 63, each always as 1 or 0. A row written
        // through this adapter therefore has no NULL permission column, and the readers always
        // rebuild its permissions object.
        final ProjectPermissions _tmpProjectPermissions = entity.getProjectPermissions();
        final int _tmpPermissionsCanAccess = _tmpProjectPermissions.getCanAccess() ? 1 : 0;
        statement.bindLong(38, _tmpPermissionsCanAccess);
        final int _tmpPermissionsCanAddFiles = _tmpProjectPermissions.getCanAddFiles() ? 1 : 0;
        statement.bindLong(39, _tmpPermissionsCanAddFiles);
        final int _tmpPermissionsCanAddLinks = _tmpProjectPermissions.getCanAddLinks() ? 1 : 0;
        statement.bindLong(40, _tmpPermissionsCanAddLinks);
        final int _tmpPermissionsCanAddMessages = _tmpProjectPermissions.getCanAddMessages() ? 1 : 0;
        statement.bindLong(41, _tmpPermissionsCanAddMessages);
        final int _tmpPermissionsCanAddMilestones = _tmpProjectPermissions.getCanAddMilestones() ? 1 : 0;
        statement.bindLong(42, _tmpPermissionsCanAddMilestones);
        final int _tmpPermissionsCanAddNotebooks = _tmpProjectPermissions.getCanAddNotebooks() ? 1 : 0;
        statement.bindLong(43, _tmpPermissionsCanAddNotebooks);
        final int _tmpPermissionsCanAddProjectUpdate = _tmpProjectPermissions.getCanAddProjectUpdate() ? 1 : 0;
        statement.bindLong(44, _tmpPermissionsCanAddProjectUpdate);
        final int _tmpPermissionsCanAddTaskLists = _tmpProjectPermissions.getCanAddTaskLists() ? 1 : 0;
        statement.bindLong(45, _tmpPermissionsCanAddTaskLists);
        final int _tmpPermissionsCanAddTasks = _tmpProjectPermissions.getCanAddTasks() ? 1 : 0;
        statement.bindLong(46, _tmpPermissionsCanAddTasks);
        final int _tmpPermissionsCanEditAllTasks = _tmpProjectPermissions.getCanEditAllTasks() ? 1 : 0;
        statement.bindLong(47, _tmpPermissionsCanEditAllTasks);
        final int _tmpPermissionsCanLogTime = _tmpProjectPermissions.getCanLogTime() ? 1 : 0;
        statement.bindLong(48, _tmpPermissionsCanLogTime);
        final int _tmpPermissionsCanSetPrivacy = _tmpProjectPermissions.getCanSetPrivacy() ? 1 : 0;
        statement.bindLong(49, _tmpPermissionsCanSetPrivacy);
        final int _tmpPermissionsCanViewProjectUpdate = _tmpProjectPermissions.getCanViewProjectUpdate() ? 1 : 0;
        statement.bindLong(50, _tmpPermissionsCanViewProjectUpdate);
        final int _tmpPermissionsIsProjectAdministrator = _tmpProjectPermissions.isProjectAdministrator() ? 1 : 0;
        statement.bindLong(51, _tmpPermissionsIsProjectAdministrator);
        final int _tmpPermissionsCanViewAllTimeLogs = _tmpProjectPermissions.getCanViewAllTimeLogs() ? 1 : 0;
        statement.bindLong(52, _tmpPermissionsCanViewAllTimeLogs);
        final int _tmpPermissionsCanViewEstimatedTime = _tmpProjectPermissions.getCanViewEstimatedTime() ? 1 : 0;
        statement.bindLong(53, _tmpPermissionsCanViewEstimatedTime);
        final int _tmpPermissionsCanViewPeople = _tmpProjectPermissions.getCanViewPeople() ? 1 : 0;
        statement.bindLong(54, _tmpPermissionsCanViewPeople);
        final int _tmpPermissionsCanViewLinks = _tmpProjectPermissions.getCanViewLinks() ? 1 : 0;
        statement.bindLong(55, _tmpPermissionsCanViewLinks);
        final int _tmpPermissionsCanViewMessages = _tmpProjectPermissions.getCanViewMessages() ? 1 : 0;
        statement.bindLong(56, _tmpPermissionsCanViewMessages);
        final int _tmpPermissionsCanViewFiles = _tmpProjectPermissions.getCanViewFiles() ? 1 : 0;
        statement.bindLong(57, _tmpPermissionsCanViewFiles);
        final int _tmpPermissionsCanViewNotebooks = _tmpProjectPermissions.getCanViewNotebooks() ? 1 : 0;
        statement.bindLong(58, _tmpPermissionsCanViewNotebooks);
        final int _tmpPermissionsCanViewRisks = _tmpProjectPermissions.getCanViewRisks() ? 1 : 0;
        statement.bindLong(59, _tmpPermissionsCanViewRisks);
        final int _tmpPermissionsCanViewTasks = _tmpProjectPermissions.getCanViewTasks() ? 1 : 0;
        statement.bindLong(60, _tmpPermissionsCanViewTasks);
        final int _tmpPermissionsCanViewMilestones = _tmpProjectPermissions.getCanViewMilestones() ? 1 : 0;
        statement.bindLong(61, _tmpPermissionsCanViewMilestones);
        final int _tmpPermissionsCanViewTime = _tmpProjectPermissions.getCanViewTime() ? 1 : 0;
        statement.bindLong(62, _tmpPermissionsCanViewTime);
        final int _tmpPermissionsCanViewBilling = _tmpProjectPermissions.getCanViewBilling() ? 1 : 0;
        statement.bindLong(63, _tmpPermissionsCanViewBilling);
      }
    };
    this.__insertionAdapterOfProjectInfo = new EntityInsertionAdapter<ProjectInfo>(__db) {
      @Override
      public String createQuery() {
        // Name and id fill positions 1 and 2 in that order. With OR REPLACE, info that clashes
        // with a stored row on a unique or primary key replaces that row, so a changed name
        // overwrites the old one instead of failing.
        return "INSERT OR REPLACE INTO `project_info` (`name`,`id`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ProjectInfo entity) {
        // name is bound without a null check, so a null name makes bindString throw before
        // anything is written.
        statement.bindString(1, entity.getName());
        statement.bindLong(2, entity.getId());
      }
    };
    this.__insertionAdapterOfProjectCompany = new EntityInsertionAdapter<ProjectCompany>(__db) {
      @Override
      public String createQuery() {
        // Each row pairs a project with a company, and a clash on a unique or primary key replaces
        // the stored pair. deleteProjectDetails is the only method here that removes these rows,
        // and it works by projectId.
        return "INSERT OR REPLACE INTO `project_company` (`projectId`,`companyId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ProjectCompany entity) {
        statement.bindLong(1, entity.getProjectId());
        statement.bindLong(2, entity.getCompanyId());
      }
    };
    this.__insertionAdapterOfProjectPerson = new EntityInsertionAdapter<ProjectPerson>(__db) {
      @Override
      public String createQuery() {
        // Each row links one project to one person. countPeople and findPeopleIdsByProjectId read
        // these rows back by projectId, and deleteProjectPeople removes them.
        return "INSERT OR REPLACE INTO `project_people` (`projectId`,`personId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ProjectPerson entity) {
        statement.bindLong(1, entity.getProjectId());
        statement.bindLong(2, entity.getPersonId());
      }
    };
    this.__insertionAdapterOfProjectTag = new EntityInsertionAdapter<ProjectTag>(__db) {
      @Override
      public String createQuery() {
        // Each row links one project to one tag id. findTagsByProjectId joins these rows with the
        // tags table, so a link is only visible there when its tag row exists.
        return "INSERT OR REPLACE INTO `project_tags` (`projectId`,`tagId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ProjectTag entity) {
        statement.bindLong(1, entity.getProjectId());
        statement.bindLong(2, entity.getTagId());
      }
    };
    this.__updateAdapterOfBaseProject = new EntityDeletionOrUpdateAdapter<BaseProject>(__db) {
      @Override
      public String createQuery() {
        // Sets the same 63 columns as the insert, plus placeholder 64 for WHERE id. The SET list
        // also writes id at position 8, and both positions receive entity.getId(), so the row
        // keeps its key. With OR ABORT, a constraint error undoes this one statement and throws,
        // which leaves the caller's transaction unsuccessful.
        return "UPDATE OR ABORT `projects` SET `name` = ?,`type` = ?,`categoryId` = ?,`companyId` = ?,`projectOwnerId` = ?,`status` = ?,`subStatus` = ?,`id` = ?,`details_description` = ?,`details_announcement` = ?,`details_logoUrl` = ?,`details_logoFromCompany` = ?,`details_startDate` = ?,`details_endDate` = ?,`details_createdOn` = ?,`details_lastChangedOn` = ?,`details_dateArchivedOn` = ?,`settings_defaultPrivacy` = ?,`settings_startPage` = ?,`settings_overviewStartPage` = ?,`settings_privacyEnabled` = ?,`settings_notifyEveryone` = ?,`settings_replyByEmailEnabled` = ?,`settings_showAnnouncement` = ?,`settings_skipWeekends` = ?,`settings_isStarred` = ?,`settings_isObserving` = ?,`settings_active_pages_billing` = ?,`settings_active_pages_comments` = ?,`settings_active_pages_files` = ?,`settings_active_pages_links` = ?,`settings_active_pages_messages` = ?,`settings_active_pages_milestones` = ?,`settings_active_pages_notebooks` = ?,`settings_active_pages_riskRegister` = ?,`settings_active_pages_tasks` = ?,`settings_active_pages_time` = ?,`permissions_canAccess` = ?,`permissions_canAddFiles` = ?,`permissions_canAddLinks` = ?,`permissions_canAddMessages` = ?,`permissions_canAddMilestones` = ?,`permissions_canAddNotebooks` = ?,`permissions_canAddProjectUpdate` = ?,`permissions_canAddTaskLists` = ?,`permissions_canAddTasks` = ?,`permissions_canEditAllTasks` = ?,`permissions_canLogTime` = ?,`permissions_canSetPrivacy` = ?,`permissions_canViewProjectUpdate` = ?,`permissions_isProjectAdministrator` = ?,`permissions_canViewAllTimeLogs` = ?,`permissions_canViewEstimatedTime` = ?,`permissions_canViewPeople` = ?,`permissions_canViewLinks` = ?,`permissions_canViewMessages` = ?,`permissions_canViewFiles` = ?,`permissions_canViewNotebooks` = ?,`permissions_canViewRisks` = ?,`permissions_canViewTasks` = ?,`permissions_canViewMilestones` = ?,`permissions_canViewTime` = ?,`permissions_canViewBilling` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BaseProject entity) {
        // Positions 1 to 63 are bound exactly as in the insertion adapter, with the same non-null
        // requirements on the text fields and on the details, settings, active-pages and
        // permissions objects. Any column change must be made in both SQL strings and both bind
        // methods together.
        statement.bindString(1, entity.getName());
        statement.bindString(2, entity.getType());
        statement.bindLong(3, entity.getCategoryId());
        statement.bindLong(4, entity.getCompanyId());
        statement.bindLong(5, entity.getProjectOwnerId());
        statement.bindString(6, entity.getStatus());
        statement.bindString(7, entity.getSubStatus());
        statement.bindLong(8, entity.getId());
        final ProjectDetails _tmpProjectDetails = entity.getProjectDetails();
        if (_tmpProjectDetails.getDescription() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmpProjectDetails.getDescription());
        }
        if (_tmpProjectDetails.getAnnouncement() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmpProjectDetails.getAnnouncement());
        }
        if (_tmpProjectDetails.getLogoUrl() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmpProjectDetails.getLogoUrl());
        }
        final Boolean _tmpDetailsLogoFromCompanyValue = _tmpProjectDetails.getLogoFromCompany();
        final Integer _tmpDetailsLogoFromCompany = _tmpDetailsLogoFromCompanyValue == null ? null : (_tmpDetailsLogoFromCompanyValue ? 1 : 0);
        if (_tmpDetailsLogoFromCompany == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmpDetailsLogoFromCompany);
        }
        if (_tmpProjectDetails.getStartDate() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmpProjectDetails.getStartDate());
        }
        if (_tmpProjectDetails.getEndDate() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmpProjectDetails.getEndDate());
        }
        if (_tmpProjectDetails.getCreatedOn() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmpProjectDetails.getCreatedOn());
        }
        if (_tmpProjectDetails.getLastChangedOn() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmpProjectDetails.getLastChangedOn());
        }
        if (_tmpProjectDetails.getDateArchivedOn() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, _tmpProjectDetails.getDateArchivedOn());
        }
        final ProjectSettings _tmpProjectSettings = entity.getProjectSettings();
        statement.bindString(18, _tmpProjectSettings.getDefaultPrivacy());
        statement.bindString(19, _tmpProjectSettings.getStartPage());
        statement.bindString(20, _tmpProjectSettings.getOverviewStartPage());
        final int _tmpSettingsPrivacyEnabled = _tmpProjectSettings.getPrivacyEnabled() ? 1 : 0;
        statement.bindLong(21, _tmpSettingsPrivacyEnabled);
        final int _tmpSettingsNotifyEveryone = _tmpProjectSettings.getNotifyEveryone() ? 1 : 0;
        statement.bindLong(22, _tmpSettingsNotifyEveryone);
        final int _tmpSettingsReplyByEmailEnabled = _tmpProjectSettings.getReplyByEmailEnabled() ? 1 : 0;
        statement.bindLong(23, _tmpSettingsReplyByEmailEnabled);
        final int _tmpSettingsShowAnnouncement = _tmpProjectSettings.getShowAnnouncement() ? 1 : 0;
        statement.bindLong(24, _tmpSettingsShowAnnouncement);
        final Boolean _tmpSettingsSkipWeekendsValue = _tmpProjectSettings.getSkipWeekends();
        final Integer _tmpSettingsSkipWeekends = _tmpSettingsSkipWeekendsValue == null ? null : (_tmpSettingsSkipWeekendsValue ? 1 : 0);
        if (_tmpSettingsSkipWeekends == null) {
          statement.bindNull(25);
        } else {
          statement.bindLong(25, _tmpSettingsSkipWeekends);
        }
        final int _tmpSettingsIsStarred = _tmpProjectSettings.isStarred() ? 1 : 0;
        statement.bindLong(26, _tmpSettingsIsStarred);
        final int _tmpSettingsIsObserving = _tmpProjectSettings.isObserving() ? 1 : 0;
        statement.bindLong(27, _tmpSettingsIsObserving);
        final ActivePages _tmpActivePages = _tmpProjectSettings.getActivePages();
        final int _tmpSettingsActivePagesBilling = _tmpActivePages.getBilling() ? 1 : 0;
        statement.bindLong(28, _tmpSettingsActivePagesBilling);
        final int _tmpSettingsActivePagesComments = _tmpActivePages.getComments() ? 1 : 0;
        statement.bindLong(29, _tmpSettingsActivePagesComments);
        final int _tmpSettingsActivePagesFiles = _tmpActivePages.getFiles() ? 1 : 0;
        statement.bindLong(30, _tmpSettingsActivePagesFiles);
        final int _tmpSettingsActivePagesLinks = _tmpActivePages.getLinks() ? 1 : 0;
        statement.bindLong(31, _tmpSettingsActivePagesLinks);
        final int _tmpSettingsActivePagesMessages = _tmpActivePages.getMessages() ? 1 : 0;
        statement.bindLong(32, _tmpSettingsActivePagesMessages);
        final int _tmpSettingsActivePagesMilestones = _tmpActivePages.getMilestones() ? 1 : 0;
        statement.bindLong(33, _tmpSettingsActivePagesMilestones);
        final int _tmpSettingsActivePagesNotebooks = _tmpActivePages.getNotebooks() ? 1 : 0;
        statement.bindLong(34, _tmpSettingsActivePagesNotebooks);
        final int _tmpSettingsActivePagesRiskRegister = _tmpActivePages.getRiskRegister() ? 1 : 0;
        statement.bindLong(35, _tmpSettingsActivePagesRiskRegister);
        final int _tmpSettingsActivePagesTasks = _tmpActivePages.getTasks() ? 1 : 0;
        statement.bindLong(36, _tmpSettingsActivePagesTasks);
        final int _tmpSettingsActivePagesTime = _tmpActivePages.getTime() ? 1 : 0;
        statement.bindLong(37, _tmpSettingsActivePagesTime);
        final ProjectPermissions _tmpProjectPermissions = entity.getProjectPermissions();
        final int _tmpPermissionsCanAccess = _tmpProjectPermissions.getCanAccess() ? 1 : 0;
        statement.bindLong(38, _tmpPermissionsCanAccess);
        final int _tmpPermissionsCanAddFiles = _tmpProjectPermissions.getCanAddFiles() ? 1 : 0;
        statement.bindLong(39, _tmpPermissionsCanAddFiles);
        final int _tmpPermissionsCanAddLinks = _tmpProjectPermissions.getCanAddLinks() ? 1 : 0;
        statement.bindLong(40, _tmpPermissionsCanAddLinks);
        final int _tmpPermissionsCanAddMessages = _tmpProjectPermissions.getCanAddMessages() ? 1 : 0;
        statement.bindLong(41, _tmpPermissionsCanAddMessages);
        final int _tmpPermissionsCanAddMilestones = _tmpProjectPermissions.getCanAddMilestones() ? 1 : 0;
        statement.bindLong(42, _tmpPermissionsCanAddMilestones);
        final int _tmpPermissionsCanAddNotebooks = _tmpProjectPermissions.getCanAddNotebooks() ? 1 : 0;
        statement.bindLong(43, _tmpPermissionsCanAddNotebooks);
        final int _tmpPermissionsCanAddProjectUpdate = _tmpProjectPermissions.getCanAddProjectUpdate() ? 1 : 0;
        statement.bindLong(44, _tmpPermissionsCanAddProjectUpdate);
        final int _tmpPermissionsCanAddTaskLists = _tmpProjectPermissions.getCanAddTaskLists() ? 1 : 0;
        statement.bindLong(45, _tmpPermissionsCanAddTaskLists);
        final int _tmpPermissionsCanAddTasks = _tmpProjectPermissions.getCanAddTasks() ? 1 : 0;
        statement.bindLong(46, _tmpPermissionsCanAddTasks);
        final int _tmpPermissionsCanEditAllTasks = _tmpProjectPermissions.getCanEditAllTasks() ? 1 : 0;
        statement.bindLong(47, _tmpPermissionsCanEditAllTasks);
        final int _tmpPermissionsCanLogTime = _tmpProjectPermissions.getCanLogTime() ? 1 : 0;
        statement.bindLong(48, _tmpPermissionsCanLogTime);
        final int _tmpPermissionsCanSetPrivacy = _tmpProjectPermissions.getCanSetPrivacy() ? 1 : 0;
        statement.bindLong(49, _tmpPermissionsCanSetPrivacy);
        final int _tmpPermissionsCanViewProjectUpdate = _tmpProjectPermissions.getCanViewProjectUpdate() ? 1 : 0;
        statement.bindLong(50, _tmpPermissionsCanViewProjectUpdate);
        final int _tmpPermissionsIsProjectAdministrator = _tmpProjectPermissions.isProjectAdministrator() ? 1 : 0;
        statement.bindLong(51, _tmpPermissionsIsProjectAdministrator);
        final int _tmpPermissionsCanViewAllTimeLogs = _tmpProjectPermissions.getCanViewAllTimeLogs() ? 1 : 0;
        statement.bindLong(52, _tmpPermissionsCanViewAllTimeLogs);
        final int _tmpPermissionsCanViewEstimatedTime = _tmpProjectPermissions.getCanViewEstimatedTime() ? 1 : 0;
        statement.bindLong(53, _tmpPermissionsCanViewEstimatedTime);
        final int _tmpPermissionsCanViewPeople = _tmpProjectPermissions.getCanViewPeople() ? 1 : 0;
        statement.bindLong(54, _tmpPermissionsCanViewPeople);
        final int _tmpPermissionsCanViewLinks = _tmpProjectPermissions.getCanViewLinks() ? 1 : 0;
        statement.bindLong(55, _tmpPermissionsCanViewLinks);
        final int _tmpPermissionsCanViewMessages = _tmpProjectPermissions.getCanViewMessages() ? 1 : 0;
        statement.bindLong(56, _tmpPermissionsCanViewMessages);
        final int _tmpPermissionsCanViewFiles = _tmpProjectPermissions.getCanViewFiles() ? 1 : 0;
        statement.bindLong(57, _tmpPermissionsCanViewFiles);
        final int _tmpPermissionsCanViewNotebooks = _tmpProjectPermissions.getCanViewNotebooks() ? 1 : 0;
        statement.bindLong(58, _tmpPermissionsCanViewNotebooks);
        final int _tmpPermissionsCanViewRisks = _tmpProjectPermissions.getCanViewRisks() ? 1 : 0;
        statement.bindLong(59, _tmpPermissionsCanViewRisks);
        final int _tmpPermissionsCanViewTasks = _tmpProjectPermissions.getCanViewTasks() ? 1 : 0;
        statement.bindLong(60, _tmpPermissionsCanViewTasks);
        final int _tmpPermissionsCanViewMilestones = _tmpProjectPermissions.getCanViewMilestones() ? 1 : 0;
        statement.bindLong(61, _tmpPermissionsCanViewMilestones);
        final int _tmpPermissionsCanViewTime = _tmpProjectPermissions.getCanViewTime() ? 1 : 0;
        statement.bindLong(62, _tmpPermissionsCanViewTime);
        final int _tmpPermissionsCanViewBilling = _tmpProjectPermissions.getCanViewBilling() ? 1 : 0;
        statement.bindLong(63, _tmpPermissionsCanViewBilling);
        // The WHERE id value. If no row has this id, the update changes 0 rows and reports that
        // count, which insertItem and insertItems drop.
        statement.bindLong(64, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteAllProjects = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every project row goes. The rows of project_info and the link tables
        // are not named by this statement.
        final String _query = "DELETE FROM projects";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllProjectInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Empties project_info as a whole; deleteProjectInfo removes a single row of the same
        // table by id.
        final String _query = "DELETE FROM project_info";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteProjectInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches project_info.id against the bound project id, so the info row is looked up by
        // the project's own id rather than by a separate key.
        final String _query = "DELETE FROM project_info WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteProjectPeople = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every person link of one project. executeUpdateDelete reports the number
        // removed, which deleteProjectPeople returns.
        final String _query = "DELETE FROM project_people WHERE projectId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteProjectTags = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Tag links of one project, counted the same way for deleteProjectTags. The tags
        // themselves live in another table and are not affected.
        final String _query = "DELETE FROM project_tags WHERE projectId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteProjectDetails = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM project_company WHERE projectId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The bound id is the project row's id, the same key the update adapter matches in its
        // WHERE clause.
        final String _query = "DELETE FROM projects WHERE id=?";
        return _query;
      }
    };
  }

  /**
   * Runs the shared DELETE FROM projects and drops the row count; clear runs the same statement
   * and returns that count.
   */
  @Override
  public void deleteAllProjects() {
    // Room's guard that this blocking call is not made from a coroutine context inherited from a
    // suspending transaction. It throws IllegalStateException in that case, before any statement
    // is acquired.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllProjects.acquire();
    // The transaction opens after acquire, and endTransaction runs before release in finally.
    // setTransactionSuccessful is reached only if the delete returns, so a thrown error rolls the
    // delete back, or marks an enclosing transaction to roll back when it ends.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllProjects.release(_stmt);
    }
  }

  /**
   * Same acquire, transaction and release pattern as deleteAllProjects, applied to project_info
   * alone.
   */
  @Override
  public void deleteAllProjectInfo() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllProjectInfo.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllProjectInfo.release(_stmt);
    }
  }

  /**
   * Returns the number of projects removed; the people and tag rows of each go with it (ON DELETE CASCADE).
   */
  @Override
  public int clear() {
    // Shares its compiled statement with deleteAllProjects. If both run at once, acquire gives the
    // second caller a fresh statement, since the cached one stays marked busy until released.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllProjects.acquire();
    __db.beginTransaction();
    try {
      // The result is the number of project rows the DELETE removed: with three stored projects it
      // returns 3, and on an empty table it returns 0.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllProjects.release(_stmt);
    }
  }

  /**
   * Removes the info row of one project inside its own transaction. An id with no info row deletes
   * nothing and raises no error, and the count is not returned.
   */
  @Override
  public void deleteProjectInfo(long projectId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProjectInfo.acquire();
    // The only placeholder is bound before the transaction opens. The acquired statement belongs
    // to this call until release, so another caller cannot overwrite the binding meanwhile.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, projectId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteProjectInfo.release(_stmt);
    }
  }

  /**
   * Returns how many person links of this project were removed. An unknown project id gives 0
   * rather than an error, and countPeople for the same id is 0 afterwards.
   */
  @Override
  public int deleteProjectPeople(long projectId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProjectPeople.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, projectId);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteProjectPeople.release(_stmt);
    }
  }

  /**
   * Returns how many tag links were removed. For example, a project linked to tags 5 and 9 gives
   * 2, after which findTagsByProjectId returns an empty list for it.
   */
  @Override
  public int deleteProjectTags(long projectId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProjectTags.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, projectId);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteProjectTags.release(_stmt);
    }
  }

  /**
   * The project's company row: project_people and project_tags follow the project by ON DELETE CASCADE.
   */
  @Override
  public void deleteProjectDetails(long projectId) {
    // The removed-row count is dropped, so a caller cannot tell from this method whether the
    // project had any company row.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProjectDetails.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, projectId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteProjectDetails.release(_stmt);
    }
  }

  /**
   * Returns the number of project rows removed: 1 when a row with this id exists and 0 otherwise.
   * A null id is bound as SQL NULL and removes nothing.
   */
  @Override
  public int deleteById(Long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  /**
   * Writes one info row through the OR REPLACE adapter in its own transaction. Called inside an
   * outer transaction, it joins that one and commits only when the outer one does.
   */
  @Override
  public void insertProjectInfo(ProjectInfo projectInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProjectInfo.insert(projectInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Stores one project-company pair the same way. The adapter acquires and releases its statement
   * inside insert, so nothing needs releasing here.
   */
  @Override
  public void insertProjectCompany(ProjectCompany projectCompany) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProjectCompany.insert(projectCompany);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All person links of the collection go into one transaction. The adapter binds and executes its
   * statement once per element, so either every link is stored or a failure part-way leaves none.
   * An empty collection runs nothing and still commits.
   */
  @Override
  public void insertProjectPeople(Collection<ProjectPerson> projectPeople) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProjectPerson.insert(projectPeople);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Works like insertProjectPeople for tag links. For example, three ProjectTag entries execute
   * the one statement three times, rebinding projectId and tagId before each run.
   */
  @Override
  public void insertProjectTags(Collection<ProjectTag> projectTags) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProjectTag.insert(projectTags);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * INSERT OR IGNORE: the new row id, or -1 when a project with this id is stored already.
   */
  @Override
  protected long findRowId(BaseProject item) {
    // Wrapped in a transaction so that a call made outside one still commits on its own, while a
    // call inside an outer transaction joins it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfBaseProject.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts the items in iteration order with the same OR IGNORE statement and returns one entry
   * per item in that order. For items with ids 7 and 8 where 7 is already stored, the list holds
   * -1 for the first and the new row id for the second.
   */
  @Override
  protected List<Long> findRowIds(Collection<? extends BaseProject> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfBaseProject.insertAndReturnIdsList(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates the stored row of the item's id.
   */
  @Override
  protected void insertItem(BaseProject item) {
    // handle runs the UPDATE for this item and returns the changed-row count, which is dropped
    // here. A project whose id is not stored stays absent, because UPDATE never creates a row.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfBaseProject.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates each project of the collection by its id inside one transaction. An OR ABORT failure
   * on any item throws before setTransactionSuccessful, so the updates already made for earlier
   * items roll back with it.
   */
  @Override
  protected void insertItems(Collection<? extends BaseProject> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfBaseProject.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the superclass's insertAllIfAbsent inside one transaction, so any of this class's methods
   * called from there join it and everything commits together or not at all. Any nested
   * transaction that ends without success makes the whole one roll back when this endTransaction
   * runs.
   */
  @Override
  public void insertAllIfAbsent(Collection<BaseProject> items) {
    __db.beginTransaction();
    try {
      super.insertAllIfAbsent(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Single-item counterpart of insertAllIfAbsent, with the same all-or-nothing transaction around
   * the superclass call.
   */
  @Override
  public void insertIfAbsent(BaseProject item) {
    __db.beginTransaction();
    try {
      super.insertIfAbsent(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Stores the project: a new row, or the stored row of its id updated.
   */
  @Override
  public void insert(BaseProject item) {
    // The body passes the item to the superclass's insertIfAbsent, the same call that
    // insertIfAbsent makes, inside the same kind of enclosing transaction.
    __db.beginTransaction();
    try {
      super.insertIfAbsent(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Counts the person links of one project with a fresh query. COUNT(*) returns exactly one row
   * even when nothing matches, so a project without people yields 0; the else branch also gives 0
   * should the cursor be empty anyway.
   */
  @Override
  public int countPeople(long projectId) {
    final String _sql = "SELECT COUNT(*) FROM project_people WHERE projectId=?";
    // acquire takes a pooled RoomSQLiteQuery sized for one argument. release in finally returns it
    // to the pool, so the object must not be used after this method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    __db.assertNotSuspendingTransaction();
    // DBUtil.query runs the query with no cancellation signal, and false asks for the cursor as it
    // is rather than a copy. The cursor is read directly and closed in finally before the query is
    // released.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the person ids linked to the project in whatever order SQLite yields them, since the
   * query has no ORDER BY. A project without links gives an empty list, never null.
   */
  @Override
  public List<Long> findPeopleIdsByProjectId(long projectId) {
    final String _sql = "SELECT personId FROM project_people WHERE projectId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, projectId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized to the cursor's row count so the list need not grow. A NULL personId would come back
      // as 0, because Android's getLong returns 0 for NULL.
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(_cursor.getLong(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts projects whose details_lastChangedOn sorts before the given text. The comparison is
   * text ordering, character by character, not date arithmetic: "10" sorts before "9". The stored
   * values and the argument must therefore share one fixed-width format for the count to be
   * meaningful. A null argument compares as NULL, which is never true, so the count is 0, and rows
   * whose column is NULL are never counted either.
   */
  @Override
  public int countChangedBefore(String datetime) {
    final String _sql = "SELECT COUNT(*) FROM projects WHERE details_lastChangedOn<?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (datetime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, datetime);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns how many project rows carry this id, so a value above 0 means the project is stored. A
   * null id is bound as SQL NULL, matches nothing and gives 0.
   */
  @Override
  public int countFor(Long id) {
    final String _sql = "SELECT COUNT(*) FROM projects WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the project's category id, or null in two cases: no project has this id, so
   * moveToFirst fails, or the stored categoryId is NULL. The insert and update adapters always
   * bind a number here, so a project written through them yields its category.
   */
  @Override
  public Long findCategoryId(long projectId) {
    final String _sql = "SELECT categoryId FROM projects WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Long _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getLong(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Tag> findTagsByProjectId(long projectId) {
    // The INNER JOIN keeps only links whose tag row exists, so a project_tags row pointing at a
    // missing tag is left out. Without ORDER BY the result has no defined order. For example,
    // links to tags 5 and 9 where only tag 5 is stored return one Tag.
    final String _sql = "SELECT tags.* FROM tags INNER JOIN project_tags ON tags.id=project_tags.tagId WHERE project_tags.projectId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name in the tags.* part of the result. If the tags table lacks
      // any of these four columns, getColumnIndexOrThrow throws IllegalArgumentException before
      // any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfIsSpecial = CursorUtil.getColumnIndexOrThrow(_cursor, "isSpecial");
      final List<Tag> _result = new ArrayList<Tag>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Tag _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpColor;
        _tmpColor = _cursor.getString(_cursorIndexOfColor);
        // Tag is built from id, name and color, and isSpecial is applied afterwards through its
        // setter. The stored integer counts as special when non-zero, so 1 and 2 both give true,
        // while 0 or NULL gives false.
        _item = new Tag(_tmpId,_tmpName,_tmpColor);
        final boolean _tmpIsSpecial;
        final int _tmpIsSpecialValue;
        _tmpIsSpecialValue = _cursor.getInt(_cursorIndexOfIsSpecial);
        _tmpIsSpecial = _tmpIsSpecialValue != 0;
        _item.setSpecial(_tmpIsSpecial);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads at most one project, because LIMIT 1 stops after the first match. It returns null when
   * no project has this id, or when id is null, since id = NULL matches no row.
   */
  @Override
  public Project getById(Long id) {
    final String _sql = "SELECT * FROM projects WHERE id=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // The read runs in a transaction like the writes. setTransactionSuccessful is reached only
    // after the object is built, and the nested finally blocks close the cursor and release the
    // query before endTransaction.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column positions are found by name once before reading, so the column order of the
        // projects table does not matter. A missing column throws IllegalArgumentException.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
        final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
        final int _cursorIndexOfProjectOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectOwnerId");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _cursorIndexOfSubStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "subStatus");
        final int _cursorIndexOfDetailsDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "details_description");
        final int _cursorIndexOfDetailsAnnouncement = CursorUtil.getColumnIndexOrThrow(_cursor, "details_announcement");
        final int _cursorIndexOfDetailsLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "details_logoUrl");
        final int _cursorIndexOfDetailsLogoFromCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "details_logoFromCompany");
        final int _cursorIndexOfDetailsStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "details_startDate");
        final int _cursorIndexOfDetailsEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "details_endDate");
        final int _cursorIndexOfDetailsCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "details_createdOn");
        final int _cursorIndexOfDetailsLastChangedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "details_lastChangedOn");
        final int _cursorIndexOfDetailsDateArchivedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "details_dateArchivedOn");
        final int _cursorIndexOfSettingsActivePagesBilling = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_active_pages_billing");
        final int _cursorIndexOfSettingsActivePagesComments = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_active_pages_comments");
        final int _cursorIndexOfSettingsActivePagesFiles = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_active_pages_files");
        final int _cursorIndexOfSettingsActivePagesLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_active_pages_links");
        final int _cursorIndexOfSettingsActivePagesMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_active_pages_messages");
        final int _cursorIndexOfSettingsActivePagesMilestones = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_active_pages_milestones");
        final int _cursorIndexOfSettingsActivePagesNotebooks = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_active_pages_notebooks");
        final int _cursorIndexOfSettingsActivePagesRiskRegister = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_active_pages_riskRegister");
        final int _cursorIndexOfSettingsActivePagesTasks = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_active_pages_tasks");
        final int _cursorIndexOfSettingsActivePagesTime = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_active_pages_time");
        final int _cursorIndexOfSettingsDefaultPrivacy = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_defaultPrivacy");
        final int _cursorIndexOfSettingsStartPage = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_startPage");
        final int _cursorIndexOfSettingsOverviewStartPage = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_overviewStartPage");
        final int _cursorIndexOfSettingsPrivacyEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_privacyEnabled");
        final int _cursorIndexOfSettingsNotifyEveryone = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_notifyEveryone");
        final int _cursorIndexOfSettingsReplyByEmailEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_replyByEmailEnabled");
        final int _cursorIndexOfSettingsShowAnnouncement = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_showAnnouncement");
        final int _cursorIndexOfSettingsSkipWeekends = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_skipWeekends");
        final int _cursorIndexOfSettingsIsStarred = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_isStarred");
        final int _cursorIndexOfSettingsIsObserving = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_isObserving");
        final int _cursorIndexOfPermissionsCanAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canAccess");
        final int _cursorIndexOfPermissionsCanAddFiles = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canAddFiles");
        final int _cursorIndexOfPermissionsCanAddLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canAddLinks");
        final int _cursorIndexOfPermissionsCanAddMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canAddMessages");
        final int _cursorIndexOfPermissionsCanAddMilestones = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canAddMilestones");
        final int _cursorIndexOfPermissionsCanAddNotebooks = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canAddNotebooks");
        final int _cursorIndexOfPermissionsCanAddProjectUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canAddProjectUpdate");
        final int _cursorIndexOfPermissionsCanAddTaskLists = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canAddTaskLists");
        final int _cursorIndexOfPermissionsCanAddTasks = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canAddTasks");
        final int _cursorIndexOfPermissionsCanEditAllTasks = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canEditAllTasks");
        final int _cursorIndexOfPermissionsCanLogTime = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canLogTime");
        final int _cursorIndexOfPermissionsCanSetPrivacy = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canSetPrivacy");
        final int _cursorIndexOfPermissionsCanViewProjectUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canViewProjectUpdate");
        final int _cursorIndexOfPermissionsIsProjectAdministrator = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_isProjectAdministrator");
        final int _cursorIndexOfPermissionsCanViewAllTimeLogs = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canViewAllTimeLogs");
        final int _cursorIndexOfPermissionsCanViewEstimatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canViewEstimatedTime");
        final int _cursorIndexOfPermissionsCanViewPeople = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canViewPeople");
        final int _cursorIndexOfPermissionsCanViewLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canViewLinks");
        final int _cursorIndexOfPermissionsCanViewMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canViewMessages");
        final int _cursorIndexOfPermissionsCanViewFiles = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canViewFiles");
        final int _cursorIndexOfPermissionsCanViewNotebooks = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canViewNotebooks");
        final int _cursorIndexOfPermissionsCanViewRisks = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canViewRisks");
        final int _cursorIndexOfPermissionsCanViewTasks = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canViewTasks");
        final int _cursorIndexOfPermissionsCanViewMilestones = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canViewMilestones");
        final int _cursorIndexOfPermissionsCanViewTime = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canViewTime");
        final int _cursorIndexOfPermissionsCanViewBilling = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canViewBilling");
        final Project _result;
        if(_cursor.moveToFirst()) {
          final long _tmpId;
          // Core fields are read without null checks: getLong turns a NULL id or foreign id into
          // 0, and getString turns NULL text into null.
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final String _tmpType;
          _tmpType = _cursor.getString(_cursorIndexOfType);
          final long _tmpCategoryId;
          _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
          final long _tmpCompanyId;
          _tmpCompanyId = _cursor.getLong(_cursorIndexOfCompanyId);
          final long _tmpProjectOwnerId;
          _tmpProjectOwnerId = _cursor.getLong(_cursorIndexOfProjectOwnerId);
          final String _tmpStatus;
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
          final String _tmpSubStatus;
          _tmpSubStatus = _cursor.getString(_cursorIndexOfSubStatus);
          final ProjectDetails _tmpProjectDetails;
          // ProjectDetails is rebuilt only when at least one of its nine columns is non-null. When
          // all nine are NULL the project gets null details, and it must be given a details object
          // before it can be written through the adapters above.
          if (!(_cursor.isNull(_cursorIndexOfDetailsDescription) && _cursor.isNull(_cursorIndexOfDetailsAnnouncement) && _cursor.isNull(_cursorIndexOfDetailsLogoUrl) && _cursor.isNull(_cursorIndexOfDetailsLogoFromCompany) && _cursor.isNull(_cursorIndexOfDetailsStartDate) && _cursor.isNull(_cursorIndexOfDetailsEndDate) && _cursor.isNull(_cursorIndexOfDetailsCreatedOn) && _cursor.isNull(_cursorIndexOfDetailsLastChangedOn) && _cursor.isNull(_cursorIndexOfDetailsDateArchivedOn))) {
            final String _tmpDetailsDescription;
            _tmpDetailsDescription = _cursor.getString(_cursorIndexOfDetailsDescription);
            final String _tmpDetailsAnnouncement;
            _tmpDetailsAnnouncement = _cursor.getString(_cursorIndexOfDetailsAnnouncement);
            final String _tmpDetailsLogoUrl;
            _tmpDetailsLogoUrl = _cursor.getString(_cursorIndexOfDetailsLogoUrl);
            final Boolean _tmpDetailsLogoFromCompany;
            final Integer _tmpDetailsLogoFromCompanyValue;
            // logoFromCompany keeps its three states on the way back: NULL becomes null, 0 becomes
            // false, and any other number, for example 1, becomes true.
            if (_cursor.isNull(_cursorIndexOfDetailsLogoFromCompany)) {
              _tmpDetailsLogoFromCompanyValue = null;
            } else {
              _tmpDetailsLogoFromCompanyValue = _cursor.getInt(_cursorIndexOfDetailsLogoFromCompany);
            }
            _tmpDetailsLogoFromCompany = _tmpDetailsLogoFromCompanyValue == null ? null : _tmpDetailsLogoFromCompanyValue != 0;
            final String _tmpDetailsStartDate;
            _tmpDetailsStartDate = _cursor.getString(_cursorIndexOfDetailsStartDate);
            final String _tmpDetailsEndDate;
            _tmpDetailsEndDate = _cursor.getString(_cursorIndexOfDetailsEndDate);
            final String _tmpDetailsCreatedOn;
            _tmpDetailsCreatedOn = _cursor.getString(_cursorIndexOfDetailsCreatedOn);
            final String _tmpDetailsLastChangedOn;
            _tmpDetailsLastChangedOn = _cursor.getString(_cursorIndexOfDetailsLastChangedOn);
            final String _tmpDetailsDateArchivedOn;
            _tmpDetailsDateArchivedOn = _cursor.getString(_cursorIndexOfDetailsDateArchivedOn);
            // ProjectDetails receives its nine values in column order. Text fields whose columns
            // are NULL arrive as null, because getString returns null for NULL.
            _tmpProjectDetails = new ProjectDetails(_tmpDetailsDescription,_tmpDetailsAnnouncement,_tmpDetailsLogoUrl,_tmpDetailsLogoFromCompany,_tmpDetailsStartDate,_tmpDetailsEndDate,_tmpDetailsCreatedOn,_tmpDetailsLastChangedOn,_tmpDetailsDateArchivedOn);
          } else {
            _tmpProjectDetails = null;
          }
          final ProjectSettings _tmpProjectSettings;
          // Settings use the same all-NULL test over twenty columns: the ten active-page flags
          // plus the ten settings columns. If any of them holds a value, the settings object is
          // built.
          if (!(_cursor.isNull(_cursorIndexOfSettingsActivePagesBilling) && _cursor.isNull(_cursorIndexOfSettingsActivePagesComments) && _cursor.isNull(_cursorIndexOfSettingsActivePagesFiles) && _cursor.isNull(_cursorIndexOfSettingsActivePagesLinks) && _cursor.isNull(_cursorIndexOfSettingsActivePagesMessages) && _cursor.isNull(_cursorIndexOfSettingsActivePagesMilestones) && _cursor.isNull(_cursorIndexOfSettingsActivePagesNotebooks) && _cursor.isNull(_cursorIndexOfSettingsActivePagesRiskRegister) && _cursor.isNull(_cursorIndexOfSettingsActivePagesTasks) && _cursor.isNull(_cursorIndexOfSettingsActivePagesTime) && _cursor.isNull(_cursorIndexOfSettingsDefaultPrivacy) && _cursor.isNull(_cursorIndexOfSettingsStartPage) && _cursor.isNull(_cursorIndexOfSettingsOverviewStartPage) && _cursor.isNull(_cursorIndexOfSettingsPrivacyEnabled) && _cursor.isNull(_cursorIndexOfSettingsNotifyEveryone) && _cursor.isNull(_cursorIndexOfSettingsReplyByEmailEnabled) && _cursor.isNull(_cursorIndexOfSettingsShowAnnouncement) && _cursor.isNull(_cursorIndexOfSettingsSkipWeekends) && _cursor.isNull(_cursorIndexOfSettingsIsStarred) && _cursor.isNull(_cursorIndexOfSettingsIsObserving))) {
            final ActivePages _tmpActivePages;
            // This inner test looks at the ten active-page columns only. A row whose active-page
            // columns are all NULL while, say, startPage is set therefore yields settings whose
            // active pages are null.
            if (!(_cursor.isNull(_cursorIndexOfSettingsActivePagesBilling) && _cursor.isNull(_cursorIndexOfSettingsActivePagesComments) && _cursor.isNull(_cursorIndexOfSettingsActivePagesFiles) && _cursor.isNull(_cursorIndexOfSettingsActivePagesLinks) && _cursor.isNull(_cursorIndexOfSettingsActivePagesMessages) && _cursor.isNull(_cursorIndexOfSettingsActivePagesMilestones) && _cursor.isNull(_cursorIndexOfSettingsActivePagesNotebooks) && _cursor.isNull(_cursorIndexOfSettingsActivePagesRiskRegister) && _cursor.isNull(_cursorIndexOfSettingsActivePagesTasks) && _cursor.isNull(_cursorIndexOfSettingsActivePagesTime))) {
              final boolean _tmpSettingsActivePagesBilling;
              final int _tmpSettingsActivePagesBillingValue;
              // Non-nullable flags read NULL as 0 and therefore as false. For example, a row with
              // NULL in billing but 1 in comments yields billing false and comments true.
              _tmpSettingsActivePagesBillingValue = _cursor.getInt(_cursorIndexOfSettingsActivePagesBilling);
              _tmpSettingsActivePagesBilling = _tmpSettingsActivePagesBillingValue != 0;
              final boolean _tmpSettingsActivePagesComments;
              final int _tmpSettingsActivePagesCommentsValue;
              _tmpSettingsActivePagesCommentsValue = _cursor.getInt(_cursorIndexOfSettingsActivePagesComments);
              _tmpSettingsActivePagesComments = _tmpSettingsActivePagesCommentsValue != 0;
              final boolean _tmpSettingsActivePagesFiles;
              final int _tmpSettingsActivePagesFilesValue;
              _tmpSettingsActivePagesFilesValue = _cursor.getInt(_cursorIndexOfSettingsActivePagesFiles);
              _tmpSettingsActivePagesFiles = _tmpSettingsActivePagesFilesValue != 0;
              final boolean _tmpSettingsActivePagesLinks;
              final int _tmpSettingsActivePagesLinksValue;
              _tmpSettingsActivePagesLinksValue = _cursor.getInt(_cursorIndexOfSettingsActivePagesLinks);
              _tmpSettingsActivePagesLinks = _tmpSettingsActivePagesLinksValue != 0;
              final boolean _tmpSettingsActivePagesMessages;
              final int _tmpSettingsActivePagesMessagesValue;
              _tmpSettingsActivePagesMessagesValue = _cursor.getInt(_cursorIndexOfSettingsActivePagesMessages);
              _tmpSettingsActivePagesMessages = _tmpSettingsActivePagesMessagesValue != 0;
              final boolean _tmpSettingsActivePagesMilestones;
              final int _tmpSettingsActivePagesMilestonesValue;
              _tmpSettingsActivePagesMilestonesValue = _cursor.getInt(_cursorIndexOfSettingsActivePagesMilestones);
              _tmpSettingsActivePagesMilestones = _tmpSettingsActivePagesMilestonesValue != 0;
              final boolean _tmpSettingsActivePagesNotebooks;
              final int _tmpSettingsActivePagesNotebooksValue;
              _tmpSettingsActivePagesNotebooksValue = _cursor.getInt(_cursorIndexOfSettingsActivePagesNotebooks);
              _tmpSettingsActivePagesNotebooks = _tmpSettingsActivePagesNotebooksValue != 0;
              final boolean _tmpSettingsActivePagesRiskRegister;
              final int _tmpSettingsActivePagesRiskRegisterValue;
              _tmpSettingsActivePagesRiskRegisterValue = _cursor.getInt(_cursorIndexOfSettingsActivePagesRiskRegister);
              _tmpSettingsActivePagesRiskRegister = _tmpSettingsActivePagesRiskRegisterValue != 0;
              final boolean _tmpSettingsActivePagesTasks;
              final int _tmpSettingsActivePagesTasksValue;
              _tmpSettingsActivePagesTasksValue = _cursor.getInt(_cursorIndexOfSettingsActivePagesTasks);
              _tmpSettingsActivePagesTasks = _tmpSettingsActivePagesTasksValue != 0;
              final boolean _tmpSettingsActivePagesTime;
              final int _tmpSettingsActivePagesTimeValue;
              _tmpSettingsActivePagesTimeValue = _cursor.getInt(_cursorIndexOfSettingsActivePagesTime);
              _tmpSettingsActivePagesTime = _tmpSettingsActivePagesTimeValue != 0;
              // ActivePages gets its ten flags in column order, billing first and time last. The
              // arguments are all booleans, so swapping two of them would still compile.
              _tmpActivePages = new ActivePages(_tmpSettingsActivePagesBilling,_tmpSettingsActivePagesComments,_tmpSettingsActivePagesFiles,_tmpSettingsActivePagesLinks,_tmpSettingsActivePagesMessages,_tmpSettingsActivePagesMilestones,_tmpSettingsActivePagesNotebooks,_tmpSettingsActivePagesRiskRegister,_tmpSettingsActivePagesTasks,_tmpSettingsActivePagesTime);
            } else {
              _tmpActivePages = null;
            }
            final String _tmpSettingsDefaultPrivacy;
            // The three text settings come back null when their columns are NULL, even though the
            // adapters bind them as required text.
            _tmpSettingsDefaultPrivacy = _cursor.getString(_cursorIndexOfSettingsDefaultPrivacy);
            final String _tmpSettingsStartPage;
            _tmpSettingsStartPage = _cursor.getString(_cursorIndexOfSettingsStartPage);
            final String _tmpSettingsOverviewStartPage;
            _tmpSettingsOverviewStartPage = _cursor.getString(_cursorIndexOfSettingsOverviewStartPage);
            final boolean _tmpSettingsPrivacyEnabled;
            final int _tmpSettingsPrivacyEnabledValue;
            _tmpSettingsPrivacyEnabledValue = _cursor.getInt(_cursorIndexOfSettingsPrivacyEnabled);
            _tmpSettingsPrivacyEnabled = _tmpSettingsPrivacyEnabledValue != 0;
            final boolean _tmpSettingsNotifyEveryone;
            final int _tmpSettingsNotifyEveryoneValue;
            _tmpSettingsNotifyEveryoneValue = _cursor.getInt(_cursorIndexOfSettingsNotifyEveryone);
            _tmpSettingsNotifyEveryone = _tmpSettingsNotifyEveryoneValue != 0;
            final boolean _tmpSettingsReplyByEmailEnabled;
            final int _tmpSettingsReplyByEmailEnabledValue;
            _tmpSettingsReplyByEmailEnabledValue = _cursor.getInt(_cursorIndexOfSettingsReplyByEmailEnabled);
            _tmpSettingsReplyByEmailEnabled = _tmpSettingsReplyByEmailEnabledValue != 0;
            final boolean _tmpSettingsShowAnnouncement;
            final int _tmpSettingsShowAnnouncementValue;
            _tmpSettingsShowAnnouncementValue = _cursor.getInt(_cursorIndexOfSettingsShowAnnouncement);
            _tmpSettingsShowAnnouncement = _tmpSettingsShowAnnouncementValue != 0;
            final Boolean _tmpSettingsSkipWeekends;
            final Integer _tmpSettingsSkipWeekendsValue;
            // skipWeekends keeps its three states like logoFromCompany: NULL gives null, 0 gives
            // false and any non-zero value gives true.
            if (_cursor.isNull(_cursorIndexOfSettingsSkipWeekends)) {
              _tmpSettingsSkipWeekendsValue = null;
            } else {
              _tmpSettingsSkipWeekendsValue = _cursor.getInt(_cursorIndexOfSettingsSkipWeekends);
            }
            _tmpSettingsSkipWeekends = _tmpSettingsSkipWeekendsValue == null ? null : _tmpSettingsSkipWeekendsValue != 0;
            final boolean _tmpSettingsIsStarred;
            final int _tmpSettingsIsStarredValue;
            _tmpSettingsIsStarredValue = _cursor.getInt(_cursorIndexOfSettingsIsStarred);
            _tmpSettingsIsStarred = _tmpSettingsIsStarredValue != 0;
            final boolean _tmpSettingsIsObserving;
            final int _tmpSettingsIsObservingValue;
            _tmpSettingsIsObservingValue = _cursor.getInt(_cursorIndexOfSettingsIsObserving);
            _tmpSettingsIsObserving = _tmpSettingsIsObservingValue != 0;
            // The constructor takes active pages first, then the text fields, then the flags. This
            // differs from the column order of the INSERT, which has no effect here because values
            // are read by column name.
            _tmpProjectSettings = new ProjectSettings(_tmpActivePages,_tmpSettingsDefaultPrivacy,_tmpSettingsStartPage,_tmpSettingsOverviewStartPage,_tmpSettingsPrivacyEnabled,_tmpSettingsNotifyEveryone,_tmpSettingsReplyByEmailEnabled,_tmpSettingsShowAnnouncement,_tmpSettingsSkipWeekends,_tmpSettingsIsStarred,_tmpSettingsIsObserving);
          } else {
            _tmpProjectSettings = null;
          }
          final ProjectPermissions _tmpProjectPermissions;
          // Permissions are rebuilt when any of their 26 columns is non-null. Because the adapters
          // always write all 26 as 1 or 0, a row stored through them always yields a permissions
          // object.
          if (!(_cursor.isNull(_cursorIndexOfPermissionsCanAccess) && _cursor.isNull(_cursorIndexOfPermissionsCanAddFiles) && _cursor.isNull(_cursorIndexOfPermissionsCanAddLinks) && _cursor.isNull(_cursorIndexOfPermissionsCanAddMessages) && _cursor.isNull(_cursorIndexOfPermissionsCanAddMilestones) && _cursor.isNull(_cursorIndexOfPermissionsCanAddNotebooks) && _cursor.isNull(_cursorIndexOfPermissionsCanAddProjectUpdate) && _cursor.isNull(_cursorIndexOfPermissionsCanAddTaskLists) && _cursor.isNull(_cursorIndexOfPermissionsCanAddTasks) && _cursor.isNull(_cursorIndexOfPermissionsCanEditAllTasks) && _cursor.isNull(_cursorIndexOfPermissionsCanLogTime) && _cursor.isNull(_cursorIndexOfPermissionsCanSetPrivacy) && _cursor.isNull(_cursorIndexOfPermissionsCanViewProjectUpdate) && _cursor.isNull(_cursorIndexOfPermissionsIsProjectAdministrator) && _cursor.isNull(_cursorIndexOfPermissionsCanViewAllTimeLogs) && _cursor.isNull(_cursorIndexOfPermissionsCanViewEstimatedTime) && _cursor.isNull(_cursorIndexOfPermissionsCanViewPeople) && _cursor.isNull(_cursorIndexOfPermissionsCanViewLinks) && _cursor.isNull(_cursorIndexOfPermissionsCanViewMessages) && _cursor.isNull(_cursorIndexOfPermissionsCanViewFiles) && _cursor.isNull(_cursorIndexOfPermissionsCanViewNotebooks) && _cursor.isNull(_cursorIndexOfPermissionsCanViewRisks) && _cursor.isNull(_cursorIndexOfPermissionsCanViewTasks) && _cursor.isNull(_cursorIndexOfPermissionsCanViewMilestones) && _cursor.isNull(_cursorIndexOfPermissionsCanViewTime) && _cursor.isNull(_cursorIndexOfPermissionsCanViewBilling))) {
            final boolean _tmpPermissionsCanAccess;
            final int _tmpPermissionsCanAccessValue;
            _tmpPermissionsCanAccessValue = _cursor.getInt(_cursorIndexOfPermissionsCanAccess);
            _tmpPermissionsCanAccess = _tmpPermissionsCanAccessValue != 0;
            final boolean _tmpPermissionsCanAddFiles;
            final int _tmpPermissionsCanAddFilesValue;
            _tmpPermissionsCanAddFilesValue = _cursor.getInt(_cursorIndexOfPermissionsCanAddFiles);
            _tmpPermissionsCanAddFiles = _tmpPermissionsCanAddFilesValue != 0;
            final boolean _tmpPermissionsCanAddLinks;
            final int _tmpPermissionsCanAddLinksValue;
            _tmpPermissionsCanAddLinksValue = _cursor.getInt(_cursorIndexOfPermissionsCanAddLinks);
            _tmpPermissionsCanAddLinks = _tmpPermissionsCanAddLinksValue != 0;
            final boolean _tmpPermissionsCanAddMessages;
            final int _tmpPermissionsCanAddMessagesValue;
            _tmpPermissionsCanAddMessagesValue = _cursor.getInt(_cursorIndexOfPermissionsCanAddMessages);
            _tmpPermissionsCanAddMessages = _tmpPermissionsCanAddMessagesValue != 0;
            final boolean _tmpPermissionsCanAddMilestones;
            final int _tmpPermissionsCanAddMilestonesValue;
            _tmpPermissionsCanAddMilestonesValue = _cursor.getInt(_cursorIndexOfPermissionsCanAddMilestones);
            _tmpPermissionsCanAddMilestones = _tmpPermissionsCanAddMilestonesValue != 0;
            final boolean _tmpPermissionsCanAddNotebooks;
            final int _tmpPermissionsCanAddNotebooksValue;
            _tmpPermissionsCanAddNotebooksValue = _cursor.getInt(_cursorIndexOfPermissionsCanAddNotebooks);
            _tmpPermissionsCanAddNotebooks = _tmpPermissionsCanAddNotebooksValue != 0;
            final boolean _tmpPermissionsCanAddProjectUpdate;
            final int _tmpPermissionsCanAddProjectUpdateValue;
            _tmpPermissionsCanAddProjectUpdateValue = _cursor.getInt(_cursorIndexOfPermissionsCanAddProjectUpdate);
            _tmpPermissionsCanAddProjectUpdate = _tmpPermissionsCanAddProjectUpdateValue != 0;
            final boolean _tmpPermissionsCanAddTaskLists;
            final int _tmpPermissionsCanAddTaskListsValue;
            _tmpPermissionsCanAddTaskListsValue = _cursor.getInt(_cursorIndexOfPermissionsCanAddTaskLists);
            _tmpPermissionsCanAddTaskLists = _tmpPermissionsCanAddTaskListsValue != 0;
            final boolean _tmpPermissionsCanAddTasks;
            final int _tmpPermissionsCanAddTasksValue;
            _tmpPermissionsCanAddTasksValue = _cursor.getInt(_cursorIndexOfPermissionsCanAddTasks);
            _tmpPermissionsCanAddTasks = _tmpPermissionsCanAddTasksValue != 0;
            final boolean _tmpPermissionsCanEditAllTasks;
            final int _tmpPermissionsCanEditAllTasksValue;
            _tmpPermissionsCanEditAllTasksValue = _cursor.getInt(_cursorIndexOfPermissionsCanEditAllTasks);
            _tmpPermissionsCanEditAllTasks = _tmpPermissionsCanEditAllTasksValue != 0;
            final boolean _tmpPermissionsCanLogTime;
            final int _tmpPermissionsCanLogTimeValue;
            _tmpPermissionsCanLogTimeValue = _cursor.getInt(_cursorIndexOfPermissionsCanLogTime);
            _tmpPermissionsCanLogTime = _tmpPermissionsCanLogTimeValue != 0;
            final boolean _tmpPermissionsCanSetPrivacy;
            final int _tmpPermissionsCanSetPrivacyValue;
            _tmpPermissionsCanSetPrivacyValue = _cursor.getInt(_cursorIndexOfPermissionsCanSetPrivacy);
            _tmpPermissionsCanSetPrivacy = _tmpPermissionsCanSetPrivacyValue != 0;
            final boolean _tmpPermissionsCanViewProjectUpdate;
            final int _tmpPermissionsCanViewProjectUpdateValue;
            _tmpPermissionsCanViewProjectUpdateValue = _cursor.getInt(_cursorIndexOfPermissionsCanViewProjectUpdate);
            _tmpPermissionsCanViewProjectUpdate = _tmpPermissionsCanViewProjectUpdateValue != 0;
            final boolean _tmpPermissionsIsProjectAdministrator;
            final int _tmpPermissionsIsProjectAdministratorValue;
            _tmpPermissionsIsProjectAdministratorValue = _cursor.getInt(_cursorIndexOfPermissionsIsProjectAdministrator);
            _tmpPermissionsIsProjectAdministrator = _tmpPermissionsIsProjectAdministratorValue != 0;
            final boolean _tmpPermissionsCanViewAllTimeLogs;
            final int _tmpPermissionsCanViewAllTimeLogsValue;
            _tmpPermissionsCanViewAllTimeLogsValue = _cursor.getInt(_cursorIndexOfPermissionsCanViewAllTimeLogs);
            _tmpPermissionsCanViewAllTimeLogs = _tmpPermissionsCanViewAllTimeLogsValue != 0;
            final boolean _tmpPermissionsCanViewEstimatedTime;
            final int _tmpPermissionsCanViewEstimatedTimeValue;
            _tmpPermissionsCanViewEstimatedTimeValue = _cursor.getInt(_cursorIndexOfPermissionsCanViewEstimatedTime);
            _tmpPermissionsCanViewEstimatedTime = _tmpPermissionsCanViewEstimatedTimeValue != 0;
            final boolean _tmpPermissionsCanViewPeople;
            final int _tmpPermissionsCanViewPeopleValue;
            _tmpPermissionsCanViewPeopleValue = _cursor.getInt(_cursorIndexOfPermissionsCanViewPeople);
            _tmpPermissionsCanViewPeople = _tmpPermissionsCanViewPeopleValue != 0;
            final boolean _tmpPermissionsCanViewLinks;
            final int _tmpPermissionsCanViewLinksValue;
            _tmpPermissionsCanViewLinksValue = _cursor.getInt(_cursorIndexOfPermissionsCanViewLinks);
            _tmpPermissionsCanViewLinks = _tmpPermissionsCanViewLinksValue != 0;
            final boolean _tmpPermissionsCanViewMessages;
            final int _tmpPermissionsCanViewMessagesValue;
            _tmpPermissionsCanViewMessagesValue = _cursor.getInt(_cursorIndexOfPermissionsCanViewMessages);
            _tmpPermissionsCanViewMessages = _tmpPermissionsCanViewMessagesValue != 0;
            final boolean _tmpPermissionsCanViewFiles;
            final int _tmpPermissionsCanViewFilesValue;
            _tmpPermissionsCanViewFilesValue = _cursor.getInt(_cursorIndexOfPermissionsCanViewFiles);
            _tmpPermissionsCanViewFiles = _tmpPermissionsCanViewFilesValue != 0;
            final boolean _tmpPermissionsCanViewNotebooks;
            final int _tmpPermissionsCanViewNotebooksValue;
            _tmpPermissionsCanViewNotebooksValue = _cursor.getInt(_cursorIndexOfPermissionsCanViewNotebooks);
            _tmpPermissionsCanViewNotebooks = _tmpPermissionsCanViewNotebooksValue != 0;
            final boolean _tmpPermissionsCanViewRisks;
            final int _tmpPermissionsCanViewRisksValue;
            _tmpPermissionsCanViewRisksValue = _cursor.getInt(_cursorIndexOfPermissionsCanViewRisks);
            _tmpPermissionsCanViewRisks = _tmpPermissionsCanViewRisksValue != 0;
            final boolean _tmpPermissionsCanViewTasks;
            final int _tmpPermissionsCanViewTasksValue;
            _tmpPermissionsCanViewTasksValue = _cursor.getInt(_cursorIndexOfPermissionsCanViewTasks);
            _tmpPermissionsCanViewTasks = _tmpPermissionsCanViewTasksValue != 0;
            final boolean _tmpPermissionsCanViewMilestones;
            final int _tmpPermissionsCanViewMilestonesValue;
            _tmpPermissionsCanViewMilestonesValue = _cursor.getInt(_cursorIndexOfPermissionsCanViewMilestones);
            _tmpPermissionsCanViewMilestones = _tmpPermissionsCanViewMilestonesValue != 0;
            final boolean _tmpPermissionsCanViewTime;
            final int _tmpPermissionsCanViewTimeValue;
            _tmpPermissionsCanViewTimeValue = _cursor.getInt(_cursorIndexOfPermissionsCanViewTime);
            _tmpPermissionsCanViewTime = _tmpPermissionsCanViewTimeValue != 0;
            final boolean _tmpPermissionsCanViewBilling;
            final int _tmpPermissionsCanViewBillingValue;
            _tmpPermissionsCanViewBillingValue = _cursor.getInt(_cursorIndexOfPermissionsCanViewBilling);
            _tmpPermissionsCanViewBilling = _tmpPermissionsCanViewBillingValue != 0;
            // Arguments follow the same sequence as the permission columns in the INSERT. The
            // constructor is positional over 26 booleans, so a misplaced argument would compile
            // and silently swap two permissions.
            _tmpProjectPermissions = new ProjectPermissions(_tmpPermissionsCanAccess,_tmpPermissionsCanAddFiles,_tmpPermissionsCanAddLinks,_tmpPermissionsCanAddMessages,_tmpPermissionsCanAddMilestones,_tmpPermissionsCanAddNotebooks,_tmpPermissionsCanAddProjectUpdate,_tmpPermissionsCanAddTaskLists,_tmpPermissionsCanAddTasks,_tmpPermissionsCanEditAllTasks,_tmpPermissionsCanLogTime,_tmpPermissionsCanSetPrivacy,_tmpPermissionsCanViewProjectUpdate,_tmpPermissionsIsProjectAdministrator,_tmpPermissionsCanViewAllTimeLogs,_tmpPermissionsCanViewEstimatedTime,_tmpPermissionsCanViewPeople,_tmpPermissionsCanViewLinks,_tmpPermissionsCanViewMessages,_tmpPermissionsCanViewFiles,_tmpPermissionsCanViewNotebooks,_tmpPermissionsCanViewRisks,_tmpPermissionsCanViewTasks,_tmpPermissionsCanViewMilestones,_tmpPermissionsCanViewTime,_tmpPermissionsCanViewBilling);
          } else {
            _tmpProjectPermissions = null;
          }
          // The project is assembled from the core fields and the three group objects, any of
          // which may be null as decided above.
          _result = new Project(_tmpId,_tmpName,_tmpType,_tmpCategoryId,_tmpCompanyId,_tmpProjectOwnerId,_tmpStatus,_tmpSubStatus,_tmpProjectDetails,_tmpProjectSettings,_tmpProjectPermissions);
        } else {
          // When no row matches, the result is null. The transaction is still marked successful,
          // because an empty read is not a failure.
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the pooled query released before the outer finally ends the
        // transaction.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same single-project read as getById, with identical handling of a missing or null id.
   */
  @Override
  public Project getRelation(Long id) {
    return getById(id);
  }

  /**
   * Reads every stored project through rawQuery. SimpleSQLiteQuery carries SQL with no arguments,
   * and the returned list is empty when the table is.
   */
  @Override
  public List<Project> listRelations() {
    return rawQuery(new SimpleSQLiteQuery("SELECT * FROM projects"));
  }

  /**
   * Maps any query whose result contains every projects column by name. A query returning fewer
   * columns, for example SELECT id FROM projects, fails at the first missing getColumnIndexOrThrow
   * with IllegalArgumentException. Rows come back in the order the query yields them, and the
   * caller keeps ownership of the query object.
   */
  @Override
  public List<Project> rawQuery(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The cursor is taken as it is, not copied, and walked once inside the transaction opened
      // above.
      final Cursor _cursor = DBUtil.query(__db, query, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
        final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
        final int _cursorIndexOfProjectOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectOwnerId");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _cursorIndexOfSubStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "subStatus");
        final int _cursorIndexOfDetailsDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "details_description");
        final int _cursorIndexOfDetailsAnnouncement = CursorUtil.getColumnIndexOrThrow(_cursor, "details_announcement");
        final int _cursorIndexOfDetailsLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "details_logoUrl");
        final int _cursorIndexOfDetailsLogoFromCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "details_logoFromCompany");
        final int _cursorIndexOfDetailsStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "details_startDate");
        final int _cursorIndexOfDetailsEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "details_endDate");
        final int _cursorIndexOfDetailsCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "details_createdOn");
        final int _cursorIndexOfDetailsLastChangedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "details_lastChangedOn");
        final int _cursorIndexOfDetailsDateArchivedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "details_dateArchivedOn");
        final int _cursorIndexOfSettingsActivePagesBilling = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_active_pages_billing");
        final int _cursorIndexOfSettingsActivePagesComments = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_active_pages_comments");
        final int _cursorIndexOfSettingsActivePagesFiles = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_active_pages_files");
        final int _cursorIndexOfSettingsActivePagesLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_active_pages_links");
        final int _cursorIndexOfSettingsActivePagesMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_active_pages_messages");
        final int _cursorIndexOfSettingsActivePagesMilestones = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_active_pages_milestones");
        final int _cursorIndexOfSettingsActivePagesNotebooks = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_active_pages_notebooks");
        final int _cursorIndexOfSettingsActivePagesRiskRegister = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_active_pages_riskRegister");
        final int _cursorIndexOfSettingsActivePagesTasks = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_active_pages_tasks");
        final int _cursorIndexOfSettingsActivePagesTime = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_active_pages_time");
        final int _cursorIndexOfSettingsDefaultPrivacy = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_defaultPrivacy");
        final int _cursorIndexOfSettingsStartPage = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_startPage");
        final int _cursorIndexOfSettingsOverviewStartPage = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_overviewStartPage");
        final int _cursorIndexOfSettingsPrivacyEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_privacyEnabled");
        final int _cursorIndexOfSettingsNotifyEveryone = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_notifyEveryone");
        final int _cursorIndexOfSettingsReplyByEmailEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_replyByEmailEnabled");
        final int _cursorIndexOfSettingsShowAnnouncement = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_showAnnouncement");
        final int _cursorIndexOfSettingsSkipWeekends = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_skipWeekends");
        final int _cursorIndexOfSettingsIsStarred = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_isStarred");
        final int _cursorIndexOfSettingsIsObserving = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_isObserving");
        final int _cursorIndexOfPermissionsCanAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canAccess");
        final int _cursorIndexOfPermissionsCanAddFiles = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canAddFiles");
        final int _cursorIndexOfPermissionsCanAddLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canAddLinks");
        final int _cursorIndexOfPermissionsCanAddMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canAddMessages");
        final int _cursorIndexOfPermissionsCanAddMilestones = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canAddMilestones");
        final int _cursorIndexOfPermissionsCanAddNotebooks = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canAddNotebooks");
        final int _cursorIndexOfPermissionsCanAddProjectUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canAddProjectUpdate");
        final int _cursorIndexOfPermissionsCanAddTaskLists = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canAddTaskLists");
        final int _cursorIndexOfPermissionsCanAddTasks = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canAddTasks");
        final int _cursorIndexOfPermissionsCanEditAllTasks = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canEditAllTasks");
        final int _cursorIndexOfPermissionsCanLogTime = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canLogTime");
        final int _cursorIndexOfPermissionsCanSetPrivacy = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canSetPrivacy");
        final int _cursorIndexOfPermissionsCanViewProjectUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canViewProjectUpdate");
        final int _cursorIndexOfPermissionsIsProjectAdministrator = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_isProjectAdministrator");
        final int _cursorIndexOfPermissionsCanViewAllTimeLogs = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canViewAllTimeLogs");
        final int _cursorIndexOfPermissionsCanViewEstimatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canViewEstimatedTime");
        final int _cursorIndexOfPermissionsCanViewPeople = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canViewPeople");
        final int _cursorIndexOfPermissionsCanViewLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canViewLinks");
        final int _cursorIndexOfPermissionsCanViewMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canViewMessages");
        final int _cursorIndexOfPermissionsCanViewFiles = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canViewFiles");
        final int _cursorIndexOfPermissionsCanViewNotebooks = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canViewNotebooks");
        final int _cursorIndexOfPermissionsCanViewRisks = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canViewRisks");
        final int _cursorIndexOfPermissionsCanViewTasks = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canViewTasks");
        final int _cursorIndexOfPermissionsCanViewMilestones = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canViewMilestones");
        final int _cursorIndexOfPermissionsCanViewTime = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canViewTime");
        final int _cursorIndexOfPermissionsCanViewBilling = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canViewBilling");
        // Presized to the row count; each pass of the loop maps one row the way getById maps its
        // single row.
        final List<Project> _result = new ArrayList<Project>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final Project _item;
          final long _tmpId;
          // Each row is mapped on its own: a NULL id in one row gives that Project id 0 without
          // affecting the others.
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final String _tmpType;
          _tmpType = _cursor.getString(_cursorIndexOfType);
          final long _tmpCategoryId;
          _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
          final long _tmpCompanyId;
          _tmpCompanyId = _cursor.getLong(_cursorIndexOfCompanyId);
          final long _tmpProjectOwnerId;
          _tmpProjectOwnerId = _cursor.getLong(_cursorIndexOfProjectOwnerId);
          final String _tmpStatus;
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
          final String _tmpSubStatus;
          _tmpSubStatus = _cursor.getString(_cursorIndexOfSubStatus);
          final ProjectDetails _tmpProjectDetails;
          // Details come back null for a row only when every one of its nine details columns is
          // NULL, row by row.
          if (!(_cursor.isNull(_cursorIndexOfDetailsDescription) && _cursor.isNull(_cursorIndexOfDetailsAnnouncement) && _cursor.isNull(_cursorIndexOfDetailsLogoUrl) && _cursor.isNull(_cursorIndexOfDetailsLogoFromCompany) && _cursor.isNull(_cursorIndexOfDetailsStartDate) && _cursor.isNull(_cursorIndexOfDetailsEndDate) && _cursor.isNull(_cursorIndexOfDetailsCreatedOn) && _cursor.isNull(_cursorIndexOfDetailsLastChangedOn) && _cursor.isNull(_cursorIndexOfDetailsDateArchivedOn))) {
            final String _tmpDetailsDescription;
            _tmpDetailsDescription = _cursor.getString(_cursorIndexOfDetailsDescription);
            final String _tmpDetailsAnnouncement;
            _tmpDetailsAnnouncement = _cursor.getString(_cursorIndexOfDetailsAnnouncement);
            final String _tmpDetailsLogoUrl;
            _tmpDetailsLogoUrl = _cursor.getString(_cursorIndexOfDetailsLogoUrl);
            final Boolean _tmpDetailsLogoFromCompany;
            final Integer _tmpDetailsLogoFromCompanyValue;
            if (_cursor.isNull(_cursorIndexOfDetailsLogoFromCompany)) {
              _tmpDetailsLogoFromCompanyValue = null;
            } else {
              _tmpDetailsLogoFromCompanyValue = _cursor.getInt(_cursorIndexOfDetailsLogoFromCompany);
            }
            _tmpDetailsLogoFromCompany = _tmpDetailsLogoFromCompanyValue == null ? null : _tmpDetailsLogoFromCompanyValue != 0;
            final String _tmpDetailsStartDate;
            _tmpDetailsStartDate = _cursor.getString(_cursorIndexOfDetailsStartDate);
            final String _tmpDetailsEndDate;
            _tmpDetailsEndDate = _cursor.getString(_cursorIndexOfDetailsEndDate);
            final String _tmpDetailsCreatedOn;
            _tmpDetailsCreatedOn = _cursor.getString(_cursorIndexOfDetailsCreatedOn);
            final String _tmpDetailsLastChangedOn;
            _tmpDetailsLastChangedOn = _cursor.getString(_cursorIndexOfDetailsLastChangedOn);
            final String _tmpDetailsDateArchivedOn;
            _tmpDetailsDateArchivedOn = _cursor.getString(_cursorIndexOfDetailsDateArchivedOn);
            _tmpProjectDetails = new ProjectDetails(_tmpDetailsDescription,_tmpDetailsAnnouncement,_tmpDetailsLogoUrl,_tmpDetailsLogoFromCompany,_tmpDetailsStartDate,_tmpDetailsEndDate,_tmpDetailsCreatedOn,_tmpDetailsLastChangedOn,_tmpDetailsDateArchivedOn);
          } else {
            _tmpProjectDetails = null;
          }
          final ProjectSettings _tmpProjectSettings;
          // The same twenty-column test as in getById decides, for each row, whether settings are
          // built or left null.
          if (!(_cursor.isNull(_cursorIndexOfSettingsActivePagesBilling) && _cursor.isNull(_cursorIndexOfSettingsActivePagesComments) && _cursor.isNull(_cursorIndexOfSettingsActivePagesFiles) && _cursor.isNull(_cursorIndexOfSettingsActivePagesLinks) && _cursor.isNull(_cursorIndexOfSettingsActivePagesMessages) && _cursor.isNull(_cursorIndexOfSettingsActivePagesMilestones) && _cursor.isNull(_cursorIndexOfSettingsActivePagesNotebooks) && _cursor.isNull(_cursorIndexOfSettingsActivePagesRiskRegister) && _cursor.isNull(_cursorIndexOfSettingsActivePagesTasks) && _cursor.isNull(_cursorIndexOfSettingsActivePagesTime) && _cursor.isNull(_cursorIndexOfSettingsDefaultPrivacy) && _cursor.isNull(_cursorIndexOfSettingsStartPage) && _cursor.isNull(_cursorIndexOfSettingsOverviewStartPage) && _cursor.isNull(_cursorIndexOfSettingsPrivacyEnabled) && _cursor.isNull(_cursorIndexOfSettingsNotifyEveryone) && _cursor.isNull(_cursorIndexOfSettingsReplyByEmailEnabled) && _cursor.isNull(_cursorIndexOfSettingsShowAnnouncement) && _cursor.isNull(_cursorIndexOfSettingsSkipWeekends) && _cursor.isNull(_cursorIndexOfSettingsIsStarred) && _cursor.isNull(_cursorIndexOfSettingsIsObserving))) {
            final ActivePages _tmpActivePages;
            // Within built settings, active pages are null for a row only when all ten of its
            // active-page columns are NULL.
            if (!(_cursor.isNull(_cursorIndexOfSettingsActivePagesBilling) && _cursor.isNull(_cursorIndexOfSettingsActivePagesComments) && _cursor.isNull(_cursorIndexOfSettingsActivePagesFiles) && _cursor.isNull(_cursorIndexOfSettingsActivePagesLinks) && _cursor.isNull(_cursorIndexOfSettingsActivePagesMessages) && _cursor.isNull(_cursorIndexOfSettingsActivePagesMilestones) && _cursor.isNull(_cursorIndexOfSettingsActivePagesNotebooks) && _cursor.isNull(_cursorIndexOfSettingsActivePagesRiskRegister) && _cursor.isNull(_cursorIndexOfSettingsActivePagesTasks) && _cursor.isNull(_cursorIndexOfSettingsActivePagesTime))) {
              final boolean _tmpSettingsActivePagesBilling;
              final int _tmpSettingsActivePagesBillingValue;
              _tmpSettingsActivePagesBillingValue = _cursor.getInt(_cursorIndexOfSettingsActivePagesBilling);
              _tmpSettingsActivePagesBilling = _tmpSettingsActivePagesBillingValue != 0;
              final boolean _tmpSettingsActivePagesComments;
              final int _tmpSettingsActivePagesCommentsValue;
              _tmpSettingsActivePagesCommentsValue = _cursor.getInt(_cursorIndexOfSettingsActivePagesComments);
              _tmpSettingsActivePagesComments = _tmpSettingsActivePagesCommentsValue != 0;
              final boolean _tmpSettingsActivePagesFiles;
              final int _tmpSettingsActivePagesFilesValue;
              _tmpSettingsActivePagesFilesValue = _cursor.getInt(_cursorIndexOfSettingsActivePagesFiles);
              _tmpSettingsActivePagesFiles = _tmpSettingsActivePagesFilesValue != 0;
              final boolean _tmpSettingsActivePagesLinks;
              final int _tmpSettingsActivePagesLinksValue;
              _tmpSettingsActivePagesLinksValue = _cursor.getInt(_cursorIndexOfSettingsActivePagesLinks);
              _tmpSettingsActivePagesLinks = _tmpSettingsActivePagesLinksValue != 0;
              final boolean _tmpSettingsActivePagesMessages;
              final int _tmpSettingsActivePagesMessagesValue;
              _tmpSettingsActivePagesMessagesValue = _cursor.getInt(_cursorIndexOfSettingsActivePagesMessages);
              _tmpSettingsActivePagesMessages = _tmpSettingsActivePagesMessagesValue != 0;
              final boolean _tmpSettingsActivePagesMilestones;
              final int _tmpSettingsActivePagesMilestonesValue;
              _tmpSettingsActivePagesMilestonesValue = _cursor.getInt(_cursorIndexOfSettingsActivePagesMilestones);
              _tmpSettingsActivePagesMilestones = _tmpSettingsActivePagesMilestonesValue != 0;
              final boolean _tmpSettingsActivePagesNotebooks;
              final int _tmpSettingsActivePagesNotebooksValue;
              _tmpSettingsActivePagesNotebooksValue = _cursor.getInt(_cursorIndexOfSettingsActivePagesNotebooks);
              _tmpSettingsActivePagesNotebooks = _tmpSettingsActivePagesNotebooksValue != 0;
              final boolean _tmpSettingsActivePagesRiskRegister;
              final int _tmpSettingsActivePagesRiskRegisterValue;
              _tmpSettingsActivePagesRiskRegisterValue = _cursor.getInt(_cursorIndexOfSettingsActivePagesRiskRegister);
              _tmpSettingsActivePagesRiskRegister = _tmpSettingsActivePagesRiskRegisterValue != 0;
              final boolean _tmpSettingsActivePagesTasks;
              final int _tmpSettingsActivePagesTasksValue;
              _tmpSettingsActivePagesTasksValue = _cursor.getInt(_cursorIndexOfSettingsActivePagesTasks);
              _tmpSettingsActivePagesTasks = _tmpSettingsActivePagesTasksValue != 0;
              final boolean _tmpSettingsActivePagesTime;
              final int _tmpSettingsActivePagesTimeValue;
              _tmpSettingsActivePagesTimeValue = _cursor.getInt(_cursorIndexOfSettingsActivePagesTime);
              _tmpSettingsActivePagesTime = _tmpSettingsActivePagesTimeValue != 0;
              _tmpActivePages = new ActivePages(_tmpSettingsActivePagesBilling,_tmpSettingsActivePagesComments,_tmpSettingsActivePagesFiles,_tmpSettingsActivePagesLinks,_tmpSettingsActivePagesMessages,_tmpSettingsActivePagesMilestones,_tmpSettingsActivePagesNotebooks,_tmpSettingsActivePagesRiskRegister,_tmpSettingsActivePagesTasks,_tmpSettingsActivePagesTime);
            } else {
              _tmpActivePages = null;
            }
            final String _tmpSettingsDefaultPrivacy;
            _tmpSettingsDefaultPrivacy = _cursor.getString(_cursorIndexOfSettingsDefaultPrivacy);
            final String _tmpSettingsStartPage;
            _tmpSettingsStartPage = _cursor.getString(_cursorIndexOfSettingsStartPage);
            final String _tmpSettingsOverviewStartPage;
            _tmpSettingsOverviewStartPage = _cursor.getString(_cursorIndexOfSettingsOverviewStartPage);
            final boolean _tmpSettingsPrivacyEnabled;
            final int _tmpSettingsPrivacyEnabledValue;
            _tmpSettingsPrivacyEnabledValue = _cursor.getInt(_cursorIndexOfSettingsPrivacyEnabled);
            _tmpSettingsPrivacyEnabled = _tmpSettingsPrivacyEnabledValue != 0;
            final boolean _tmpSettingsNotifyEveryone;
            final int _tmpSettingsNotifyEveryoneValue;
            _tmpSettingsNotifyEveryoneValue = _cursor.getInt(_cursorIndexOfSettingsNotifyEveryone);
            _tmpSettingsNotifyEveryone = _tmpSettingsNotifyEveryoneValue != 0;
            final boolean _tmpSettingsReplyByEmailEnabled;
            final int _tmpSettingsReplyByEmailEnabledValue;
            _tmpSettingsReplyByEmailEnabledValue = _cursor.getInt(_cursorIndexOfSettingsReplyByEmailEnabled);
            _tmpSettingsReplyByEmailEnabled = _tmpSettingsReplyByEmailEnabledValue != 0;
            final boolean _tmpSettingsShowAnnouncement;
            final int _tmpSettingsShowAnnouncementValue;
            _tmpSettingsShowAnnouncementValue = _cursor.getInt(_cursorIndexOfSettingsShowAnnouncement);
            _tmpSettingsShowAnnouncement = _tmpSettingsShowAnnouncementValue != 0;
            final Boolean _tmpSettingsSkipWeekends;
            final Integer _tmpSettingsSkipWeekendsValue;
            if (_cursor.isNull(_cursorIndexOfSettingsSkipWeekends)) {
              _tmpSettingsSkipWeekendsValue = null;
            } else {
              _tmpSettingsSkipWeekendsValue = _cursor.getInt(_cursorIndexOfSettingsSkipWeekends);
            }
            _tmpSettingsSkipWeekends = _tmpSettingsSkipWeekendsValue == null ? null : _tmpSettingsSkipWeekendsValue != 0;
            final boolean _tmpSettingsIsStarred;
            final int _tmpSettingsIsStarredValue;
            _tmpSettingsIsStarredValue = _cursor.getInt(_cursorIndexOfSettingsIsStarred);
            _tmpSettingsIsStarred = _tmpSettingsIsStarredValue != 0;
            final boolean _tmpSettingsIsObserving;
            final int _tmpSettingsIsObservingValue;
            _tmpSettingsIsObservingValue = _cursor.getInt(_cursorIndexOfSettingsIsObserving);
            _tmpSettingsIsObserving = _tmpSettingsIsObservingValue != 0;
            _tmpProjectSettings = new ProjectSettings(_tmpActivePages,_tmpSettingsDefaultPrivacy,_tmpSettingsStartPage,_tmpSettingsOverviewStartPage,_tmpSettingsPrivacyEnabled,_tmpSettingsNotifyEveryone,_tmpSettingsReplyByEmailEnabled,_tmpSettingsShowAnnouncement,_tmpSettingsSkipWeekends,_tmpSettingsIsStarred,_tmpSettingsIsObserving);
          } else {
            _tmpProjectSettings = null;
          }
          final ProjectPermissions _tmpProjectPermissions;
          // A row whose 26 permission columns are all NULL gets null permissions; any single
          // non-null column builds the full object, with NULLs read as false.
          if (!(_cursor.isNull(_cursorIndexOfPermissionsCanAccess) && _cursor.isNull(_cursorIndexOfPermissionsCanAddFiles) && _cursor.isNull(_cursorIndexOfPermissionsCanAddLinks) && _cursor.isNull(_cursorIndexOfPermissionsCanAddMessages) && _cursor.isNull(_cursorIndexOfPermissionsCanAddMilestones) && _cursor.isNull(_cursorIndexOfPermissionsCanAddNotebooks) && _cursor.isNull(_cursorIndexOfPermissionsCanAddProjectUpdate) && _cursor.isNull(_cursorIndexOfPermissionsCanAddTaskLists) && _cursor.isNull(_cursorIndexOfPermissionsCanAddTasks) && _cursor.isNull(_cursorIndexOfPermissionsCanEditAllTasks) && _cursor.isNull(_cursorIndexOfPermissionsCanLogTime) && _cursor.isNull(_cursorIndexOfPermissionsCanSetPrivacy) && _cursor.isNull(_cursorIndexOfPermissionsCanViewProjectUpdate) && _cursor.isNull(_cursorIndexOfPermissionsIsProjectAdministrator) && _cursor.isNull(_cursorIndexOfPermissionsCanViewAllTimeLogs) && _cursor.isNull(_cursorIndexOfPermissionsCanViewEstimatedTime) && _cursor.isNull(_cursorIndexOfPermissionsCanViewPeople) && _cursor.isNull(_cursorIndexOfPermissionsCanViewLinks) && _cursor.isNull(_cursorIndexOfPermissionsCanViewMessages) && _cursor.isNull(_cursorIndexOfPermissionsCanViewFiles) && _cursor.isNull(_cursorIndexOfPermissionsCanViewNotebooks) && _cursor.isNull(_cursorIndexOfPermissionsCanViewRisks) && _cursor.isNull(_cursorIndexOfPermissionsCanViewTasks) && _cursor.isNull(_cursorIndexOfPermissionsCanViewMilestones) && _cursor.isNull(_cursorIndexOfPermissionsCanViewTime) && _cursor.isNull(_cursorIndexOfPermissionsCanViewBilling))) {
            final boolean _tmpPermissionsCanAccess;
            final int _tmpPermissionsCanAccessValue;
            _tmpPermissionsCanAccessValue = _cursor.getInt(_cursorIndexOfPermissionsCanAccess);
            _tmpPermissionsCanAccess = _tmpPermissionsCanAccessValue != 0;
            final boolean _tmpPermissionsCanAddFiles;
            final int _tmpPermissionsCanAddFilesValue;
            _tmpPermissionsCanAddFilesValue = _cursor.getInt(_cursorIndexOfPermissionsCanAddFiles);
            _tmpPermissionsCanAddFiles = _tmpPermissionsCanAddFilesValue != 0;
            final boolean _tmpPermissionsCanAddLinks;
            final int _tmpPermissionsCanAddLinksValue;
            _tmpPermissionsCanAddLinksValue = _cursor.getInt(_cursorIndexOfPermissionsCanAddLinks);
            _tmpPermissionsCanAddLinks = _tmpPermissionsCanAddLinksValue != 0;
            final boolean _tmpPermissionsCanAddMessages;
            final int _tmpPermissionsCanAddMessagesValue;
            _tmpPermissionsCanAddMessagesValue = _cursor.getInt(_cursorIndexOfPermissionsCanAddMessages);
            _tmpPermissionsCanAddMessages = _tmpPermissionsCanAddMessagesValue != 0;
            final boolean _tmpPermissionsCanAddMilestones;
            final int _tmpPermissionsCanAddMilestonesValue;
            _tmpPermissionsCanAddMilestonesValue = _cursor.getInt(_cursorIndexOfPermissionsCanAddMilestones);
            _tmpPermissionsCanAddMilestones = _tmpPermissionsCanAddMilestonesValue != 0;
            final boolean _tmpPermissionsCanAddNotebooks;
            final int _tmpPermissionsCanAddNotebooksValue;
            _tmpPermissionsCanAddNotebooksValue = _cursor.getInt(_cursorIndexOfPermissionsCanAddNotebooks);
            _tmpPermissionsCanAddNotebooks = _tmpPermissionsCanAddNotebooksValue != 0;
            final boolean _tmpPermissionsCanAddProjectUpdate;
            final int _tmpPermissionsCanAddProjectUpdateValue;
            _tmpPermissionsCanAddProjectUpdateValue = _cursor.getInt(_cursorIndexOfPermissionsCanAddProjectUpdate);
            _tmpPermissionsCanAddProjectUpdate = _tmpPermissionsCanAddProjectUpdateValue != 0;
            final boolean _tmpPermissionsCanAddTaskLists;
            final int _tmpPermissionsCanAddTaskListsValue;
            _tmpPermissionsCanAddTaskListsValue = _cursor.getInt(_cursorIndexOfPermissionsCanAddTaskLists);
            _tmpPermissionsCanAddTaskLists = _tmpPermissionsCanAddTaskListsValue != 0;
            final boolean _tmpPermissionsCanAddTasks;
            final int _tmpPermissionsCanAddTasksValue;
            _tmpPermissionsCanAddTasksValue = _cursor.getInt(_cursorIndexOfPermissionsCanAddTasks);
            _tmpPermissionsCanAddTasks = _tmpPermissionsCanAddTasksValue != 0;
            final boolean _tmpPermissionsCanEditAllTasks;
            final int _tmpPermissionsCanEditAllTasksValue;
            _tmpPermissionsCanEditAllTasksValue = _cursor.getInt(_cursorIndexOfPermissionsCanEditAllTasks);
            _tmpPermissionsCanEditAllTasks = _tmpPermissionsCanEditAllTasksValue != 0;
            final boolean _tmpPermissionsCanLogTime;
            final int _tmpPermissionsCanLogTimeValue;
            _tmpPermissionsCanLogTimeValue = _cursor.getInt(_cursorIndexOfPermissionsCanLogTime);
            _tmpPermissionsCanLogTime = _tmpPermissionsCanLogTimeValue != 0;
            final boolean _tmpPermissionsCanSetPrivacy;
            final int _tmpPermissionsCanSetPrivacyValue;
            _tmpPermissionsCanSetPrivacyValue = _cursor.getInt(_cursorIndexOfPermissionsCanSetPrivacy);
            _tmpPermissionsCanSetPrivacy = _tmpPermissionsCanSetPrivacyValue != 0;
            final boolean _tmpPermissionsCanViewProjectUpdate;
            final int _tmpPermissionsCanViewProjectUpdateValue;
            _tmpPermissionsCanViewProjectUpdateValue = _cursor.getInt(_cursorIndexOfPermissionsCanViewProjectUpdate);
            _tmpPermissionsCanViewProjectUpdate = _tmpPermissionsCanViewProjectUpdateValue != 0;
            final boolean _tmpPermissionsIsProjectAdministrator;
            final int _tmpPermissionsIsProjectAdministratorValue;
            _tmpPermissionsIsProjectAdministratorValue = _cursor.getInt(_cursorIndexOfPermissionsIsProjectAdministrator);
            _tmpPermissionsIsProjectAdministrator = _tmpPermissionsIsProjectAdministratorValue != 0;
            final boolean _tmpPermissionsCanViewAllTimeLogs;
            final int _tmpPermissionsCanViewAllTimeLogsValue;
            _tmpPermissionsCanViewAllTimeLogsValue = _cursor.getInt(_cursorIndexOfPermissionsCanViewAllTimeLogs);
            _tmpPermissionsCanViewAllTimeLogs = _tmpPermissionsCanViewAllTimeLogsValue != 0;
            final boolean _tmpPermissionsCanViewEstimatedTime;
            final int _tmpPermissionsCanViewEstimatedTimeValue;
            _tmpPermissionsCanViewEstimatedTimeValue = _cursor.getInt(_cursorIndexOfPermissionsCanViewEstimatedTime);
            _tmpPermissionsCanViewEstimatedTime = _tmpPermissionsCanViewEstimatedTimeValue != 0;
            final boolean _tmpPermissionsCanViewPeople;
            final int _tmpPermissionsCanViewPeopleValue;
            _tmpPermissionsCanViewPeopleValue = _cursor.getInt(_cursorIndexOfPermissionsCanViewPeople);
            _tmpPermissionsCanViewPeople = _tmpPermissionsCanViewPeopleValue != 0;
            final boolean _tmpPermissionsCanViewLinks;
            final int _tmpPermissionsCanViewLinksValue;
            _tmpPermissionsCanViewLinksValue = _cursor.getInt(_cursorIndexOfPermissionsCanViewLinks);
            _tmpPermissionsCanViewLinks = _tmpPermissionsCanViewLinksValue != 0;
            final boolean _tmpPermissionsCanViewMessages;
            final int _tmpPermissionsCanViewMessagesValue;
            _tmpPermissionsCanViewMessagesValue = _cursor.getInt(_cursorIndexOfPermissionsCanViewMessages);
            _tmpPermissionsCanViewMessages = _tmpPermissionsCanViewMessagesValue != 0;
            final boolean _tmpPermissionsCanViewFiles;
            final int _tmpPermissionsCanViewFilesValue;
            _tmpPermissionsCanViewFilesValue = _cursor.getInt(_cursorIndexOfPermissionsCanViewFiles);
            _tmpPermissionsCanViewFiles = _tmpPermissionsCanViewFilesValue != 0;
            final boolean _tmpPermissionsCanViewNotebooks;
            final int _tmpPermissionsCanViewNotebooksValue;
            _tmpPermissionsCanViewNotebooksValue = _cursor.getInt(_cursorIndexOfPermissionsCanViewNotebooks);
            _tmpPermissionsCanViewNotebooks = _tmpPermissionsCanViewNotebooksValue != 0;
            final boolean _tmpPermissionsCanViewRisks;
            final int _tmpPermissionsCanViewRisksValue;
            _tmpPermissionsCanViewRisksValue = _cursor.getInt(_cursorIndexOfPermissionsCanViewRisks);
            _tmpPermissionsCanViewRisks = _tmpPermissionsCanViewRisksValue != 0;
            final boolean _tmpPermissionsCanViewTasks;
            final int _tmpPermissionsCanViewTasksValue;
            _tmpPermissionsCanViewTasksValue = _cursor.getInt(_cursorIndexOfPermissionsCanViewTasks);
            _tmpPermissionsCanViewTasks = _tmpPermissionsCanViewTasksValue != 0;
            final boolean _tmpPermissionsCanViewMilestones;
            final int _tmpPermissionsCanViewMilestonesValue;
            _tmpPermissionsCanViewMilestonesValue = _cursor.getInt(_cursorIndexOfPermissionsCanViewMilestones);
            _tmpPermissionsCanViewMilestones = _tmpPermissionsCanViewMilestonesValue != 0;
            final boolean _tmpPermissionsCanViewTime;
            final int _tmpPermissionsCanViewTimeValue;
            _tmpPermissionsCanViewTimeValue = _cursor.getInt(_cursorIndexOfPermissionsCanViewTime);
            _tmpPermissionsCanViewTime = _tmpPermissionsCanViewTimeValue != 0;
            final boolean _tmpPermissionsCanViewBilling;
            final int _tmpPermissionsCanViewBillingValue;
            _tmpPermissionsCanViewBillingValue = _cursor.getInt(_cursorIndexOfPermissionsCanViewBilling);
            _tmpPermissionsCanViewBilling = _tmpPermissionsCanViewBillingValue != 0;
            _tmpProjectPermissions = new ProjectPermissions(_tmpPermissionsCanAccess,_tmpPermissionsCanAddFiles,_tmpPermissionsCanAddLinks,_tmpPermissionsCanAddMessages,_tmpPermissionsCanAddMilestones,_tmpPermissionsCanAddNotebooks,_tmpPermissionsCanAddProjectUpdate,_tmpPermissionsCanAddTaskLists,_tmpPermissionsCanAddTasks,_tmpPermissionsCanEditAllTasks,_tmpPermissionsCanLogTime,_tmpPermissionsCanSetPrivacy,_tmpPermissionsCanViewProjectUpdate,_tmpPermissionsIsProjectAdministrator,_tmpPermissionsCanViewAllTimeLogs,_tmpPermissionsCanViewEstimatedTime,_tmpPermissionsCanViewPeople,_tmpPermissionsCanViewLinks,_tmpPermissionsCanViewMessages,_tmpPermissionsCanViewFiles,_tmpPermissionsCanViewNotebooks,_tmpPermissionsCanViewRisks,_tmpPermissionsCanViewTasks,_tmpPermissionsCanViewMilestones,_tmpPermissionsCanViewTime,_tmpPermissionsCanViewBilling);
          } else {
            _tmpProjectPermissions = null;
          }
          // Each row becomes its own Project, and no group object is shared between items.
          _item = new Project(_tmpId,_tmpName,_tmpType,_tmpCategoryId,_tmpCompanyId,_tmpProjectOwnerId,_tmpStatus,_tmpSubStatus,_tmpProjectDetails,_tmpProjectSettings,_tmpProjectPermissions);
          _result.add(_item);
        }
        // Marked successful only once every row is mapped, so a mapping exception part-way leaves
        // the transaction unsuccessful and no partial list is returned.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // Only the cursor is closed here; the query came from the caller and is not released by
        // this method.
        _cursor.close();
      }
    } finally {
      __db.endTransaction();
    }
  }
}
