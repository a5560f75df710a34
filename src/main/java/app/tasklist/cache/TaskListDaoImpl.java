/*
 * Room data access for task lists, their name-only info rows and their default reminders, each
 * kept in its own table. Every write runs a prebuilt adapter or shared statement inside a database
 * transaction that commits only once setTransactionSuccessful has run. Every read acquires a
 * query, maps cursor rows to entities, closes the cursor and releases the query. One binder,
 * __bindTaskList, fills both the INSERT OR IGNORE and the UPDATE statement for a task list, and
 * rawQuery reads the same columns back, rebuilding the embedded defaults or leaving them null. The
 * insertIfAbsent, insertAllIfAbsent and insert calls hand off to the base class inside one
 * transaction, and the protected findRowId, findRowIds, insertItem and insertItems overrides
 * supply its single inserts and updates.
 */
package app.tasklist.cache;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.zalvalin.projects.business.entity.tasklist.TaskList;
import com.zalvalin.projects.business.entity.tasklist.TaskListDefaultReminderInfo;
import com.zalvalin.projects.business.entity.tasklist.TaskListDefaultsInfo;
import com.zalvalin.projects.business.entity.tasklist.TaskListInfo;
import com.zalvalin.projects.data.cache.database.converter.LongListConverter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Room implementation of TaskListDao: the task_lists table (the list defaults embedded with the
 * task_defaults_ prefix, id lists as JSON through LongListConverter), task_lists_info and
 * task_list_default_reminder_info.
 */
public final class TaskListDaoImpl extends TaskListDao {
  /**
   * Every statement, query and transaction in this class runs against this one database.
   */
  private final RoomDatabase __db;

  /**
   * INSERT OR IGNORE: an insert whose row conflicts with a stored row is dropped, and the stored
   * row stays as it was.
   */
  private final EntityInsertionAdapter<TaskList> __insertionAdapterOfTaskList;
  /**
   * INSERT OR REPLACE: a conflicting stored info row is replaced, which is what lets upsertInfo
   * and upsertInfos act as upserts.
   */
  private final EntityInsertionAdapter<TaskListInfo> __insertionAdapterOfTaskListInfo;
  /**
   * Also INSERT OR REPLACE, so inserting a reminder again overwrites the conflicting stored one
   * instead of failing.
   */
  private final EntityInsertionAdapter<TaskListDefaultReminderInfo> __insertionAdapterOfTaskListDefaultReminderInfo;
  /**
   * Matches rows by id; it never inserts, so an item with no stored row changes nothing.
   */
  private final EntityDeletionOrUpdateAdapter<TaskList> __updateAdapterOfTaskList;
  /**
   * Shared statements compile once and are reused: acquire hands one out and release must return
   * it, which __executeDelete does in its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;
  private final SharedSQLiteStatement __preparedStmtOfDeleteReminders;
  private final SharedSQLiteStatement __preparedStmtOfDeleteInfo;
  /**
   * Turns the five defaults id lists to JSON text and back; the same instance serves binding and
   * reading, so both use one format.
   */
  private final LongListConverter __longListConverter = new LongListConverter();

  public TaskListDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Binding is left to __bindTaskList because the UPDATE statement below lists the same 27
    // columns in the same order.
    this.__insertionAdapterOfTaskList = new EntityInsertionAdapter<TaskList>(__db) {
      @Override
      public String createQuery() {
        // The 27 placeholders follow this column order: 1 to 14 are the task list's own fields and
        // 15 to 27 the embedded defaults with the task_defaults_ prefix.
        return "INSERT OR IGNORE INTO `task_lists` (`projectId`,`milestoneId`,`name`,`description`,`position`,`isPinned`,`status`,`isPrivate`,`isComplete`,`isTemplate`,`lastModifiedAt`,`completedCount`,`uncompletedCount`,`id`,`task_defaults_taskListId`,`task_defaults_columnId`,`task_defaults_description`,`task_defaults_priority`,`task_defaults_isPrivate`,`task_defaults_estimatedMinutes`,`task_defaults_startDateOffset`,`task_defaults_dueDateOffset`,`task_defaults_assigneeIds`,`task_defaults_privacyPeopleIds`,`task_defaults_followerIds`,`task_defaults_commentFollowerIds`,`task_defaults_tagIds`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TaskList entity) {
        __bindTaskList(statement, entity);
      }
    };
    this.__insertionAdapterOfTaskListInfo = new EntityInsertionAdapter<TaskListInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `task_lists_info` (`projectId`,`name`,`id`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TaskListInfo entity) {
        // Bind indexes follow the column list above: projectId is 1, name is 2 and id is 3.
        statement.bindLong(1, entity.getProjectId());
        statement.bindString(2, entity.getName());
        statement.bindLong(3, entity.getId());
      }
    };
    this.__insertionAdapterOfTaskListDefaultReminderInfo = new EntityInsertionAdapter<TaskListDefaultReminderInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `task_list_default_reminder_info` (`userId`,`taskListId`,`createdByUserId`,`createdDateTime`,`startTimeHours`,`startTimeMinutes`,`isRelative`,`relativeDaysOffset`,`note`,`type`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TaskListDefaultReminderInfo entity) {
        statement.bindLong(1, entity.getUserId());
        statement.bindLong(2, entity.getTaskListId());
        statement.bindLong(3, entity.getCreatedByUserId());
        statement.bindString(4, entity.getCreatedDateTime());
        statement.bindLong(5, entity.getStartTimeHours());
        statement.bindLong(6, entity.getStartTimeMinutes());
        // SQLite has no boolean type, so true is stored as 1 and false as 0; getReminders turns
        // any non-zero value back into true.
        statement.bindLong(7, entity.isRelative() ? 1 : 0);
        statement.bindLong(8, entity.getRelativeDaysOffset());
        // Only the note may be null here, so only it goes through __bindString; the other strings
        // bind directly.
        __bindString(statement, 9, entity.getNote());
        statement.bindString(10, entity.getType());
        statement.bindLong(11, entity.getId());
      }
    };
    this.__updateAdapterOfTaskList = new EntityDeletionOrUpdateAdapter<TaskList>(__db) {
      @Override
      public String createQuery() {
        // The SET list repeats the INSERT column order so __bindTaskList can fill positions 1 to
        // 27, and the WHERE id takes position 28.
        return "UPDATE OR ABORT `task_lists` SET `projectId` = ?,`milestoneId` = ?,`name` = ?,`description` = ?,`position` = ?,`isPinned` = ?,`status` = ?,`isPrivate` = ?,`isComplete` = ?,`isTemplate` = ?,`lastModifiedAt` = ?,`completedCount` = ?,`uncompletedCount` = ?,`id` = ?,`task_defaults_taskListId` = ?,`task_defaults_columnId` = ?,`task_defaults_description` = ?,`task_defaults_priority` = ?,`task_defaults_isPrivate` = ?,`task_defaults_estimatedMinutes` = ?,`task_defaults_startDateOffset` = ?,`task_defaults_dueDateOffset` = ?,`task_defaults_assigneeIds` = ?,`task_defaults_privacyPeopleIds` = ?,`task_defaults_followerIds` = ?,`task_defaults_commentFollowerIds` = ?,`task_defaults_tagIds` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TaskList entity) {
        // Position 14 sets id to the value it already has; position 28 picks the row to change.
        __bindTaskList(statement, entity);
        // Without this binding the WHERE id would match no row.
        statement.bindLong(28, entity.getId());
      }
    };
    // A statement with no placeholder, so __executeDelete passes null and binds nothing.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM task_lists";
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM task_lists WHERE id=?";
      }
    };
    this.__preparedStmtOfDeleteReminders = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM task_list_default_reminder_info WHERE taskListId=?";
      }
    };
    this.__preparedStmtOfDeleteInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM task_lists_info WHERE id=?";
      }
    };
  }

  /**
   * Binds SQL NULL for a null string, so nullable columns can go through one call.
   */
  private static void __bindString(SupportSQLiteStatement statement, int index, String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  /**
   * Takes any Number so that Long ids and Integer counts or offsets both fit; the value is widened
   * to long before binding.
   */
  private static void __bindLong(SupportSQLiteStatement statement, int index, Number value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindLong(index, value.longValue());
    }
  }

  /**
   * Bind positions must stay in step with the column lists of both the INSERT and the UPDATE
   * statement; changing the order in one query means changing it here too.
   */
  private void __bindTaskList(SupportSQLiteStatement statement, TaskList entity) {
    statement.bindLong(1, entity.getProjectId());
    __bindLong(statement, 2, entity.getMilestoneId());
    statement.bindString(3, entity.getName());
    __bindString(statement, 4, entity.getDescription());
    statement.bindLong(5, entity.getPosition());
    statement.bindLong(6, entity.isPinned() ? 1 : 0);
    statement.bindString(7, entity.getStatus());
    statement.bindLong(8, entity.isPrivate() ? 1 : 0);
    statement.bindLong(9, entity.isComplete() ? 1 : 0);
    statement.bindLong(10, entity.isTemplate() ? 1 : 0);
    __bindString(statement, 11, entity.getLastModifiedAt());
    statement.bindLong(12, entity.getCompletedCount());
    statement.bindLong(13, entity.getUncompletedCount());
    statement.bindLong(14, entity.getId());
    // Defaults are stored as embedded columns of the same row rather than as a row of another
    // table.
    final TaskListDefaultsInfo _tmpDefaults = entity.getTaskListDefaultsInfo();
    if (_tmpDefaults != null) {
      statement.bindLong(15, _tmpDefaults.getTaskListId());
      __bindLong(statement, 16, _tmpDefaults.getColumnId());
      __bindString(statement, 17, _tmpDefaults.getDescription());
      __bindString(statement, 18, _tmpDefaults.getPriority());
      statement.bindLong(19, _tmpDefaults.isPrivate() ? 1 : 0);
      __bindLong(statement, 20, _tmpDefaults.getEstimatedMinutes());
      __bindLong(statement, 21, _tmpDefaults.getStartDateOffset());
      __bindLong(statement, 22, _tmpDefaults.getDueDateOffset());
      // The id lists are stored as JSON text. For example, assignee ids 3 and 7 go to column 23 as
      // the converter's text for that list, and __readIds turns them back into a list.
      statement.bindString(23, __longListConverter.toJson(_tmpDefaults.getAssigneeIds()));
      statement.bindString(24, __longListConverter.toJson(_tmpDefaults.getPrivacyPeopleIds()));
      statement.bindString(25, __longListConverter.toJson(_tmpDefaults.getFollowerIds()));
      statement.bindString(26, __longListConverter.toJson(_tmpDefaults.getCommentFollowerIds()));
      statement.bindString(27, __longListConverter.toJson(_tmpDefaults.getTagIds()));
    } else {
      // With no defaults, all thirteen columns 15 to 27 are NULL, and rawQuery reads that all-NULL
      // case back as null defaults.
      for (int _index = 15; _index <= 27; _index++) {
        statement.bindNull(_index);
      }
    }
  }

  /**
   * Runs a shared DELETE statement and returns how many rows it removed.
   */
  private int __executeDelete(SharedSQLiteStatement _preparedStmt, Long id) {
    // Room raises an error here when the call is made inside a suspending (coroutine) transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = _preparedStmt.acquire();
    // A null id means the statement has no placeholder, as with the clear statement.
    if (id != null) {
      _stmt.bindLong(1, id);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      // Skipping this call would make endTransaction roll the delete back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // The statement goes back to its shared holder even when the delete throws, so later calls
      // can acquire it again.
      _preparedStmt.release(_stmt);
    }
  }

  /**
   * Reads the first column of the first row as an int; a cursor with no rows gives 0.
   */
  private int __queryCount(RoomSQLiteQuery _statement) {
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
      // Returns the pooled query for reuse once the cursor is closed.
      _statement.release();
    }
  }

  @Override
  public int clear() {
    // Empties task_lists only; the info and reminder tables are left as they are.
    return __executeDelete(__preparedStmtOfClear, null);
  }

  @Override
  public void deleteAll() {
    // The same delete as clear, with its row count thrown away.
    __executeDelete(__preparedStmtOfClear, null);
  }

  @Override
  public int deleteById(Long id) {
    // A null id removes nothing and reports 0 rows without touching the database.
    if (id == null) {
      return 0;
    }
    return __executeDelete(__preparedStmtOfDeleteById, id);
  }

  @Override
  public void deleteReminders(long taskListId) {
    // Removes every reminder stored for the given task list.
    __executeDelete(__preparedStmtOfDeleteReminders, taskListId);
  }

  @Override
  public void deleteInfo(long taskListId) {
    __executeDelete(__preparedStmtOfDeleteInfo, taskListId);
  }

  @Override
  public void insertReminders(List<TaskListDefaultReminderInfo> reminders) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskListDefaultReminderInfo.insert(reminders);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsertInfo(TaskListInfo info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // Replaces a stored info row that conflicts with this one, or adds a new row.
    try {
      __insertionAdapterOfTaskListInfo.insert(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsertInfos(List<TaskListInfo> infos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskListInfo.insert(infos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int countChangedBefore(long projectId, String changedBefore) {
    // lastModifiedAt is compared as text, so the count follows string order. A null changedBefore
    // binds NULL, and a comparison with NULL is never true, so the count is then 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM task_lists WHERE projectId=? AND lastModifiedAt<?", 2);
    _statement.bindLong(1, projectId);
    if (changedBefore == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, changedBefore);
    }
    return __queryCount(_statement);
  }

  @Override
  public int countFor(Long id) {
    // Gives 1 when a task list with this id is stored and 0 otherwise; a null id binds NULL, which
    // matches no row.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM task_lists WHERE id=?", 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, id);
    }
    return __queryCount(_statement);
  }

  /**
   * INSERT OR IGNORE: the new row id, or -1 when a task list with this id is stored already.
   */
  @Override
  protected long findRowId(TaskList item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfTaskList.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected List<Long> findRowIds(Collection<? extends TaskList> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfTaskList.insertAndReturnIdsList(items);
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
  protected void insertItem(TaskList item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTaskList.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void insertItems(Collection<? extends TaskList> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTaskList.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllIfAbsent(Collection<TaskList> items) {
    // No suspend check is needed here because the nested calls such as findRowId make their own.
    __db.beginTransaction();
    try {
      super.insertAllIfAbsent(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertIfAbsent(TaskList item) {
    __db.beginTransaction();
    try {
      super.insertIfAbsent(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Stores the task list: a new row, or the stored row of its id updated.
   */
  @Override
  public void insert(TaskList item) {
    // The work goes to the base class's insertIfAbsent, inside one transaction.
    __db.beginTransaction();
    try {
      super.insertIfAbsent(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public TaskList getById(Long id) {
    // A null id binds NULL, which matches no row, so the result is then null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM task_lists WHERE id=? LIMIT 1", 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, id);
    }
    try {
      // rawQuery closes its cursor but does not release the query, so this method releases it in
      // finally.
      final List<TaskList> _result = rawQuery(_statement);
      return _result.isEmpty() ? null : _result.get(0);
    } finally {
      _statement.release();
    }
  }

  @Override
  public TaskList getRelation(Long id) {
    return getById(id);
  }

  /**
   * The project's task lists whose status is one of status, by position.
   */
  @Override
  public List<TaskList> getPage(int offset, int limit, long projectId, List<String> status) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM task_lists WHERE projectId=? AND status IN (");
    // A null status list still leaves one placeholder, bound to NULL below; status IN (NULL) is
    // never true, so the page is then empty.
    final int _inputSize = status == null ? 1 : status.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY position LIMIT ?,?");
    // The argument count is projectId, then one per status, then offset and limit. For example,
    // statuses "a" and "b" give "IN (?,?)" and 5 arguments: projectId at 1, statuses at 2 and 3,
    // offset at 4, limit at 5.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), 3 + _inputSize);
    _statement.bindLong(1, projectId);
    int _argIndex = 2;
    if (status == null) {
      _statement.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (String _item : status) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // SQLite reads LIMIT x,y as offset x then row count y, so offset goes first.
    _statement.bindLong(_argIndex, offset);
    _statement.bindLong(_argIndex + 1, limit);
    try {
      return rawQuery(_statement);
    } finally {
      _statement.release();
    }
  }

  @Override
  public List<TaskList> rawQuery(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // Column positions are looked up by name once, before the loop, so SELECT * works whatever
      // order the table's columns have; a missing column throws.
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfMilestoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "milestoneId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfIsPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "isPinned");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate");
      final int _cursorIndexOfIsComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "isComplete");
      final int _cursorIndexOfIsTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "isTemplate");
      final int _cursorIndexOfLastModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedAt");
      final int _cursorIndexOfCompletedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "completedCount");
      final int _cursorIndexOfUncompletedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "uncompletedCount");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDefaultsTaskListId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_defaults_taskListId");
      final int _cursorIndexOfDefaultsColumnId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_defaults_columnId");
      final int _cursorIndexOfDefaultsDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "task_defaults_description");
      final int _cursorIndexOfDefaultsPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "task_defaults_priority");
      final int _cursorIndexOfDefaultsIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "task_defaults_isPrivate");
      final int _cursorIndexOfDefaultsEstimatedMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "task_defaults_estimatedMinutes");
      final int _cursorIndexOfDefaultsStartDateOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "task_defaults_startDateOffset");
      final int _cursorIndexOfDefaultsDueDateOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "task_defaults_dueDateOffset");
      final int _cursorIndexOfDefaultsAssigneeIds = CursorUtil.getColumnIndexOrThrow(_cursor, "task_defaults_assigneeIds");
      final int _cursorIndexOfDefaultsPrivacyPeopleIds = CursorUtil.getColumnIndexOrThrow(_cursor, "task_defaults_privacyPeopleIds");
      final int _cursorIndexOfDefaultsFollowerIds = CursorUtil.getColumnIndexOrThrow(_cursor, "task_defaults_followerIds");
      final int _cursorIndexOfDefaultsCommentFollowerIds = CursorUtil.getColumnIndexOrThrow(_cursor, "task_defaults_commentFollowerIds");
      final int _cursorIndexOfDefaultsTagIds = CursorUtil.getColumnIndexOrThrow(_cursor, "task_defaults_tagIds");
      final List<TaskList> _result = new ArrayList<TaskList>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TaskListDefaultsInfo _tmpDefaults;
        // Defaults are rebuilt when at least one of the thirteen defaults columns is non-NULL;
        // only a row with all thirteen NULL gets null defaults, which mirrors the null branch of
        // __bindTaskList.
        if (!(_cursor.isNull(_cursorIndexOfDefaultsTaskListId) && _cursor.isNull(_cursorIndexOfDefaultsColumnId) && _cursor.isNull(_cursorIndexOfDefaultsDescription) && _cursor.isNull(_cursorIndexOfDefaultsPriority) && _cursor.isNull(_cursorIndexOfDefaultsIsPrivate) && _cursor.isNull(_cursorIndexOfDefaultsEstimatedMinutes) && _cursor.isNull(_cursorIndexOfDefaultsStartDateOffset) && _cursor.isNull(_cursorIndexOfDefaultsDueDateOffset) && _cursor.isNull(_cursorIndexOfDefaultsAssigneeIds) && _cursor.isNull(_cursorIndexOfDefaultsPrivacyPeopleIds) && _cursor.isNull(_cursorIndexOfDefaultsFollowerIds) && _cursor.isNull(_cursorIndexOfDefaultsCommentFollowerIds) && _cursor.isNull(_cursorIndexOfDefaultsTagIds))) {
          // Nullable numbers are checked with isNull first so that NULL becomes null rather than a
          // number; isPrivate is read as non-zero for true.
          _tmpDefaults = new TaskListDefaultsInfo(_cursor.getLong(_cursorIndexOfDefaultsTaskListId), _cursor.isNull(_cursorIndexOfDefaultsColumnId) ? null : _cursor.getLong(_cursorIndexOfDefaultsColumnId), _cursor.getString(_cursorIndexOfDefaultsDescription), _cursor.getString(_cursorIndexOfDefaultsPriority), _cursor.getInt(_cursorIndexOfDefaultsIsPrivate) != 0, _cursor.isNull(_cursorIndexOfDefaultsEstimatedMinutes) ? null : _cursor.getInt(_cursorIndexOfDefaultsEstimatedMinutes), _cursor.isNull(_cursorIndexOfDefaultsStartDateOffset) ? null : _cursor.getInt(_cursorIndexOfDefaultsStartDateOffset), _cursor.isNull(_cursorIndexOfDefaultsDueDateOffset) ? null : _cursor.getInt(_cursorIndexOfDefaultsDueDateOffset), __readIds(_cursor, _cursorIndexOfDefaultsAssigneeIds), __readIds(_cursor, _cursorIndexOfDefaultsPrivacyPeopleIds), __readIds(_cursor, _cursorIndexOfDefaultsFollowerIds), __readIds(_cursor, _cursorIndexOfDefaultsCommentFollowerIds), __readIds(_cursor, _cursorIndexOfDefaultsTagIds));
        } else {
          _tmpDefaults = null;
        }
        // The TaskList constructor takes id first, unlike the column order used for binding.
        _result.add(new TaskList(_cursor.getLong(_cursorIndexOfId), _cursor.getLong(_cursorIndexOfProjectId), _cursor.isNull(_cursorIndexOfMilestoneId) ? null : _cursor.getLong(_cursorIndexOfMilestoneId), _cursor.getString(_cursorIndexOfName), _cursor.getString(_cursorIndexOfDescription), _cursor.getInt(_cursorIndexOfPosition), _cursor.getInt(_cursorIndexOfIsPinned) != 0, _cursor.getString(_cursorIndexOfStatus), _cursor.getInt(_cursorIndexOfIsPrivate) != 0, _cursor.getInt(_cursorIndexOfIsComplete) != 0, _cursor.getInt(_cursorIndexOfIsTemplate) != 0, _cursor.getString(_cursorIndexOfLastModifiedAt), _cursor.getInt(_cursorIndexOfCompletedCount), _cursor.getInt(_cursorIndexOfUncompletedCount), _tmpDefaults));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Turns one JSON id-list column back into a list; a null result from the converter throws
   * IllegalStateException rather than handing null to the entity.
   */
  private List<Long> __readIds(Cursor _cursor, int _index) {
    final List<Long> _tmp = __longListConverter.fromJson(_cursor.isNull(_index) ? null : _cursor.getString(_index));
    if (_tmp == null) {
      throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.Long>', but it was NULL.");
    }
    return _tmp;
  }

  @Override
  public List<TaskListInfo> getTaskListsInfo(long projectId) {
    // Returns every info row of the project, in no stated order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM task_lists_info WHERE projectId=?", 1);
    _statement.bindLong(1, projectId);
    return __queryInfos(_statement);
  }

  @Override
  public List<TaskListInfo> getTaskListInfos(Collection<Long> taskListIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM task_lists_info WHERE id IN (");
    // Same placeholder scheme as getPage: one "?" per id, or a single NULL placeholder for a null
    // collection, which matches no row.
    final int _inputSize = taskListIds == null ? 1 : taskListIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize);
    int _argIndex = 1;
    if (taskListIds == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (Long _item : taskListIds) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindLong(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    return __queryInfos(_statement);
  }

  /**
   * Maps info rows to TaskListInfo and releases the query; the constructor takes id, projectId and
   * name, in a different order from the columns bound by the insertion adapter.
   */
  private List<TaskListInfo> __queryInfos(RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<TaskListInfo> _result = new ArrayList<TaskListInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(new TaskListInfo(_cursor.getLong(_cursorIndexOfId), _cursor.getLong(_cursorIndexOfProjectId), _cursor.getString(_cursorIndexOfName)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TaskListDefaultReminderInfo> getReminders(long taskListId) {
    // Returns every reminder of the task list, in no stated order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM task_list_default_reminder_info WHERE taskListId=?", 1);
    _statement.bindLong(1, taskListId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfTaskListId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskListId");
      final int _cursorIndexOfCreatedByUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "createdByUserId");
      final int _cursorIndexOfCreatedDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateTime");
      final int _cursorIndexOfStartTimeHours = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeHours");
      final int _cursorIndexOfStartTimeMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeMinutes");
      final int _cursorIndexOfIsRelative = CursorUtil.getColumnIndexOrThrow(_cursor, "isRelative");
      final int _cursorIndexOfRelativeDaysOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "relativeDaysOffset");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<TaskListDefaultReminderInfo> _result = new ArrayList<TaskListDefaultReminderInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // The constructor takes id first; isRelative is read back as true for any non-zero value,
        // matching the 1 or 0 that the insertion adapter writes.
        _result.add(new TaskListDefaultReminderInfo(_cursor.getLong(_cursorIndexOfId), _cursor.getLong(_cursorIndexOfUserId), _cursor.getLong(_cursorIndexOfTaskListId), _cursor.getLong(_cursorIndexOfCreatedByUserId), _cursor.getString(_cursorIndexOfCreatedDateTime), _cursor.getInt(_cursorIndexOfStartTimeHours), _cursor.getInt(_cursorIndexOfStartTimeMinutes), _cursor.getInt(_cursorIndexOfIsRelative) != 0, _cursor.getInt(_cursorIndexOfRelativeDaysOffset), _cursor.getString(_cursorIndexOfNote), _cursor.getString(_cursorIndexOfType)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
