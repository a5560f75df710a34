/*
 * Reads and writes ProjectsFileVersion rows in the SQLite table file_versions through Room, with
 * the embedded details held in eight details_ columns. The constructor builds the write paths
 * once: an INSERT OR IGNORE adapter behind findRowId and findRowIds, an UPDATE OR ABORT adapter
 * keyed on id behind insertItem and insertItems, and three shared DELETE statements. The public
 * insert methods run the base class's logic inside a transaction. Each read except countFor runs
 * in a transaction, finds columns by name and maps rows the same way, creating details only when
 * some detail column is non-null.
 */
package app.fileversion;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.zalvalin.projects.business.entity.file.ProjectsFileVersion;
import com.zalvalin.projects.business.entity.file.ProjectsFileVersionDetails;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class FileVersionDaoImpl extends FileVersionCache {
  /**
   * Room database on which every query, statement and transaction in this class runs.
   */
  private final RoomDatabase database;
  /**
   * Inserts with INSERT OR IGNORE, so an insert that would break a uniqueness constraint is
   * skipped and the stored row stays as it was.
   */
  private final EntityInsertionAdapter<ProjectsFileVersion> insertionAdapter;
  /**
   * Overwrites all twelve columns of the stored row whose id equals the item's id; an item with no
   * stored row changes nothing.
   */
  private final EntityDeletionOrUpdateAdapter<ProjectsFileVersion> updateAdapter;
  /**
   * Compiled DELETE statements reused across calls: each method acquires one, binds it, runs it
   * and releases it.
   */
  private final SharedSQLiteStatement deleteByIdStatement;
  private final SharedSQLiteStatement deleteByFileIdStatement;
  private final SharedSQLiteStatement deleteAllStatement;

  /**
   * Only builds the adapters and shared statements; no SQL runs until a method uses them.
   */
  public FileVersionDaoImpl(final RoomDatabase database) {
    this.database = database;
    insertionAdapter = new EntityInsertionAdapter<ProjectsFileVersion>(database) {
      @Override
      public String createQuery() {
        // The twelve placeholders follow this column order, which bind must match position for
        // position.
        return "INSERT OR IGNORE INTO `file_versions` (`fileId`,`projectId`,`uploaderId`,`id`,`details_isFilePrivate`,`details_version`,`details_originalName`,`details_displayName`,`details_size`,`details_status`,`details_commentsCount`,`details_commentsCountRead`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProjectsFileVersion value) {
        // The four ids fill positions 1 to 4 in column order, where fileId comes first and id
        // fourth.
        stmt.bindLong(1, value.getFileId());
        stmt.bindLong(2, value.getProjectId());
        stmt.bindLong(3, value.getUploaderId());
        stmt.bindLong(4, value.getId());

        final ProjectsFileVersionDetails details = value.getDetails();
        // With details present each detail column gets its own value; the privacy flag is stored
        // as the integer 1 or 0.
        if (details != null) {
          stmt.bindLong(5, details.isFilePrivate() ? 1 : 0);
          stmt.bindLong(6, details.getVersion());
          // A null string goes through bindNull because bindString does not accept null.
          if (details.getOriginalName() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, details.getOriginalName());
          }
          if (details.getDisplayName() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, details.getDisplayName());
          }
          stmt.bindLong(9, details.getSize());
          if (details.getStatus() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, details.getStatus());
          }
          stmt.bindLong(11, details.getCommentsCount());
          stmt.bindLong(12, details.getCommentsCountRead());
        } else {
          // With no details all eight detail columns become NULL, the exact state the readers map
          // back to null details, so a missing details object survives a write and a read.
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
        }
      }
    };
    updateAdapter = new EntityDeletionOrUpdateAdapter<ProjectsFileVersion>(database) {
      @Override
      public String createQuery() {
        // Sets every column, id included, and finds the row through the thirteenth placeholder; OR
        // ABORT makes a constraint violation fail this statement.
        return "UPDATE OR ABORT `file_versions` SET `fileId` = ?,`projectId` = ?,`uploaderId` = ?,`id` = ?,`details_isFilePrivate` = ?,`details_version` = ?,`details_originalName` = ?,`details_displayName` = ?,`details_size` = ?,`details_status` = ?,`details_commentsCount` = ?,`details_commentsCountRead` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProjectsFileVersion value) {
        stmt.bindLong(1, value.getFileId());
        stmt.bindLong(2, value.getProjectId());
        stmt.bindLong(3, value.getUploaderId());
        stmt.bindLong(4, value.getId());

        final ProjectsFileVersionDetails details = value.getDetails();
        if (details != null) {
          stmt.bindLong(5, details.isFilePrivate() ? 1 : 0);
          stmt.bindLong(6, details.getVersion());
          if (details.getOriginalName() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, details.getOriginalName());
          }
          if (details.getDisplayName() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, details.getDisplayName());
          }
          stmt.bindLong(9, details.getSize());
          if (details.getStatus() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, details.getStatus());
          }
          stmt.bindLong(11, details.getCommentsCount());
          stmt.bindLong(12, details.getCommentsCountRead());
        } else {
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
        }
        // Position 13 feeds the WHERE clause, so the row is located by the item's own id.
        stmt.bindLong(13, value.getId());
      }
    };
    deleteByIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM file_versions WHERE id=?";
      }
    };
    deleteByFileIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM file_versions WHERE fileId=?";
      }
    };
    deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM file_versions";
      }
    };
  }

  @Override
  public List<ProjectsFileVersion> listRelations() {
    final String _sql = "SELECT * FROM file_versions WHERE details_status!='deleted'";
    // No bind arguments; the pooled query is released in the inner finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room's check that this blocking read is not made from inside a suspending transaction.
    this.database.assertNotSuspendingTransaction();
    // The read runs in a transaction marked successful only after every row is mapped; if mapping
    // throws, endTransaction rolls it back.
    this.database.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(database, _statement, false, null);
      try {
        // Column positions are found by name once per query; a missing column throws before any
        // row is read.
        final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
        final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
        final int _cursorIndexOfUploaderId = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaderId");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfDetailsIsFilePrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "details_isFilePrivate");
        final int _cursorIndexOfDetailsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "details_version");
        final int _cursorIndexOfDetailsOriginalName = CursorUtil.getColumnIndexOrThrow(_cursor, "details_originalName");
        final int _cursorIndexOfDetailsDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "details_displayName");
        final int _cursorIndexOfDetailsSize = CursorUtil.getColumnIndexOrThrow(_cursor, "details_size");
        final int _cursorIndexOfDetailsStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "details_status");
        final int _cursorIndexOfDetailsCommentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "details_commentsCount");
        final int _cursorIndexOfDetailsCommentsCountRead = CursorUtil.getColumnIndexOrThrow(_cursor, "details_commentsCountRead");
        // Sized to the row count so the list does not grow while it is filled.
        final List<ProjectsFileVersion> _result = new ArrayList<>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final long _tmpFileId = _cursor.getLong(_cursorIndexOfFileId);
          final long _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
          final long _tmpUploaderId = _cursor.getLong(_cursorIndexOfUploaderId);
          final long _tmpId = _cursor.getLong(_cursorIndexOfId);
          final ProjectsFileVersionDetails _tmpDetails;
          // The embedded details are absent only when all of their columns are null.
          if (_cursor.isNull(_cursorIndexOfDetailsIsFilePrivate) && _cursor.isNull(_cursorIndexOfDetailsVersion) && _cursor.isNull(_cursorIndexOfDetailsOriginalName) && _cursor.isNull(_cursorIndexOfDetailsDisplayName) && _cursor.isNull(_cursorIndexOfDetailsSize) && _cursor.isNull(_cursorIndexOfDetailsStatus) && _cursor.isNull(_cursorIndexOfDetailsCommentsCount) && _cursor.isNull(_cursorIndexOfDetailsCommentsCountRead)) {
            _tmpDetails = null;
          } else {
            // A NULL numeric column beside non-null ones reads as 0, since Cursor getLong and
            // getInt return 0 for NULL.
            final long _tmpVersion;
            _tmpVersion = _cursor.getLong(_cursorIndexOfDetailsVersion);
            final String _tmpOriginalName;
            _tmpOriginalName = _cursor.getString(_cursorIndexOfDetailsOriginalName);
            final String _tmpDisplayName;
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDetailsDisplayName);
            final long _tmpSize;
            _tmpSize = _cursor.getLong(_cursorIndexOfDetailsSize);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfDetailsStatus);
            final int _tmpCommentsCount;
            _tmpCommentsCount = _cursor.getInt(_cursorIndexOfDetailsCommentsCount);
            final int _tmpCommentsCountRead;
            _tmpCommentsCountRead = _cursor.getInt(_cursorIndexOfDetailsCommentsCountRead);
            // The constructor takes no privacy flag, so it is set afterwards from the stored
            // integer: any non-zero value means private, 0 means not.
            _tmpDetails = new ProjectsFileVersionDetails(_tmpVersion, _tmpOriginalName, _tmpDisplayName, _tmpSize, _tmpStatus, _tmpCommentsCount, _tmpCommentsCountRead);
            final boolean _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDetailsIsFilePrivate) != 0;
            _tmpDetails.setFilePrivate(_tmp);
          }
          // Constructor order is id, fileId, projectId, uploaderId, details, which differs from
          // the column order where id is fourth.
          final ProjectsFileVersion _item = new ProjectsFileVersion(_tmpId, _tmpFileId, _tmpProjectId, _tmpUploaderId, _tmpDetails);
          _result.add(_item);
        }
        this.database.setTransactionSuccessful();
        return _result;
      } finally {
        // Cursor and query are freed here, before endTransaction in the outer finally, whether
        // mapping succeeded or threw.
        _cursor.close();
        _statement.release();
      }
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void insertAllIfAbsent(Collection<ProjectsFileVersion> items) {
    database.beginTransaction();
    try {
      super.insertAllIfAbsent(items);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public int clear() {
    this.database.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in the finally after it
    // ends, so it can be reused even when the delete throws.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    this.database.beginTransaction();
    int _result;
    try {
      _result = _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      deleteAllStatement.release(_stmt);
    }
    return _result;
  }

  @Override
  protected List<Long> findRowIds(Collection<? extends ProjectsFileVersion> items) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      final List<Long> result = insertionAdapter.insertAndReturnIdsList(items);
      database.setTransactionSuccessful();
      return result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  protected void insertItems(Collection<? extends ProjectsFileVersion> items) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      updateAdapter.handleMultiple(items);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public int deleteByFileId(final long fileId) {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteByFileIdStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, fileId);
    this.database.beginTransaction();
    int _result;
    try {
      _result = _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      deleteByFileIdStatement.release(_stmt);
    }
    return _result;
  }

  @Override
  public List<ProjectsFileVersion> getByFileId(final long fileId) {
    final String _sql = "\n        SELECT * FROM file_versions \n        WHERE fileId=? \n        AND details_status!='deleted' \n        ORDER BY details_version ASC\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The only placeholder is the fileId test; the 'deleted' literal is part of the SQL text.
    _statement.bindLong(_argIndex, fileId);
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(database, _statement, false, null);
      try {
        final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
        final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
        final int _cursorIndexOfUploaderId = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaderId");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfDetailsIsFilePrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "details_isFilePrivate");
        final int _cursorIndexOfDetailsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "details_version");
        final int _cursorIndexOfDetailsOriginalName = CursorUtil.getColumnIndexOrThrow(_cursor, "details_originalName");
        final int _cursorIndexOfDetailsDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "details_displayName");
        final int _cursorIndexOfDetailsSize = CursorUtil.getColumnIndexOrThrow(_cursor, "details_size");
        final int _cursorIndexOfDetailsStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "details_status");
        final int _cursorIndexOfDetailsCommentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "details_commentsCount");
        final int _cursorIndexOfDetailsCommentsCountRead = CursorUtil.getColumnIndexOrThrow(_cursor, "details_commentsCountRead");
        final List<ProjectsFileVersion> _result = new ArrayList<>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final long _tmpFileId = _cursor.getLong(_cursorIndexOfFileId);
          final long _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
          final long _tmpUploaderId = _cursor.getLong(_cursorIndexOfUploaderId);
          final long _tmpId = _cursor.getLong(_cursorIndexOfId);
          final ProjectsFileVersionDetails _tmpDetails;
          if (_cursor.isNull(_cursorIndexOfDetailsIsFilePrivate) && _cursor.isNull(_cursorIndexOfDetailsVersion) && _cursor.isNull(_cursorIndexOfDetailsOriginalName) && _cursor.isNull(_cursorIndexOfDetailsDisplayName) && _cursor.isNull(_cursorIndexOfDetailsSize) && _cursor.isNull(_cursorIndexOfDetailsStatus) && _cursor.isNull(_cursorIndexOfDetailsCommentsCount) && _cursor.isNull(_cursorIndexOfDetailsCommentsCountRead)) {
            _tmpDetails = null;
          } else {
            final long _tmpVersion;
            _tmpVersion = _cursor.getLong(_cursorIndexOfDetailsVersion);
            final String _tmpOriginalName;
            _tmpOriginalName = _cursor.getString(_cursorIndexOfDetailsOriginalName);
            final String _tmpDisplayName;
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDetailsDisplayName);
            final long _tmpSize;
            _tmpSize = _cursor.getLong(_cursorIndexOfDetailsSize);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfDetailsStatus);
            final int _tmpCommentsCount;
            _tmpCommentsCount = _cursor.getInt(_cursorIndexOfDetailsCommentsCount);
            final int _tmpCommentsCountRead;
            _tmpCommentsCountRead = _cursor.getInt(_cursorIndexOfDetailsCommentsCountRead);
            _tmpDetails = new ProjectsFileVersionDetails(_tmpVersion, _tmpOriginalName, _tmpDisplayName, _tmpSize, _tmpStatus, _tmpCommentsCount, _tmpCommentsCountRead);
            final boolean _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDetailsIsFilePrivate) != 0;
            _tmpDetails.setFilePrivate(_tmp);
          }
          final ProjectsFileVersion _item = new ProjectsFileVersion(_tmpId, _tmpFileId, _tmpProjectId, _tmpUploaderId, _tmpDetails);
          _result.add(_item);
        }
        this.database.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public int deleteById(Long entityRelationId) {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
    int _argIndex = 1;
    if (entityRelationId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, entityRelationId);
    }
    this.database.beginTransaction();
    int _result;
    try {
      _result = _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      deleteByIdStatement.release(_stmt);
    }
    return _result;
  }

  @Override
  public ProjectsFileVersion getRelation(Long entityId) {
    final String _sql = "SELECT * FROM file_versions WHERE id=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (entityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, entityId);
    }
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(database, _statement, false, null);
      try {
        final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
        final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
        final int _cursorIndexOfUploaderId = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaderId");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfDetailsIsFilePrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "details_isFilePrivate");
        final int _cursorIndexOfDetailsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "details_version");
        final int _cursorIndexOfDetailsOriginalName = CursorUtil.getColumnIndexOrThrow(_cursor, "details_originalName");
        final int _cursorIndexOfDetailsDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "details_displayName");
        final int _cursorIndexOfDetailsSize = CursorUtil.getColumnIndexOrThrow(_cursor, "details_size");
        final int _cursorIndexOfDetailsStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "details_status");
        final int _cursorIndexOfDetailsCommentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "details_commentsCount");
        final int _cursorIndexOfDetailsCommentsCountRead = CursorUtil.getColumnIndexOrThrow(_cursor, "details_commentsCountRead");
        final ProjectsFileVersion _result;
        // moveToFirst is false on an empty result, which leads to the null branch below.
        if(_cursor.moveToFirst()) {
          final long _tmpFileId = _cursor.getLong(_cursorIndexOfFileId);
          final long _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
          final long _tmpUploaderId = _cursor.getLong(_cursorIndexOfUploaderId);
          final long _tmpId = _cursor.getLong(_cursorIndexOfId);
          final ProjectsFileVersionDetails _tmpDetails;
          if (_cursor.isNull(_cursorIndexOfDetailsIsFilePrivate) && _cursor.isNull(_cursorIndexOfDetailsVersion) && _cursor.isNull(_cursorIndexOfDetailsOriginalName) && _cursor.isNull(_cursorIndexOfDetailsDisplayName) && _cursor.isNull(_cursorIndexOfDetailsSize) && _cursor.isNull(_cursorIndexOfDetailsStatus) && _cursor.isNull(_cursorIndexOfDetailsCommentsCount) && _cursor.isNull(_cursorIndexOfDetailsCommentsCountRead)) {
            _tmpDetails = null;
          } else {
            final long _tmpVersion;
            _tmpVersion = _cursor.getLong(_cursorIndexOfDetailsVersion);
            final String _tmpOriginalName;
            _tmpOriginalName = _cursor.getString(_cursorIndexOfDetailsOriginalName);
            final String _tmpDisplayName;
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDetailsDisplayName);
            final long _tmpSize;
            _tmpSize = _cursor.getLong(_cursorIndexOfDetailsSize);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfDetailsStatus);
            final int _tmpCommentsCount;
            _tmpCommentsCount = _cursor.getInt(_cursorIndexOfDetailsCommentsCount);
            final int _tmpCommentsCountRead;
            _tmpCommentsCountRead = _cursor.getInt(_cursorIndexOfDetailsCommentsCountRead);
            _tmpDetails = new ProjectsFileVersionDetails(_tmpVersion, _tmpOriginalName, _tmpDisplayName, _tmpSize, _tmpStatus, _tmpCommentsCount, _tmpCommentsCountRead);
            final boolean _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDetailsIsFilePrivate) != 0;
            _tmpDetails.setFilePrivate(_tmp);
          }
          _result = new ProjectsFileVersion(_tmpId, _tmpFileId, _tmpProjectId, _tmpUploaderId, _tmpDetails);
        } else {
          _result = null;
        }
        this.database.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  protected long findRowId(ProjectsFileVersion item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      final long result = insertionAdapter.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertIfAbsent(ProjectsFileVersion item) {
    database.beginTransaction();
    try {
      super.insertIfAbsent(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  protected void insertItem(ProjectsFileVersion item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      updateAdapter.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public ProjectsFileVersion getById(Long id) {
    return getRelation(id);
  }

  /**
   * Stores the version: a new row, or the stored row of its id updated.
   */
  @Override
  public void insert(ProjectsFileVersion item) {
    database.beginTransaction();
    try {
      super.insertIfAbsent(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public int countFor(Long id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM file_versions WHERE id=?", 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, id);
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // COUNT(*) without GROUP BY always yields one row; the 0 fallback only covers an empty
      // cursor.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ProjectsFileVersion> rawQuery(SupportSQLiteQuery query) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(database, query, false, null);
      try {
        final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
        final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
        final int _cursorIndexOfUploaderId = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaderId");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfDetailsIsFilePrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "details_isFilePrivate");
        final int _cursorIndexOfDetailsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "details_version");
        final int _cursorIndexOfDetailsOriginalName = CursorUtil.getColumnIndexOrThrow(_cursor, "details_originalName");
        final int _cursorIndexOfDetailsDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "details_displayName");
        final int _cursorIndexOfDetailsSize = CursorUtil.getColumnIndexOrThrow(_cursor, "details_size");
        final int _cursorIndexOfDetailsStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "details_status");
        final int _cursorIndexOfDetailsCommentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "details_commentsCount");
        final int _cursorIndexOfDetailsCommentsCountRead = CursorUtil.getColumnIndexOrThrow(_cursor, "details_commentsCountRead");
        // Rows keep the order the caller's query returns them in; nothing is filtered here.
        final List<ProjectsFileVersion> _result = new ArrayList<>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final ProjectsFileVersionDetails _tmpDetails;
          if (_cursor.isNull(_cursorIndexOfDetailsIsFilePrivate) && _cursor.isNull(_cursorIndexOfDetailsVersion) && _cursor.isNull(_cursorIndexOfDetailsOriginalName) && _cursor.isNull(_cursorIndexOfDetailsDisplayName) && _cursor.isNull(_cursorIndexOfDetailsSize) && _cursor.isNull(_cursorIndexOfDetailsStatus) && _cursor.isNull(_cursorIndexOfDetailsCommentsCount) && _cursor.isNull(_cursorIndexOfDetailsCommentsCountRead)) {
            _tmpDetails = null;
          } else {
            // Detail values are read straight into the constructor in its parameter order:
            // version, original name, display name, size, status, comment count, read comment
            // count.
            _tmpDetails = new ProjectsFileVersionDetails(_cursor.getLong(_cursorIndexOfDetailsVersion), _cursor.getString(_cursorIndexOfDetailsOriginalName), _cursor.getString(_cursorIndexOfDetailsDisplayName), _cursor.getLong(_cursorIndexOfDetailsSize), _cursor.getString(_cursorIndexOfDetailsStatus), _cursor.getInt(_cursorIndexOfDetailsCommentsCount), _cursor.getInt(_cursorIndexOfDetailsCommentsCountRead));
            _tmpDetails.setFilePrivate(_cursor.getInt(_cursorIndexOfDetailsIsFilePrivate) != 0);
          }
          // Arguments follow constructor order: id, fileId, projectId, uploaderId, details.
          _result.add(new ProjectsFileVersion(_cursor.getLong(_cursorIndexOfId), _cursor.getLong(_cursorIndexOfFileId), _cursor.getLong(_cursorIndexOfProjectId), _cursor.getLong(_cursorIndexOfUploaderId), _tmpDetails));
        }
        this.database.setTransactionSuccessful();
        return _result;
      } finally {
        // Only the cursor is closed here; the caller's query object is left as it was.
        _cursor.close();
      }
    } finally {
      this.database.endTransaction();
    }
  }
}
