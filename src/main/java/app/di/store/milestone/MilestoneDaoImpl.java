/*
 * Maps milestones and their follower, responsible-party, tag and task-list link rows to and from a
 * Room SQLite database. Writes use adapters built once in the constructor; the insert and update
 * adapters for milestones both fill their nineteen columns through __bindMilestone. Reads of full
 * milestones go through rawQuery, which turns each cursor row into a Milestone with its details,
 * permissions and settings parts. Counts and deletes share helpers that bind an optional id, so
 * each public method is one SQL string plus a call. Every write runs in a transaction on __db, and
 * the insertIfAbsent methods wrap the superclass logic in an outer one.
 */
package app.di.store.milestone;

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
import com.zalvalin.projects.business.entity.milestone.BaseMilestone;
import com.zalvalin.projects.business.entity.milestone.Milestone;
import com.zalvalin.projects.business.entity.milestone.MilestoneFollower;
import com.zalvalin.projects.business.entity.milestone.MilestoneResponsible;
import com.zalvalin.projects.business.entity.milestone.MilestoneTaskList;
import com.zalvalin.projects.business.entity.milestone.detail.MilestoneDetails;
import com.zalvalin.projects.business.entity.milestone.detail.MilestonePermissions;
import com.zalvalin.projects.business.entity.milestone.detail.MilestoneSettings;
import com.zalvalin.projects.business.entity.tag.Tag;
import com.zalvalin.projects.data.milestone.cache.entity.MilestoneTag;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Room implementation of MilestoneDao: the milestones table, with the milestone_followers,
 * milestone_responsible_parties, milestone_tags and milestone_tasklists rows of each milestone.
 */
public final class MilestoneDaoImpl extends MilestoneDao {
  /**
   * The database every adapter, shared statement and query in this class is bound to and runs on.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BaseMilestone> __insertionAdapterOfBaseMilestone;
  private final EntityInsertionAdapter<MilestoneFollower> __insertionAdapterOfMilestoneFollower;
  private final EntityInsertionAdapter<MilestoneResponsible> __insertionAdapterOfMilestoneResponsible;
  private final EntityInsertionAdapter<MilestoneTag> __insertionAdapterOfMilestoneTag;
  private final EntityInsertionAdapter<MilestoneTaskList> __insertionAdapterOfMilestoneTaskList;
  /**
   * Shares the milestone binding with the insertion adapter, so a row written by either path has
   * the same column layout.
   */
  private final EntityDeletionOrUpdateAdapter<BaseMilestone> __updateAdapterOfBaseMilestone;
  /**
   * Shared statements are compiled once and reused through acquire and release, unlike the
   * link-table deletes, which compile a fresh statement per call.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  /**
   * Each adapter and shared statement is built here against __db; their SQL is only compiled when
   * first used.
   */
  public MilestoneDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // With OR IGNORE, a constraint conflict keeps the existing row untouched and drops the new
    // values instead of throwing.
    this.__insertionAdapterOfBaseMilestone = new EntityInsertionAdapter<BaseMilestone>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `milestones` (`projectId`,`creatorId`,`id`,`details_name`,`details_description`,`details_status`,`details_progress`,`details_isCompleted`,`details_deadline`,`details_createdOn`,`details_lastModifiedAt`,`details_completedOn`,`details_commentsCount`,`permission_isPrivate`,`permission_canComplete`,`permission_canEdit`,`settings_hasReminder`,`settings_isUserFollowingChanges`,`settings_isUserFollowingComments`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BaseMilestone entity) {
        __bindMilestone(statement, entity);
      }
    };
    // With OR REPLACE, inserting a pair that conflicts with a stored one replaces that row, so
    // storing the same links twice does not fail.
    this.__insertionAdapterOfMilestoneFollower = new EntityInsertionAdapter<MilestoneFollower>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `milestone_followers` (`milestoneId`,`personId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MilestoneFollower entity) {
        statement.bindLong(1, entity.getMilestoneId());
        statement.bindLong(2, entity.getPersonId());
      }
    };
    this.__insertionAdapterOfMilestoneResponsible = new EntityInsertionAdapter<MilestoneResponsible>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `milestone_responsible_parties` (`milestoneId`,`personId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MilestoneResponsible entity) {
        statement.bindLong(1, entity.getMilestoneId());
        statement.bindLong(2, entity.getPersonId());
      }
    };
    this.__insertionAdapterOfMilestoneTag = new EntityInsertionAdapter<MilestoneTag>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `milestone_tags` (`milestoneId`,`tagId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MilestoneTag entity) {
        statement.bindLong(1, entity.getMilestoneId());
        statement.bindLong(2, entity.getTagId());
      }
    };
    this.__insertionAdapterOfMilestoneTaskList = new EntityInsertionAdapter<MilestoneTaskList>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `milestone_tasklists` (`milestoneId`,`taskListId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MilestoneTaskList entity) {
        statement.bindLong(1, entity.getMilestoneId());
        statement.bindLong(2, entity.getTaskListId());
      }
    };
    this.__updateAdapterOfBaseMilestone = new EntityDeletionOrUpdateAdapter<BaseMilestone>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 19 are the same columns in the same order as the insert, so
        // __bindMilestone fills both; the twentieth is the WHERE id.
        return "UPDATE OR ABORT `milestones` SET `projectId` = ?,`creatorId` = ?,`id` = ?,`details_name` = ?,`details_description` = ?,`details_status` = ?,`details_progress` = ?,`details_isCompleted` = ?,`details_deadline` = ?,`details_createdOn` = ?,`details_lastModifiedAt` = ?,`details_completedOn` = ?,`details_commentsCount` = ?,`permission_isPrivate` = ?,`permission_canComplete` = ?,`permission_canEdit` = ?,`settings_hasReminder` = ?,`settings_isUserFollowingChanges` = ?,`settings_isUserFollowingComments` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BaseMilestone entity) {
        __bindMilestone(statement, entity);
        // Binds the id a second time as the WHERE argument; the SET already rewrites id with the
        // same value, so the row keeps its key.
        statement.bindLong(20, entity.getId());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM milestones";
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM milestones WHERE id=?";
      }
    };
  }

  /**
   * Placeholder indexes follow the column order of the INSERT and UPDATE statements exactly;
   * changing a column in either query means changing the indexes here. Booleans are stored as 1 or
   * 0 and read back in rawQuery as not equal to 0. The entity, its details, permissions and
   * settings are dereferenced directly, so none may be null.
   */
  private static void __bindMilestone(SupportSQLiteStatement statement, BaseMilestone entity) {
    statement.bindLong(1, entity.getProjectId());
    statement.bindLong(2, entity.getCreatorId());
    statement.bindLong(3, entity.getId());
    final MilestoneDetails _tmpDetails = entity.getDetails();
    statement.bindString(4, _tmpDetails.getName());
    statement.bindString(5, _tmpDetails.getDescription());
    statement.bindString(6, _tmpDetails.getStatus());
    statement.bindLong(7, _tmpDetails.getProgress());
    statement.bindLong(8, _tmpDetails.isCompleted() ? 1 : 0);
    statement.bindString(9, _tmpDetails.getDeadline());
    statement.bindString(10, _tmpDetails.getCreatedOn());
    statement.bindString(11, _tmpDetails.getLastModifiedAt());
    // completedOn is the only field with a null branch, matching rawQuery, which reads it back as
    // null when the column is NULL; the other strings go to bindString as they are.
    if (_tmpDetails.getCompletedOn() == null) {
      statement.bindNull(12);
    } else {
      statement.bindString(12, _tmpDetails.getCompletedOn());
    }
    statement.bindLong(13, _tmpDetails.getCommentsCount());
    final MilestonePermissions _tmpPermissions = entity.getPermissions();
    statement.bindLong(14, _tmpPermissions.isPrivate() ? 1 : 0);
    statement.bindLong(15, _tmpPermissions.getCanComplete() ? 1 : 0);
    statement.bindLong(16, _tmpPermissions.getCanEdit() ? 1 : 0);
    final MilestoneSettings _tmpSettings = entity.getSettings();
    statement.bindLong(17, _tmpSettings.getHasReminder() ? 1 : 0);
    statement.bindLong(18, _tmpSettings.isUserFollowingChanges() ? 1 : 0);
    statement.bindLong(19, _tmpSettings.isUserFollowingComments() ? 1 : 0);
  }

  /**
   * Runs a shared DELETE statement in a transaction and returns the number of rows removed. A null
   * id means the statement has no placeholder, as with clear; a non-null id fills placeholder 1.
   */
  private int __executeDelete(SharedSQLiteStatement _preparedStmt, Long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = _preparedStmt.acquire();
    if (id != null) {
      _stmt.bindLong(1, id);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // The transaction is ended before the statement is released, and both happen in finally so a
      // failed delete still rolls back and returns the statement for reuse.
      __db.endTransaction();
      _preparedStmt.release(_stmt);
    }
  }

  /**
   * The argument count given to acquire must match the placeholders in _sql: 0 when id is null, 1
   * otherwise. Callers passing a primitive long are autoboxed, so their id is never null and is
   * always bound.
   */
  private int __queryCount(String _sql, Long id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, id == null ? 0 : 1);
    if (id != null) {
      _statement.bindLong(1, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) without GROUP BY yields one row, so the zero branch only matters if the cursor is
      // unexpectedly empty.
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
   * Compiles a new statement on each call, binds the milestone id and returns how many link rows
   * were deleted; 0 when the milestone has none.
   */
  private int __deleteByMilestone(String _sql, long milestoneId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    _stmt.bindLong(1, milestoneId);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      try {
        // Closing can declare IOException because the statement is Closeable; it is ignored here
        // since the delete has already committed or rolled back by then.
        _stmt.close();
      } catch (IOException ignored) {
      }
    }
  }

  @Override
  public int deleteFollowers(long milestoneId) {
    return __deleteByMilestone("DELETE FROM milestone_followers WHERE milestoneId=?", milestoneId);
  }

  @Override
  public int deleteResponsibles(long milestoneId) {
    return __deleteByMilestone("DELETE FROM milestone_responsible_parties WHERE milestoneId=?", milestoneId);
  }

  @Override
  public int deleteTags(long milestoneId) {
    return __deleteByMilestone("DELETE FROM milestone_tags WHERE milestoneId=?", milestoneId);
  }

  @Override
  public int deleteTaskLists(long milestoneId) {
    return __deleteByMilestone("DELETE FROM milestone_tasklists WHERE milestoneId=?", milestoneId);
  }

  /**
   * Removes every milestone row; link tables are not touched by this statement.
   */
  @Override
  public int clear() {
    return __executeDelete(__preparedStmtOfClear, null);
  }

  /**
   * A null id returns 0 without touching the database or acquiring the shared statement.
   */
  @Override
  public int deleteById(Long id) {
    if (id == null) {
      return 0;
    }
    return __executeDelete(__preparedStmtOfDeleteById, id);
  }

  @Override
  public int count() {
    return __queryCount("SELECT COUNT(*) FROM milestones", null);
  }

  /**
   * A null id returns 0 directly, so the query with its WHERE placeholder is never run unbound. A
   * result of 1 means the id is stored.
   */
  @Override
  public int countFor(Long id) {
    return id == null ? 0 : __queryCount("SELECT COUNT(*) FROM milestones WHERE id=?", id);
  }

  /**
   * entityId is the milestone id here and in the other link-table counts.
   */
  @Override
  public int countFollowers(long entityId) {
    return __queryCount("SELECT COUNT(*) FROM milestone_followers WHERE milestoneId=?", entityId);
  }

  @Override
  public int countResponsibles(long entityId) {
    return __queryCount("SELECT COUNT(*) FROM milestone_responsible_parties WHERE milestoneId=?", entityId);
  }

  @Override
  public int countTags(long entityId) {
    return __queryCount("SELECT COUNT(*) FROM milestone_tags WHERE milestoneId=?", entityId);
  }

  @Override
  public int countTaskLists(long entityId) {
    return __queryCount("SELECT COUNT(*) FROM milestone_tasklists WHERE milestoneId=?", entityId);
  }

  /**
   * The task lists that name this milestone as theirs.
   */
  @Override
  public int countChildren(long entityId) {
    return __queryCount("SELECT COUNT(*) FROM task_lists WHERE milestoneId=?", entityId);
  }

  /**
   * Milestones of the project that are not completed.
   */
  @Override
  public int countOpen(long entityId) {
    // entityId is a project id; completion is tested against the 0 or 1 that __bindMilestone
    // writes.
    return __queryCount("SELECT COUNT(*) FROM milestones WHERE projectId=? AND details_isCompleted=0", entityId);
  }

  /**
   * Counts stored as completed, 1; for rows written through __bindMilestone, countOpen plus
   * countClosed equals the project's milestone count.
   */
  @Override
  public int countClosed(long entityId) {
    return __queryCount("SELECT COUNT(*) FROM milestones WHERE projectId=? AND details_isCompleted=1", entityId);
  }

  /**
   * The whole collection is inserted in one transaction: if any row throws,
   * setTransactionSuccessful is skipped and endTransaction rolls back every row of the call.
   */
  @Override
  public void insertFollowers(Collection<MilestoneFollower> followers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMilestoneFollower.insert(followers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertResponsibles(Collection<MilestoneResponsible> responsibles) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMilestoneResponsible.insert(responsibles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertTags(Collection<MilestoneTag> tags) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMilestoneTag.insert(tags);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertTaskLists(Collection<MilestoneTaskList> taskLists) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMilestoneTaskList.insert(taskLists);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * INSERT OR IGNORE: the new row id, or -1 when a milestone with this id is stored already.
   */
  @Override
  protected long findRowId(BaseMilestone item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfBaseMilestone.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns one row id per item in iteration order, each the new row id or the ignored-insert
   * result described for findRowId.
   */
  @Override
  protected List<Long> findRowIds(Collection<? extends BaseMilestone> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfBaseMilestone.insertAndReturnIdsList(items);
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
  protected void insertItem(BaseMilestone item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfBaseMilestone.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * handleMultiple runs the UPDATE once per item; an item whose id matches no stored row changes
   * nothing. A constraint conflict aborts and throws, and the whole batch rolls back.
   */
  @Override
  protected void insertItems(Collection<? extends BaseMilestone> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfBaseMilestone.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Whatever the superclass does with the items runs inside this outer transaction, so it commits
   * together or rolls back together if anything throws.
   */
  @Override
  public void insertAllIfAbsent(Collection<BaseMilestone> items) {
    __db.beginTransaction();
    try {
      super.insertAllIfAbsent(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertIfAbsent(BaseMilestone item) {
    __db.beginTransaction();
    try {
      super.insertIfAbsent(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Stores the milestone: a new row, or the stored row of its id updated.
   */
  @Override
  public void insert(BaseMilestone item) {
    __db.beginTransaction();
    try {
      super.insertIfAbsent(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Joins the tag table through milestone_tags, so only tags with a link row for this milestone
   * are returned; a link whose tag row is missing is dropped by the inner join.
   */
  @Override
  public List<Tag> findTags(long milestoneId) {
    final String _sql = "SELECT tags.* FROM tags INNER JOIN milestone_tags ON tags.id=milestone_tags.tagId WHERE milestone_tags.milestoneId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, milestoneId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once before the loop; a missing column throws rather
      // than reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfIsSpecial = CursorUtil.getColumnIndexOrThrow(_cursor, "isSpecial");
      final List<Tag> _result = new ArrayList<Tag>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Tag _item = new Tag(_cursor.getLong(_cursorIndexOfId), _cursor.getString(_cursorIndexOfName), _cursor.getString(_cursorIndexOfColor));
        // isSpecial is not a constructor argument, so it is set after construction from its 0 or 1
        // column value.
        _item.setSpecial(_cursor.getInt(_cursorIndexOfIsSpecial) != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Long> findTaskListIds(long milestoneId) {
    // Reads only the link table, so ids are returned even when no task-list row exists for them;
    // the order is not specified by the query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT taskListId FROM milestone_tasklists WHERE milestoneId=?", 1);
    _statement.bindLong(1, milestoneId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(_cursor.getLong(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * A page of the project's milestones by deadline: limit rows after offset.
   */
  @Override
  public List<Milestone> findMilestones(int limit, int offset, long projectId) {
    // SQLite reads LIMIT a,b as offset a then count b, so offset is bound to 2 and limit to 3. For
    // example limit 20, offset 40 returns the 41st to 60th milestones by deadline.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM milestones WHERE projectId=? ORDER BY details_deadline LIMIT ?,?", 3);
    _statement.bindLong(1, projectId);
    _statement.bindLong(2, offset);
    _statement.bindLong(3, limit);
    try {
      // rawQuery does not release the statement; releasing it here in finally returns it to Room's
      // pool even when mapping throws.
      return rawQuery(_statement);
    } finally {
      _statement.release();
    }
  }

  /**
   * Like findMilestones, for the milestones whose status is search.
   */
  @Override
  public List<Milestone> searchMilestones(int limit, int offset, long projectId, String search) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM milestones WHERE projectId=? AND details_status=? ORDER BY details_deadline LIMIT ?,?", 4);
    _statement.bindLong(1, projectId);
    // A null search binds NULL, and details_status=NULL is never true in SQL, so that case returns
    // an empty list.
    if (search == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, search);
    }
    _statement.bindLong(3, offset);
    _statement.bindLong(4, limit);
    try {
      return rawQuery(_statement);
    } finally {
      _statement.release();
    }
  }

  @Override
  public Milestone getById(Long id) {
    // With a null id the bound NULL matches no row, so the method returns null, the same as for an
    // unknown id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM milestones WHERE id=? LIMIT 1", 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, id);
    }
    try {
      final List<Milestone> _result = rawQuery(_statement);
      return _result.isEmpty() ? null : _result.get(0);
    } finally {
      _statement.release();
    }
  }

  @Override
  public Milestone getRelation(Long id) {
    return getById(id);
  }

  @Override
  public List<Milestone> listRelations() {
    // Reads every milestone of every project, unpaged, in no specified order.
    return rawQuery(new SimpleSQLiteQuery("SELECT * FROM milestones"));
  }

  /**
   * Any query passed in must return every milestone column by these names, for example through
   * SELECT *, or the index lookup throws. The caller keeps ownership of the query; only the cursor
   * is closed here.
   */
  @Override
  public List<Milestone> rawQuery(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "details_name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "details_description");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "details_status");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "details_progress");
      final int _cursorIndexOfIsCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "details_isCompleted");
      final int _cursorIndexOfDeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "details_deadline");
      final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "details_createdOn");
      final int _cursorIndexOfLastModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "details_lastModifiedAt");
      final int _cursorIndexOfCompletedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "details_completedOn");
      final int _cursorIndexOfCommentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "details_commentsCount");
      final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "permission_isPrivate");
      final int _cursorIndexOfCanComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "permission_canComplete");
      final int _cursorIndexOfCanEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "permission_canEdit");
      final int _cursorIndexOfHasReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_hasReminder");
      final int _cursorIndexOfIsUserFollowingChanges = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_isUserFollowingChanges");
      final int _cursorIndexOfIsUserFollowingComments = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_isUserFollowingComments");
      final List<Milestone> _result = new ArrayList<Milestone>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // completedOn uses an isNull check so a NULL column becomes null rather than whatever
        // getString would give; the other columns are read directly.
        final MilestoneDetails _tmpDetails = new MilestoneDetails(_cursor.getString(_cursorIndexOfName), _cursor.getString(_cursorIndexOfDescription), _cursor.getString(_cursorIndexOfStatus), _cursor.getInt(_cursorIndexOfProgress), _cursor.getInt(_cursorIndexOfIsCompleted) != 0, _cursor.getString(_cursorIndexOfDeadline), _cursor.getString(_cursorIndexOfCreatedOn), _cursor.getString(_cursorIndexOfLastModifiedAt), _cursor.isNull(_cursorIndexOfCompletedOn) ? null : _cursor.getString(_cursorIndexOfCompletedOn), _cursor.getInt(_cursorIndexOfCommentsCount));
        final MilestonePermissions _tmpPermissions = new MilestonePermissions(_cursor.getInt(_cursorIndexOfIsPrivate) != 0, _cursor.getInt(_cursorIndexOfCanComplete) != 0, _cursor.getInt(_cursorIndexOfCanEdit) != 0);
        final MilestoneSettings _tmpSettings = new MilestoneSettings(_cursor.getInt(_cursorIndexOfHasReminder) != 0, _cursor.getInt(_cursorIndexOfIsUserFollowingChanges) != 0, _cursor.getInt(_cursorIndexOfIsUserFollowingComments) != 0);
        // The constructor takes id first, then projectId and creatorId, which is not the table's
        // column order.
        _result.add(new Milestone(_cursor.getLong(_cursorIndexOfId), _cursor.getLong(_cursorIndexOfProjectId), _cursor.getLong(_cursorIndexOfCreatorId), _tmpDetails, _tmpPermissions, _tmpSettings));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
