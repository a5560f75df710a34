/*
 * Moves comments between Comment and BaseComment objects and the comments table, and file links
 * between CommentFile objects and comment_files, attaching each read comment's author from
 * people_info. Nested CommentState and CommentPermissions are flattened into state_ and
 * permissions_ columns, and a group whose columns are all NULL reads back as a null object. The
 * constructor builds the Room adapters and shared DELETE statements once, and the methods below
 * reuse them, each write running inside its own transaction. listRelations and rawQuery read in
 * two passes over one cursor: they collect author ids, load those people together through
 * loadPersonInfo, then build each Comment with its author. The inherited methods reached through
 * super run inside a transaction opened here, while count and countFor read without one.
 */
package app.comments.cache;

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
import android.database.Cursor;


import com.zalvalin.projects.business.entity.comment.BaseComment;
import com.zalvalin.projects.business.entity.comment.Comment;
import com.zalvalin.projects.business.entity.comment.CommentFile;
import com.zalvalin.projects.business.entity.comment.CommentPermissions;
import com.zalvalin.projects.business.entity.comment.CommentState;
import com.zalvalin.projects.business.entity.people.PersonInfo;
import com.zalvalin.projects.data.comment.cache.entity.CommentKey;


import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Reads and writes the comments and comment_files tables with fixed SQL. Every method does its
 * work between database.beginTransaction() and database.endTransaction(), and reaches database.setTransactionSuccessful() only after that work
 * succeeds.
 */
public final class CommentRoomDao extends CommentDao {
  /**
   * Connection that every adapter, shared statement and transaction in this class is bound to.
   */
  private final RoomDatabase database;

  /**
   * Writes a comment with INSERT OR IGNORE, so a row that conflicts with a constraint is skipped
   * instead of raising an error; findRowId and findRowIds go through it.
   */
  private final EntityInsertionAdapter<BaseComment> commentInsertion;

  /**
   * Stores one comment-to-file link with INSERT OR REPLACE, so a conflicting link row is replaced
   * rather than rejected; insertFiles uses it.
   */
  private final EntityInsertionAdapter<CommentFile> commentFileInsertion;

  /**
   * Rewrites every column of the comment row whose id equals the comment's own id; insertItem and
   * insertItems use it.
   */
  private final EntityDeletionOrUpdateAdapter<BaseComment> commentUpdate;

  /**
   * Empties comments only, leaving comment_files as it is; run by clear.
   */
  private final SharedSQLiteStatement deleteAllComments;

  /**
   * Deletes one parent's comments whose last-updated value is older than a date or missing; run by
   * deleteChangedBefore.
   */
  private final SharedSQLiteStatement deleteCommentsBefore;

  /**
   * Removes the file links of one comment; run by deleteFilesByParent.
   */
  private final SharedSQLiteStatement deleteCommentFilesByCommentId;

  private final SharedSQLiteStatement deleteCommentFilesByFileId;

  /**
   * Matches on parentId alone, so comments of every parentType under that id go; run by
   * deleteByParentId.
   */
  private final SharedSQLiteStatement deleteCommentsByParentId;

  private final SharedSQLiteStatement deleteAllCommentFiles;


  /**
   * The ? placeholders in each SQL string below are numbered from 1 in column order, and each bind
   * method must fill them in exactly that order, or values land in the wrong columns.
   */
  public CommentRoomDao(RoomDatabase __db) {
    this.database = __db;
    this.commentInsertion = new EntityInsertionAdapter<BaseComment>(__db) {
      @Override
      public String createQuery() {
        // Fourteen placeholders in the order bind fills them: positions 1 to 7 are the plain
        // fields, 8 to 11 the flattened CommentState and 12 to 14 the flattened
        // CommentPermissions.
        return "INSERT OR IGNORE INTO `comments` (`parentId`,`parentType`,`body`,`notifiedPeopleCount`,`attachmentsCount`,`authorId`,`id`,`state_createdOn`,`state_lastUpdated`,`state_contentType`,`state_isDeleted`,`permissions_isPrivate`,`permissions_canEdit`,`permissions_canDelete`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }


      @Override
      public void bind(SupportSQLiteStatement statement, BaseComment value) {
        statement.bindLong(1, value.getParentId());
        if (value.getParentType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getParentType());
        }

        if (value.getBody() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getBody());
        }

        statement.bindLong(4, value.getNotifiedPeopleCount());
        statement.bindLong(5, value.getAttachmentsCount());
        statement.bindLong(6, value.getAuthorId());
        statement.bindLong(7, value.getId());
        // A null state sends all four state columns through bindNull, the same call a null field gets.
        // listRelations treats that as no state.
        final CommentState state = value.getState();
        if (state != null) {
          if (state.getCreatedOn() == null) {
            statement.bindNull(8);
          } else {
            statement.bindString(8, state.getCreatedOn());
          }

          if (state.getLastUpdated() == null) {
            statement.bindNull(9);
          } else {
            statement.bindString(9, state.getLastUpdated());
          }

          if (state.getContentType() == null) {
            statement.bindNull(10);
          } else {
            statement.bindString(10, state.getContentType());
          }

          final int __tmp;
          // Booleans are stored as 1 or 0; listRelations and rawQuery read any non-zero value back
          // as true.
          __tmp = state.isDeleted() ? 1 : 0;
          statement.bindLong(11, __tmp);
        } else {
          statement.bindNull(8);
          statement.bindNull(9);
          statement.bindNull(10);
          statement.bindNull(11);
        }

        // Null permissions send all three permission columns through bindNull, which listRelations reads
        // back as no permissions.
        final CommentPermissions permissions = value.getPermissions();
        if (permissions != null) {
          final int __tmp_1;
          __tmp_1 = permissions.isPrivate() ? 1 : 0;
          statement.bindLong(12, __tmp_1);
          final int __tmp_2;
          __tmp_2 = permissions.getCanEdit() ? 1 : 0;
          statement.bindLong(13, __tmp_2);
          final int __tmp_3;
          __tmp_3 = permissions.getCanDelete() ? 1 : 0;
          statement.bindLong(14, __tmp_3);
        } else {
          statement.bindNull(12);
          statement.bindNull(13);
          statement.bindNull(14);
        }
      }
    };
    this.commentFileInsertion = new EntityInsertionAdapter<CommentFile>(__db) {
      @Override
      public String createQuery() {
        // commentId and fileId fill placeholders 1 and 2, as bind below sets them.
        return "INSERT OR REPLACE INTO `comment_files` (`commentId`,`fileId`) VALUES (?,?)";
      }


      @Override
      public void bind(SupportSQLiteStatement statement, CommentFile value) {
        statement.bindLong(1, value.getCommentId());
        statement.bindLong(2, value.getFileId());
      }
    };
    this.commentUpdate = new EntityDeletionOrUpdateAdapter<BaseComment>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 14 follow the insert adapter's column order; placeholder 15 is the id
        // in the WHERE clause.
        return "UPDATE OR ABORT `comments` SET `parentId` = ?,`parentType` = ?,`body` = ?,`notifiedPeopleCount` = ?,`attachmentsCount` = ?,`authorId` = ?,`id` = ?,`state_createdOn` = ?,`state_lastUpdated` = ?,`state_contentType` = ?,`state_isDeleted` = ?,`permissions_isPrivate` = ?,`permissions_canEdit` = ?,`permissions_canDelete` = ? WHERE `id` = ?";
      }


      @Override
      public void bind(SupportSQLiteStatement statement, BaseComment value) {
        statement.bindLong(1, value.getParentId());
        if (value.getParentType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getParentType());
        }

        if (value.getBody() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getBody());
        }

        statement.bindLong(4, value.getNotifiedPeopleCount());
        statement.bindLong(5, value.getAttachmentsCount());
        statement.bindLong(6, value.getAuthorId());
        statement.bindLong(7, value.getId());
        final CommentState state = value.getState();
        if (state != null) {
          if (state.getCreatedOn() == null) {
            statement.bindNull(8);
          } else {
            statement.bindString(8, state.getCreatedOn());
          }

          if (state.getLastUpdated() == null) {
            statement.bindNull(9);
          } else {
            statement.bindString(9, state.getLastUpdated());
          }

          if (state.getContentType() == null) {
            statement.bindNull(10);
          } else {
            statement.bindString(10, state.getContentType());
          }

          final int __tmp;
          __tmp = state.isDeleted() ? 1 : 0;
          statement.bindLong(11, __tmp);
        } else {
          statement.bindNull(8);
          statement.bindNull(9);
          statement.bindNull(10);
          statement.bindNull(11);
        }

        final CommentPermissions permissions = value.getPermissions();
        if (permissions != null) {
          final int __tmp_1;
          __tmp_1 = permissions.isPrivate() ? 1 : 0;
          statement.bindLong(12, __tmp_1);
          final int __tmp_2;
          __tmp_2 = permissions.getCanEdit() ? 1 : 0;
          statement.bindLong(13, __tmp_2);
          final int __tmp_3;
          __tmp_3 = permissions.getCanDelete() ? 1 : 0;
          statement.bindLong(14, __tmp_3);
        } else {
          statement.bindNull(12);
          statement.bindNull(13);
          statement.bindNull(14);
        }
        // Position 15 and position 7 both take getId(), so the matched row keeps its id, and a
        // comment with no stored row changes nothing.
        statement.bindLong(15, value.getId());
      }
    };
    this.deleteAllComments = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM comments";
      }
    };
    this.deleteCommentsBefore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Bound as parentId, parentType, date. A NULL state_lastUpdated makes the < test unknown
        // rather than true, so the IS NULL branch is what removes rows written with a null state
        // or a null last-updated value.
        return "\n        DELETE FROM comments \n        WHERE parentId=? \n            AND parentType=? \n            AND ( state_lastUpdated < ? OR state_lastUpdated IS NULL)\n    ";
      }
    };
    this.deleteCommentFilesByCommentId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM comment_files WHERE commentId=?";
      }
    };
    this.deleteCommentFilesByFileId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM comment_files WHERE fileId=?";
      }
    };
    this.deleteCommentsByParentId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM comments WHERE parentId=?";
      }
    };
    this.deleteAllCommentFiles = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM comment_files";
      }
    };
  }

  /**
   * Fills the caller's map in place: each key is an author id put with a null value, and this
   * replaces that value with a PersonInfo built from the matching people_info row. Ids with no row
   * keep their null value, and rows whose id is not a key are skipped.
   */
  private void loadPersonInfo(LongSparseArray<PersonInfo> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Large key sets are loaded recursively in batches of 999 keys
    if (_map.size() > 999) {
      LongSparseArray<PersonInfo> _tmpInnerMap = new LongSparseArray<PersonInfo>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      // With 2500 keys, batches of 999 and 999 are loaded when _tmpIndex reaches 999, and the
      // remaining 502 are loaded after the loop by the _tmpIndex > 0 check, so no single query
      // binds more than 999 parameters.
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadPersonInfo(_tmpInnerMap);
          // Copies the filled batch back, overwriting the null placeholders for those keys in the
          // caller's map.
          _map.putAll(_tmpInnerMap);
          // A fresh map for each batch keeps keys of earlier batches out of the next query.
          _tmpInnerMap = new LongSparseArray<PersonInfo>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        loadPersonInfo(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      // Every key has already gone through a batch, so the single-query path below must not run on
      // the full map.
      return;
    }
    // Builds an IN list with one placeholder per key; for three keys appendPlaceholders writes
    // three question marks separated by commas.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `firstName`,`lastName`,`avatarUrl`,`id` FROM `people_info` WHERE `id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Placeholders are filled in the sparse array's key order, which is ascending by id.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // No transaction is opened here; listRelations and rawQuery, which call this, already hold
    // one.
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      // Without an id column no row can be matched to a key, so every value in the map stays null.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndex(_cursor, "firstName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndex(_cursor, "lastName");
      final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndex(_cursor, "avatarUrl");
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
          final String _tmpFirstName;
          if (_cursorIndexOfFirstName == -1) {
            _tmpFirstName = null;
          } else {
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
          }
          final String _tmpLastName;
          if (_cursorIndexOfLastName == -1) {
            _tmpLastName = null;
          } else {
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
          }
          final String _tmpAvatarURL;
          if (_cursorIndexOfAvatarUrl == -1) {
            _tmpAvatarURL = null;
          } else {
            _tmpAvatarURL = _cursor.getString(_cursorIndexOfAvatarUrl);
          }
          final long _tmpId;
          // The early return already ruled out -1 for the same column name, so this reads the same
          // value as _tmpKey.
          if (_cursorIndexOfId == -1) {
            _tmpId = 0;
          } else {
            _tmpId = _cursor.getLong(_cursorIndexOfId);
          }
          final PersonInfo _value = new PersonInfo(_tmpId, _tmpFirstName, _tmpLastName, _tmpAvatarURL);
          // If two rows share an id, the one read last is the value left in the map.
          _map.put(_tmpKey, _value);
        }
      }
    } finally {
      // Closed in finally so the cursor is released even when reading a column throws.
      _cursor.close();
    }
  }

  @Override
  protected void insertItem(BaseComment entities) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      commentUpdate.handle(entities);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<Comment> listRelations() {
    final String _sql = "SELECT * FROM comments";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Running the query inside the transaction puts the comments read and the people_info
      // lookups in loadPersonInfo under one transaction.
      final Cursor _cursor = DBUtil.query(database, _statement, true, null);
      try {
        final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
        final int _cursorIndexOfParentType = CursorUtil.getColumnIndexOrThrow(_cursor, "parentType");
        final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
        final int _cursorIndexOfNotifiedPeopleCount = CursorUtil.getColumnIndexOrThrow(_cursor, "notifiedPeopleCount");
        final int _cursorIndexOfAttachmentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentsCount");
        final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "state_createdOn");
        final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "state_lastUpdated");
        final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "state_contentType");
        final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "state_isDeleted");
        final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_isPrivate");
        final int _cursorIndexOfCanEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canEdit");
        final int _cursorIndexOfCanDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canDelete");
        // First pass collects the author ids so their person info can be loaded at once
        final LongSparseArray<PersonInfo> _collectionAuthor = new LongSparseArray<PersonInfo>();
        while (_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfAuthorId);
          // Putting an id that is already a key leaves a single entry, so an author of many
          // comments is looked up once.
          _collectionAuthor.put(_tmpKey, null);
        }
        // Rewinds to before the first row; without it the second loop would start past the last
        // row and return an empty list.
        _cursor.moveToPosition(-1);
        loadPersonInfo(_collectionAuthor);
        // Sized to the number of comment rows, since each row yields exactly one Comment.
        final List<Comment> _result = new ArrayList<Comment>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final Comment _item;
          final long _tmpParentId;
          _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
          final String _tmpParentType;
          _tmpParentType = _cursor.getString(_cursorIndexOfParentType);
          final String _tmpBody;
          _tmpBody = _cursor.getString(_cursorIndexOfBody);
          final int _tmpNotifiedPeopleCount;
          _tmpNotifiedPeopleCount = _cursor.getInt(_cursorIndexOfNotifiedPeopleCount);
          final int _tmpAttachmentsCount;
          _tmpAttachmentsCount = _cursor.getInt(_cursorIndexOfAttachmentsCount);
          final long _tmpAuthorId;
          _tmpAuthorId = _cursor.getLong(_cursorIndexOfAuthorId);
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final CommentState _tmpState;
          // State becomes null only when all four state columns are NULL, as bind writes for a
          // null state. A state whose three strings are null still has state_isDeleted stored as 0
          // or 1, so it comes back as CommentState(null, null, null, false), not null.
          if (!(_cursor.isNull(_cursorIndexOfCreatedOn) && _cursor.isNull(_cursorIndexOfLastUpdated) && _cursor.isNull(_cursorIndexOfContentType) && _cursor.isNull(_cursorIndexOfIsDeleted))) {
            final String _tmpCreatedOn;
            _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
            final String _tmpLastUpdated;
            _tmpLastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
            final String _tmpContentType;
            _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
            final boolean _tmpIsDeleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp != 0;
            _tmpState = new CommentState(_tmpCreatedOn,_tmpLastUpdated,_tmpContentType,_tmpIsDeleted);
          } else {
            _tmpState = null;
          }
          final CommentPermissions _tmpPermissions;
          // Same rule for the three permission columns; bind always stores 0 or 1 for each flag of
          // non-null permissions, so stored permissions come back non-null.
          if (!(_cursor.isNull(_cursorIndexOfIsPrivate) && _cursor.isNull(_cursorIndexOfCanEdit) && _cursor.isNull(_cursorIndexOfCanDelete))) {
            final boolean _tmpIsPrivate;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPrivate);
            _tmpIsPrivate = _tmp_1 != 0;
            final boolean _tmpCanEdit;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfCanEdit);
            _tmpCanEdit = _tmp_2 != 0;
            final boolean _tmpCanDelete;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfCanDelete);
            _tmpCanDelete = _tmp_3 != 0;
            _tmpPermissions = new CommentPermissions(_tmpIsPrivate,_tmpCanEdit,_tmpCanDelete);
          } else {
            _tmpPermissions = null;
          }
          final PersonInfo _tmpAuthor;
          final long _tmpKey_1;
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfAuthorId);
          // Null when the author had no people_info row, because loadPersonInfo leaves that key's
          // value null.
          _tmpAuthor = _collectionAuthor.get(_tmpKey_1);
          _item = new Comment(_tmpId,_tmpParentId,_tmpParentType,_tmpBody,_tmpNotifiedPeopleCount,_tmpAttachmentsCount,_tmpAuthorId,_tmpAuthor,_tmpState,_tmpPermissions);
          _result.add(_item);
        }
        // setTransactionSuccessful() is reached only after every row is built, so an exception while reading skips it.
        database.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // Hands the acquired query back to Room's pool; it runs after the cursor closes, whether
        // the read succeeded or threw.
        _statement.release();
      }
    } finally {
      // Runs after the inner finally, so the cursor is already closed when the transaction ends.
      database.endTransaction();
    }
  }

  @Override
  public void insertAllIfAbsent(Collection<BaseComment> collection) {
    // The inherited steps run between beginTransaction() and endTransaction() like every other writer here; setTransactionSuccessful() is skipped if
    // super throws.
    database.beginTransaction();
    try {
      super.insertAllIfAbsent(collection);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public int clear() {
    database.assertNotSuspendingTransaction();
    // The statement taken from acquire() is always handed back through release() in the finally block, even
    // when execution throws.
    final SupportSQLiteStatement _stmt = deleteAllComments.acquire();
    database.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      deleteAllComments.release(_stmt);
    }
  }

  @Override
  protected List<Long> findRowIds(Collection<? extends BaseComment> entities) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      final List<Long> _result = commentInsertion.insertAndReturnIdsList(entities);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  protected void insertItems(Collection<? extends BaseComment> entities) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      commentUpdate.handleMultiple(entities);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<Comment> rawQuery(SupportSQLiteQuery query) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(database, query, true, null);
      try {
        final int _cursorIndexOfParentId = CursorUtil.getColumnIndex(_cursor, "parentId");
        final int _cursorIndexOfParentType = CursorUtil.getColumnIndex(_cursor, "parentType");
        final int _cursorIndexOfBody = CursorUtil.getColumnIndex(_cursor, "body");
        final int _cursorIndexOfNotifiedPeopleCount = CursorUtil.getColumnIndex(_cursor, "notifiedPeopleCount");
        final int _cursorIndexOfAttachmentsCount = CursorUtil.getColumnIndex(_cursor, "attachmentsCount");
        final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndex(_cursor, "authorId");
        final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
        final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndex(_cursor, "state_createdOn");
        final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndex(_cursor, "state_lastUpdated");
        final int _cursorIndexOfContentType = CursorUtil.getColumnIndex(_cursor, "state_contentType");
        final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndex(_cursor, "state_isDeleted");
        final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndex(_cursor, "permissions_isPrivate");
        final int _cursorIndexOfCanEdit = CursorUtil.getColumnIndex(_cursor, "permissions_canEdit");
        final int _cursorIndexOfCanDelete = CursorUtil.getColumnIndex(_cursor, "permissions_canDelete");
        final LongSparseArray<PersonInfo> _collectionAuthor = new LongSparseArray<PersonInfo>();
        // If the query returns no authorId column, no ids are collected, loadPersonInfo returns at
        // once on the empty map, and every comment gets authorId 0 and a null author.
        while (_cursorIndexOfAuthorId != -1 && _cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfAuthorId);
          _collectionAuthor.put(_tmpKey, null);
        }
        // Rewinds so the building loop starts again from the first row.
        _cursor.moveToPosition(-1);
        loadPersonInfo(_collectionAuthor);
        final List<Comment> _result = new ArrayList<Comment>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final Comment _item;
          final long _tmpParentId;
          if (_cursorIndexOfParentId == -1) {
            _tmpParentId = 0;
          } else {
            _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
          }
          final String _tmpParentType;
          if (_cursorIndexOfParentType == -1) {
            _tmpParentType = null;
          } else {
            _tmpParentType = _cursor.getString(_cursorIndexOfParentType);
          }
          final String _tmpBody;
          if (_cursorIndexOfBody == -1) {
            _tmpBody = null;
          } else {
            _tmpBody = _cursor.getString(_cursorIndexOfBody);
          }
          final int _tmpNotifiedPeopleCount;
          if (_cursorIndexOfNotifiedPeopleCount == -1) {
            _tmpNotifiedPeopleCount = 0;
          } else {
            _tmpNotifiedPeopleCount = _cursor.getInt(_cursorIndexOfNotifiedPeopleCount);
          }
          final int _tmpAttachmentsCount;
          if (_cursorIndexOfAttachmentsCount == -1) {
            _tmpAttachmentsCount = 0;
          } else {
            _tmpAttachmentsCount = _cursor.getInt(_cursorIndexOfAttachmentsCount);
          }
          final long _tmpAuthorId;
          if (_cursorIndexOfAuthorId == -1) {
            _tmpAuthorId = 0;
          } else {
            _tmpAuthorId = _cursor.getLong(_cursorIndexOfAuthorId);
          }
          final long _tmpId;
          if (_cursorIndexOfId == -1) {
            _tmpId = 0;
          } else {
            _tmpId = _cursor.getLong(_cursorIndexOfId);
          }
          final CommentState _tmpState;
          // A column absent from the result counts as NULL here, so a query that selects none of
          // the four state columns gives a null state. Selecting only state_isDeleted with value 1
          // gives CommentState(null, null, null, true).
          if (!((_cursorIndexOfCreatedOn == -1 || _cursor.isNull(_cursorIndexOfCreatedOn)) && (_cursorIndexOfLastUpdated == -1 || _cursor.isNull(_cursorIndexOfLastUpdated)) && (_cursorIndexOfContentType == -1 || _cursor.isNull(_cursorIndexOfContentType)) && (_cursorIndexOfIsDeleted == -1 || _cursor.isNull(_cursorIndexOfIsDeleted)))) {
            final String _tmpCreatedOn;
            if (_cursorIndexOfCreatedOn == -1) {
              _tmpCreatedOn = null;
            } else {
              _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
            }
            final String _tmpLastUpdated;
            if (_cursorIndexOfLastUpdated == -1) {
              _tmpLastUpdated = null;
            } else {
              _tmpLastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
            }
            final String _tmpContentType;
            if (_cursorIndexOfContentType == -1) {
              _tmpContentType = null;
            } else {
              _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
            }
            final boolean _tmpIsDeleted;
            if (_cursorIndexOfIsDeleted == -1) {
              _tmpIsDeleted = false;
            } else {
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
              _tmpIsDeleted = _tmp != 0;
            }
            _tmpState = new CommentState(_tmpCreatedOn,_tmpLastUpdated,_tmpContentType,_tmpIsDeleted);
          } else {
            _tmpState = null;
          }
          final CommentPermissions _tmpPermissions;
          // Permissions follow the same rule: all three missing or NULL gives null, and within a
          // built CommentPermissions any missing flag is false.
          if (!((_cursorIndexOfIsPrivate == -1 || _cursor.isNull(_cursorIndexOfIsPrivate)) && (_cursorIndexOfCanEdit == -1 || _cursor.isNull(_cursorIndexOfCanEdit)) && (_cursorIndexOfCanDelete == -1 || _cursor.isNull(_cursorIndexOfCanDelete)))) {
            final boolean _tmpIsPrivate;
            if (_cursorIndexOfIsPrivate == -1) {
              _tmpIsPrivate = false;
            } else {
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsPrivate);
              _tmpIsPrivate = _tmp_1 != 0;
            }
            final boolean _tmpCanEdit;
            if (_cursorIndexOfCanEdit == -1) {
              _tmpCanEdit = false;
            } else {
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfCanEdit);
              _tmpCanEdit = _tmp_2 != 0;
            }
            final boolean _tmpCanDelete;
            if (_cursorIndexOfCanDelete == -1) {
              _tmpCanDelete = false;
            } else {
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfCanDelete);
              _tmpCanDelete = _tmp_3 != 0;
            }
            _tmpPermissions = new CommentPermissions(_tmpIsPrivate,_tmpCanEdit,_tmpCanDelete);
          } else {
            _tmpPermissions = null;
          }
          final PersonInfo _tmpAuthor;
          final long _tmpKey_1;
          _tmpKey_1 = _tmpAuthorId;
          _tmpAuthor = _collectionAuthor.get(_tmpKey_1);
          _item = new Comment(_tmpId,_tmpParentId,_tmpParentType,_tmpBody,_tmpNotifiedPeopleCount,_tmpAttachmentsCount,_tmpAuthorId,_tmpAuthor,_tmpState,_tmpPermissions);
          _result.add(_item);
        }
        database.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
      }
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public int count() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM comments", 0);
    return countRows(_statement);
  }

  @Override
  public int countFor(CommentKey key) {
    // Two placeholders, filled as parentType then id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM comments WHERE parentType=? AND id=?", 2);
    _statement.bindString(1, key.getParentType());
    _statement.bindLong(2, key.getCommentId());
    return countRows(_statement);
  }

  /**
   * Shared by count and countFor: reads the single COUNT(*) value from the first column, then
   * releases the statement, so callers must not use it after this returns. A cursor with no first
   * row gives 0.
   */
  private int countRows(RoomSQLiteQuery _statement) {
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int deleteChangedBefore(long parentId, String parentType, String date) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteCommentsBefore.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, parentId);
    _argIndex = 2;
    if (parentType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, parentType);
    }
    _argIndex = 3;
    if (date == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, date);
    }
    // Binding happens before the transaction opens, and the statement goes back to its shared slot
    // only after endTransaction.
    database.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      deleteCommentsBefore.release(_stmt);
    }
  }

  @Override
  public int rawUpdate(SimpleSQLiteQuery query) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(database, query, false, null);
      try {
        final int _result;
        if (_cursor.moveToFirst()) {
          _result = _cursor.getInt(0);
        } else {
          _result = 0;
        }
        database.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
      }
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Comment getRelation(CommentKey key) {
    // Same wrapping as insertAllIfAbsent: setTransactionSuccessful() runs only if super.get returns normally.
    database.beginTransaction();
    try {
      final Comment _result = super.getRelation(key);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public int deleteByParentId(long parentId) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteCommentsByParentId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, parentId);
    database.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      deleteCommentsByParentId.release(_stmt);
    }
  }

  @Override
  public int deleteFilesByParent(long commentId) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteCommentFilesByCommentId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, commentId);
    database.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      deleteCommentFilesByCommentId.release(_stmt);
    }
  }

  @Override
  public void insertFiles(Collection<CommentFile> entities) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      commentFileInsertion.insert(entities);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  protected long findRowId(BaseComment comment) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      final long _result = commentInsertion.insertAndReturnId(comment);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insert(BaseComment comment) {
    database.beginTransaction();
    try {
      super.insertIfAbsent(comment);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
