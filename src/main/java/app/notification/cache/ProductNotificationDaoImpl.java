/*
 * Stores notification rows in the product_notifications table and reads them back as
 * ProductNotification objects joined with person data from people_info, all through one
 * RoomDatabase. Writes use an INSERT OR IGNORE adapter, an update-by-id adapter and four shared
 * single-statement SQL commands; the constructor builds these once, and each method acquires,
 * binds and releases one around its own transaction. Reads make two passes over one cursor inside
 * a transaction. The first pass collects the distinct userId values, loadPersonInfo resolves them
 * in batches of at most 999, and the second pass builds one notification per row with its
 * looked-up PersonInfo. The public insert methods wrap NotificationDao logic in a transaction,
 * while the protected overrides give that class direct access to the raw insert and update
 * adapters.
 */
package app.notification.cache;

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

import com.zalvalin.projects.business.entity.notification.BaseProductNotification;
import com.zalvalin.projects.business.entity.notification.NotificationAction;
import com.zalvalin.projects.business.entity.notification.NotificationDetails;
import com.zalvalin.projects.business.entity.notification.ProductNotification;
import com.zalvalin.projects.business.entity.notification.ProjectInfo;
import com.zalvalin.projects.business.entity.people.PersonInfo;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Concrete NotificationDao bound to one RoomDatabase. Every field is final and set once in the
 * constructor, so one instance can serve repeated calls. Shared statements are handed out through
 * acquire and release rather than held by any single method.
 */
@SuppressWarnings("unchecked")
public final class ProductNotificationDaoImpl extends NotificationDao {
  /**
   * Every query, statement and transaction in this class goes through this database. Nested
   * beginTransaction calls from the adapters join whatever transaction the caller already opened
   * on it.
   */
  private final RoomDatabase __database;

  /**
   * Writes rows with INSERT OR IGNORE. When a row would break a uniqueness constraint, SQLite
   * skips it instead of throwing, and the id that comes back for it is -1.
   */
  private final EntityInsertionAdapter<BaseProductNotification> __insertionAdapterOfBaseProductNotification;

  /**
   * Rewrites every column of the row whose id matches the item's id. OR ABORT makes a constraint
   * conflict throw and undo that statement. A missing row simply changes nothing.
   */
  private final EntityDeletionOrUpdateAdapter<BaseProductNotification> __updateAdapterOfBaseProductNotification;

  /**
   * Deletes by id. Like the other shared statements, it must be released after each acquire, or
   * later callers are given fresh compiled statements instead of reusing this one.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  /**
   * Sets isRead to 1 for one id; it has no effect on the other columns.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkRead;

  /**
   * Deletes every row of product_notifications, with no condition.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Deletes rows whose details_notificationDate is NULL or sorts before the bound cutoff. The
   * value is bound as a string, so "before" means SQLite text order, not a parsed time.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteOlder;

  /**
   * Only builds the adapters and statement holders around the given database; no SQL runs here.
   * Later methods depend on these fields being non-null.
   */
  public ProductNotificationDaoImpl(RoomDatabase __db) {
    super();
    this.__database = __db;
    // Maps one BaseProductNotification to the 17 placeholders of the insert. The placeholder order
    // in createQuery and the indices in bind must be changed together, or values land in the wrong
    // columns.
    this.__insertionAdapterOfBaseProductNotification = new EntityInsertionAdapter<BaseProductNotification>(__db) {
      @Override
      public String createQuery() {
        // The nested action, project and details objects are flattened into columns with the
        // prefixes action_, project_ and details_. Their placeholders take positions 10 to 17,
        // after the nine top-level fields.
        return "INSERT OR IGNORE INTO `product_notifications` (`eventType`,`itemType`,`itemId`,`parentId`,`isRead`,`isPrivate`,`lockdownId`,`userId`,`id`,`action_type`,`action_link`,`action_extraLink`,`project_id`,`project_name`,`details_notificationDate`,`details_description`,`details_extraDescription`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BaseProductNotification value) {
        if (value.getEventType() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getEventType());
        }
        if (value.getItemType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getItemType());
        }
        statement.bindLong(3, value.getItemId());
        if (value.getParentId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, value.getParentId());
        }
        // Booleans are stored as 1 or 0. The read methods treat any nonzero value as true, so a
        // stored 2 would still read back as true.
        final int _tmp;
        _tmp = value.isRead() ? 1 : 0;
        statement.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isPrivate() ? 1 : 0;
        statement.bindLong(6, _tmp_1);
        if (value.getLockdownId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, value.getLockdownId());
        }
        statement.bindLong(8, value.getUserId());
        statement.bindLong(9, value.getId());
        // A null action writes NULL into all three action columns. When reading, all three being
        // NULL produces a null action again, so an action whose three fields are all null also
        // reads back as null rather than as an empty object.
        NotificationAction _tmpAction = value.getAction();
        if (_tmpAction != null) {
          if (_tmpAction.getType() == null) {
            statement.bindNull(10);
          } else {
            statement.bindString(10, _tmpAction.getType());
          }
          if (_tmpAction.getLink() == null) {
            statement.bindNull(11);
          } else {
            statement.bindString(11, _tmpAction.getLink());
          }
          if (_tmpAction.getExtraLink() == null) {
            statement.bindNull(12);
          } else {
            statement.bindString(12, _tmpAction.getExtraLink());
          }
        } else {
          statement.bindNull(10);
          statement.bindNull(11);
          statement.bindNull(12);
        }
        // When a project is present, its id is bound as a primitive long, so project_id is never
        // NULL for it. A project with a null name therefore still reads back as a ProjectInfo.
        ProjectInfo _tmpProjectInfo = value.getProjectInfo();
        if (_tmpProjectInfo != null) {
          statement.bindLong(13, _tmpProjectInfo.getId());
          if (_tmpProjectInfo.getName() == null) {
            statement.bindNull(14);
          } else {
            statement.bindString(14, _tmpProjectInfo.getName());
          }
        } else {
          statement.bindNull(13);
          statement.bindNull(14);
        }
        // A null details object leaves details_notificationDate NULL. Such a row sorts last in the
        // date-ordered reads and is removed by the delete-older statement whatever cutoff is
        // given.
        NotificationDetails _tmpDetails = value.getDetails();
        if (_tmpDetails != null) {
          if (_tmpDetails.getNotificationDate() == null) {
            statement.bindNull(15);
          } else {
            statement.bindString(15, _tmpDetails.getNotificationDate());
          }
          if (_tmpDetails.getDescription() == null) {
            statement.bindNull(16);
          } else {
            statement.bindString(16, _tmpDetails.getDescription());
          }
          if (_tmpDetails.getExtraDescription() == null) {
            statement.bindNull(17);
          } else {
            statement.bindString(17, _tmpDetails.getExtraDescription());
          }
        } else {
          statement.bindNull(15);
          statement.bindNull(16);
          statement.bindNull(17);
        }
      }
    };
    // Binds the same 17 values as the insert adapter plus the id for the WHERE clause. The two
    // bind methods have to stay in step whenever a column is added.
    this.__updateAdapterOfBaseProductNotification = new EntityDeletionOrUpdateAdapter<BaseProductNotification>(__db) {
      @Override
      public String createQuery() {
        // Column 9 rewrites id with the same value used in the WHERE clause, so an update never
        // moves a row to another id.
        return "UPDATE OR ABORT `product_notifications` SET `eventType` = ?,`itemType` = ?,`itemId` = ?,`parentId` = ?,`isRead` = ?,`isPrivate` = ?,`lockdownId` = ?,`userId` = ?,`id` = ?,`action_type` = ?,`action_link` = ?,`action_extraLink` = ?,`project_id` = ?,`project_name` = ?,`details_notificationDate` = ?,`details_description` = ?,`details_extraDescription` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BaseProductNotification value) {
        if (value.getEventType() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getEventType());
        }
        if (value.getItemType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getItemType());
        }
        statement.bindLong(3, value.getItemId());
        if (value.getParentId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, value.getParentId());
        }
        final int _tmp;
        _tmp = value.isRead() ? 1 : 0;
        statement.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isPrivate() ? 1 : 0;
        statement.bindLong(6, _tmp_1);
        if (value.getLockdownId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, value.getLockdownId());
        }
        statement.bindLong(8, value.getUserId());
        statement.bindLong(9, value.getId());
        NotificationAction _tmpAction = value.getAction();
        if (_tmpAction != null) {
          if (_tmpAction.getType() == null) {
            statement.bindNull(10);
          } else {
            statement.bindString(10, _tmpAction.getType());
          }
          if (_tmpAction.getLink() == null) {
            statement.bindNull(11);
          } else {
            statement.bindString(11, _tmpAction.getLink());
          }
          if (_tmpAction.getExtraLink() == null) {
            statement.bindNull(12);
          } else {
            statement.bindString(12, _tmpAction.getExtraLink());
          }
        } else {
          statement.bindNull(10);
          statement.bindNull(11);
          statement.bindNull(12);
        }
        ProjectInfo _tmpProjectInfo = value.getProjectInfo();
        if (_tmpProjectInfo != null) {
          statement.bindLong(13, _tmpProjectInfo.getId());
          if (_tmpProjectInfo.getName() == null) {
            statement.bindNull(14);
          } else {
            statement.bindString(14, _tmpProjectInfo.getName());
          }
        } else {
          statement.bindNull(13);
          statement.bindNull(14);
        }
        NotificationDetails _tmpDetails = value.getDetails();
        if (_tmpDetails != null) {
          if (_tmpDetails.getNotificationDate() == null) {
            statement.bindNull(15);
          } else {
            statement.bindString(15, _tmpDetails.getNotificationDate());
          }
          if (_tmpDetails.getDescription() == null) {
            statement.bindNull(16);
          } else {
            statement.bindString(16, _tmpDetails.getDescription());
          }
          if (_tmpDetails.getExtraDescription() == null) {
            statement.bindNull(17);
          } else {
            statement.bindString(17, _tmpDetails.getExtraDescription());
          }
        } else {
          statement.bindNull(15);
          statement.bindNull(16);
          statement.bindNull(17);
        }
        // The 18th placeholder is the WHERE id. It comes from the same getId call as placeholder
        // 9, so the row is matched on its current id.
        statement.bindLong(18, value.getId());
      }
    };
    // The single placeholder is the id to remove. A NULL binding matches no row, because id=NULL
    // is never true in SQL.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM product_notifications WHERE id=?";
        return _query;
      }
    };
    // SQLite counts a matched row as changed even when isRead was already 1, so marking a read
    // notification again still returns 1.
    this.__preparedStmtOfMarkRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE product_notifications SET isRead=1 WHERE id=?";
        return _query;
      }
    };
    // Created but never kept or used.
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE product_notifications SET isRead=0 WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM product_notifications";
        return _query;
      }
    };
    // Example: a NULL cutoff makes "details_notificationDate < NULL" unknown for every row, so
    // only the rows with a NULL date are deleted.
    this.__preparedStmtOfDeleteOlder = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM product_notifications WHERE (details_notificationDate < ? OR details_notificationDate IS NULL)";
        return _query;
      }
    };
  }

  /**
   * Takes one item and defers to NotificationDao.insertIfAbsent, which decides what counts as
   * absent. The transaction opened here turns the whole check-and-write into one unit.
   */
  @Override
  public void insert(final BaseProductNotification item) {
    __database.beginTransaction();
    try {
      // Whatever statements super.insertIfAbsent runs commit or roll back together. The inner insert and
      // update transactions nest inside this one.
      super.insertIfAbsent(item);
      __database.setTransactionSuccessful();
    } finally {
      __database.endTransaction();
    }
  }

  /**
   * The whole collection is handled in one transaction. An exception on any item skips
   * setTransactionSuccessful, so endTransaction rolls back the writes for the items handled before
   * it as well.
   */
  @Override
  public void insertAllIfAbsent(final Collection<BaseProductNotification> items) {
    __database.beginTransaction();
    try {
      super.insertAllIfAbsent(items);
      __database.setTransactionSuccessful();
    } finally {
      __database.endTransaction();
    }
  }

  /**
   * Returns how many rows the DELETE removed. A null id binds NULL, which matches nothing and
   * gives 0.
   */
  @Override
  public int deleteById(final Long id) {
    // Room throws here if this blocking call is made from a coroutine context that belongs to a
    // suspending transaction on another thread. This catches a likely deadlock before any SQL
    // runs.
    __database.assertNotSuspendingTransaction();
    // Binding happens before the transaction starts. release in the finally block returns the
    // statement to the shared holder even when executeUpdateDelete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    if (id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, id);
    }
    __database.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __database.setTransactionSuccessful();
      return _result;
    } finally {
      __database.endTransaction();
      // The statement is released only after endTransaction, so it is not handed to another caller
      // while this transaction is still open.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  /**
   * The id is a primitive long, so there is no null case. The result is the number of rows
   * matched: 0 when no such id exists.
   */
  @Override
  public int markAsRead(final long id) {
    __database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkRead.acquire();
    _stmt.bindLong(1, id);
    __database.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __database.setTransactionSuccessful();
      return _result;
    } finally {
      __database.endTransaction();
      __preparedStmtOfMarkRead.release(_stmt);
    }
  }

  /**
   * Empties the table inside its own transaction and returns the number of rows the DELETE
   * reported.
   */
  @Override
  public int clear() {
    __database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __database.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __database.setTransactionSuccessful();
      return _result;
    } finally {
      __database.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Despite the name, this runs the delete-older statement. It removes rows dated before
   * cutOffDate in text order, together with rows that have no date, and returns how many were
   * removed. A null cutoff removes only the undated rows.
   */
  @Override
  public int countUpdatedAfter(final String cutOffDate) {
    __database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOlder.acquire();
    if (cutOffDate == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, cutOffDate);
    }
    __database.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __database.setTransactionSuccessful();
      return _result;
    } finally {
      __database.endTransaction();
      __preparedStmtOfDeleteOlder.release(_stmt);
    }
  }

  /**
   * Inserts the item through the INSERT OR IGNORE adapter and returns the new rowid. If a
   * constraint conflict makes SQLite skip the row, nothing is written and the result is -1.
   */
  @Override
  protected long findRowId(final BaseProductNotification item) {
    __database.assertNotSuspendingTransaction();
    __database.beginTransaction();
    try {
      final long _result = __insertionAdapterOfBaseProductNotification.insertAndReturnId(item);
      __database.setTransactionSuccessful();
      return _result;
    } finally {
      __database.endTransaction();
    }
  }

  /**
   * Returns one rowid per item, in the collection's iteration order, with -1 for each item that
   * INSERT OR IGNORE skipped. All inserts share one transaction.
   */
  @Override
  protected List<Long> findRowIds(final Collection<? extends BaseProductNotification> items) {
    __database.assertNotSuspendingTransaction();
    __database.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfBaseProductNotification.insertAndReturnIdsList(items);
      __database.setTransactionSuccessful();
      return _result;
    } finally {
      __database.endTransaction();
    }
  }

  /**
   * Runs the update adapter, not an insert. The row with the item's id is overwritten if it
   * exists. Otherwise nothing is written and no error is raised, and the affected-row count from
   * handle is dropped.
   */
  @Override
  protected void insertItem(final BaseProductNotification item) {
    __database.assertNotSuspendingTransaction();
    __database.beginTransaction();
    try {
      __updateAdapterOfBaseProductNotification.handle(item);
      __database.setTransactionSuccessful();
    } finally {
      __database.endTransaction();
    }
  }

  /**
   * Updates each item by id within one transaction. Items whose id has no row change nothing, and
   * a constraint conflict on any item aborts and rolls back the whole batch.
   */
  @Override
  protected void insertItems(final Collection<? extends BaseProductNotification> items) {
    __database.assertNotSuspendingTransaction();
    __database.beginTransaction();
    try {
      __updateAdapterOfBaseProductNotification.handleMultiple(items);
      __database.setTransactionSuccessful();
    } finally {
      __database.endTransaction();
    }
  }

  /**
   * Returns the row with this id, or null when there is none. A null id binds NULL, which matches
   * nothing, so it also yields null.
   */
  @Override
  public ProductNotification getById(final Long id) {
    final String _sql = "SELECT * FROM product_notifications WHERE id=? LIMIT 1";
    // The pooled query object is released in the inner finally, after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, id);
    }
    __database.assertNotSuspendingTransaction();
    // The notification query and the people_info lookup in loadPersonInfo run in one transaction,
    // so the person data matches the rows being read.
    __database.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__database, _statement, true, null);
      try {
        // getColumnIndexOrThrow throws if a column is missing from the result. The table must
        // therefore keep all 17 column names exactly as written here.
        final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
        final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
        final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
        final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
        final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
        final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate");
        final int _cursorIndexOfLockdownId = CursorUtil.getColumnIndexOrThrow(_cursor, "lockdownId");
        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfActionType = CursorUtil.getColumnIndexOrThrow(_cursor, "action_type");
        final int _cursorIndexOfActionLink = CursorUtil.getColumnIndexOrThrow(_cursor, "action_link");
        final int _cursorIndexOfActionExtraLink = CursorUtil.getColumnIndexOrThrow(_cursor, "action_extraLink");
        final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
        final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "project_name");
        final int _cursorIndexOfNotificationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "details_notificationDate");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "details_description");
        final int _cursorIndexOfExtraDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "details_extraDescription");
        // The first pass only collects keys; the PersonInfo values stay null until loadPersonInfo
        // fills them. Repeated userIds collapse into one key. Example: rows with userIds 5, 5 and
        // 9 give two keys.
        final LongSparseArray<PersonInfo> _collectionpersonInfo = new LongSparseArray<PersonInfo>();
        while (_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfUserId);
          _collectionpersonInfo.put(_tmpKey, null);
        }
        // Rewinds the cursor to before the first row. Without this, the second pass would find the
        // cursor already past the last row and build nothing.
        _cursor.moveToPosition(-1);
        // Fills the map in place. A userId with no people_info row keeps its null value.
        loadPersonInfo(_collectionpersonInfo);
        final ProductNotification _result;
        // Only the first row is read. LIMIT 1 means at most one row exists, and an empty result
        // yields null.
        if(_cursor.moveToFirst()) {
          final String _tmpEventType;
          _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
          final String _tmpItemType;
          _tmpItemType = _cursor.getString(_cursorIndexOfItemType);
          final long _tmpItemId;
          _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
          final Long _tmpParentId;
          if (_cursor.isNull(_cursorIndexOfParentId)) {
            _tmpParentId = null;
          } else {
            _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
          }
          final boolean _tmpIsRead;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsRead);
          _tmpIsRead = _tmp != 0;
          final boolean _tmpIsPrivate;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsPrivate);
          _tmpIsPrivate = _tmp_1 != 0;
          final Long _tmpLockdownId;
          if (_cursor.isNull(_cursorIndexOfLockdownId)) {
            _tmpLockdownId = null;
          } else {
            _tmpLockdownId = _cursor.getLong(_cursorIndexOfLockdownId);
          }
          final long _tmpUserId;
          _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final NotificationAction _tmpAction;
          // A NotificationAction is built unless all three action columns are NULL. One non-null
          // column is enough, and the other two then come through as null strings.
          if (!(_cursor.isNull(_cursorIndexOfActionType) && _cursor.isNull(_cursorIndexOfActionLink) && _cursor.isNull(_cursorIndexOfActionExtraLink))) {
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfActionType);
            final String _tmpLink;
            _tmpLink = _cursor.getString(_cursorIndexOfActionLink);
            final String _tmpExtraLink;
            _tmpExtraLink = _cursor.getString(_cursorIndexOfActionExtraLink);
            _tmpAction = new NotificationAction(_tmpType,_tmpLink,_tmpExtraLink);
          }  else  {
            _tmpAction = null;
          }
          final ProjectInfo _tmpProjectInfo;
          // If project_name is set but project_id is NULL, getLong on the NULL column returns 0,
          // so the ProjectInfo gets id 0.
          if (!(_cursor.isNull(_cursorIndexOfProjectId) && _cursor.isNull(_cursorIndexOfProjectName))) {
            final long _tmpId_1;
            _tmpId_1 = _cursor.getLong(_cursorIndexOfProjectId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfProjectName);
            _tmpProjectInfo = new ProjectInfo(_tmpId_1,_tmpName);
          }  else  {
            _tmpProjectInfo = null;
          }
          final NotificationDetails _tmpDetails;
          // Details follow the same rule as the action: null only when all three details columns
          // are NULL.
          if (!(_cursor.isNull(_cursorIndexOfNotificationDate) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfExtraDescription))) {
            final String _tmpNotificationDate;
            _tmpNotificationDate = _cursor.getString(_cursorIndexOfNotificationDate);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpExtraDescription;
            _tmpExtraDescription = _cursor.getString(_cursorIndexOfExtraDescription);
            _tmpDetails = new NotificationDetails(_tmpNotificationDate,_tmpDescription,_tmpExtraDescription);
          }  else  {
            _tmpDetails = null;
          }
          final PersonInfo _tmpUserId_1;
          final long _tmpKey_1;
          // Looks up the person for this row's userId. The raw userId and the resolved PersonInfo,
          // which may be null, are both passed to the constructor.
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfUserId);
          _tmpUserId_1 = _collectionpersonInfo.get(_tmpKey_1);
          // The constructor takes id first and puts userId just before its PersonInfo; this
          // argument order differs from the column order used by the adapters.
          _result = new ProductNotification(_tmpId,_tmpEventType,_tmpItemType,_tmpItemId,_tmpParentId,_tmpIsRead,_tmpIsPrivate,_tmpLockdownId,_tmpAction,_tmpUserId,_tmpUserId_1,_tmpProjectInfo,_tmpDetails);
        } else {
          _result = null;
        }
        // A read-only transaction is still marked successful so that endTransaction commits rather
        // than rolls back, and so it does not mark an enclosing caller's transaction as failed.
        __database.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor and the pooled query are freed before the outer finally ends the transaction.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __database.endTransaction();
    }
  }

  /**
   * Returns every row, sorted by details_notificationDate descending in text order. SQLite sorts
   * NULL below any value, so rows without a date come last.
   */
  @Override
  public List<ProductNotification> listRelations() {
    final String _sql = "SELECT * FROM product_notifications ORDER BY details_notificationDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __database.assertNotSuspendingTransaction();
    __database.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__database, _statement, true, null);
      try {
        final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
        final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
        final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
        final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
        final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
        final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate");
        final int _cursorIndexOfLockdownId = CursorUtil.getColumnIndexOrThrow(_cursor, "lockdownId");
        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfActionType = CursorUtil.getColumnIndexOrThrow(_cursor, "action_type");
        final int _cursorIndexOfActionLink = CursorUtil.getColumnIndexOrThrow(_cursor, "action_link");
        final int _cursorIndexOfActionExtraLink = CursorUtil.getColumnIndexOrThrow(_cursor, "action_extraLink");
        final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
        final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "project_name");
        final int _cursorIndexOfNotificationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "details_notificationDate");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "details_description");
        final int _cursorIndexOfExtraDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "details_extraDescription");
        final LongSparseArray<PersonInfo> _collectionpersonInfo = new LongSparseArray<PersonInfo>();
        // Same key-collecting first pass as in getById, across the whole table.
        while (_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfUserId);
          _collectionpersonInfo.put(_tmpKey, null);
        }
        // Rewinds the cursor so the building loop below starts again at the first row.
        _cursor.moveToPosition(-1);
        loadPersonInfo(_collectionpersonInfo);
        // The list is sized to the row count, since exactly one notification is added per row.
        final List<ProductNotification> _result = new ArrayList<ProductNotification>(_cursor.getCount());
        // Second pass: turns each row into a ProductNotification, using the PersonInfo map filled
        // above.
        while (_cursor.moveToNext()) {
          final ProductNotification _item;
          final String _tmpEventType;
          _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
          final String _tmpItemType;
          _tmpItemType = _cursor.getString(_cursorIndexOfItemType);
          final long _tmpItemId;
          _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
          final Long _tmpParentId;
          if (_cursor.isNull(_cursorIndexOfParentId)) {
            _tmpParentId = null;
          } else {
            _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
          }
          final boolean _tmpIsRead;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsRead);
          _tmpIsRead = _tmp != 0;
          final boolean _tmpIsPrivate;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsPrivate);
          _tmpIsPrivate = _tmp_1 != 0;
          final Long _tmpLockdownId;
          if (_cursor.isNull(_cursorIndexOfLockdownId)) {
            _tmpLockdownId = null;
          } else {
            _tmpLockdownId = _cursor.getLong(_cursorIndexOfLockdownId);
          }
          final long _tmpUserId;
          _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final NotificationAction _tmpAction;
          // As in getById, an action exists unless its three columns are all NULL.
          if (!(_cursor.isNull(_cursorIndexOfActionType) && _cursor.isNull(_cursorIndexOfActionLink) && _cursor.isNull(_cursorIndexOfActionExtraLink))) {
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfActionType);
            final String _tmpLink;
            _tmpLink = _cursor.getString(_cursorIndexOfActionLink);
            final String _tmpExtraLink;
            _tmpExtraLink = _cursor.getString(_cursorIndexOfActionExtraLink);
            _tmpAction = new NotificationAction(_tmpType,_tmpLink,_tmpExtraLink);
          }  else  {
            _tmpAction = null;
          }
          final ProjectInfo _tmpProjectInfo;
          if (!(_cursor.isNull(_cursorIndexOfProjectId) && _cursor.isNull(_cursorIndexOfProjectName))) {
            final long _tmpId_1;
            _tmpId_1 = _cursor.getLong(_cursorIndexOfProjectId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfProjectName);
            _tmpProjectInfo = new ProjectInfo(_tmpId_1,_tmpName);
          }  else  {
            _tmpProjectInfo = null;
          }
          final NotificationDetails _tmpDetails;
          if (!(_cursor.isNull(_cursorIndexOfNotificationDate) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfExtraDescription))) {
            final String _tmpNotificationDate;
            _tmpNotificationDate = _cursor.getString(_cursorIndexOfNotificationDate);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpExtraDescription;
            _tmpExtraDescription = _cursor.getString(_cursorIndexOfExtraDescription);
            _tmpDetails = new NotificationDetails(_tmpNotificationDate,_tmpDescription,_tmpExtraDescription);
          }  else  {
            _tmpDetails = null;
          }
          final PersonInfo _tmpUserId_1;
          final long _tmpKey_1;
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfUserId);
          // Null when people_info has no row for this userId.
          _tmpUserId_1 = _collectionpersonInfo.get(_tmpKey_1);
          _item = new ProductNotification(_tmpId,_tmpEventType,_tmpItemType,_tmpItemId,_tmpParentId,_tmpIsRead,_tmpIsPrivate,_tmpLockdownId,_tmpAction,_tmpUserId,_tmpUserId_1,_tmpProjectInfo,_tmpDetails);
          _result.add(_item);
        }
        // Marking the read successful lets the transaction end without a rollback.
        __database.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __database.endTransaction();
    }
  }

  /**
   * Runs a query supplied by the caller. It must return all 17 notification columns under these
   * exact names, or getColumnIndexOrThrow throws. The query object is not released here; only the
   * cursor is closed.
   */
  @Override
  public List<ProductNotification> rawQuery(final SupportSQLiteQuery query) {
    __database.assertNotSuspendingTransaction();
    __database.beginTransaction();
    try {
      // This uses the caller's query unchanged, so its bound arguments and ordering decide which
      // rows come back and in what order.
      final Cursor _cursor = DBUtil.query(__database, query, true, null);
      try {
        final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
        final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
        final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
        final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
        final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
        final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate");
        final int _cursorIndexOfLockdownId = CursorUtil.getColumnIndexOrThrow(_cursor, "lockdownId");
        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfActionType = CursorUtil.getColumnIndexOrThrow(_cursor, "action_type");
        final int _cursorIndexOfActionLink = CursorUtil.getColumnIndexOrThrow(_cursor, "action_link");
        final int _cursorIndexOfActionExtraLink = CursorUtil.getColumnIndexOrThrow(_cursor, "action_extraLink");
        final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
        final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "project_name");
        final int _cursorIndexOfNotificationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "details_notificationDate");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "details_description");
        final int _cursorIndexOfExtraDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "details_extraDescription");
        final LongSparseArray<PersonInfo> _collectionpersonInfo = new LongSparseArray<PersonInfo>();
        // Collects the distinct userIds of the caller's result before any objects are built.
        while (_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfUserId);
          _collectionpersonInfo.put(_tmpKey, null);
        }
        // Rewinds the cursor and resolves persons before the building pass, the same order as in
        // the other read methods.
        _cursor.moveToPosition(-1);
        loadPersonInfo(_collectionpersonInfo);
        final List<ProductNotification> _result = new ArrayList<ProductNotification>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final ProductNotification _item;
          final String _tmpEventType;
          _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
          final String _tmpItemType;
          _tmpItemType = _cursor.getString(_cursorIndexOfItemType);
          final long _tmpItemId;
          _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
          final Long _tmpParentId;
          if (_cursor.isNull(_cursorIndexOfParentId)) {
            _tmpParentId = null;
          } else {
            _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
          }
          final boolean _tmpIsRead;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsRead);
          _tmpIsRead = _tmp != 0;
          final boolean _tmpIsPrivate;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsPrivate);
          _tmpIsPrivate = _tmp_1 != 0;
          final Long _tmpLockdownId;
          if (_cursor.isNull(_cursorIndexOfLockdownId)) {
            _tmpLockdownId = null;
          } else {
            _tmpLockdownId = _cursor.getLong(_cursorIndexOfLockdownId);
          }
          final long _tmpUserId;
          _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final NotificationAction _tmpAction;
          if (!(_cursor.isNull(_cursorIndexOfActionType) && _cursor.isNull(_cursorIndexOfActionLink) && _cursor.isNull(_cursorIndexOfActionExtraLink))) {
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfActionType);
            final String _tmpLink;
            _tmpLink = _cursor.getString(_cursorIndexOfActionLink);
            final String _tmpExtraLink;
            _tmpExtraLink = _cursor.getString(_cursorIndexOfActionExtraLink);
            _tmpAction = new NotificationAction(_tmpType,_tmpLink,_tmpExtraLink);
          }  else  {
            _tmpAction = null;
          }
          final ProjectInfo _tmpProjectInfo;
          if (!(_cursor.isNull(_cursorIndexOfProjectId) && _cursor.isNull(_cursorIndexOfProjectName))) {
            final long _tmpId_1;
            _tmpId_1 = _cursor.getLong(_cursorIndexOfProjectId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfProjectName);
            _tmpProjectInfo = new ProjectInfo(_tmpId_1,_tmpName);
          }  else  {
            _tmpProjectInfo = null;
          }
          final NotificationDetails _tmpDetails;
          if (!(_cursor.isNull(_cursorIndexOfNotificationDate) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfExtraDescription))) {
            final String _tmpNotificationDate;
            _tmpNotificationDate = _cursor.getString(_cursorIndexOfNotificationDate);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpExtraDescription;
            _tmpExtraDescription = _cursor.getString(_cursorIndexOfExtraDescription);
            _tmpDetails = new NotificationDetails(_tmpNotificationDate,_tmpDescription,_tmpExtraDescription);
          }  else  {
            _tmpDetails = null;
          }
          final PersonInfo _tmpUserId_1;
          final long _tmpKey_1;
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfUserId);
          _tmpUserId_1 = _collectionpersonInfo.get(_tmpKey_1);
          _item = new ProductNotification(_tmpId,_tmpEventType,_tmpItemType,_tmpItemId,_tmpParentId,_tmpIsRead,_tmpIsPrivate,_tmpLockdownId,_tmpAction,_tmpUserId,_tmpUserId_1,_tmpProjectInfo,_tmpDetails);
          _result.add(_item);
        }
        __database.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
      }
    } finally {
      __database.endTransaction();
    }
  }

  /**
   * Same result, transaction and person lookup as getById.
   */
  @Override
  public ProductNotification getRelation(final Long id) {
    return getById(id);
  }

  /**
   * Long.valueOf produces a Long, so overload resolution picks the Long version rather than
   * calling this method again.
   */
  @Override
  public int deleteById(final long id) {
    return deleteById(Long.valueOf(id));
  }

  /**
   * Counts rows with this id without opening a transaction, because only one query runs. A null id
   * counts nothing and returns 0.
   */
  @Override
  public int countFor(final Long id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM product_notifications WHERE id=?", 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, id);
    }
    __database.assertNotSuspendingTransaction();
    // maybeCopy is false here because the single-value result is read immediately.
    final Cursor _cursor = DBUtil.query(__database, _statement, false, null);
    try {
      // COUNT(*) always yields one row, so the 0 fallback applies only if the cursor is
      // unexpectedly empty.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one page in the same date-descending order as listRelations. In "LIMIT ?,?" the first
   * value is the offset and the second is the count. Example: startPosition 20 and pageSize 10
   * give the 21st to 30th rows. In SQLite a negative count means no upper bound.
   */
  @Override
  public List<ProductNotification> getPage(final int startPosition, final int pageSize) {
    final String _sql = "SELECT * FROM product_notifications ORDER BY details_notificationDate DESC LIMIT ?,?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Offset goes to placeholder 1 and page size to placeholder 2, matching "LIMIT offset,count".
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startPosition);
    _argIndex = 2;
    _statement.bindLong(_argIndex, pageSize);
    __database.assertNotSuspendingTransaction();
    __database.beginTransaction();
    try {
      // The page query and the person lookup share this transaction.
      final Cursor _cursor = DBUtil.query(__database, _statement, true, null);
      try {
        final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
        final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
        final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
        final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
        final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
        final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate");
        final int _cursorIndexOfLockdownId = CursorUtil.getColumnIndexOrThrow(_cursor, "lockdownId");
        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfActionType = CursorUtil.getColumnIndexOrThrow(_cursor, "action_type");
        final int _cursorIndexOfActionLink = CursorUtil.getColumnIndexOrThrow(_cursor, "action_link");
        final int _cursorIndexOfActionExtraLink = CursorUtil.getColumnIndexOrThrow(_cursor, "action_extraLink");
        final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
        final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "project_name");
        final int _cursorIndexOfNotificationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "details_notificationDate");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "details_description");
        final int _cursorIndexOfExtraDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "details_extraDescription");
        // Only the userIds on this page are collected, so loadPersonInfo queries people_info just
        // for them.
        final LongSparseArray<PersonInfo> _collectionpersonInfo = new LongSparseArray<PersonInfo>();
        while (_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfUserId);
          _collectionpersonInfo.put(_tmpKey, null);
        }
        // Rewinds the cursor after the key pass so every row on the page is built.
        _cursor.moveToPosition(-1);
        loadPersonInfo(_collectionpersonInfo);
        // The list capacity is the number of rows on the page, which can be smaller than pageSize
        // on the last page.
        final List<ProductNotification> _result = new ArrayList<ProductNotification>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final ProductNotification _item;
          final String _tmpEventType;
          _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
          final String _tmpItemType;
          _tmpItemType = _cursor.getString(_cursorIndexOfItemType);
          final long _tmpItemId;
          _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
          final Long _tmpParentId;
          if (_cursor.isNull(_cursorIndexOfParentId)) {
            _tmpParentId = null;
          } else {
            _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
          }
          final boolean _tmpIsRead;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsRead);
          _tmpIsRead = _tmp != 0;
          final boolean _tmpIsPrivate;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsPrivate);
          _tmpIsPrivate = _tmp_1 != 0;
          final Long _tmpLockdownId;
          if (_cursor.isNull(_cursorIndexOfLockdownId)) {
            _tmpLockdownId = null;
          } else {
            _tmpLockdownId = _cursor.getLong(_cursorIndexOfLockdownId);
          }
          final long _tmpUserId;
          _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final NotificationAction _tmpAction;
          if (!(_cursor.isNull(_cursorIndexOfActionType) && _cursor.isNull(_cursorIndexOfActionLink) && _cursor.isNull(_cursorIndexOfActionExtraLink))) {
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfActionType);
            final String _tmpLink;
            _tmpLink = _cursor.getString(_cursorIndexOfActionLink);
            final String _tmpExtraLink;
            _tmpExtraLink = _cursor.getString(_cursorIndexOfActionExtraLink);
            _tmpAction = new NotificationAction(_tmpType,_tmpLink,_tmpExtraLink);
          }  else  {
            _tmpAction = null;
          }
          final ProjectInfo _tmpProjectInfo;
          if (!(_cursor.isNull(_cursorIndexOfProjectId) && _cursor.isNull(_cursorIndexOfProjectName))) {
            final long _tmpId_1;
            _tmpId_1 = _cursor.getLong(_cursorIndexOfProjectId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfProjectName);
            _tmpProjectInfo = new ProjectInfo(_tmpId_1,_tmpName);
          }  else  {
            _tmpProjectInfo = null;
          }
          final NotificationDetails _tmpDetails;
          if (!(_cursor.isNull(_cursorIndexOfNotificationDate) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfExtraDescription))) {
            final String _tmpNotificationDate;
            _tmpNotificationDate = _cursor.getString(_cursorIndexOfNotificationDate);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpExtraDescription;
            _tmpExtraDescription = _cursor.getString(_cursorIndexOfExtraDescription);
            _tmpDetails = new NotificationDetails(_tmpNotificationDate,_tmpDescription,_tmpExtraDescription);
          }  else  {
            _tmpDetails = null;
          }
          final PersonInfo _tmpUserId_1;
          final long _tmpKey_1;
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfUserId);
          _tmpUserId_1 = _collectionpersonInfo.get(_tmpKey_1);
          _item = new ProductNotification(_tmpId,_tmpEventType,_tmpItemType,_tmpItemId,_tmpParentId,_tmpIsRead,_tmpIsPrivate,_tmpLockdownId,_tmpAction,_tmpUserId,_tmpUserId_1,_tmpProjectInfo,_tmpDetails);
          _result.add(_item);
        }
        // Committing here ends the read transaction normally once the whole page is built.
        __database.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __database.endTransaction();
    }
  }

  /**
   * Keys are userIds. The values are filled in place with a PersonInfo for each id found in
   * people_info, and ids that are not found stay null. There is no transaction here; the calling
   * read method supplies it.
   */
  private void loadPersonInfo(final LongSparseArray<PersonInfo> _map) {
    // An empty map would produce "IN ()", so the method returns before building any SQL.
    if (_map.isEmpty()) {
      return;
    }
    // Query in chunks of 999 keys to stay under SQLite's bound-argument limit.
    if (_map.size() > 999) {
      // Splits large maps into chunks of 999 keys and handles each chunk with a recursive call,
      // which runs the query directly because the chunk is not larger than 999. Example: 2500 keys
      // give chunks of 999, 999 and 502.
      LongSparseArray<PersonInfo> _tmpInnerMap = new LongSparseArray<PersonInfo>(999);
      int _mapIndex = 0;
      int _tmpIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadPersonInfo(_tmpInnerMap);
          // Copies the chunk's results back into the caller's map, replacing the null placeholders
          // for the ids that were found.
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<PersonInfo>(999);
          _tmpIndex = 0;
        }
      }
      // Handles the last, partial chunk. When the key count is an exact multiple of 999, _tmpIndex
      // is 0 here and no extra query runs.
      if(_tmpIndex > 0) {
        loadPersonInfo(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      // Returning here keeps the full-size map from being sent to SQLite as one oversized IN list.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Builds one "?" per key inside the IN list. Example: 3 keys give "IN (?,?,?)".
    _stringBuilder.append("SELECT `firstName`,`lastName`,`avatarUrl`,`id` FROM `people_info` WHERE `id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One bound argument per key, matching the placeholders appended above.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the map's key order, which lines up one-to-one with the placeholders.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // maybeCopy is false; the cursor is read right away and closed in the finally block.
    final Cursor _cursor = DBUtil.query(__database, _stmt, false, null);
    try {
      // getColumnIndex returns -1 rather than throwing. If the result has no id column, the map is
      // left as it was and every person stays null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndex(_cursor, "firstName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndex(_cursor, "lastName");
      final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndex(_cursor, "avatarUrl");
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Only ids that were requested are stored, so rows that cannot match a key are ignored.
        if (_map.containsKey(_tmpKey)) {
          final PersonInfo _item_1;
          final String _tmpFirstName;
          // A column missing from the result gives a null field instead of an exception.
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
          final String _tmpAvatarUrl;
          if (_cursorIndexOfAvatarUrl == -1) {
            _tmpAvatarUrl = null;
          } else {
            _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
          }
          final long _tmpId;
          if (_cursorIndexOfId == -1) {
            _tmpId = 0;
          } else {
            _tmpId = _cursor.getLong(_cursorIndexOfId);
          }
          // The PersonInfo is built from this row's id, names and avatar URL.
          _item_1 = new PersonInfo(_tmpId,_tmpFirstName,_tmpLastName,_tmpAvatarUrl);
          // Overwrites the null placeholder. If people_info returned two rows with the same id,
          // the later row would win.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
