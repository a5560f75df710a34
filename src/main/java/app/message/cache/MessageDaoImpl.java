/*
 * Stores and reads messages and the rows that hang off them through Room's SQLite statements, each
 * write or delete running in its own transaction. A message's 25 columns are bound by one shared
 * routine for both the insert and the update, so those two statements must keep the same column
 * order. Reads turn cursor rows into Message objects in two passes: first the distinct author ids
 * are collected, then people_info is queried in batches for those ids, then each message is built
 * with its author. Files, followers and tags are plain messageId pairs that are inserted, counted
 * and deleted by message id, separately from the message row.
 */
package app.message.cache;

import android.database.Cursor;
import androidx.collection.LongSparseArray;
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
import com.zalvalin.projects.business.entity.message.BaseMessage;
import com.zalvalin.projects.business.entity.message.Message;
import com.zalvalin.projects.business.entity.message.MessageDetails;
import com.zalvalin.projects.business.entity.message.MessageFile;
import com.zalvalin.projects.business.entity.message.MessageFollower;
import com.zalvalin.projects.business.entity.message.MessagePermissions;
import com.zalvalin.projects.business.entity.message.MessageState;
import com.zalvalin.projects.business.entity.message.MessageTag;
import com.zalvalin.projects.business.entity.message.MessageTimeInfo;
import com.zalvalin.projects.business.entity.people.PersonInfo;
import com.zalvalin.projects.business.entity.tag.Tag;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Room implementation of MessageDao: the messages table, with the message_files, message_followers
 * and message_tags rows of each message; a message's author is read from people_info by authorId.
 */
public final class MessageDaoImpl extends MessageDao {
  /**
   * The database that every statement here runs on and whose transactions wrap each call.
   */
  private final RoomDatabase __db;

  /**
   * Adds message rows with INSERT OR IGNORE, so an id that is already stored is left as it is
   * rather than overwritten.
   */
  private final EntityInsertionAdapter<BaseMessage> __insertionAdapterOfBaseMessage;
  /**
   * The three join adapters use INSERT OR REPLACE, so inserting a pair that already exists
   * replaces it instead of failing.
   */
  private final EntityInsertionAdapter<MessageFile> __insertionAdapterOfMessageFile;
  private final EntityInsertionAdapter<MessageFollower> __insertionAdapterOfMessageFollower;
  private final EntityInsertionAdapter<MessageTag> __insertionAdapterOfMessageTag;
  /**
   * Rewrites every column of the stored message whose id matches the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<BaseMessage> __updateAdapterOfBaseMessage;
  /**
   * Delete statements compiled once and reused; each is acquired and released around a single use
   * in __executeDelete.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;
  private final SharedSQLiteStatement __preparedStmtOfDeleteFiles;
  private final SharedSQLiteStatement __preparedStmtOfDeleteFollowers;
  private final SharedSQLiteStatement __preparedStmtOfDeleteTags;

  public MessageDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBaseMessage = new EntityInsertionAdapter<BaseMessage>(__db) {
      @Override
      public String createQuery() {
        // The 25 placeholders follow the order that __bindMessage binds, from authorId at 1 to
        // state_postStatus at 25.
        return "INSERT OR IGNORE INTO `messages` (`authorId`,`categoryId`,`postId`,`projectId`,`id`,`details_contentType`,`details_title`,`details_body`,`details_bodyPreview`,`details_companyName`,`details_attachmentCount`,`details_commentsCount`,`details_numNotified`,`time_lastChangedOn`,`time_lastCommentDate`,`time_postedOn`,`permission_canDelete`,`permission_canEditContents`,`permission_isPrivate`,`state_hasEditExpired`,`state_userFollowing`,`state_isRead`,`state_isOriginal`,`state_messageStatus`,`state_postStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BaseMessage entity) {
        __bindMessage(statement, entity);
      }
    };
    this.__insertionAdapterOfMessageFile = new EntityInsertionAdapter<MessageFile>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `message_files` (`messageId`,`fileId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MessageFile entity) {
        statement.bindLong(1, entity.getMessageId());
        statement.bindLong(2, entity.getFileId());
      }
    };
    this.__insertionAdapterOfMessageFollower = new EntityInsertionAdapter<MessageFollower>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `message_followers` (`messageId`,`personId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MessageFollower entity) {
        statement.bindLong(1, entity.getMessageId());
        statement.bindLong(2, entity.getPersonId());
      }
    };
    this.__insertionAdapterOfMessageTag = new EntityInsertionAdapter<MessageTag>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `message_tags` (`messageId`,`tagId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MessageTag entity) {
        statement.bindLong(1, entity.getMessageId());
        statement.bindLong(2, entity.getTagId());
      }
    };
    this.__updateAdapterOfBaseMessage = new EntityDeletionOrUpdateAdapter<BaseMessage>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 25 are the same SET columns that the insert binds, and placeholder 26
        // is the WHERE id.
        return "UPDATE OR ABORT `messages` SET `authorId` = ?,`categoryId` = ?,`postId` = ?,`projectId` = ?,`id` = ?,`details_contentType` = ?,`details_title` = ?,`details_body` = ?,`details_bodyPreview` = ?,`details_companyName` = ?,`details_attachmentCount` = ?,`details_commentsCount` = ?,`details_numNotified` = ?,`time_lastChangedOn` = ?,`time_lastCommentDate` = ?,`time_postedOn` = ?,`permission_canDelete` = ?,`permission_canEditContents` = ?,`permission_isPrivate` = ?,`state_hasEditExpired` = ?,`state_userFollowing` = ?,`state_isRead` = ?,`state_isOriginal` = ?,`state_messageStatus` = ?,`state_postStatus` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BaseMessage entity) {
        __bindMessage(statement, entity);
        // Placeholder 26 selects the row to update, so the update changes the stored row whose id
        // equals entity.getId().
        statement.bindLong(26, entity.getId());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM messages";
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM messages WHERE id=?";
      }
    };
    this.__preparedStmtOfDeleteFiles = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM message_files WHERE messageId=?";
      }
    };
    this.__preparedStmtOfDeleteFollowers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM message_followers WHERE messageId=?";
      }
    };
    this.__preparedStmtOfDeleteTags = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM message_tags WHERE messageId=?";
      }
    };
  }

  /**
   * Binds a message's columns 1 to 25 from its nested details, time, permissions and state
   * objects. Only body, bodyPreview and lastCommentDate are checked for null and bound as SQL
   * NULL. Booleans are stored as 1 or 0, so a private message binds 1 at column 19.
   */
  private static void __bindMessage(SupportSQLiteStatement statement, BaseMessage entity) {
    statement.bindLong(1, entity.getAuthorId());
    statement.bindLong(2, entity.getCategoryId());
    statement.bindLong(3, entity.getPostId());
    statement.bindLong(4, entity.getProjectId());
    statement.bindLong(5, entity.getId());
    final MessageDetails _tmpDetails = entity.getDetails();
    statement.bindString(6, _tmpDetails.getContentType());
    statement.bindString(7, _tmpDetails.getTitle());
    if (_tmpDetails.getBody() == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, _tmpDetails.getBody());
    }
    if (_tmpDetails.getBodyPreview() == null) {
      statement.bindNull(9);
    } else {
      statement.bindString(9, _tmpDetails.getBodyPreview());
    }
    statement.bindString(10, _tmpDetails.getCompanyName());
    statement.bindLong(11, _tmpDetails.getAttachmentCount());
    statement.bindLong(12, _tmpDetails.getCommentsCount());
    statement.bindLong(13, _tmpDetails.getNumNotified());
    final MessageTimeInfo _tmpTimeInfo = entity.getTimeInfo();
    statement.bindString(14, _tmpTimeInfo.getLastChangedOn());
    if (_tmpTimeInfo.getLastCommentDate() == null) {
      statement.bindNull(15);
    } else {
      statement.bindString(15, _tmpTimeInfo.getLastCommentDate());
    }
    statement.bindString(16, _tmpTimeInfo.getPostedOn());
    final MessagePermissions _tmpPermissions = entity.getPermissions();
    statement.bindLong(17, _tmpPermissions.getCanDelete() ? 1 : 0);
    statement.bindLong(18, _tmpPermissions.getCanEditContents() ? 1 : 0);
    statement.bindLong(19, _tmpPermissions.isPrivate() ? 1 : 0);
    final MessageState _tmpState = entity.getState();
    statement.bindLong(20, _tmpState.getHasEditExpired() ? 1 : 0);
    statement.bindLong(21, _tmpState.getUserFollowing() ? 1 : 0);
    statement.bindLong(22, _tmpState.isRead() ? 1 : 0);
    statement.bindLong(23, _tmpState.isOriginal() ? 1 : 0);
    statement.bindString(24, _tmpState.getMessageStatus());
    statement.bindString(25, _tmpState.getPostStatus());
  }

  /**
   * Runs one shared delete statement in its own transaction and returns how many rows it removed.
   * The statement is released in the finally block, even when the delete throws, so it can be
   * acquired again.
   */
  private int __executeDelete(SharedSQLiteStatement _preparedStmt, Long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = _preparedStmt.acquire();
    // A null id binds nothing, which fits the clear statement because it has no placeholder.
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

  /**
   * Returns the integer in the first column of the first row, or 0 when the cursor has no row. The
   * cursor is closed and the pooled query released whatever the outcome.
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
      _statement.release();
    }
  }

  @Override
  public int clear() {
    return __executeDelete(__preparedStmtOfClear, null);
  }

  @Override
  public int deleteById(Long id) {
    // A null id returns 0 at once, without acquiring a statement or opening a transaction.
    if (id == null) {
      return 0;
    }
    return __executeDelete(__preparedStmtOfDeleteById, id);
  }

  @Override
  public int deleteMessage(long messageId) {
    // Uses the same statement as deleteById, but takes a primitive id, so there is no null case.
    return __executeDelete(__preparedStmtOfDeleteById, messageId);
  }

  @Override
  public int deleteFiles(long messageId) {
    // Removes every file pair of this message and returns how many there were; the message row
    // itself is untouched.
    return __executeDelete(__preparedStmtOfDeleteFiles, messageId);
  }

  @Override
  public int deleteFollowers(long messageId) {
    return __executeDelete(__preparedStmtOfDeleteFollowers, messageId);
  }

  @Override
  public int deleteTags(long messageId) {
    return __executeDelete(__preparedStmtOfDeleteTags, messageId);
  }

  @Override
  public void insertFiles(Collection<MessageFile> files) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageFile.insert(files);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertFollowers(Collection<MessageFollower> followers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageFollower.insert(followers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertTags(Collection<MessageTag> tags) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageTag.insert(tags);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * INSERT OR IGNORE: the new row id, or -1 when a message with this id is stored already.
   */
  @Override
  protected long findRowId(BaseMessage item) {
    // Opens a transaction of its own; when called inside an outer transaction it becomes part of
    // that one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfBaseMessage.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected List<Long> findRowIds(Collection<? extends BaseMessage> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfBaseMessage.insertAndReturnIdsList(items);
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
  protected void insertItem(BaseMessage item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // UPDATE OR ABORT: when no row has the item's id, nothing changes and no row is added.
      __updateAdapterOfBaseMessage.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void insertItems(Collection<? extends BaseMessage> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each item is updated in turn inside this single transaction, so an abort on one of them
      // rolls back the whole batch.
      __updateAdapterOfBaseMessage.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllIfAbsent(Collection<BaseMessage> items) {
    // Wraps the inherited method in one transaction so all of its inserts and updates commit
    // together or not at all; the transactions that the inner calls open join this one.
    __db.beginTransaction();
    try {
      super.insertAllIfAbsent(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertIfAbsent(BaseMessage item) {
    // Keeps the inherited insertIfAbsent's steps for one item inside a single transaction.
    __db.beginTransaction();
    try {
      super.insertIfAbsent(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Stores the message: a new row, or the stored row of its id updated.
   */
  @Override
  public void insert(BaseMessage item) {
    __db.beginTransaction();
    try {
      // Calls the same inherited insertIfAbsent as insertIfAbsent does, within its own
      // transaction.
      super.insertIfAbsent(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int countAll() {
    // Counts every message row, across all projects.
    return __queryCount(RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM messages", 0));
  }

  @Override
  public int countChangedBefore(long projectId, String changedBefore) {
    // time_lastChangedOn is compared as text, so the count follows the order of the stored
    // strings. A null changedBefore binds NULL, and a comparison with NULL is never true, so the
    // count is 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM messages WHERE projectId=? AND time_lastChangedOn<?", 2);
    _statement.bindLong(1, projectId);
    if (changedBefore == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, changedBefore);
    }
    return __queryCount(_statement);
  }

  @Override
  public int countTags(long messageId) {
    // Counts only the tag pairs of this message, not the tag rows those pairs point to.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM message_tags WHERE messageId=?", 1);
    _statement.bindLong(1, messageId);
    return __queryCount(_statement);
  }

  @Override
  public int countFor(Long id) {
    // With a null id the query becomes id=NULL, which matches no row, so the result is 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM messages WHERE id=?", 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, id);
    }
    return __queryCount(_statement);
  }

  @Override
  public List<Tag> getTags(long messageId) {
    // Returns the full tag rows that this message's message_tags pairs point to; a pair whose
    // tagId has no row in tags is dropped by the inner join.
    final String _sql = "SELECT tags.* FROM tags INNER JOIN message_tags ON tags.id=message_tags.tagId WHERE message_tags.messageId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, messageId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfIsSpecial = CursorUtil.getColumnIndexOrThrow(_cursor, "isSpecial");
      // Sized to the cursor's row count so the list does not grow while it is filled.
      final List<Tag> _result = new ArrayList<Tag>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // isSpecial is not a constructor argument, so it is set afterwards; any non-zero stored
        // value counts as true.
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

  @Override
  public List<Long> getFollowerIds(long messageId) {
    // Returns the personId of each follower pair in cursor order, or an empty list when the
    // message has none.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT personId FROM message_followers WHERE messageId=?", 1);
    _statement.bindLong(1, messageId);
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

  @Override
  public Message getById(Long id) {
    // LIMIT 1 returns at most one message; a null id matches nothing, so the method returns null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM messages WHERE id=? LIMIT 1", 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, id);
    }
    try {
      // rawQuery does not release the statement it is given, so it is released here in the finally
      // block.
      final List<Message> _result = rawQuery(_statement);
      return _result.isEmpty() ? null : _result.get(0);
    } finally {
      _statement.release();
    }
  }

  @Override
  public Message getRelation(Long id) {
    // Returns the same result as getById.
    return getById(id);
  }

  @Override
  public List<Message> listRelations() {
    // A plain SimpleSQLiteQuery is not taken from Room's pool, so nothing is released afterwards.
    return rawQuery(new SimpleSQLiteQuery("SELECT * FROM messages"));
  }

  @Override
  public List<Message> rawQuery(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, query, false, null);
      try {
        final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
        final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
        final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "postId");
        final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfDetailsContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "details_contentType");
        final int _cursorIndexOfDetailsTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "details_title");
        final int _cursorIndexOfDetailsBody = CursorUtil.getColumnIndexOrThrow(_cursor, "details_body");
        final int _cursorIndexOfDetailsBodyPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "details_bodyPreview");
        final int _cursorIndexOfDetailsCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "details_companyName");
        final int _cursorIndexOfDetailsAttachmentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "details_attachmentCount");
        final int _cursorIndexOfDetailsCommentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "details_commentsCount");
        final int _cursorIndexOfDetailsNumNotified = CursorUtil.getColumnIndexOrThrow(_cursor, "details_numNotified");
        final int _cursorIndexOfTimeLastChangedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "time_lastChangedOn");
        final int _cursorIndexOfTimeLastCommentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "time_lastCommentDate");
        final int _cursorIndexOfTimePostedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "time_postedOn");
        final int _cursorIndexOfPermissionCanDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "permission_canDelete");
        final int _cursorIndexOfPermissionCanEditContents = CursorUtil.getColumnIndexOrThrow(_cursor, "permission_canEditContents");
        final int _cursorIndexOfPermissionIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "permission_isPrivate");
        final int _cursorIndexOfStateHasEditExpired = CursorUtil.getColumnIndexOrThrow(_cursor, "state_hasEditExpired");
        final int _cursorIndexOfStateUserFollowing = CursorUtil.getColumnIndexOrThrow(_cursor, "state_userFollowing");
        final int _cursorIndexOfStateIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "state_isRead");
        final int _cursorIndexOfStateIsOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "state_isOriginal");
        final int _cursorIndexOfStateMessageStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "state_messageStatus");
        final int _cursorIndexOfStatePostStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "state_postStatus");
        final LongSparseArray<PersonInfo> _collectionAuthorInfo = new LongSparseArray<PersonInfo>();
        // First pass: each author id becomes a key with a null value; repeated ids collapse into
        // one key, so three messages by one author give one key.
        while (_cursor.moveToNext()) {
          _collectionAuthorInfo.put(_cursor.getLong(_cursorIndexOfAuthorId), null);
        }
        // Moves back to before the first row so the second pass can start again with moveToNext.
        _cursor.moveToPosition(-1);
        // Fills in the null values of the author map with PersonInfo rows from people_info.
        __fetchRelationshippeopleInfo(_collectionAuthorInfo);
        final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final MessageDetails _tmpDetails = new MessageDetails(_cursor.getString(_cursorIndexOfDetailsContentType), _cursor.getString(_cursorIndexOfDetailsTitle), _cursor.isNull(_cursorIndexOfDetailsBody) ? null : _cursor.getString(_cursorIndexOfDetailsBody), _cursor.isNull(_cursorIndexOfDetailsBodyPreview) ? null : _cursor.getString(_cursorIndexOfDetailsBodyPreview), _cursor.getString(_cursorIndexOfDetailsCompanyName), _cursor.getInt(_cursorIndexOfDetailsAttachmentCount), _cursor.getInt(_cursorIndexOfDetailsCommentsCount), _cursor.getInt(_cursorIndexOfDetailsNumNotified));
          final MessageTimeInfo _tmpTimeInfo = new MessageTimeInfo(_cursor.getString(_cursorIndexOfTimeLastChangedOn), _cursor.isNull(_cursorIndexOfTimeLastCommentDate) ? null : _cursor.getString(_cursorIndexOfTimeLastCommentDate), _cursor.getString(_cursorIndexOfTimePostedOn));
          final MessagePermissions _tmpPermissions = new MessagePermissions(_cursor.getInt(_cursorIndexOfPermissionCanDelete) != 0, _cursor.getInt(_cursorIndexOfPermissionCanEditContents) != 0, _cursor.getInt(_cursorIndexOfPermissionIsPrivate) != 0);
          final MessageState _tmpState = new MessageState(_cursor.getInt(_cursorIndexOfStateHasEditExpired) != 0, _cursor.getInt(_cursorIndexOfStateUserFollowing) != 0, _cursor.getInt(_cursorIndexOfStateIsRead) != 0, _cursor.getInt(_cursorIndexOfStateIsOriginal) != 0, _cursor.getString(_cursorIndexOfStateMessageStatus), _cursor.getString(_cursorIndexOfStatePostStatus));
          final long _tmpAuthorId = _cursor.getLong(_cursorIndexOfAuthorId);
          // Looks up the author for this row from the map that the first pass built and the fetch
          // filled in.
          final PersonInfo _tmpAuthorInfo = _collectionAuthorInfo.get(_tmpAuthorId);
          // A message whose authorId has no people_info row makes the whole read throw; the
          // transaction is then ended without being marked successful.
          if (_tmpAuthorInfo == null) {
            throw new IllegalStateException("Relationship item 'authorInfo' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'authorId' and entityColumn named 'id'.");
          }
          _result.add(new Message(_cursor.getLong(_cursorIndexOfId), _tmpAuthorId, _tmpAuthorInfo, _cursor.getLong(_cursorIndexOfCategoryId), _cursor.getLong(_cursorIndexOfPostId), _cursor.getLong(_cursorIndexOfProjectId), _tmpDetails, _tmpTimeInfo, _tmpPermissions, _tmpState));
        }
        // Marked successful only after every row has been built, so any exception above skips it.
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
   * Fills the map's null values in place with the people_info rows whose ids are the map's keys.
   * When there are more keys than Room's bind limit, they are fetched in chunks: at a limit of
   * 999, 2100 keys go as 999, 999 and 102. Each chunk's results are copied back into the map.
   */
  private void __fetchRelationshippeopleInfo(final LongSparseArray<PersonInfo> _map) {
    // With no keys there is nothing to look up, and an empty IN () list is not issued.
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<PersonInfo> _tmpInnerMap = new LongSparseArray<PersonInfo>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      for (int _mapIndex = 0; _mapIndex < _map.size(); _mapIndex++) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        // A chunk is sent when it is full or when the last key has been added, so the final
        // partial chunk is not lost.
        if (_tmpInnerMap.size() == RoomDatabase.MAX_BIND_PARAMETER_CNT || _mapIndex == _map.size() - 1) {
          __fetchRelationshippeopleInfo(_tmpInnerMap);
          // Copies the fetched values from the chunk back into the caller's map.
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<PersonInfo>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
        }
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // id is the fourth selected column, so it is read at index 3 below and the names at 0 to 2.
    _stringBuilder.append("SELECT `firstName`,`lastName`,`avatarUrl`,`id` FROM `people_info` WHERE `id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize);
    for (int i = 0; i < _inputSize; i++) {
      _stmt.bindLong(i + 1, _map.keyAt(i));
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      while (_cursor.moveToNext()) {
        final long _key = _cursor.getLong(3);
        // The guard keeps the map holding only the ids that were asked for.
        if (_map.containsKey(_key)) {
          // Only ids found in people_info get a value; any other id stays null, which rawQuery
          // then rejects.
          _map.put(_key, new PersonInfo(_key, _cursor.getString(0), _cursor.getString(1), _cursor.getString(2)));
        }
      }
    } finally {
      _cursor.close();
      _stmt.release();
    }
  }
}
