/*
 * Stores GlobalUserStats snapshots in the global_user_stats table through Room, flattening each
 * nested stats group into prefixed columns of one row. insert writes a row with INSERT OR REPLACE,
 * which replaces any existing row that conflicts on a unique constraint. countFor deletes the rows
 * for one id and clear empties the table; both return how many rows went. getRelation reads back
 * at most one row and rebuilds the nested objects. A group whose columns are all NULL reads back
 * as null, mirroring how bind writes NULL into every column of a null group.
 */
package app.stats.cache.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalvalin.projects.business.entity.stats.CalendarEventStats;
import com.zalvalin.projects.business.entity.stats.GlobalUserStats;
import com.zalvalin.projects.business.entity.stats.MilestoneStats;
import com.zalvalin.projects.business.entity.stats.PeopleStats;
import com.zalvalin.projects.business.entity.stats.PermissionStats;
import com.zalvalin.projects.business.entity.stats.PersonalTaskStats;
import com.zalvalin.projects.business.entity.stats.ProjectStats;
import com.zalvalin.projects.business.entity.stats.TaskStats;
import com.zalvalin.projects.business.entity.stats.UpdateStats;

public final class RoomGlobalUserStatsDao implements GlobalUserStatsDao {
  /**
   * Database that every statement here runs against and whose transactions each write method opens
   * and closes.
   */
  private final RoomDatabase database;

  /**
   * Prepared insert reused across insert calls; its bind fills all 34 placeholders from one
   * GlobalUserStats.
   */
  private final EntityInsertionAdapter<GlobalUserStats> insertionAdapter;

  /**
   * Reusable delete-by-id statement; every acquire must be matched by a release so the statement
   * can be handed out again.
   */
  private final SharedSQLiteStatement deleteByIdStatement;

  /**
   * Reusable delete-everything statement, paired with acquire and release in clear.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  public RoomGlobalUserStatsDao(final RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<GlobalUserStats>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the bind indexes: 1 is id, 2 to 7 tasks, 8 personal tasks, 9 to 15
        // projects, 16 to 20 milestones, 21 to 23 events, 24 and 25 updates, 26 and 27 people, 28
        // to 34 permissions. Changing a column means changing this list, the placeholder count and
        // bind together.
        return "INSERT OR REPLACE INTO `global_user_stats` (`id`,`tasks_active`,`tasks_complete`,`tasks_late`,`tasks_today`,`tasks_upcoming`,`tasks_nodate`,`personalTasks_active`,`projects_archived`,`projects_completed`,`projects_count`,`projects_current`,`projects_late`,`projects_starred`,`projects_upcoming`,`milestones_active`,`milestones_complete`,`milestones_late`,`milestones_today`,`milestones_upcoming`,`events_count`,`events_hasEvents`,`events_today`,`updates_statuses`,`updates_activity`,`people_clockedIn`,`people_count`,`permissions_canLogTime`,`permissions_canAddMilestones`,`permissions_canAddRisks`,`permissions_canAddProjects`,`permissions_canAddTasks`,`permissions_canAddMessages`,`permissions_canAddEvents`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GlobalUserStats value) {
        // id is bound with bindLong and no null branch, so every stored row has a non-NULL id.
        stmt.bindLong(1, value.getId());
        TaskStats _tmpTasks = value.getTasks();
        // A null group binds NULL to every one of its columns; getRelation turns such an all-NULL
        // group back into a null field.
        if (_tmpTasks != null) {
          // active, complete and nodate are nullable and stored as NULL when absent, while late,
          // today and upcoming are bound without a null check.
          if (_tmpTasks.getActive() == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindLong(2, _tmpTasks.getActive());
          }
          if (_tmpTasks.getComplete() == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindLong(3, _tmpTasks.getComplete());
          }
          stmt.bindLong(4, _tmpTasks.getLate());
          stmt.bindLong(5, _tmpTasks.getToday());
          stmt.bindLong(6, _tmpTasks.getUpcoming());
          if (_tmpTasks.getNodate() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindLong(7, _tmpTasks.getNodate());
          }
        } else {
          stmt.bindNull(2);
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
        }
        PersonalTaskStats _tmpPersonalTasks = value.getPersonalTasks();
        // This group has a single column, so a null PersonalTaskStats and one whose active count
        // is null both store NULL, and both read back as a null group.
        if (_tmpPersonalTasks != null) {
          if (_tmpPersonalTasks.getActive() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindLong(8, _tmpPersonalTasks.getActive());
          }
        } else {
          stmt.bindNull(8);
        }
        ProjectStats _tmpProjects = value.getProjects();
        if (_tmpProjects != null) {
          // Project counts are bound without null checks; only a missing group produces NULLs
          // here.
          stmt.bindLong(9, _tmpProjects.getArchived());
          stmt.bindLong(10, _tmpProjects.getCompleted());
          stmt.bindLong(11, _tmpProjects.getCount());
          stmt.bindLong(12, _tmpProjects.getCurrent());
          stmt.bindLong(13, _tmpProjects.getLate());
          stmt.bindLong(14, _tmpProjects.getStarred());
          stmt.bindLong(15, _tmpProjects.getUpcoming());
        } else {
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
        }
        MilestoneStats _tmpMilestones = value.getMilestones();
        if (_tmpMilestones != null) {
          stmt.bindLong(16, _tmpMilestones.getActive());
          stmt.bindLong(17, _tmpMilestones.getComplete());
          stmt.bindLong(18, _tmpMilestones.getLate());
          stmt.bindLong(19, _tmpMilestones.getToday());
          stmt.bindLong(20, _tmpMilestones.getUpcoming());
        } else {
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
        }
        CalendarEventStats _tmpEvents = value.getEvents();
        if (_tmpEvents != null) {
          stmt.bindLong(21, _tmpEvents.getCount());
          // Booleans are stored as 1 or 0; getRelation reads any non-zero value as true.
          stmt.bindLong(22, _tmpEvents.getHasEvents() ? 1 : 0);
          stmt.bindLong(23, _tmpEvents.getToday());
        } else {
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
        }
        UpdateStats _tmpUpdates = value.getUpdates();
        if (_tmpUpdates != null) {
          stmt.bindLong(24, _tmpUpdates.getStatuses());
          stmt.bindLong(25, _tmpUpdates.getActivity());
        } else {
          stmt.bindNull(24);
          stmt.bindNull(25);
        }
        PeopleStats _tmpPeople = value.getPeople();
        if (_tmpPeople != null) {
          stmt.bindLong(26, _tmpPeople.getClockedIn());
          stmt.bindLong(27, _tmpPeople.getCount());
        } else {
          stmt.bindNull(26);
          stmt.bindNull(27);
        }
        PermissionStats _tmpPermissions = value.getPermissions();
        if (_tmpPermissions != null) {
          // Each permission flag is stored as 1 for true and 0 for false in its own column.
          stmt.bindLong(28, _tmpPermissions.getCanLogTime() ? 1 : 0);
          stmt.bindLong(29, _tmpPermissions.getCanAddMilestones() ? 1 : 0);
          stmt.bindLong(30, _tmpPermissions.getCanAddRisks() ? 1 : 0);
          stmt.bindLong(31, _tmpPermissions.getCanAddProjects() ? 1 : 0);
          stmt.bindLong(32, _tmpPermissions.getCanAddTasks() ? 1 : 0);
          stmt.bindLong(33, _tmpPermissions.getCanAddMessages() ? 1 : 0);
          stmt.bindLong(34, _tmpPermissions.getCanAddEvents() ? 1 : 0);
        } else {
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
        }
      }
    };
    // The delete statements carry no per-call state beyond the bound id, which is why one shared
    // instance can be reused across calls.
    this.deleteByIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM global_user_stats WHERE id=?";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM global_user_stats";
        return _query;
      }
    };
  }

  /**
   * Writes one snapshot inside its own transaction, so a failure in bind or the insert leaves the
   * table unchanged.
   */
  @Override
  public void insert(final GlobalUserStats property) {
    // Fails fast when called inside a suspending transaction, which this blocking call must not
    // join.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.insertionAdapter.insert(property);
      // Marks the work for commit; when insert throws, this is skipped and endTransaction rolls
      // the insert back.
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Deletes the rows whose id equals identifier and returns the number deleted, for example 0 when
   * no row has that id.
   */
  @Override
  public int countFor(final Long identifier) {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.deleteByIdStatement.acquire();
    // A null identifier binds NULL, and since id = NULL is never true in SQL, nothing is deleted
    // and the result is 0.
    if (identifier == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, identifier);
    }
    // The id is bound before the transaction opens. The finally block ends the transaction first
    // and then releases the statement, so the shared statement is returned even when the delete
    // throws.
    this.database.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
      this.deleteByIdStatement.release(_stmt);
    }
  }

  @Override
  public int clear() {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
    this.database.beginTransaction();
    try {
      // executeUpdateDelete reports affected rows, which becomes the return value only after the
      // commit is marked.
      final int _result = _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
      this.deleteAllStatement.release(_stmt);
    }
  }

  /**
   * Looks up one row by id and rebuilds the nested GlobalUserStats from it, or returns null when
   * no row matches.
   */
  @Override
  public GlobalUserStats getRelation(final Long identifier) {
    final String _sql = "SELECT * FROM global_user_stats WHERE id=? LIMIT 1";
    // Takes a pooled query with one bind slot; it must be released, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null identifier matches no row, since id = NULL is never true, so the method then returns
    // null.
    if (identifier == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, identifier);
    }
    this.database.assertNotSuspendingTransaction();
    // The false argument keeps the cursor uncopied and the null passes no cancellation signal; the
    // read runs outside any explicit transaction.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Indexes are looked up by column name, so the SELECT * column order does not matter, but a
      // missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTasksActive = CursorUtil.getColumnIndexOrThrow(_cursor, "tasks_active");
      final int _cursorIndexOfTasksComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "tasks_complete");
      final int _cursorIndexOfTasksLate = CursorUtil.getColumnIndexOrThrow(_cursor, "tasks_late");
      final int _cursorIndexOfTasksToday = CursorUtil.getColumnIndexOrThrow(_cursor, "tasks_today");
      final int _cursorIndexOfTasksUpcoming = CursorUtil.getColumnIndexOrThrow(_cursor, "tasks_upcoming");
      final int _cursorIndexOfTasksNodate = CursorUtil.getColumnIndexOrThrow(_cursor, "tasks_nodate");
      final int _cursorIndexOfPersonalTasksActive = CursorUtil.getColumnIndexOrThrow(_cursor, "personalTasks_active");
      final int _cursorIndexOfProjectsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "projects_archived");
      final int _cursorIndexOfProjectsCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "projects_completed");
      final int _cursorIndexOfProjectsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "projects_count");
      final int _cursorIndexOfProjectsCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "projects_current");
      final int _cursorIndexOfProjectsLate = CursorUtil.getColumnIndexOrThrow(_cursor, "projects_late");
      final int _cursorIndexOfProjectsStarred = CursorUtil.getColumnIndexOrThrow(_cursor, "projects_starred");
      final int _cursorIndexOfProjectsUpcoming = CursorUtil.getColumnIndexOrThrow(_cursor, "projects_upcoming");
      final int _cursorIndexOfMilestonesActive = CursorUtil.getColumnIndexOrThrow(_cursor, "milestones_active");
      final int _cursorIndexOfMilestonesComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "milestones_complete");
      final int _cursorIndexOfMilestonesLate = CursorUtil.getColumnIndexOrThrow(_cursor, "milestones_late");
      final int _cursorIndexOfMilestonesToday = CursorUtil.getColumnIndexOrThrow(_cursor, "milestones_today");
      final int _cursorIndexOfMilestonesUpcoming = CursorUtil.getColumnIndexOrThrow(_cursor, "milestones_upcoming");
      final int _cursorIndexOfEventsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "events_count");
      final int _cursorIndexOfEventsHasEvents = CursorUtil.getColumnIndexOrThrow(_cursor, "events_hasEvents");
      final int _cursorIndexOfEventsToday = CursorUtil.getColumnIndexOrThrow(_cursor, "events_today");
      final int _cursorIndexOfUpdatesStatuses = CursorUtil.getColumnIndexOrThrow(_cursor, "updates_statuses");
      final int _cursorIndexOfUpdatesActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "updates_activity");
      final int _cursorIndexOfPeopleClockedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "people_clockedIn");
      final int _cursorIndexOfPeopleCount = CursorUtil.getColumnIndexOrThrow(_cursor, "people_count");
      final int _cursorIndexOfPermissionsCanLogTime = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canLogTime");
      final int _cursorIndexOfPermissionsCanAddMilestones = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canAddMilestones");
      final int _cursorIndexOfPermissionsCanAddRisks = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canAddRisks");
      final int _cursorIndexOfPermissionsCanAddProjects = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canAddProjects");
      final int _cursorIndexOfPermissionsCanAddTasks = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canAddTasks");
      final int _cursorIndexOfPermissionsCanAddMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canAddMessages");
      final int _cursorIndexOfPermissionsCanAddEvents = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canAddEvents");
      final GlobalUserStats _result;
      // LIMIT 1 plus moveToFirst means at most one row is read; an empty cursor leaves the result
      // null.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final TaskStats _tmpTasks;
        // The task group is built only if at least one of its six columns is non-NULL; all NULL
        // gives a null TaskStats, matching what bind writes for a missing group.
        if (! (_cursor.isNull(_cursorIndexOfTasksActive) && _cursor.isNull(_cursorIndexOfTasksComplete) && _cursor.isNull(_cursorIndexOfTasksLate) && _cursor.isNull(_cursorIndexOfTasksToday) && _cursor.isNull(_cursorIndexOfTasksUpcoming) && _cursor.isNull(_cursorIndexOfTasksNodate))) {
          final Integer _tmpActive;
          // Only the three nullable task counts are checked for NULL; late, today and upcoming are
          // read straight with getInt.
          if (_cursor.isNull(_cursorIndexOfTasksActive)) {
            _tmpActive = null;
          } else {
            _tmpActive = _cursor.getInt(_cursorIndexOfTasksActive);
          }
          final Integer _tmpComplete;
          if (_cursor.isNull(_cursorIndexOfTasksComplete)) {
            _tmpComplete = null;
          } else {
            _tmpComplete = _cursor.getInt(_cursorIndexOfTasksComplete);
          }
          final int _tmpLate;
          _tmpLate = _cursor.getInt(_cursorIndexOfTasksLate);
          final int _tmpToday;
          _tmpToday = _cursor.getInt(_cursorIndexOfTasksToday);
          final int _tmpUpcoming;
          _tmpUpcoming = _cursor.getInt(_cursorIndexOfTasksUpcoming);
          final Integer _tmpNodate;
          if (_cursor.isNull(_cursorIndexOfTasksNodate)) {
            _tmpNodate = null;
          } else {
            _tmpNodate = _cursor.getInt(_cursorIndexOfTasksNodate);
          }
          _tmpTasks = new TaskStats(_tmpActive,_tmpComplete,_tmpLate,_tmpToday,_tmpUpcoming,_tmpNodate);
        } else {
          _tmpTasks = null;
        }
        final PersonalTaskStats _tmpPersonalTasks;
        // The inner null test repeats this outer one, so inside the branch the count is always
        // non-null; a stored NULL yields a null PersonalTaskStats, never one holding a null count.
        if (! (_cursor.isNull(_cursorIndexOfPersonalTasksActive))) {
          final Integer _tmpActive_1;
          if (_cursor.isNull(_cursorIndexOfPersonalTasksActive)) {
            _tmpActive_1 = null;
          } else {
            _tmpActive_1 = _cursor.getInt(_cursorIndexOfPersonalTasksActive);
          }
          _tmpPersonalTasks = new PersonalTaskStats(_tmpActive_1);
        } else {
          _tmpPersonalTasks = null;
        }
        final ProjectStats _tmpProjects;
        // Projects follow the same rule: the group exists only if any of its seven columns is
        // non-NULL.
        if (! (_cursor.isNull(_cursorIndexOfProjectsArchived) && _cursor.isNull(_cursorIndexOfProjectsCompleted) && _cursor.isNull(_cursorIndexOfProjectsCount) && _cursor.isNull(_cursorIndexOfProjectsCurrent) && _cursor.isNull(_cursorIndexOfProjectsLate) && _cursor.isNull(_cursorIndexOfProjectsStarred) && _cursor.isNull(_cursorIndexOfProjectsUpcoming))) {
          final int _tmpArchived;
          _tmpArchived = _cursor.getInt(_cursorIndexOfProjectsArchived);
          final int _tmpCompleted;
          _tmpCompleted = _cursor.getInt(_cursorIndexOfProjectsCompleted);
          final int _tmpCount;
          _tmpCount = _cursor.getInt(_cursorIndexOfProjectsCount);
          final int _tmpCurrent;
          _tmpCurrent = _cursor.getInt(_cursorIndexOfProjectsCurrent);
          final int _tmpLate_1;
          _tmpLate_1 = _cursor.getInt(_cursorIndexOfProjectsLate);
          final int _tmpStarred;
          _tmpStarred = _cursor.getInt(_cursorIndexOfProjectsStarred);
          final int _tmpUpcoming_1;
          _tmpUpcoming_1 = _cursor.getInt(_cursorIndexOfProjectsUpcoming);
          _tmpProjects = new ProjectStats(_tmpArchived,_tmpCompleted,_tmpCount,_tmpCurrent,_tmpLate_1,_tmpStarred,_tmpUpcoming_1);
        } else {
          _tmpProjects = null;
        }
        final MilestoneStats _tmpMilestones;
        // Milestones are rebuilt only when at least one of their five columns holds a value.
        if (! (_cursor.isNull(_cursorIndexOfMilestonesActive) && _cursor.isNull(_cursorIndexOfMilestonesComplete) && _cursor.isNull(_cursorIndexOfMilestonesLate) && _cursor.isNull(_cursorIndexOfMilestonesToday) && _cursor.isNull(_cursorIndexOfMilestonesUpcoming))) {
          final int _tmpActive_2;
          _tmpActive_2 = _cursor.getInt(_cursorIndexOfMilestonesActive);
          final int _tmpComplete_1;
          _tmpComplete_1 = _cursor.getInt(_cursorIndexOfMilestonesComplete);
          final int _tmpLate_2;
          _tmpLate_2 = _cursor.getInt(_cursorIndexOfMilestonesLate);
          final int _tmpToday_1;
          _tmpToday_1 = _cursor.getInt(_cursorIndexOfMilestonesToday);
          final int _tmpUpcoming_2;
          _tmpUpcoming_2 = _cursor.getInt(_cursorIndexOfMilestonesUpcoming);
          _tmpMilestones = new MilestoneStats(_tmpActive_2,_tmpComplete_1,_tmpLate_2,_tmpToday_1,_tmpUpcoming_2);
        } else {
          _tmpMilestones = null;
        }
        final CalendarEventStats _tmpEvents;
        // Events are rebuilt only when count, hasEvents or today is non-NULL.
        if (! (_cursor.isNull(_cursorIndexOfEventsCount) && _cursor.isNull(_cursorIndexOfEventsHasEvents) && _cursor.isNull(_cursorIndexOfEventsToday))) {
          final int _tmpCount_1;
          _tmpCount_1 = _cursor.getInt(_cursorIndexOfEventsCount);
          final boolean _tmpHasEvents;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfEventsHasEvents);
          // Any non-zero integer reads as true, for example 1 gives true and 0 gives false.
          _tmpHasEvents = _tmp != 0;
          final int _tmpToday_2;
          _tmpToday_2 = _cursor.getInt(_cursorIndexOfEventsToday);
          _tmpEvents = new CalendarEventStats(_tmpCount_1,_tmpHasEvents,_tmpToday_2);
        } else {
          _tmpEvents = null;
        }
        final UpdateStats _tmpUpdates;
        // Updates need either statuses or activity to be non-NULL to be rebuilt.
        if (! (_cursor.isNull(_cursorIndexOfUpdatesStatuses) && _cursor.isNull(_cursorIndexOfUpdatesActivity))) {
          final int _tmpStatuses;
          _tmpStatuses = _cursor.getInt(_cursorIndexOfUpdatesStatuses);
          final int _tmpActivity;
          _tmpActivity = _cursor.getInt(_cursorIndexOfUpdatesActivity);
          _tmpUpdates = new UpdateStats(_tmpStatuses,_tmpActivity);
        } else {
          _tmpUpdates = null;
        }
        final PeopleStats _tmpPeople;
        // People need either clockedIn or count to be non-NULL to be rebuilt.
        if (! (_cursor.isNull(_cursorIndexOfPeopleClockedIn) && _cursor.isNull(_cursorIndexOfPeopleCount))) {
          final int _tmpClockedIn;
          _tmpClockedIn = _cursor.getInt(_cursorIndexOfPeopleClockedIn);
          final int _tmpCount_2;
          _tmpCount_2 = _cursor.getInt(_cursorIndexOfPeopleCount);
          _tmpPeople = new PeopleStats(_tmpClockedIn,_tmpCount_2);
        } else {
          _tmpPeople = null;
        }
        final PermissionStats _tmpPermissions;
        // Permissions are rebuilt only if any of the seven flag columns is non-NULL; all NULL
        // gives a null PermissionStats.
        if (! (_cursor.isNull(_cursorIndexOfPermissionsCanLogTime) && _cursor.isNull(_cursorIndexOfPermissionsCanAddMilestones) && _cursor.isNull(_cursorIndexOfPermissionsCanAddRisks) && _cursor.isNull(_cursorIndexOfPermissionsCanAddProjects) && _cursor.isNull(_cursorIndexOfPermissionsCanAddTasks) && _cursor.isNull(_cursorIndexOfPermissionsCanAddMessages) && _cursor.isNull(_cursorIndexOfPermissionsCanAddEvents))) {
          final boolean _tmpCanLogTime;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfPermissionsCanLogTime);
          // Each flag uses the same non-zero-is-true rule as hasEvents.
          _tmpCanLogTime = _tmp_1 != 0;
          final boolean _tmpCanAddMilestones;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfPermissionsCanAddMilestones);
          _tmpCanAddMilestones = _tmp_2 != 0;
          final boolean _tmpCanAddRisks;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfPermissionsCanAddRisks);
          _tmpCanAddRisks = _tmp_3 != 0;
          final boolean _tmpCanAddProjects;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfPermissionsCanAddProjects);
          _tmpCanAddProjects = _tmp_4 != 0;
          final boolean _tmpCanAddTasks;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfPermissionsCanAddTasks);
          _tmpCanAddTasks = _tmp_5 != 0;
          final boolean _tmpCanAddMessages;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfPermissionsCanAddMessages);
          _tmpCanAddMessages = _tmp_6 != 0;
          final boolean _tmpCanAddEvents;
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfPermissionsCanAddEvents);
          _tmpCanAddEvents = _tmp_7 != 0;
          _tmpPermissions = new PermissionStats(_tmpCanLogTime,_tmpCanAddMilestones,_tmpCanAddRisks,_tmpCanAddProjects,_tmpCanAddTasks,_tmpCanAddMessages,_tmpCanAddEvents);
        } else {
          _tmpPermissions = null;
        }
        // Groups rebuilt above may each be null independently; only the id is always present.
        _result = new GlobalUserStats(_tmpId,_tmpTasks,_tmpPersonalTasks,_tmpProjects,_tmpMilestones,_tmpEvents,_tmpUpdates,_tmpPeople,_tmpPermissions);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor and returns the pooled query even when reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }
}
