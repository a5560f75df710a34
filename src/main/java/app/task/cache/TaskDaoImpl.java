/*
 * Stores tasks as flat rows of the tasks table and rebuilds each one from that row plus lookups in
 * side tables. One binder fills the 44 task columns for both the INSERT OR IGNORE and the
 * id-matched UPDATE. rawQuery turns each row back into a Task, running one lookup per name, id
 * list, creator and board column inside its own read transaction. Link and name rows are saved
 * through INSERT OR REPLACE adapters, flattened rows through OR ABORT. Counts share __queryCount
 * and deletes share __executeDelete, and both release their statements in finally blocks.
 */
package app.task.cache;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.zalvalin.projects.business.entity.board.column.BoardColumnInfo;
import com.zalvalin.projects.business.entity.people.PersonInfo;
import com.zalvalin.projects.business.entity.tag.Tag;
import com.zalvalin.projects.business.entity.task.BaseTask;
import com.zalvalin.projects.business.entity.task.Task;
import com.zalvalin.projects.business.entity.task.TaskAssignee;
import com.zalvalin.projects.business.entity.task.TaskFile;
import com.zalvalin.projects.business.entity.task.TaskFollower;
import com.zalvalin.projects.business.entity.task.TaskName;
import com.zalvalin.projects.business.entity.task.TaskTag;
import com.zalvalin.projects.business.entity.task.detail.TaskCommentsInfo;
import com.zalvalin.projects.business.entity.task.detail.TaskDetails;
import com.zalvalin.projects.business.entity.task.detail.TaskHierarchy;
import com.zalvalin.projects.business.entity.task.detail.TaskPermissions;
import com.zalvalin.projects.business.entity.task.detail.TaskState;
import com.zalvalin.projects.business.entity.task.detail.TaskTimeInfo;
import com.zalvalin.projects.business.entity.task.filter.FlattenedTaskInfo;
import com.zalvalin.projects.business.entity.task.filter.MyDayTaskInfo;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Room implementation of TaskDao: the tasks table with task_names, task_assignees,
 * task_followers, task_files, task_tags, flattened_tasks_info and my_day_tasks_info. A task's name
 * and its parent's come from task_names, its list's name from task_lists_info, its project's from
 * project_info, its creator from people_info and its board column from board_columns_info.
 */
public final class TaskDaoImpl extends TaskDao {
  /**
   * Every statement runs on this database. The outer transactions of the public wrappers and the
   * read transaction of rawQuery nest with the adapters' inner ones.
   */
  private final RoomDatabase __db;

  /**
   * One insertion adapter per table. Each compiles its INSERT once and binds one entity per row,
   * so a whole collection reuses the same statement.
   */
  private final EntityInsertionAdapter<BaseTask> __insertionAdapterOfBaseTask;
  private final EntityInsertionAdapter<FlattenedTaskInfo> __insertionAdapterOfFlattenedTaskInfo;
  private final EntityInsertionAdapter<MyDayTaskInfo> __insertionAdapterOfMyDayTaskInfo;
  private final EntityInsertionAdapter<TaskAssignee> __insertionAdapterOfTaskAssignee;
  private final EntityInsertionAdapter<TaskFile> __insertionAdapterOfTaskFile;
  private final EntityInsertionAdapter<TaskFollower> __insertionAdapterOfTaskFollower;
  private final EntityInsertionAdapter<TaskName> __insertionAdapterOfTaskName;
  private final EntityInsertionAdapter<TaskTag> __insertionAdapterOfTaskTag;
  /**
   * The only update adapter. It overwrites all 44 columns of the row whose id matches.
   */
  private final EntityDeletionOrUpdateAdapter<BaseTask> __updateAdapterOfBaseTask;
  /**
   * These shared deletes run through __executeDelete. The clear statement has no placeholder; the
   * other two have one.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;
  private final SharedSQLiteStatement __preparedStmtOfDeleteByProject;

  public TaskDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBaseTask = new EntityInsertionAdapter<BaseTask>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR IGNORE: a task whose id is already stored keeps its row untouched, and the
        // insert returns -1. These 44 columns must stay in the order __bindTask binds them.
        return "INSERT OR IGNORE INTO `tasks` (`projectId`,`id`,`details_description`,`details_hasDeskTickets`,`details_hasReminders`,`details_hasRemindersForUser`,`details_numAttachments`,`details_comments_numComments`,`details_comments_numCommentsRead`,`details_comments_isFollowingComments`,`state_priority`,`state_status`,`state_progress`,`state_isActive`,`state_isArchived`,`state_isPersonal`,`state_completedById`,`state_completedOn`,`state_createdById`,`state_dateCreated`,`state_dateChanged`,`state_hasFollowers`,`state_isFollowingChanges`,`state_boardColumnId`,`time_startDate`,`time_dueDate`,`time_isMilestoneDueDate`,`time_estMinsCount`,`time_hasLoggedTime`,`time_minutesLoggedCount`,`hierarchy_taskListId`,`hierarchy_parentTaskId`,`hierarchy_order`,`hierarchy_position`,`hierarchy_activeSubTasksCount`,`hierarchy_completedSubTasksCount`,`hierarchy_predecessorsCount`,`hierarchy_dependenciesCount`,`permission_isPrivate`,`permission_isPrivacyInherited`,`permission_canComplete`,`permission_canEdit`,`permission_canLogTime`,`permission_canViewEstTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BaseTask entity) {
        __bindTask(statement, entity);
      }
    };
    this.__insertionAdapterOfFlattenedTaskInfo = new EntityInsertionAdapter<FlattenedTaskInfo>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: a row that conflicts with a stored one makes the statement fail and the insert
        // throw. __insertAll then rolls back the whole batch, so conflicting rows have to be
        // removed before saving.
        return "INSERT OR ABORT INTO `flattened_tasks_info` (`taskId`,`taskListId`,`projectId`,`displayOrder`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FlattenedTaskInfo entity) {
        statement.bindLong(1, entity.getTaskId());
        statement.bindLong(2, entity.getTaskListId());
        statement.bindLong(3, entity.getProjectId());
        statement.bindLong(4, entity.getDisplayOrder());
      }
    };
    this.__insertionAdapterOfMyDayTaskInfo = new EntityInsertionAdapter<MyDayTaskInfo>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: saving My Day info whose key is already stored replaces the stored row, so
        // the latest save wins.
        return "INSERT OR REPLACE INTO `my_day_tasks_info` (`taskId`,`projectName`,`taskListName`,`parentTaskName`,`displayOrder`,`dateChanged`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MyDayTaskInfo entity) {
        statement.bindLong(1, entity.getTaskId());
        statement.bindString(2, entity.getProjectName());
        statement.bindString(3, entity.getTaskListName());
        // The parent task name is the only nullable text here and is bound as NULL when absent.
        __bindString(statement, 4, entity.getParentTaskName());
        statement.bindLong(5, entity.getDisplayOrder());
        statement.bindString(6, entity.getDateChanged());
      }
    };
    this.__insertionAdapterOfTaskAssignee = new EntityInsertionAdapter<TaskAssignee>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE lets a link row that conflicts with a stored one overwrite it, instead of
        // aborting the batch. The same holds for the file, follower, name and tag adapters below.
        return "INSERT OR REPLACE INTO `task_assignees` (`taskId`,`personId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TaskAssignee entity) {
        statement.bindLong(1, entity.getTaskId());
        statement.bindLong(2, entity.getPersonId());
      }
    };
    this.__insertionAdapterOfTaskFile = new EntityInsertionAdapter<TaskFile>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `task_files` (`taskId`,`fileId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TaskFile entity) {
        statement.bindLong(1, entity.getTaskId());
        statement.bindLong(2, entity.getFileId());
      }
    };
    this.__insertionAdapterOfTaskFollower = new EntityInsertionAdapter<TaskFollower>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `task_followers` (`taskId`,`personId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TaskFollower entity) {
        statement.bindLong(1, entity.getTaskId());
        statement.bindLong(2, entity.getPersonId());
      }
    };
    this.__insertionAdapterOfTaskName = new EntityInsertionAdapter<TaskName>(__db) {
      @Override
      public String createQuery() {
        // Task names are kept here rather than in tasks. rawQuery reads a task's own name and its
        // parent's name back from this table by id.
        return "INSERT OR REPLACE INTO `task_names` (`name`,`id`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TaskName entity) {
        statement.bindString(1, entity.getName());
        statement.bindLong(2, entity.getId());
      }
    };
    this.__insertionAdapterOfTaskTag = new EntityInsertionAdapter<TaskTag>(__db) {
      @Override
      public String createQuery() {
        // Links a task to tag ids. findTags reads the tags back by joining through this table.
        return "INSERT OR REPLACE INTO `task_tags` (`taskId`,`tagId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TaskTag entity) {
        statement.bindLong(1, entity.getTaskId());
        statement.bindLong(2, entity.getTagId());
      }
    };
    this.__updateAdapterOfBaseTask = new EntityDeletionOrUpdateAdapter<BaseTask>(__db) {
      @Override
      public String createQuery() {
        // Sets all 44 columns, id included, and matches on the id bound a 45th time. An id with no
        // stored row updates nothing and raises no error.
        return "UPDATE OR ABORT `tasks` SET `projectId` = ?,`id` = ?,`details_description` = ?,`details_hasDeskTickets` = ?,`details_hasReminders` = ?,`details_hasRemindersForUser` = ?,`details_numAttachments` = ?,`details_comments_numComments` = ?,`details_comments_numCommentsRead` = ?,`details_comments_isFollowingComments` = ?,`state_priority` = ?,`state_status` = ?,`state_progress` = ?,`state_isActive` = ?,`state_isArchived` = ?,`state_isPersonal` = ?,`state_completedById` = ?,`state_completedOn` = ?,`state_createdById` = ?,`state_dateCreated` = ?,`state_dateChanged` = ?,`state_hasFollowers` = ?,`state_isFollowingChanges` = ?,`state_boardColumnId` = ?,`time_startDate` = ?,`time_dueDate` = ?,`time_isMilestoneDueDate` = ?,`time_estMinsCount` = ?,`time_hasLoggedTime` = ?,`time_minutesLoggedCount` = ?,`hierarchy_taskListId` = ?,`hierarchy_parentTaskId` = ?,`hierarchy_order` = ?,`hierarchy_position` = ?,`hierarchy_activeSubTasksCount` = ?,`hierarchy_completedSubTasksCount` = ?,`hierarchy_predecessorsCount` = ?,`hierarchy_dependenciesCount` = ?,`permission_isPrivate` = ?,`permission_isPrivacyInherited` = ?,`permission_canComplete` = ?,`permission_canEdit` = ?,`permission_canLogTime` = ?,`permission_canViewEstTime` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BaseTask entity) {
        __bindTask(statement, entity);
        // Position 45 is the WHERE id. It must equal the id bound at position 2, so the row keeps
        // its id.
        statement.bindLong(45, entity.getId());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM tasks";
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM tasks WHERE id=?";
      }
    };
    this.__preparedStmtOfDeleteByProject = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM tasks WHERE projectId=?";
      }
    };
  }

  /**
   * Nullable text columns go through here, so a null value is bound as SQL NULL instead of being
   * passed to bindString.
   */
  private static void __bindString(SupportSQLiteStatement statement, int index, String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  /**
   * Fills positions 1 to 44 in the exact column order of both the INSERT and the UPDATE text.
   * Adding or moving a column means changing both queries, this method and the reads in rawQuery
   * together. Booleans become 1 or 0, and the nested details, comments, state, time, hierarchy and
   * permissions parts are flattened into prefixed columns.
   */
  private static void __bindTask(SupportSQLiteStatement statement, BaseTask entity) {
    statement.bindLong(1, entity.getProjectId());
    statement.bindLong(2, entity.getId());
    // Details and its comments info are used without a null check, so every task passed in must
    // carry them. The same holds for state, time info, hierarchy and permissions below.
    final TaskDetails _tmpDetails = entity.getDetails();
    __bindString(statement, 3, _tmpDetails.getDescription());
    statement.bindLong(4, _tmpDetails.getHasDeskTickets() ? 1 : 0);
    statement.bindLong(5, _tmpDetails.getHasReminders() ? 1 : 0);
    statement.bindLong(6, _tmpDetails.getHasRemindersForUser() ? 1 : 0);
    statement.bindLong(7, _tmpDetails.getNumAttachments());
    final TaskCommentsInfo _tmpComments = _tmpDetails.getCommentsInfo();
    statement.bindLong(8, _tmpComments.getNumComments());
    statement.bindLong(9, _tmpComments.getNumCommentsRead());
    statement.bindLong(10, _tmpComments.isFollowingComments() ? 1 : 0);
    final TaskState _tmpState = entity.getState();
    statement.bindString(11, _tmpState.getPriority());
    statement.bindString(12, _tmpState.getStatus());
    statement.bindLong(13, _tmpState.getProgress());
    statement.bindLong(14, _tmpState.isActive() ? 1 : 0);
    statement.bindLong(15, _tmpState.isArchived() ? 1 : 0);
    statement.bindLong(16, _tmpState.isPersonal() ? 1 : 0);
    // completedById is the only nullable number. A null value is stored as NULL, and rawQuery
    // reads NULL back as null.
    if (_tmpState.getCompletedById() == null) {
      statement.bindNull(17);
    } else {
      statement.bindLong(17, _tmpState.getCompletedById());
    }
    __bindString(statement, 18, _tmpState.getCompletedOn());
    statement.bindLong(19, _tmpState.getCreatedById());
    statement.bindString(20, _tmpState.getDateCreated());
    statement.bindString(21, _tmpState.getDateChanged());
    statement.bindLong(22, _tmpState.getHasFollowers() ? 1 : 0);
    statement.bindLong(23, _tmpState.isFollowingChanges() ? 1 : 0);
    // Stored as a plain number. rawQuery looks it up in board_columns_info, and a value with no
    // row there gives a null board column rather than an error.
    statement.bindLong(24, _tmpState.getBoardColumnId());
    final TaskTimeInfo _tmpTime = entity.getTimeInfo();
    __bindString(statement, 25, _tmpTime.getStartDate());
    __bindString(statement, 26, _tmpTime.getDueDate());
    statement.bindLong(27, _tmpTime.isMilestoneDueDate() ? 1 : 0);
    statement.bindLong(28, _tmpTime.getEstMinsCount());
    statement.bindLong(29, _tmpTime.getHasLoggedTime() ? 1 : 0);
    statement.bindLong(30, _tmpTime.getMinutesLoggedCount());
    final TaskHierarchy _tmpHierarchy = entity.getHierarchy();
    statement.bindLong(31, _tmpHierarchy.getTaskListId());
    statement.bindLong(32, _tmpHierarchy.getParentTaskId());
    statement.bindLong(33, _tmpHierarchy.getOrder());
    statement.bindLong(34, _tmpHierarchy.getPosition());
    statement.bindLong(35, _tmpHierarchy.getActiveSubTasksCount());
    statement.bindLong(36, _tmpHierarchy.getCompletedSubTasksCount());
    statement.bindLong(37, _tmpHierarchy.getPredecessorsCount());
    statement.bindLong(38, _tmpHierarchy.getDependenciesCount());
    final TaskPermissions _tmpPermissions = entity.getPermissions();
    statement.bindLong(39, _tmpPermissions.isPrivate() ? 1 : 0);
    statement.bindLong(40, _tmpPermissions.isPrivacyInherited() ? 1 : 0);
    statement.bindLong(41, _tmpPermissions.getCanComplete() ? 1 : 0);
    statement.bindLong(42, _tmpPermissions.getCanEdit() ? 1 : 0);
    statement.bindLong(43, _tmpPermissions.getCanLogTime() ? 1 : 0);
    statement.bindLong(44, _tmpPermissions.getCanViewEstTime() ? 1 : 0);
  }

  /**
   * Runs one shared delete in a transaction and returns the number of rows affected. The id is
   * bound only when given, which lets clear, whose SQL has no placeholder, use this path too. The
   * statement goes back for reuse in the finally even when execution throws.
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
      __db.endTransaction();
      _preparedStmt.release(_stmt);
    }
  }

  private int __queryCount(String _sql, Object arg) {
    // Counts with one optional argument: a Long binds as a number, any other non-null value binds
    // as its text, and null means the SQL has no placeholder. Example: countByProject(42) binds 42
    // as a long, while countByName("Plan") binds the string.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, arg == null ? 0 : 1);
    if (arg instanceof Long) {
      _statement.bindLong(1, (Long) arg);
    } else if (arg != null) {
      _statement.bindString(1, arg.toString());
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) yields one row, so the 0 here covers only an empty cursor.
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
   * Inserts a whole collection in one transaction. If one row throws, none of the collection is
   * kept; an empty collection writes nothing.
   */
  private <T> void __insertAll(EntityInsertionAdapter<T> _adapter, Iterable<? extends T> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      _adapter.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int clear() {
    // Deletes every row of tasks. The side tables are left as they are.
    return __executeDelete(__preparedStmtOfClear, null);
  }

  @Override
  public int deleteById(Long id) {
    // A null id returns 0 without touching the database.
    if (id == null) {
      return 0;
    }
    return __executeDelete(__preparedStmtOfDeleteById, id);
  }

  @Override
  public int deleteByProject(long projectId) {
    return __executeDelete(__preparedStmtOfDeleteByProject, projectId);
  }

  @Override
  public void saveFlattenedTaskInfo(List<FlattenedTaskInfo> flattenedTasksInfo) {
    __insertAll(__insertionAdapterOfFlattenedTaskInfo, flattenedTasksInfo);
  }

  @Override
  public void saveMyDayTaskInfo(MyDayTaskInfo info) {
    // One row goes through the batch helper as a singleton list, so it gets the same transaction
    // and conflict handling.
    __insertAll(__insertionAdapterOfMyDayTaskInfo, java.util.Collections.singletonList(info));
  }

  @Override
  public void saveAssignees(Collection<TaskAssignee> assignee) {
    __insertAll(__insertionAdapterOfTaskAssignee, assignee);
  }

  @Override
  public void saveTaskItems(Collection<TaskFile> taskItems) {
    __insertAll(__insertionAdapterOfTaskFile, taskItems);
  }

  @Override
  public void saveFollowers(Collection<TaskFollower> followers) {
    __insertAll(__insertionAdapterOfTaskFollower, followers);
  }

  @Override
  public void saveTaskName(TaskName taskName) {
    __insertAll(__insertionAdapterOfTaskName, java.util.Collections.singletonList(taskName));
  }

  @Override
  public void saveTags(Collection<TaskTag> tags) {
    __insertAll(__insertionAdapterOfTaskTag, tags);
  }

  @Override
  public int countAll() {
    return __queryCount("SELECT COUNT(*) FROM tasks", null);
  }

  @Override
  public int countByProject(long projectId) {
    return __queryCount("SELECT COUNT(*) FROM tasks WHERE projectId=?", projectId);
  }

  @Override
  public int countUnarchived() {
    // Archived state is stored as 0 or 1, so 0 selects the tasks that are not archived.
    return __queryCount("SELECT COUNT(*) FROM tasks WHERE state_isArchived=0", null);
  }

  /**
   * Task names are kept in task_names.
   */
  @Override
  public int countByName(String name) {
    // Counts rows of task_names, not of tasks, with an exact = match on the name text.
    return __queryCount("SELECT COUNT(*) FROM task_names WHERE name=?", name);
  }

  @Override
  public int countOpenTasks(long projectId) {
    // A task that is not archived counts unless its status is exactly 'deleted' or 'completed'.
    return __queryCount("SELECT COUNT(*) FROM tasks WHERE projectId=? AND state_isArchived=0 AND state_status NOT IN ('deleted', 'completed')", projectId);
  }

  @Override
  public int countDoneTasks(long projectId) {
    // Unlike countCompletedTasks, completed tasks that are archived are left out here.
    return __queryCount("SELECT COUNT(*) FROM tasks WHERE projectId=? AND state_isArchived=0 AND state_status IN ('completed')", projectId);
  }

  @Override
  public int countTasksInTaskList(long taskListId) {
    // Archived tasks count here; only the status 'deleted' is excluded.
    return __queryCount("SELECT COUNT(*) FROM tasks WHERE hierarchy_taskListId=? AND state_status NOT IN ('deleted')", taskListId);
  }

  @Override
  public int countCompletedTasks(long projectId) {
    return __queryCount("SELECT COUNT(*) FROM tasks WHERE projectId=? AND state_status IN ('completed')", projectId);
  }

  @Override
  public int countSubtasks(long parentTaskId) {
    // Only direct children count. A task two levels down has the middle task as its parent id.
    return __queryCount("SELECT COUNT(*) FROM tasks WHERE hierarchy_parentTaskId=? AND state_status NOT IN ('deleted')", parentTaskId);
  }

  @Override
  public int countPersonalTasks(long userId) {
    // Personal tasks created by the user are counted across all projects, with deleted ones left
    // out.
    return __queryCount("SELECT COUNT(*) FROM tasks WHERE state_isPersonal=1 AND state_createdById=? AND state_status NOT IN ('deleted')", userId);
  }

  @Override
  public int countArchivedTasks(long projectId) {
    return __queryCount("SELECT COUNT(*) FROM tasks WHERE projectId=? AND state_isArchived=1", projectId);
  }

  @Override
  public int countFor(Long id) {
    // A null id returns 0 at once, since bound as NULL it would match no row anyway.
    return id == null ? 0 : __queryCount("SELECT COUNT(*) FROM tasks WHERE id=?", id);
  }

  /**
   * The My Day row of one task (my_day_tasks_info is keyed by the task's id).
   */
  @Override
  public MyDayTaskInfo findMyDayTask(long ownerId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM my_day_tasks_info WHERE taskId=?", 1);
    _statement.bindLong(1, ownerId);
    final List<MyDayTaskInfo> _result = __queryMyDay(_statement);
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public List<MyDayTaskInfo> findMyDayData(int offset, int limit) {
    // LIMIT ? OFFSET ? takes the limit first and the offset second. Offset 20 with limit 10 gives
    // the 21st to 30th rows by displayOrder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM my_day_tasks_info ORDER BY displayOrder LIMIT ? OFFSET ?", 2);
    _statement.bindLong(1, limit);
    _statement.bindLong(2, offset);
    return __queryMyDay(_statement);
  }

  /**
   * Maps my_day_tasks_info rows in constructor order. Unlike rawQuery it opens no transaction, and
   * it releases the query in the finally, so callers must not use it afterwards.
   */
  private List<MyDayTaskInfo> __queryMyDay(RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "projectName");
      final int _cursorIndexOfTaskListName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskListName");
      final int _cursorIndexOfParentTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "parentTaskName");
      final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrder");
      final int _cursorIndexOfDateChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "dateChanged");
      final List<MyDayTaskInfo> _result = new ArrayList<MyDayTaskInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(new MyDayTaskInfo(_cursor.getLong(_cursorIndexOfTaskId), _cursor.getString(_cursorIndexOfProjectName), _cursor.getString(_cursorIndexOfTaskListName), _cursor.getString(_cursorIndexOfParentTaskName), _cursor.getInt(_cursorIndexOfDisplayOrder), _cursor.getString(_cursorIndexOfDateChanged)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Tag> findTags(long taskId) {
    // The inner join returns only tags that are stored in tags. A task_tags row whose tag is
    // missing from tags is left out of the result.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT tags.* FROM tags INNER JOIN task_tags ON tags.id=task_tags.tagId WHERE task_tags.taskId=?", 1);
    _statement.bindLong(1, taskId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfIsSpecial = CursorUtil.getColumnIndexOrThrow(_cursor, "isSpecial");
      final List<Tag> _result = new ArrayList<Tag>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // isSpecial is not a constructor argument, so it is set after construction from the stored
        // 1 or 0.
        final Tag _item = new Tag(_cursor.getLong(_cursorIndexOfId), _cursor.getString(_cursorIndexOfName), _cursor.getString(_cursorIndexOfColor));
        _item.setSpecial(_cursor.getInt(_cursorIndexOfIsSpecial) != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * INSERT OR IGNORE: the new row id, or -1 when a task with this id is stored already.
   */
  @Override
  protected long findRowId(BaseTask item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfBaseTask.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The batch form of findRowId: one entry per item in input order, with -1 for each item whose id
   * was already stored.
   */
  @Override
  protected List<Long> findRowIds(Collection<? extends BaseTask> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfBaseTask.insertAndReturnIdsList(items);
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
  protected void insertItem(BaseTask item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // No row is written for an id that is not stored yet.
      __updateAdapterOfBaseTask.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void insertItems(Collection<? extends BaseTask> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All items are updated in one transaction, so a throw on any of them rolls back the rest.
      __updateAdapterOfBaseTask.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The outer transaction makes whatever the superclass writes for the collection commit or fail
   * as one unit.
   */
  @Override
  public void insertAllIfAbsent(Collection<BaseTask> items) {
    __db.beginTransaction();
    try {
      super.insertAllIfAbsent(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertIfAbsent(BaseTask item) {
    // The same outer transaction as insertAllIfAbsent, for one item.
    __db.beginTransaction();
    try {
      super.insertIfAbsent(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Stores the task: a new row, or the stored row of its id updated.
   */
  @Override
  public void insert(BaseTask item) {
    __db.beginTransaction();
    try {
      // Calls the superclass insertIfAbsent, the same method the public insertIfAbsent calls,
      // inside this outer transaction.
      super.insertIfAbsent(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Task getById(Long id) {
    // A null id is bound as NULL and matches no row, so the result is null. LIMIT 1 keeps at most
    // one row.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tasks WHERE id=? LIMIT 1", 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, id);
    }
    try {
      // rawQuery does not release the query it is given, so this pooled query is released here.
      final List<Task> _result = rawQuery(_statement);
      return _result.isEmpty() ? null : _result.get(0);
    } finally {
      _statement.release();
    }
  }

  @Override
  public Task getRelation(Long id) {
    // Returns the same as getById.
    return getById(id);
  }

  @Override
  public List<Task> listRelations() {
    // A SimpleSQLiteQuery does not come from Room's pool, so there is nothing to release.
    return rawQuery(new SimpleSQLiteQuery("SELECT * FROM tasks"));
  }

  @Override
  public List<Task> loadByIds(Collection<Long> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The placeholder count follows ids.size(): for ids [4, 8] the SQL is SELECT * FROM tasks
    // WHERE ID IN (?,?). SQLite matches column names regardless of case, so ID is the id column.
    // With no ORDER BY, rows may come back in any order, not the order of ids.
    _stringBuilder.append("SELECT * FROM tasks WHERE ID IN (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(")");
    // The pooled query is acquired with exactly as many arguments as there are placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), ids.size());
    int _argIndex = 1;
    for (Long _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    try {
      return rawQuery(_statement);
    } finally {
      _statement.release();
    }
  }

  @Override
  public List<Task> rawQuery(SupportSQLiteQuery query) {
    // Rebuilds full Task objects from any query that selects all task columns. A query missing one
    // of them makes getColumnIndexOrThrow throw before any row is read.
    __db.assertNotSuspendingTransaction();
    // The whole read runs in one transaction, so each row and the side-table lookups made for it
    // see the same data.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, query, false, null);
      try {
        // Indexes are resolved once by name, so the column order in the SELECT does not matter.
        final int _cProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
        final int _cId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "details_description");
        final int _cHasDeskTickets = CursorUtil.getColumnIndexOrThrow(_cursor, "details_hasDeskTickets");
        final int _cHasReminders = CursorUtil.getColumnIndexOrThrow(_cursor, "details_hasReminders");
        final int _cHasRemindersForUser = CursorUtil.getColumnIndexOrThrow(_cursor, "details_hasRemindersForUser");
        final int _cNumAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "details_numAttachments");
        final int _cNumComments = CursorUtil.getColumnIndexOrThrow(_cursor, "details_comments_numComments");
        final int _cNumCommentsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "details_comments_numCommentsRead");
        final int _cIsFollowingComments = CursorUtil.getColumnIndexOrThrow(_cursor, "details_comments_isFollowingComments");
        final int _cPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "state_priority");
        final int _cStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "state_status");
        final int _cProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "state_progress");
        final int _cIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "state_isActive");
        final int _cIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "state_isArchived");
        final int _cIsPersonal = CursorUtil.getColumnIndexOrThrow(_cursor, "state_isPersonal");
        final int _cCompletedById = CursorUtil.getColumnIndexOrThrow(_cursor, "state_completedById");
        final int _cCompletedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "state_completedOn");
        final int _cCreatedById = CursorUtil.getColumnIndexOrThrow(_cursor, "state_createdById");
        final int _cDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "state_dateCreated");
        final int _cDateChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "state_dateChanged");
        final int _cHasFollowers = CursorUtil.getColumnIndexOrThrow(_cursor, "state_hasFollowers");
        final int _cIsFollowingChanges = CursorUtil.getColumnIndexOrThrow(_cursor, "state_isFollowingChanges");
        final int _cBoardColumnId = CursorUtil.getColumnIndexOrThrow(_cursor, "state_boardColumnId");
        final int _cStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "time_startDate");
        final int _cDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "time_dueDate");
        final int _cIsMilestoneDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "time_isMilestoneDueDate");
        final int _cEstMinsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "time_estMinsCount");
        final int _cHasLoggedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time_hasLoggedTime");
        final int _cMinutesLoggedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "time_minutesLoggedCount");
        final int _cTaskListId = CursorUtil.getColumnIndexOrThrow(_cursor, "hierarchy_taskListId");
        final int _cParentTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "hierarchy_parentTaskId");
        final int _cOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "hierarchy_order");
        final int _cPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "hierarchy_position");
        final int _cActiveSubTasksCount = CursorUtil.getColumnIndexOrThrow(_cursor, "hierarchy_activeSubTasksCount");
        final int _cCompletedSubTasksCount = CursorUtil.getColumnIndexOrThrow(_cursor, "hierarchy_completedSubTasksCount");
        final int _cPredecessorsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "hierarchy_predecessorsCount");
        final int _cDependenciesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "hierarchy_dependenciesCount");
        final int _cIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "permission_isPrivate");
        final int _cIsPrivacyInherited = CursorUtil.getColumnIndexOrThrow(_cursor, "permission_isPrivacyInherited");
        final int _cCanComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "permission_canComplete");
        final int _cCanEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "permission_canEdit");
        final int _cCanLogTime = CursorUtil.getColumnIndexOrThrow(_cursor, "permission_canLogTime");
        final int _cCanViewEstTime = CursorUtil.getColumnIndexOrThrow(_cursor, "permission_canViewEstTime");
        final List<Task> _result = new ArrayList<Task>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final long _tmpId = _cursor.getLong(_cId);
          final long _tmpProjectId = _cursor.getLong(_cProjectId);
          // Booleans are stored as integers, and any non-zero value reads back as true.
          final TaskDetails _tmpDetails = new TaskDetails(_cursor.getString(_cDescription), _cursor.getInt(_cHasDeskTickets) != 0, _cursor.getInt(_cHasReminders) != 0, _cursor.getInt(_cHasRemindersForUser) != 0, _cursor.getInt(_cNumAttachments), new TaskCommentsInfo(_cursor.getInt(_cNumComments), _cursor.getInt(_cNumCommentsRead), _cursor.getInt(_cIsFollowingComments) != 0));
          final TaskState _tmpState = new TaskState(_cursor.getString(_cPriority), _cursor.getString(_cStatus), _cursor.getInt(_cProgress), _cursor.getInt(_cIsActive) != 0, _cursor.getInt(_cIsArchived) != 0, _cursor.getInt(_cIsPersonal) != 0, _cursor.isNull(_cCompletedById) ? null : _cursor.getLong(_cCompletedById), _cursor.getString(_cCompletedOn), _cursor.getLong(_cCreatedById), _cursor.getString(_cDateCreated), _cursor.getString(_cDateChanged), _cursor.getInt(_cHasFollowers) != 0, _cursor.getInt(_cIsFollowingChanges) != 0, _cursor.getLong(_cBoardColumnId));
          final TaskTimeInfo _tmpTime = new TaskTimeInfo(_cursor.getString(_cStartDate), _cursor.getString(_cDueDate), _cursor.getInt(_cIsMilestoneDueDate) != 0, _cursor.getInt(_cEstMinsCount), _cursor.getInt(_cHasLoggedTime) != 0, _cursor.getInt(_cMinutesLoggedCount));
          final TaskHierarchy _tmpHierarchy = new TaskHierarchy(_cursor.getLong(_cTaskListId), _cursor.getLong(_cParentTaskId), _cursor.getInt(_cOrder), _cursor.getInt(_cPosition), _cursor.getInt(_cActiveSubTasksCount), _cursor.getInt(_cCompletedSubTasksCount), _cursor.getInt(_cPredecessorsCount), _cursor.getInt(_cDependenciesCount));
          final TaskPermissions _tmpPermissions = new TaskPermissions(_cursor.getInt(_cIsPrivate) != 0, _cursor.getInt(_cIsPrivacyInherited) != 0, _cursor.getInt(_cCanComplete) != 0, _cursor.getInt(_cCanEdit) != 0, _cursor.getInt(_cCanLogTime) != 0, _cursor.getInt(_cCanViewEstTime) != 0);
          // The task's own name, its list's name and its project's name are required. A missing
          // row in task_names, task_lists_info or project_info fails the whole read with
          // IllegalStateException, so those rows must be stored before the task is read.
          final String _tmpName = __requireRelation(__queryString("SELECT name FROM task_names WHERE id=?", _tmpId), "name");
          // The parent name is optional: a parent id with no row in task_names gives null.
          final String _tmpParentTaskName = __queryString("SELECT name FROM task_names WHERE id=?", _tmpHierarchy.getParentTaskId());
          final String _tmpTaskListName = __requireRelation(__queryString("SELECT name FROM task_lists_info WHERE id=?", _tmpHierarchy.getTaskListId()), "taskListName");
          final String _tmpProjectName = __requireRelation(__queryString("SELECT name FROM project_info WHERE id=?", _tmpProjectId), "projectName");
          // Each id list takes its own query per task, so a page of N tasks runs the row query
          // plus nine lookups per task. A task with no link rows gets an empty list.
          final List<Long> _tmpAssigneesIds = __queryIds("SELECT personId FROM task_assignees WHERE taskId=?", _tmpId);
          final List<Long> _tmpFollowersIds = __queryIds("SELECT personId FROM task_followers WHERE taskId=?", _tmpId);
          final List<Long> _tmpFileIds = __queryIds("SELECT fileId FROM task_files WHERE taskId=?", _tmpId);
          // The creator must be stored in people_info. The board column on the next line may be
          // missing, and then it stays null.
          final PersonInfo _tmpCreatedByInfo = __requireRelation(__queryPersonInfo(_tmpState.getCreatedById()), "createdByInfo");
          final BoardColumnInfo _tmpBoardColumn = __queryBoardColumnInfo(_tmpState.getBoardColumnId());
          _result.add(new Task(_tmpId, _tmpProjectId, _tmpDetails, _tmpState, _tmpTime, _tmpHierarchy, _tmpPermissions, _tmpName, _tmpParentTaskName, _tmpTaskListName, _tmpProjectName, _tmpAssigneesIds, _tmpFollowersIds, _tmpFileIds, _tmpCreatedByInfo, _tmpBoardColumn));
        }
        // Success is marked only after every row is built. A failed lookup throws out of the loop,
        // and the read transaction is rolled back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Turns a missing required lookup into an IllegalStateException that names the field, e.g.
   * 'projectName' when project_info has no row for the task's project.
   */
  private static <T> T __requireRelation(T value, String field) {
    if (value == null) {
      throw new IllegalStateException("Relationship item '" + field + "' was expected to be NON-NULL but is NULL.");
    }
    return value;
  }

  /**
   * Returns the first column of the first row as text, or null when there is no row or the value
   * is NULL. It opens no transaction of its own, so from rawQuery it runs inside that read.
   */
  private String __queryString(String _sql, long id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getString(0) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Collects every first-column value as a long. An id with no matching rows gives an empty list,
   * never null.
   */
  private List<Long> __queryIds(String _sql, long id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
   * Columns are selected in a fixed order and read by position: firstName 0, lastName 1, avatarUrl
   * 2, id 3. The PersonInfo constructor takes the id first. Returns null when people_info has no
   * row for the id.
   */
  private PersonInfo __queryPersonInfo(long id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT `firstName`,`lastName`,`avatarUrl`,`id` FROM `people_info` WHERE `id`=?", 1);
    _statement.bindLong(1, id);
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? new PersonInfo(_cursor.getLong(3), _cursor.getString(0), _cursor.getString(1), _cursor.getString(2)) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads by position in the same way: name 0, color 1, id 2, passed to BoardColumnInfo as id,
   * name, color. Returns null when the id has no row.
   */
  private BoardColumnInfo __queryBoardColumnInfo(long id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT `name`,`color`,`id` FROM `board_columns_info` WHERE `id`=?", 1);
    _statement.bindLong(1, id);
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? new BoardColumnInfo(_cursor.getLong(2), _cursor.getString(0), _cursor.getString(1)) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
