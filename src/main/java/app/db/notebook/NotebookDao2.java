/*
 * Persists notebooks in Room: each BaseNotebook is one notebooks row with details_ and
 * permissions_ columns, while its followers and tags sit in notebook_followers and notebook_tags
 * rows written and cleared by notebook id. The constructor prepares the insert, update and delete
 * statements once for reuse; each write method runs in its own transaction, and insert,
 * insertIfAbsent and insertAllIfAbsent wrap the inherited logic in one outer transaction. Reads
 * all go through rawQuery, which walks the cursor twice: first to collect updatedByUserId keys and
 * batch-load their people_info rows, then to build each Notebook with that person and its tags
 * joined through notebook_tags.
 */
package app.db.notebook;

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
import com.zalvalin.projects.business.entity.notebook.BaseNotebook;
import com.zalvalin.projects.business.entity.notebook.Notebook;
import com.zalvalin.projects.business.entity.notebook.NotebookDetails;
import com.zalvalin.projects.business.entity.notebook.NotebookFollower;
import com.zalvalin.projects.business.entity.notebook.NotebookPermissions;
import com.zalvalin.projects.business.entity.notebook.NotebookTag;
import com.zalvalin.projects.business.entity.people.PersonInfo;
import com.zalvalin.projects.business.entity.tag.Tag;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Room implementation of NotebookDao: the notebooks table with the notebook_followers and
 * notebook_tags rows of each notebook; a notebook's last editor is read from people_info by
 * updatedByUserId and its tags through notebook_tags.
 */
public final class NotebookDao2 extends NotebookDao {
  /**
   * The one database every statement, query and transaction in this class runs on.
   */
  private final RoomDatabase __db;

  /**
   * INSERT OR IGNORE: a notebook whose row conflicts with a stored one is skipped, leaving the
   * stored row as it was.
   */
  private final EntityInsertionAdapter<BaseNotebook> __insertionAdapterOfBaseNotebook;
  private final EntityInsertionAdapter<NotebookTag> __insertionAdapterOfNotebookTag;
  private final EntityInsertionAdapter<NotebookFollower> __insertionAdapterOfNotebookFollower;
  private final EntityDeletionOrUpdateAdapter<BaseNotebook> __updateAdapterOfBaseNotebook;
  /**
   * Shared statements are acquired and released per call in __executeDelete, so one compiled
   * statement serves repeated deletes.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;
  private final SharedSQLiteStatement __preparedStmtOfDeleteFollowers;
  private final SharedSQLiteStatement __preparedStmtOfDeleteTags;

  public NotebookDao2(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBaseNotebook = new EntityInsertionAdapter<BaseNotebook>(__db) {
      @Override
      public String createQuery() {
        // The column order here matches the placeholder numbers in __bindNotebook, which both this
        // adapter and the update adapter use.
        return "INSERT OR IGNORE INTO `notebooks` (`projectId`,`authorId`,`updatedByUserId`,`categoryId`,`id`,`details_name`,`details_description`,`details_contents`,`details_type`,`details_latestVersion`,`details_deleted`,`details_commentsCount`,`details_commentsCountRead`,`details_uploadedAt`,`details_updatedAt`,`permissions_isLocked`,`permissions_isPrivate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BaseNotebook entity) {
        __bindNotebook(statement, entity);
      }
    };
    this.__insertionAdapterOfNotebookTag = new EntityInsertionAdapter<NotebookTag>(__db) {
      @Override
      public String createQuery() {
        // A tag pair that conflicts with a table constraint is skipped rather than failing the
        // whole insert.
        return "INSERT OR IGNORE INTO `notebook_tags` (`notebookId`,`tagId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, NotebookTag entity) {
        statement.bindLong(1, entity.getNotebookId());
        statement.bindLong(2, entity.getTagId());
      }
    };
    this.__insertionAdapterOfNotebookFollower = new EntityInsertionAdapter<NotebookFollower>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `notebook_followers` (`notebookId`,`personId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, NotebookFollower entity) {
        statement.bindLong(1, entity.getNotebookId());
        statement.bindLong(2, entity.getPersonId());
      }
    };
    this.__updateAdapterOfBaseNotebook = new EntityDeletionOrUpdateAdapter<BaseNotebook>(__db) {
      @Override
      public String createQuery() {
        // The SET list repeats the insert's column order so __bindNotebook fills 1 to 17; the 18th
        // placeholder is the WHERE id.
        return "UPDATE OR ABORT `notebooks` SET `projectId` = ?,`authorId` = ?,`updatedByUserId` = ?,`categoryId` = ?,`id` = ?,`details_name` = ?,`details_description` = ?,`details_contents` = ?,`details_type` = ?,`details_latestVersion` = ?,`details_deleted` = ?,`details_commentsCount` = ?,`details_commentsCountRead` = ?,`details_uploadedAt` = ?,`details_updatedAt` = ?,`permissions_isLocked` = ?,`permissions_isPrivate` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BaseNotebook entity) {
        __bindNotebook(statement, entity);
        // Binds the same id as placeholder 5, so the matched row keeps its id.
        statement.bindLong(18, entity.getId());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears only the notebooks table; follower and tag rows stay until deleted by notebook
        // id.
        return "DELETE FROM notebooks";
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM notebooks WHERE id=?";
      }
    };
    this.__preparedStmtOfDeleteFollowers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM notebook_followers WHERE notebookId=?";
      }
    };
    this.__preparedStmtOfDeleteTags = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM notebook_tags WHERE notebookId=?";
      }
    };
  }

  /**
   * Fills placeholders 1 to 17 in the column order of both queries; description is the only value
   * bound as NULL when missing, and the other strings go through bindString, which does not accept
   * null. Booleans are stored as 1 or 0.
   */
  private static void __bindNotebook(SupportSQLiteStatement statement, BaseNotebook entity) {
    statement.bindLong(1, entity.getProjectId());
    statement.bindLong(2, entity.getAuthorId());
    statement.bindLong(3, entity.getUpdatedByUserId());
    statement.bindLong(4, entity.getCategoryId());
    statement.bindLong(5, entity.getId());
    final NotebookDetails _tmpDetails = entity.getDetails();
    statement.bindString(6, _tmpDetails.getName());
    if (_tmpDetails.getDescription() == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, _tmpDetails.getDescription());
    }
    statement.bindString(8, _tmpDetails.getContents());
    statement.bindString(9, _tmpDetails.getType());
    statement.bindLong(10, _tmpDetails.getLatestVersion());
    // Stored as 1 or 0 and read back in rawQuery as true for any non-zero value.
    statement.bindLong(11, _tmpDetails.getDeleted() ? 1 : 0);
    statement.bindLong(12, _tmpDetails.getCommentsCount());
    statement.bindLong(13, _tmpDetails.getCommentsCountRead());
    statement.bindString(14, _tmpDetails.getUploadedAt());
    statement.bindString(15, _tmpDetails.getUpdatedAt());
    final NotebookPermissions _tmpPermissions = entity.getPermissions();
    statement.bindLong(16, _tmpPermissions.isLocked() ? 1 : 0);
    statement.bindLong(17, _tmpPermissions.isPrivate() ? 1 : 0);
  }

  /**
   * Runs one shared delete statement in a transaction and returns the number of rows deleted; the
   * statement is released in finally even when the delete throws, and the transaction commits only
   * if executeUpdateDelete returns.
   */
  private int __executeDelete(SharedSQLiteStatement _preparedStmt, Long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = _preparedStmt.acquire();
    // A null id binds nothing; clear passes null because its SQL has no placeholder.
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
   * Builds the IN list with one placeholder per id: ids [4, 9] give "... IN (?,?)". The statement
   * is compiled fresh each call because the SQL changes with the list size.
   */
  private int __executeDeleteIn(String _prefix, List<Long> ids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append(_prefix);
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(")");
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    int _argIndex = 1;
    for (Long _item : ids) {
      // A null entry is bound as NULL, and NULL in an IN list matches no row, so it deletes
      // nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // An exception from close is dropped so it cannot replace the returned count or an exception
      // already thrown.
      try {
        _stmt.close();
      } catch (Exception ignored) {
      }
    }
  }

  /**
   * Returns the first column of the first row, or 0 when the query gives no row.
   */
  private int __queryCount(String _sql, long id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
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
   * Returns how many notebook rows were deleted.
   */
  @Override
  public int clear() {
    return __executeDelete(__preparedStmtOfClear, null);
  }

  /**
   * A null id returns 0 without touching the database.
   */
  @Override
  public int deleteById(Long id) {
    if (id == null) {
      return 0;
    }
    return __executeDelete(__preparedStmtOfDeleteById, id);
  }

  /**
   * Deletes only the follower rows of the notebook; the notebook row stays.
   */
  @Override
  public int deleteFollowers(long notebookId) {
    return __executeDelete(__preparedStmtOfDeleteFollowers, notebookId);
  }

  @Override
  public int deleteFollowersByIds(List<Long> notebookIds) {
    return __executeDeleteIn("DELETE FROM notebook_followers WHERE notebookId IN (", notebookIds);
  }

  @Override
  public int deleteTags(long notebookId) {
    return __executeDelete(__preparedStmtOfDeleteTags, notebookId);
  }

  @Override
  public int deleteTagsByIds(List<Long> notebookIds) {
    return __executeDeleteIn("DELETE FROM notebook_tags WHERE notebookId IN (", notebookIds);
  }

  @Override
  public int countByProject(long projectId) {
    return __queryCount("SELECT count(id) FROM notebooks WHERE projectId=?", projectId);
  }

  /**
   * A null id gives 0 without a query; otherwise the count of rows with this id.
   */
  @Override
  public int countFor(Long id) {
    return id == null ? 0 : __queryCount("SELECT COUNT(*) FROM notebooks WHERE id=?", id);
  }

  /**
   * All tags go in one transaction, so a failure part-way leaves none of this call's rows
   * committed.
   */
  @Override
  public void insertTags(Collection<NotebookTag> notebookTags) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotebookTag.insert(notebookTags);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertFollowers(Collection<NotebookFollower> notebookFollowers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotebookFollower.insert(notebookFollowers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * INSERT OR IGNORE: the new row id, or -1 when a notebook with this id is stored already.
   */
  @Override
  protected long findRowId(BaseNotebook item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfBaseNotebook.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts all items in one transaction and returns their row ids in the items' order, -1 for
   * each skipped item.
   */
  @Override
  protected List<Long> findRowIds(Collection<? extends BaseNotebook> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfBaseNotebook.insertAndReturnIdsList(items);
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
  protected void insertItem(BaseNotebook item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfBaseNotebook.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates each item's row by id in one transaction; an item with no stored row changes nothing.
   */
  @Override
  protected void insertItems(Collection<? extends BaseNotebook> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfBaseNotebook.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the inherited insertAllIfAbsent inside one transaction on __db, committed only if the
   * call returns without throwing.
   */
  @Override
  public void insertAllIfAbsent(Collection<BaseNotebook> items) {
    __db.beginTransaction();
    try {
      super.insertAllIfAbsent(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertIfAbsent(BaseNotebook item) {
    __db.beginTransaction();
    try {
      super.insertIfAbsent(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Stores the notebook: a new row, or the stored row of its id updated.
   */
  @Override
  public void insert(BaseNotebook item) {
    // Takes the same inherited insertIfAbsent path as insertIfAbsent, inside one transaction.
    __db.beginTransaction();
    try {
      super.insertIfAbsent(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * A null id binds NULL, and id=NULL matches no row, so the result is null; LIMIT 1 keeps at most
   * one notebook.
   */
  @Override
  public Notebook getById(Long id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM notebooks WHERE id=? LIMIT 1", 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, id);
    }
    try {
      final List<Notebook> _result = rawQuery(_statement);
      return _result.isEmpty() ? null : _result.get(0);
    } finally {
      _statement.release();
    }
  }

  @Override
  public Notebook getRelation(Long id) {
    return getById(id);
  }

  /**
   * Loads every notebook, each with its last editor and tags.
   */
  @Override
  public List<Notebook> listRelations() {
    return rawQuery(new SimpleSQLiteQuery("SELECT * FROM notebooks"));
  }

  /**
   * The query must return all notebooks columns, as getColumnIndexOrThrow throws on any missing
   * one. The transaction keeps both cursor passes and the follow-up people and tag queries on one
   * view of the data.
   */
  @Override
  public List<Notebook> rawQuery(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, query, false, null);
      try {
        final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
        final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
        final int _cursorIndexOfUpdatedByUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedByUserId");
        final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "details_name");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "details_description");
        final int _cursorIndexOfContents = CursorUtil.getColumnIndexOrThrow(_cursor, "details_contents");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "details_type");
        final int _cursorIndexOfLatestVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "details_latestVersion");
        final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "details_deleted");
        final int _cursorIndexOfCommentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "details_commentsCount");
        final int _cursorIndexOfCommentsCountRead = CursorUtil.getColumnIndexOrThrow(_cursor, "details_commentsCountRead");
        final int _cursorIndexOfUploadedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "details_uploadedAt");
        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "details_updatedAt");
        final int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_isLocked");
        final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_isPrivate");
        // First pass: one key per distinct updatedByUserId, with null values that
        // __fetchRelationshippeopleInfo fills in.
        final LongSparseArray<PersonInfo> _collectionUpdatedByUser = new LongSparseArray<PersonInfo>();
        while (_cursor.moveToNext()) {
          _collectionUpdatedByUser.put(_cursor.getLong(_cursorIndexOfUpdatedByUserId), null);
        }
        // Rewinds so the second pass starts again from the first row.
        _cursor.moveToPosition(-1);
        __fetchRelationshippeopleInfo(_collectionUpdatedByUser);
        final List<Notebook> _result = new ArrayList<Notebook>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final NotebookDetails _tmpDetails = new NotebookDetails(_cursor.getString(_cursorIndexOfName), _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription), _cursor.getString(_cursorIndexOfContents), _cursor.getString(_cursorIndexOfType), _cursor.getLong(_cursorIndexOfLatestVersion), _cursor.getInt(_cursorIndexOfDeleted) != 0, _cursor.getInt(_cursorIndexOfCommentsCount), _cursor.getInt(_cursorIndexOfCommentsCountRead), _cursor.getString(_cursorIndexOfUploadedAt), _cursor.getString(_cursorIndexOfUpdatedAt));
          final NotebookPermissions _tmpPermissions = new NotebookPermissions(_cursor.getInt(_cursorIndexOfIsLocked) != 0, _cursor.getInt(_cursorIndexOfIsPrivate) != 0);
          final long _tmpId = _cursor.getLong(_cursorIndexOfId);
          final long _tmpUpdatedByUserId = _cursor.getLong(_cursorIndexOfUpdatedByUserId);
          final PersonInfo _tmpUpdatedByUser = _collectionUpdatedByUser.get(_tmpUpdatedByUserId);
          // A notebook whose updatedByUserId has no people_info row makes the whole read throw,
          // not only skip that notebook.
          if (_tmpUpdatedByUser == null) {
            throw new IllegalStateException("Relationship item 'updatedByUser' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'updatedByUserId' and entityColumn named 'id'.");
          }
          // Tags are loaded per notebook, one extra query for each row.
          _result.add(new Notebook(_tmpId, _cursor.getLong(_cursorIndexOfProjectId), _cursor.getLong(_cursorIndexOfAuthorId), _tmpUpdatedByUserId, _cursor.getLong(_cursorIndexOfCategoryId), _tmpDetails, _tmpPermissions, _tmpUpdatedByUser, __loadTags(_tmpId)));
        }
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
   * Returns the tags linked to the notebook through notebook_tags; isSpecial is set after
   * construction because the constructor takes only id, name and color.
   */
  private List<Tag> __loadTags(long notebookId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT tags.* FROM tags INNER JOIN notebook_tags ON tags.id=notebook_tags.tagId WHERE notebook_tags.notebookId=?", 1);
    _statement.bindLong(1, notebookId);
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfIsSpecial = CursorUtil.getColumnIndexOrThrow(_cursor, "isSpecial");
      final List<Tag> _result = new ArrayList<Tag>(_cursor.getCount());
      while(_cursor.moveToNext()) {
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
   * Fills the map's values in place with the people_info rows of its keys. An empty map returns at
   * once; a map larger than the bind limit is split into chunks that are loaded one by one and
   * merged back, so with the limit at 999, 2000 keys go as chunks of 999, 999 and 2.
   */
  private void __fetchRelationshippeopleInfo(final LongSparseArray<PersonInfo> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<PersonInfo> _tmpInnerMap = new LongSparseArray<PersonInfo>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      for (int _mapIndex = 0; _mapIndex < _map.size(); _mapIndex++) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        // A chunk is loaded when it reaches the limit or when the last key has been added, so the
        // final partial chunk is not lost.
        if (_tmpInnerMap.size() == RoomDatabase.MAX_BIND_PARAMETER_CNT || _mapIndex == _map.size() - 1) {
          __fetchRelationshippeopleInfo(_tmpInnerMap);
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<PersonInfo>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
        }
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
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
        // Column 3 is id, by the order of the SELECT list.
        final long _key = _cursor.getLong(3);
        // Only requested keys get a person; keys with no people_info row keep their null value,
        // which rawQuery then rejects.
        if (_map.containsKey(_key)) {
          _map.put(_key, new PersonInfo(_key, _cursor.getString(0), _cursor.getString(1), _cursor.getString(2)));
        }
      }
    } finally {
      _cursor.close();
      _stmt.release();
    }
  }
}
