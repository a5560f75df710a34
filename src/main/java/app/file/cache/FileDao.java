/*
 * Keeps a local SQLite cache of project files through Room, with side tables for file info,
 * followers and tags. Writes go through insertion and update adapters or shared delete statements,
 * and each one runs in its own transaction. Every read of full files goes through rawQuery, which
 * loads each row's uploader from people_info in a second query. The inherited insert-if-absent
 * logic is built on findRowId and insertItem, and this class wraps that logic in a transaction.
 */
package app.file.cache;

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
import com.zalvalin.projects.business.entity.file.BaseProjectsFile;
import com.zalvalin.projects.business.entity.file.FileFollower;
import com.zalvalin.projects.business.entity.file.ProjectsFile;
import com.zalvalin.projects.business.entity.file.ProjectsFileDetails;
import com.zalvalin.projects.business.entity.file.ProjectsFileInfo;
import com.zalvalin.projects.business.entity.file.ProjectsFilePermissions;
import com.zalvalin.projects.business.entity.people.PersonInfo;
import com.zalvalin.projects.business.entity.tag.Tag;
import com.zalvalin.projects.data.file.cache.entity.FileTag;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of ProjectsFileCacheDao: the files table with file_info, file_followers and
 * file_tags; a file's uploader is read from people_info by uploaderId.
 */
public final class FileDao extends ProjectsFileCacheDao {
  private final RoomDatabase __db;

  /**
   * Uses INSERT OR IGNORE, so an existing row with the same id stays untouched and the insert
   * reports -1 instead of failing.
   */
  private final EntityInsertionAdapter<BaseProjectsFile> __insertionAdapterOfBaseProjectsFile;
  /**
   * Uses INSERT OR REPLACE, so a file_info row with an existing id is overwritten rather than
   * rejected.
   */
  private final EntityInsertionAdapter<ProjectsFileInfo> __insertionAdapterOfProjectsFileInfo;
  private final EntityInsertionAdapter<FileFollower> __insertionAdapterOfFileFollower;
  private final EntityInsertionAdapter<FileTag> __insertionAdapterOfFileTag;
  /**
   * Rewrites all nineteen columns of the row whose id matches. It binds the same values as the
   * insert, plus the id again as the twentieth parameter.
   */
  private final EntityDeletionOrUpdateAdapter<BaseProjectsFile> __updateAdapterOfBaseProjectsFile;
  /**
   * Shared statements are compiled once and reused. Each use must acquire the statement and then
   * release it.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;
  private final SharedSQLiteStatement __preparedStmtOfDeleteFile;

  public FileDao(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBaseProjectsFile = new EntityInsertionAdapter<BaseProjectsFile>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `files` (`projectId`,`uploaderId`,`versionId`,`id`,`details_originalName`,`details_displayName`,`details_description`,`details_thumbnailUrl`,`details_downloadUrl`,`details_latestVersion`,`details_size`,`details_status`,`details_uploadedAt`,`details_updatedAt`,`permissions_canEdit`,`permissions_canDelete`,`permissions_canAddFiles`,`permissions_isLocked`,`permissions_isPrivate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BaseProjectsFile entity) {
        __bindFile(statement, entity);
      }
    };
    this.__insertionAdapterOfProjectsFileInfo = new EntityInsertionAdapter<ProjectsFileInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `file_info` (`versionId`,`projectId`,`displayName`,`originalName`,`thumbnailUrl`,`uploadedAt`,`id`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ProjectsFileInfo entity) {
        statement.bindLong(1, entity.getVersionId());
        statement.bindLong(2, entity.getProjectId());
        statement.bindString(3, entity.getDisplayName());
        statement.bindString(4, entity.getOriginalName());
        __bindString(statement, 5, entity.getThumbnailUrl());
        __bindString(statement, 6, entity.getUploadedAt());
        statement.bindLong(7, entity.getId());
      }
    };
    this.__insertionAdapterOfFileFollower = new EntityInsertionAdapter<FileFollower>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `file_followers` (`fileId`,`personId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FileFollower entity) {
        statement.bindLong(1, entity.getFileId());
        statement.bindLong(2, entity.getPersonId());
      }
    };
    this.__insertionAdapterOfFileTag = new EntityInsertionAdapter<FileTag>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `file_tags` (`fileId`,`tagId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FileTag entity) {
        statement.bindLong(1, entity.getFileId());
        statement.bindLong(2, entity.getTagId());
      }
    };
    this.__updateAdapterOfBaseProjectsFile = new EntityDeletionOrUpdateAdapter<BaseProjectsFile>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `files` SET `projectId` = ?,`uploaderId` = ?,`versionId` = ?,`id` = ?,`details_originalName` = ?,`details_displayName` = ?,`details_description` = ?,`details_thumbnailUrl` = ?,`details_downloadUrl` = ?,`details_latestVersion` = ?,`details_size` = ?,`details_status` = ?,`details_uploadedAt` = ?,`details_updatedAt` = ?,`permissions_canEdit` = ?,`permissions_canDelete` = ?,`permissions_canAddFiles` = ?,`permissions_isLocked` = ?,`permissions_isPrivate` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BaseProjectsFile entity) {
        __bindFile(statement, entity);
        statement.bindLong(20, entity.getId());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM files";
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM files WHERE id=?";
      }
    };
    this.__preparedStmtOfDeleteFile = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM file_info WHERE id=?";
      }
    };
  }

  /**
   * Thumbnail URLs and upload times can be null, and calling bindString with null is not allowed,
   * so a null is bound as SQL NULL.
   */
  private static void __bindString(SupportSQLiteStatement statement, int index, String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  /**
   * Binds parameters 1 to 19 in the column order of both the insert and the update queries. The
   * details and permissions objects are flattened into the details_ and permissions_ columns.
   */
  private static void __bindFile(SupportSQLiteStatement statement, BaseProjectsFile entity) {
    statement.bindLong(1, entity.getProjectId());
    statement.bindLong(2, entity.getUploaderId());
    statement.bindLong(3, entity.getVersionId());
    statement.bindLong(4, entity.getId());
    final ProjectsFileDetails _tmpDetails = entity.getDetails();
    statement.bindString(5, _tmpDetails.getOriginalName());
    statement.bindString(6, _tmpDetails.getDisplayName());
    statement.bindString(7, _tmpDetails.getDescription());
    // Of the details fields, only the thumbnail URL goes through the null-tolerant binder. Every
    // other string is bound directly.
    __bindString(statement, 8, _tmpDetails.getThumbnailUrl());
    statement.bindString(9, _tmpDetails.getDownloadUrl());
    statement.bindLong(10, _tmpDetails.getLatestVersion());
    statement.bindLong(11, _tmpDetails.getSize());
    statement.bindString(12, _tmpDetails.getStatus());
    statement.bindString(13, _tmpDetails.getUploadedAt());
    statement.bindString(14, _tmpDetails.getUpdatedAt());
    final ProjectsFilePermissions _tmpPermissions = entity.getPermissions();
    // Booleans are stored as 1 or 0, and rawQuery reads any non-zero value back as true.
    statement.bindLong(15, _tmpPermissions.getCanEdit() ? 1 : 0);
    statement.bindLong(16, _tmpPermissions.getCanDelete() ? 1 : 0);
    statement.bindLong(17, _tmpPermissions.getCanAddFiles() ? 1 : 0);
    statement.bindLong(18, _tmpPermissions.isLocked() ? 1 : 0);
    statement.bindLong(19, _tmpPermissions.isPrivate() ? 1 : 0);
  }

  /**
   * Runs a shared DELETE statement inside a transaction and returns the number of rows removed.
   */
  private int __executeDelete(SharedSQLiteStatement _preparedStmt, Long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = _preparedStmt.acquire();
    // A null id leaves the statement unbound, which is how the parameterless DELETE FROM files is
    // run.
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
      // Releasing the statement in finally hands it back for reuse even when the delete throws.
      _preparedStmt.release(_stmt);
    }
  }

  /**
   * Runs a one-parameter COUNT query and returns the first column of the first row.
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
        // An empty cursor counts as 0.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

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
    // Clears every row of files but leaves file_info, followers and tags untouched.
    return __executeDelete(__preparedStmtOfClear, null);
  }

  @Override
  public void deleteAll() {
    __executeDelete(__preparedStmtOfClear, null);
  }

  @Override
  public int deleteById(Long id) {
    // A null id deletes nothing and returns 0 without touching the database.
    if (id == null) {
      return 0;
    }
    return __executeDelete(__preparedStmtOfDeleteById, id);
  }

  @Override
  public void deleteFile(long fileId) {
    // Removes only the file_info row for this id. The files row with the same id stays.
    __executeDelete(__preparedStmtOfDeleteFile, fileId);
  }

  @Override
  public void insertFileInfo(ProjectsFileInfo fileInfo) {
    // Wraps the single info row in a list so that it shares the transactional bulk path.
    __insertAll(__insertionAdapterOfProjectsFileInfo, Collections.singletonList(fileInfo));
  }

  @Override
  public void insertFileInfos(List<ProjectsFileInfo> fileInfos) {
    __insertAll(__insertionAdapterOfProjectsFileInfo, fileInfos);
  }

  @Override
  public void insertFollowers(Collection<FileFollower> followers) {
    __insertAll(__insertionAdapterOfFileFollower, followers);
  }

  @Override
  public void insertFileTags(Collection<FileTag> tags) {
    __insertAll(__insertionAdapterOfFileTag, tags);
  }

  @Override
  public int getFileCount(long projectId) {
    // Rows whose status is 'deleted' are not counted, so a project with three stored files, one of
    // them deleted, gives 2.
    return __queryCount("SELECT COUNT(id) FROM files WHERE projectId=? AND details_status!='deleted'", projectId);
  }

  @Override
  public int getFollowerCount(long fileId) {
    // The inner join needs a file_info row: a file with two followers but no info row gives 0, not
    // 2.
    return __queryCount("SELECT COUNT(fileId) FROM file_info INNER JOIN file_followers ON file_info.id=fileId WHERE id=?", fileId);
  }

  @Override
  public int getCommentCount(long fileId) {
    // Counts comments whose parentId equals the file id.
    return __queryCount("SELECT COUNT(id) FROM comments WHERE parentId=?", fileId);
  }

  @Override
  public int countFor(Long id) {
    // A null id gives 0 without running the query.
    return id == null ? 0 : __queryCount("SELECT COUNT(*) FROM files WHERE id=?", id);
  }

  @Override
  public List<Tag> getFileTags(long fileId) {
    // The inner join through file_info drops tags for files that have no info row, and DISTINCT
    // collapses repeated links to one tag.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT DISTINCT tags.* FROM file_info INNER JOIN file_tags ON file_info.id=file_tags.fileId INNER JOIN tags ON file_tags.tagId=tags.id WHERE file_tags.fileId=?", 1);
    _statement.bindLong(1, fileId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfIsSpecial = CursorUtil.getColumnIndexOrThrow(_cursor, "isSpecial");
      final List<Tag> _result = new ArrayList<Tag>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Tag _item = new Tag(_cursor.getLong(_cursorIndexOfId), _cursor.getString(_cursorIndexOfName), _cursor.getString(_cursorIndexOfColor));
        // isSpecial is stored as an integer, and any non-zero value means true.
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
  public ProjectsFileInfo getFileInfo(long fileId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM file_info WHERE id = ?", 1);
    _statement.bindLong(1, fileId);
    try {
      final List<ProjectsFileInfo> _result = __queryFileInfos(_statement);
      // Returns the first matching row, or null when the file has no info row.
      return _result.isEmpty() ? null : _result.get(0);
    } finally {
      _statement.release();
    }
  }

  @Override
  protected List<ProjectsFileInfo> queryFileInfos(SimpleSQLiteQuery query) {
    return __queryFileInfos(query);
  }

  /**
   * Maps any query that returns the file_info columns, looking each one up by name. A missing
   * column throws. The caller releases the query.
   */
  private List<ProjectsFileInfo> __queryFileInfos(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final int _cursorIndexOfVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "versionId");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfOriginalName = CursorUtil.getColumnIndexOrThrow(_cursor, "originalName");
      final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
      final int _cursorIndexOfUploadedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadedAt");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<ProjectsFileInfo> _result = new ArrayList<ProjectsFileInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // The constructor takes id first, which differs from the order of the columns.
        _result.add(new ProjectsFileInfo(_cursor.getLong(_cursorIndexOfId), _cursor.getLong(_cursorIndexOfVersionId), _cursor.getLong(_cursorIndexOfProjectId), _cursor.getString(_cursorIndexOfDisplayName), _cursor.getString(_cursorIndexOfOriginalName), _cursor.getString(_cursorIndexOfThumbnailUrl), _cursor.getString(_cursorIndexOfUploadedAt)));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  protected List<Long> queryIds(SimpleSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // Reads only the first column of each row, and a NULL there becomes a null element instead
        // of 0.
        _result.add(_cursor.isNull(0) ? null : _cursor.getLong(0));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * INSERT OR IGNORE: the new row id, or -1 when a file with this id is stored already.
   */
  @Override
  protected long findRowId(BaseProjectsFile item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfBaseProjectsFile.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected List<Long> findRowIds(Collection<? extends BaseProjectsFile> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one row id per item in iteration order, with -1 for each item whose id was already
      // stored.
      final List<Long> _result = __insertionAdapterOfBaseProjectsFile.insertAndReturnIdsList(items);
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
  protected void insertItem(BaseProjectsFile item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfBaseProjectsFile.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void insertItems(Collection<? extends BaseProjectsFile> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Items whose id has no stored row update nothing and raise no error.
      __updateAdapterOfBaseProjectsFile.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllIfAbsent(Collection<BaseProjectsFile> items) {
    // The inherited logic makes several calls, and this transaction makes them commit or roll back
    // together.
    __db.beginTransaction();
    try {
      super.insertAllIfAbsent(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertIfAbsent(BaseProjectsFile item) {
    __db.beginTransaction();
    try {
      super.insertIfAbsent(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Stores the file: a new row, or the stored row of its id updated.
   */
  @Override
  public void insert(BaseProjectsFile item) {
    __db.beginTransaction();
    try {
      // Delegates to the same inherited insert-if-absent path, inside its own transaction.
      super.insertIfAbsent(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ProjectsFile getById(Long id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM files WHERE id=? LIMIT 1", 1);
    // Binding NULL makes id=NULL match no row, so a null id returns null.
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, id);
    }
    try {
      final List<ProjectsFile> _result = rawQuery(_statement);
      return _result.isEmpty() ? null : _result.get(0);
    } finally {
      _statement.release();
    }
  }

  @Override
  public ProjectsFile getRelation(Long id) {
    // A file's relation is the file row loaded with its uploader, so this is the same lookup as
    // getById.
    return getById(id);
  }

  @Override
  public List<ProjectsFile> listRelations() {
    return rawQuery(new SimpleSQLiteQuery("SELECT * FROM files"));
  }

  @Override
  public List<ProjectsFile> getFiles(Collection<Long> fileIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM files WHERE id IN (");
    // A null collection becomes a single NULL placeholder, and IN (NULL) matches nothing, so the
    // result is an empty list. For example, ids [3, 7] give IN (?,?) bound to 3 and 7.
    final int _inputSize = fileIds == null ? 1 : fileIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize);
    int _argIndex = 1;
    if (fileIds == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (Long _item : fileIds) {
        // Null elements are bound as NULL and match no row, while the other ids still match.
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindLong(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    try {
      return rawQuery(_statement);
    } finally {
      _statement.release();
    }
  }

  @Override
  public List<ProjectsFile> rawQuery(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // The files query and the people_info lookup run in one transaction, so both read the same
    // state of the database.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, query, false, null);
      try {
        final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
        final int _cursorIndexOfUploaderId = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaderId");
        final int _cursorIndexOfVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "versionId");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfOriginalName = CursorUtil.getColumnIndexOrThrow(_cursor, "details_originalName");
        final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "details_displayName");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "details_description");
        final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "details_thumbnailUrl");
        final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "details_downloadUrl");
        final int _cursorIndexOfLatestVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "details_latestVersion");
        final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "details_size");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "details_status");
        final int _cursorIndexOfUploadedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "details_uploadedAt");
        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "details_updatedAt");
        final int _cursorIndexOfCanEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canEdit");
        final int _cursorIndexOfCanDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canDelete");
        final int _cursorIndexOfCanAddFiles = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canAddFiles");
        final int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_isLocked");
        final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_isPrivate");
        // The first pass collects each distinct uploaderId as a key with a null value. Ten files
        // by two uploaders give two keys.
        final LongSparseArray<PersonInfo> _collectionUploader = new LongSparseArray<PersonInfo>();
        while (_cursor.moveToNext()) {
          _collectionUploader.put(_cursor.getLong(_cursorIndexOfUploaderId), null);
        }
        // Moves the cursor back before the first row so that the second pass starts again at row
        // 0.
        _cursor.moveToPosition(-1);
        __fetchRelationshippeopleInfo(_collectionUploader);
        final List<ProjectsFile> _result = new ArrayList<ProjectsFile>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final ProjectsFileDetails _tmpDetails = new ProjectsFileDetails(_cursor.getString(_cursorIndexOfOriginalName), _cursor.getString(_cursorIndexOfDisplayName), _cursor.getString(_cursorIndexOfDescription), _cursor.getString(_cursorIndexOfThumbnailUrl), _cursor.getString(_cursorIndexOfDownloadUrl), _cursor.getLong(_cursorIndexOfLatestVersion), _cursor.getLong(_cursorIndexOfSize), _cursor.getString(_cursorIndexOfStatus), _cursor.getString(_cursorIndexOfUploadedAt), _cursor.getString(_cursorIndexOfUpdatedAt));
          final ProjectsFilePermissions _tmpPermissions = new ProjectsFilePermissions(_cursor.getInt(_cursorIndexOfCanEdit) != 0, _cursor.getInt(_cursorIndexOfCanDelete) != 0, _cursor.getInt(_cursorIndexOfCanAddFiles) != 0, _cursor.getInt(_cursorIndexOfIsLocked) != 0, _cursor.getInt(_cursorIndexOfIsPrivate) != 0);
          final long _tmpUploaderId = _cursor.getLong(_cursorIndexOfUploaderId);
          final PersonInfo _tmpUploader = _collectionUploader.get(_tmpUploaderId);
          // Every file needs a people_info row for its uploader. One missing row fails the whole
          // query instead of dropping that file.
          if (_tmpUploader == null) {
            throw new IllegalStateException("Relationship item 'uploader' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'uploaderId' and entityColumn named 'id'.");
          }
          _result.add(new ProjectsFile(_cursor.getLong(_cursorIndexOfId), _cursor.getLong(_cursorIndexOfProjectId), _tmpUploaderId, _cursor.getLong(_cursorIndexOfVersionId), _tmpDetails, _tmpPermissions, _tmpUploader));
        }
        // The transaction is marked successful only after every row has been mapped, so a throw in
        // between ends it without success.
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
   * Fills each key's value in the map with the matching PersonInfo. Keys with no people_info row
   * stay null.
   */
  private void __fetchRelationshippeopleInfo(final LongSparseArray<PersonInfo> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // More keys than the bind-parameter limit are split into chunks. With a limit of 999, 2000
    // keys are queried as 999, 999 and 2.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<PersonInfo> _tmpInnerMap = new LongSparseArray<PersonInfo>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      for (int _mapIndex = 0; _mapIndex < _map.size(); _mapIndex++) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        if (_tmpInnerMap.size() == RoomDatabase.MAX_BIND_PARAMETER_CNT || _mapIndex == _map.size() - 1) {
          __fetchRelationshippeopleInfo(_tmpInnerMap);
          // Merges each chunk's found people back into the caller's map. The keys already exist
          // there, so the map's size and the loop bound stay the same.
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
        // Columns are read by position in the SELECT order: 0 is firstName, 1 is lastName, 2 is
        // avatarUrl and 3 is id.
        final long _key = _cursor.getLong(3);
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
