/*
 * Implements ProductActivityDao over a RoomDatabase. It reads and writes the product_activities
 * table and joins each activity row to a person from people_info (by userId) and to a company from
 * company_info (by companyId). Writes go through one INSERT OR IGNORE adapter, one UPDATE OR ABORT
 * adapter keyed by id, and three reusable delete statements prepared in the constructor; the other
 * deletes and all reads build their SQL per call. Every read that returns ProductActivity walks
 * its cursor twice inside one transaction. The first pass gathers distinct author and company ids,
 * loadPeople and loadCompanies fill them with IN queries, and the second pass builds each object
 * from its row plus those lookups.
 */
package app.activity.cache;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalvalin.projects.business.entity.activity.ActivityDetails;
import com.zalvalin.projects.business.entity.activity.BaseProductActivity;
import com.zalvalin.projects.business.entity.activity.ProductActivity;
import com.zalvalin.projects.business.entity.activity.ProjectInfo;
import com.zalvalin.projects.business.entity.company.CompanyInfo;
import com.zalvalin.projects.business.entity.people.PersonInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Final subclass of ProductActivityDao. Apart from the database it holds only the statements the
 * constructor prepares against it, so every method here works on that one database.
 */
public final class ProductActivityDaoImpl extends ProductActivityDao {
  /**
   * Every statement, cursor and transaction in this class runs against this database, and each
   * adapter below is bound to it in the constructor.
   */
  private final RoomDatabase database;

  /**
   * Inserts with INSERT OR IGNORE, so a row that conflicts with a stored one is skipped instead of
   * raising; findRowId and findRowIds use it.
   */
  private final EntityInsertionAdapter<BaseProductActivity> insertAdapter;

  /**
   * Rewrites all sixteen columns of the row whose id equals the entity's id; insertItem and
   * insertItems use it.
   */
  private final EntityDeletionOrUpdateAdapter<BaseProductActivity> updateAdapter;

  /**
   * Shared delete-by-id statement; deleteById acquires it, binds one id, executes it and hands it
   * back in finally so the next call can reuse it.
   */
  private final SharedSQLiteStatement deleteByIdQuery;

  /**
   * Shared statement that empties the table; clear uses it with nothing to bind.
   */
  private final SharedSQLiteStatement deleteAllQuery;

  /**
   * Shared statement that removes rows older than a date string, plus rows with no date;
   * countByEntityId binds its single parameter.
   */
  private final SharedSQLiteStatement deleteOlderThanQuery;

  /**
   * Prepares every adapter and shared statement up front, each supplying its SQL through
   * createQuery; no query runs until a method is called.
   */
  public ProductActivityDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertAdapter = new EntityInsertionAdapter<BaseProductActivity>(__db) {
      @Override
      public String createQuery() {
        // Sixteen placeholders in column order, with the project_ and details_ columns holding the
        // flattened nested objects; bind below must fill positions 1 to 16 in exactly this order.
        return "INSERT OR IGNORE INTO `product_activities` (`userId`,`itemId`,`parentId`,`activityType`,`latestActivityType`,`itemType`,`taskType`,`link`,`dateTime`,`isPrivate`,`companyId`,`id`,`project_id`,`project_name`,`details_description`,`details_extraDescription`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called once per entity being inserted; a position that drifts out of step with the column
      // list above would store a value under the wrong column without any error.
      @Override
      public void bind(SupportSQLiteStatement stmt, BaseProductActivity value) {
        // userId, itemId, companyId and id are primitives and always get a value; each nullable
        // reference below binds SQL NULL when it is null.
        stmt.bindLong(1, value.getUserId());
        stmt.bindLong(2, value.getItemId());
        if (value.getParentId() == null) {
          stmt.bindNull(3);
        } else {
          // parentId is a boxed Long; the null check above keeps it from being unboxed when
          // absent.
          stmt.bindLong(3, value.getParentId());
        }
        if (value.getActivityType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getActivityType());
        }
        if (value.getLatestActivityType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLatestActivityType());
        }
        if (value.getItemType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getItemType());
        }
        if (value.getTaskType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTaskType());
        }
        if (value.getLink() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLink());
        }
        if (value.getDateTime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDateTime());
        }
        final int _tmp;
        // The boolean is stored as integer 1 or 0; readers treat any non-zero value as true.
        _tmp = value.isPrivate() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        stmt.bindLong(11, value.getCompanyId());
        stmt.bindLong(12, value.getId());
        // ProjectInfo is flattened into project_id and project_name. A null ProjectInfo writes
        // NULL to both, and that pair of NULLs is exactly what the readers test to rebuild a null
        // ProjectInfo.
        final ProjectInfo _tmpProjectInfo = value.getProjectInfo();
        if (_tmpProjectInfo != null) {
          stmt.bindLong(13, _tmpProjectInfo.getId());
          if (_tmpProjectInfo.getName() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpProjectInfo.getName());
          }
        } else {
          stmt.bindNull(13);
          stmt.bindNull(14);
        }
        // ActivityDetails is flattened the same way. A non-null details object whose two strings
        // are both null is stored exactly like a missing one, so it reads back as null.
        final ActivityDetails _tmpDetails = value.getDetails();
        if (_tmpDetails != null) {
          if (_tmpDetails.getDescription() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpDetails.getDescription());
          }
          if (_tmpDetails.getExtraDescription() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpDetails.getExtraDescription());
          }
        } else {
          stmt.bindNull(15);
          stmt.bindNull(16);
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<BaseProductActivity>(__db) {
      @Override
      public String createQuery() {
        // The SET list repeats the insert's sixteen columns in the same order, so positions 1 to
        // 16 bind as they do for the insert and position 17 feeds the WHERE clause.
        return "UPDATE OR ABORT `product_activities` SET `userId` = ?,`itemId` = ?,`parentId` = ?,`activityType` = ?,`latestActivityType` = ?,`itemType` = ?,`taskType` = ?,`link` = ?,`dateTime` = ?,`isPrivate` = ?,`companyId` = ?,`id` = ?,`project_id` = ?,`project_name` = ?,`details_description` = ?,`details_extraDescription` = ? WHERE `id` = ?";
      }

      // Called once per entity being updated; unlike the insert binding it must also fill the key
      // at position 17.
      @Override
      public void bind(SupportSQLiteStatement stmt, BaseProductActivity value) {
        stmt.bindLong(1, value.getUserId());
        stmt.bindLong(2, value.getItemId());
        if (value.getParentId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getParentId());
        }
        if (value.getActivityType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getActivityType());
        }
        if (value.getLatestActivityType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLatestActivityType());
        }
        if (value.getItemType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getItemType());
        }
        if (value.getTaskType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTaskType());
        }
        if (value.getLink() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLink());
        }
        if (value.getDateTime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDateTime());
        }
        final int _tmp;
        _tmp = value.isPrivate() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        stmt.bindLong(11, value.getCompanyId());
        // id is written as a SET value and as the key at position 17, both from getId(), so an
        // update rewrites a row in place and cannot move it to another id.
        stmt.bindLong(12, value.getId());
        final ProjectInfo _tmpProjectInfo = value.getProjectInfo();
        if (_tmpProjectInfo != null) {
          stmt.bindLong(13, _tmpProjectInfo.getId());
          if (_tmpProjectInfo.getName() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpProjectInfo.getName());
          }
        } else {
          stmt.bindNull(13);
          stmt.bindNull(14);
        }
        final ActivityDetails _tmpDetails = value.getDetails();
        if (_tmpDetails != null) {
          if (_tmpDetails.getDescription() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpDetails.getDescription());
          }
          if (_tmpDetails.getExtraDescription() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpDetails.getExtraDescription());
          }
        } else {
          stmt.bindNull(15);
          stmt.bindNull(16);
        }
        // If no stored row has this id, the update changes nothing and raises no error.
        stmt.bindLong(17, value.getId());
      }
    };
    this.deleteByIdQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Bound with a single id per use; an id of NULL matches no row.
        final String _query = "DELETE FROM product_activities WHERE id=?";
        return _query;
      }
    };
    this.deleteAllQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it removes every activity row; other tables are not touched.
        final String _query = "DELETE FROM product_activities";
        return _query;
      }
    };
    this.deleteOlderThanQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // dateTime is bound and stored as text, so < compares strings by character order, not as
        // parsed times. NULL < ? is never true, which is why NULL dates need their own IS NULL
        // test to be removed.
        final String _query = "DELETE FROM product_activities WHERE (dateTime < ? OR dateTime IS NULL)";
        return _query;
      }
    };
  }

  /**
   * Takes a map whose keys are company ids and whose values start as null, and replaces each value
   * with the company_info row for that id. Keys with no row keep null, which callers pass on as a
   * null company. The method returns nothing; callers read the map afterwards.
   */
  private void loadCompanies(LongSparseArray<CompanyInfo> _map) {
    // An empty map would leave nothing to bind in the IN list, so the method returns before
    // touching the database.
    if (_map.isEmpty()) {
      return;
    }
    // too many keys for one query: load them in batches that fit the bind parameter limit
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Copies keys into chunks of exactly MAX_BIND_PARAMETER_CNT keys. Each chunk recurses once
      // and takes the single-query path below, then putAll copies its filled values back. With the
      // limit at 999, 2,100 keys give chunks of 999, 999 and 102.
      LongSparseArray<CompanyInfo> _tmpInnerMap = new LongSparseArray<CompanyInfo>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _mapIndex = 0;
      int _tmpIndex = 0;
      // The size is read once. putAll only overwrites values of keys already present, so the map's
      // size and sorted key order stay fixed while keyAt walks it.
      int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadCompanies(_tmpInnerMap);
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<CompanyInfo>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the last partial chunk. When the key count is an exact multiple of the limit,
      // _tmpIndex is 0 here and no further query runs.
      if (_tmpIndex > 0) {
        loadCompanies(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    // Builds one IN query with one placeholder per key; keys are bound in the map's ascending key
    // order, starting at position 1.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `companyId`,`name` FROM `company_info` WHERE `companyId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndex(_cursor, "companyId");
      // Without the key column no row can be matched to a request, so every value is left as null.
      if (_cursorIndexOfCompanyId == -1) {
        return;
      }
      final int _cursorIndexOfCompanyId_1 = CursorUtil.getColumnIndex(_cursor, "companyId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      while (_cursor.moveToNext()) {
        final long _key = _cursor.getLong(_cursorIndexOfCompanyId);
        // Stores only ids that were requested. If the table held two rows with one id, the row
        // read later would overwrite the earlier one.
        if (_map.containsKey(_key)) {
          final long _tmpCompanyId;
          if (_cursorIndexOfCompanyId_1 == -1) {
            _tmpCompanyId = 0;
          } else {
            _tmpCompanyId = _cursor.getLong(_cursorIndexOfCompanyId_1);
          }
          final String _tmpName;
          if (_cursorIndexOfName == -1) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          // The fallbacks of 0 and null apply only when a column is absent, which this fixed
          // SELECT never causes.
          final CompanyInfo _item_1 = new CompanyInfo(_tmpCompanyId,_tmpName);
          _map.put(_key, _item_1);
        }
      }
    } finally {
      // Closed in finally so that an exception while reading rows does not leave the cursor open.
      _cursor.close();
    }
  }

  /**
   * Works the same way as loadCompanies, with the same chunking and fill-in-place contract, but
   * over people_info keyed by id. A requested id with no row stays null and becomes a null author.
   */
  private void loadPeople(LongSparseArray<PersonInfo> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // too many keys for one query: load them in batches that fit the bind parameter limit
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // With a limit of 999, 1,000 author ids produce one full chunk of 999 and a final chunk of
      // 1, so there are two queries in total.
      LongSparseArray<PersonInfo> _tmpInnerMap = new LongSparseArray<PersonInfo>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _mapIndex = 0;
      int _tmpIndex = 0;
      int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadPeople(_tmpInnerMap);
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<PersonInfo>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        loadPeople(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Columns are found by name rather than SELECT position, so PersonInfo still receives id,
    // first name, last name and avatar URL in its own constructor order.
    _stringBuilder.append("SELECT `firstName`,`lastName`,`avatarUrl`,`id` FROM `people_info` WHERE `id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      // Without the id column no row could be matched, so every value stays null.
      if (_cursorIndexOfId == -1) {
        return;
      }
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndex(_cursor, "firstName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndex(_cursor, "lastName");
      final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndex(_cursor, "avatarUrl");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndex(_cursor, "id");
      while (_cursor.moveToNext()) {
        final long _key = _cursor.getLong(_cursorIndexOfId);
        // Only ids present in the request are filled, and a later row with the same id would
        // replace an earlier one.
        if (_map.containsKey(_key)) {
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
          final String _tmpAvatarUrl;
          if (_cursorIndexOfAvatarUrl == -1) {
            _tmpAvatarUrl = null;
          } else {
            _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
          }
          final long _tmpId;
          if (_cursorIndexOfId_1 == -1) {
            _tmpId = 0;
          } else {
            _tmpId = _cursor.getLong(_cursorIndexOfId_1);
          }
          // Argument order is id, first name, last name, avatar URL, which differs from the column
          // order in the SELECT above.
          final PersonInfo _item_1 = new PersonInfo(_tmpId,_tmpFirstName,_tmpLastName,_tmpAvatarUrl);
          _map.put(_key, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Returns every activity with its author and company attached. Rows are ordered newest dateTime
   * first, compared as stored text, and SQLite puts NULL dateTime rows last in descending order.
   * Rows with equal dateTime are ordered by id, largest first.
   */
  @Override
  public List<ProductActivity> listRelations() {
    final String _sql = "SELECT * FROM product_activities ORDER BY dateTime DESC, id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws if called on the main thread before any work starts. The transaction makes the main
    // query and both lookups read one consistent state of the three tables.
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // getColumnIndexOrThrow fails at once if the table lacks any column the mapping below reads,
      // before any row is touched.
      final Cursor _cursor = DBUtil.query(database, _statement, true, null);
      try {
        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
        final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
        final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
        final int _cursorIndexOfActivityType = CursorUtil.getColumnIndexOrThrow(_cursor, "activityType");
        final int _cursorIndexOfLatestActivityType = CursorUtil.getColumnIndexOrThrow(_cursor, "latestActivityType");
        final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
        final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "taskType");
        final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
        final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
        final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate");
        final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
        final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "project_name");
        final int _cursorIndexOfDetailsDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "details_description");
        final int _cursorIndexOfDetailsExtraDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "details_extraDescription");
        // The maps hold keys only, with null values, so a repeated userId or companyId just
        // overwrites and each id is requested once. Rows with userIds 5, 5, 7 and companyIds 2, 2,
        // 2 yield author keys {5, 7} and company key {2}, so loadPeople binds two ids and
        // loadCompanies binds one.
        final LongSparseArray<PersonInfo> _collectionAuthorInfo = new LongSparseArray<PersonInfo>();
        final LongSparseArray<CompanyInfo> _collectionCompanyInfo = new LongSparseArray<CompanyInfo>();
        while (_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfUserId);
          _collectionAuthorInfo.put(_tmpKey, null);
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfCompanyId);
          _collectionCompanyInfo.put(_tmpKey_1, null);
        }
        // Rewinds to before the first row so the next moveToNext loop starts again at row 0;
        // without this the second pass would find no rows left.
        _cursor.moveToPosition(-1);
        loadPeople(_collectionAuthorInfo);
        loadCompanies(_collectionCompanyInfo);
        // The capacity equals the row count because exactly one ProductActivity is added per row.
        final List<ProductActivity> _result = new ArrayList<ProductActivity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final long _tmpUserId;
          _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
          final long _tmpItemId;
          _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
          final Long _tmpParentId;
          // parentId is the only nullable integer column. getLong returns a primitive and cannot
          // report NULL, so isNull decides between null and a value.
          if (_cursor.isNull(_cursorIndexOfParentId)) {
            _tmpParentId = null;
          } else {
            _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
          }
          final String _tmpActivityType;
          // Text columns are read with getString, which gives null for a NULL column, so these
          // fields need no isNull check.
          _tmpActivityType = _cursor.getString(_cursorIndexOfActivityType);
          final String _tmpLatestActivityType;
          _tmpLatestActivityType = _cursor.getString(_cursorIndexOfLatestActivityType);
          final String _tmpItemType;
          _tmpItemType = _cursor.getString(_cursorIndexOfItemType);
          final String _tmpTaskType;
          _tmpTaskType = _cursor.getString(_cursorIndexOfTaskType);
          final String _tmpLink;
          _tmpLink = _cursor.getString(_cursorIndexOfLink);
          final String _tmpDateTime;
          _tmpDateTime = _cursor.getString(_cursorIndexOfDateTime);
          final boolean _tmpIsPrivate;
          final int _tmp;
          // Any non-zero stored value becomes true, matching the 1 or 0 written by the adapters.
          _tmp = _cursor.getInt(_cursorIndexOfIsPrivate);
          _tmpIsPrivate = _tmp != 0;
          final long _tmpCompanyId;
          _tmpCompanyId = _cursor.getLong(_cursorIndexOfCompanyId);
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final ProjectInfo _tmpProjectInfo;
          // A ProjectInfo is built unless both flattened columns are NULL, the reverse of the bind
          // step; a stored project with only an id, or only a name, still comes back as an object.
          if (! (_cursor.isNull(_cursorIndexOfProjectId) && _cursor.isNull(_cursorIndexOfProjectName))) {
            final long _tmpId_1;
            _tmpId_1 = _cursor.getLong(_cursorIndexOfProjectId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfProjectName);
            _tmpProjectInfo = new ProjectInfo(_tmpId_1,_tmpName);
          }  else  {
            _tmpProjectInfo = null;
          }
          final ActivityDetails _tmpDetails;
          // ActivityDetails follows the same rule, so a details object is returned whenever at
          // least one of its two strings was stored.
          if (! (_cursor.isNull(_cursorIndexOfDetailsDescription) && _cursor.isNull(_cursorIndexOfDetailsExtraDescription))) {
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDetailsDescription);
            final String _tmpExtraDescription;
            _tmpExtraDescription = _cursor.getString(_cursorIndexOfDetailsExtraDescription);
            _tmpDetails = new ActivityDetails(_tmpDescription,_tmpExtraDescription);
          }  else  {
            _tmpDetails = null;
          }
          // The author and company come from the maps filled above; an id with no matching
          // people_info or company_info row yields null.
          final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfUserId);
          final PersonInfo _tmpAuthor = _collectionAuthorInfo.get(_tmpKey_2);
          final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfCompanyId);
          final CompanyInfo _tmpCompanyInfo = _collectionCompanyInfo.get(_tmpKey_3);
          _result.add(new ProductActivity(_tmpId,_tmpUserId,_tmpItemId,_tmpParentId,_tmpActivityType,_tmpLatestActivityType,_tmpItemType,_tmpTaskType,_tmpLink,_tmpDateTime,_tmpIsPrivate,_tmpCompanyId,_tmpAuthor,_tmpProjectInfo,_tmpCompanyInfo,_tmpDetails));
        }
        // Marked successful only after every row is mapped; if an exception skips this line,
        // endTransaction rolls the transaction back.
        database.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed first, then the pooled query is handed back to Room; both run
        // before endTransaction in the outer finally.
        _cursor.close();
        _statement.release();
      }
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertAllIfAbsent(Collection<BaseProductActivity> items) {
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
    database.assertNotMainThread();
    final SupportSQLiteStatement _stmt = deleteAllQuery.acquire();
    database.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      deleteAllQuery.release(_stmt);
    }
  }

  @Override
  protected List<Long> findRowIds(Collection<? extends BaseProductActivity> items) {
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      List<Long> __result = insertAdapter.insertAndReturnIdsList(items);
      database.setTransactionSuccessful();
      return __result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  protected void insertItems(Collection<? extends BaseProductActivity> items) {
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      updateAdapter.handleMultiple(items);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public int countByEntityId(String oldestDate) {
    database.assertNotMainThread();
    final SupportSQLiteStatement _stmt = deleteOlderThanQuery.acquire();
    int _argIndex = 1;
    if (oldestDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, oldestDate);
    }
    database.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      deleteOlderThanQuery.release(_stmt);
    }
  }

  @Override
  public int countByIds(Collection<Long> ids) {
    database.assertNotMainThread();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM product_activities WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    database.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      try {
        _stmt.close();
      } catch (Exception ignored) {
      }
    }
  }

  /**
   * Returns activities whose itemId equals entityId and whose itemType equals entityName. The SQL
   * has no ORDER BY, so row order is not defined. A null entityName binds NULL, and itemType =
   * NULL never matches, so that call returns an empty list.
   */
  @Override
  public List<ProductActivity> findByEntityAndName(long entityId, String entityName) {
    final String _sql = "SELECT * FROM product_activities WHERE itemId=? AND itemType=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, entityId);
    _argIndex = 2;
    if (entityName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, entityName);
    }
    // The thread is checked only after both parameters are bound, and before the transaction
    // opens.
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(database, _statement, true, null);
      try {
        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
        final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
        final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
        final int _cursorIndexOfActivityType = CursorUtil.getColumnIndexOrThrow(_cursor, "activityType");
        final int _cursorIndexOfLatestActivityType = CursorUtil.getColumnIndexOrThrow(_cursor, "latestActivityType");
        final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
        final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "taskType");
        final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
        final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
        final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate");
        final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
        final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "project_name");
        final int _cursorIndexOfDetailsDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "details_description");
        final int _cursorIndexOfDetailsExtraDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "details_extraDescription");
        // The two-pass mapping here is the same as in listRelations: collect distinct ids, load
        // people and companies, then build one ProductActivity per row.
        final LongSparseArray<PersonInfo> _collectionAuthorInfo = new LongSparseArray<PersonInfo>();
        final LongSparseArray<CompanyInfo> _collectionCompanyInfo = new LongSparseArray<CompanyInfo>();
        while (_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfUserId);
          _collectionAuthorInfo.put(_tmpKey, null);
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfCompanyId);
          _collectionCompanyInfo.put(_tmpKey_1, null);
        }
        // Rewinds so that the mapping pass starts at the first matched row again.
        _cursor.moveToPosition(-1);
        loadPeople(_collectionAuthorInfo);
        loadCompanies(_collectionCompanyInfo);
        final List<ProductActivity> _result = new ArrayList<ProductActivity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final long _tmpUserId;
          _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
          final long _tmpItemId;
          _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
          final Long _tmpParentId;
          if (_cursor.isNull(_cursorIndexOfParentId)) {
            _tmpParentId = null;
          } else {
            _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
          }
          final String _tmpActivityType;
          _tmpActivityType = _cursor.getString(_cursorIndexOfActivityType);
          final String _tmpLatestActivityType;
          _tmpLatestActivityType = _cursor.getString(_cursorIndexOfLatestActivityType);
          final String _tmpItemType;
          _tmpItemType = _cursor.getString(_cursorIndexOfItemType);
          final String _tmpTaskType;
          _tmpTaskType = _cursor.getString(_cursorIndexOfTaskType);
          final String _tmpLink;
          _tmpLink = _cursor.getString(_cursorIndexOfLink);
          final String _tmpDateTime;
          _tmpDateTime = _cursor.getString(_cursorIndexOfDateTime);
          final boolean _tmpIsPrivate;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsPrivate);
          _tmpIsPrivate = _tmp != 0;
          final long _tmpCompanyId;
          _tmpCompanyId = _cursor.getLong(_cursorIndexOfCompanyId);
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final ProjectInfo _tmpProjectInfo;
          if (! (_cursor.isNull(_cursorIndexOfProjectId) && _cursor.isNull(_cursorIndexOfProjectName))) {
            final long _tmpId_1;
            _tmpId_1 = _cursor.getLong(_cursorIndexOfProjectId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfProjectName);
            _tmpProjectInfo = new ProjectInfo(_tmpId_1,_tmpName);
          }  else  {
            _tmpProjectInfo = null;
          }
          final ActivityDetails _tmpDetails;
          if (! (_cursor.isNull(_cursorIndexOfDetailsDescription) && _cursor.isNull(_cursorIndexOfDetailsExtraDescription))) {
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDetailsDescription);
            final String _tmpExtraDescription;
            _tmpExtraDescription = _cursor.getString(_cursorIndexOfDetailsExtraDescription);
            _tmpDetails = new ActivityDetails(_tmpDescription,_tmpExtraDescription);
          }  else  {
            _tmpDetails = null;
          }
          final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfUserId);
          final PersonInfo _tmpAuthor = _collectionAuthorInfo.get(_tmpKey_2);
          final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfCompanyId);
          final CompanyInfo _tmpCompanyInfo = _collectionCompanyInfo.get(_tmpKey_3);
          // The author and company come from the lookup maps and are null when their ids have no
          // stored row.
          _result.add(new ProductActivity(_tmpId,_tmpUserId,_tmpItemId,_tmpParentId,_tmpActivityType,_tmpLatestActivityType,_tmpItemType,_tmpTaskType,_tmpLink,_tmpDateTime,_tmpIsPrivate,_tmpCompanyId,_tmpAuthor,_tmpProjectInfo,_tmpCompanyInfo,_tmpDetails));
        }
        // Commits the read only after every row is mapped; an exception leaves it unmarked and
        // endTransaction rolls back.
        database.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Returns one page of all activities in the same order as listRelations. SQLite reads LIMIT a,b
   * as offset a and count b, so offset 20 and size 10 return the 21st to 30th rows. A negative
   * size removes the upper bound.
   */
  @Override
  public List<ProductActivity> findPage(int offset, int size) {
    final String _sql = "SELECT * FROM product_activities ORDER BY dateTime DESC, id DESC LIMIT ?,?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The int offset and size widen to long when bound, in the order the LIMIT clause expects.
    _statement.bindLong(_argIndex, offset);
    _argIndex = 2;
    _statement.bindLong(_argIndex, size);
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(database, _statement, true, null);
      try {
        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
        final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
        final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
        final int _cursorIndexOfActivityType = CursorUtil.getColumnIndexOrThrow(_cursor, "activityType");
        final int _cursorIndexOfLatestActivityType = CursorUtil.getColumnIndexOrThrow(_cursor, "latestActivityType");
        final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
        final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "taskType");
        final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
        final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
        final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate");
        final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
        final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "project_name");
        final int _cursorIndexOfDetailsDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "details_description");
        final int _cursorIndexOfDetailsExtraDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "details_extraDescription");
        // Each lookup map holds at most one key per row of the page. A page no larger than the
        // bind limit therefore costs at most one IN query per table.
        final LongSparseArray<PersonInfo> _collectionAuthorInfo = new LongSparseArray<PersonInfo>();
        final LongSparseArray<CompanyInfo> _collectionCompanyInfo = new LongSparseArray<CompanyInfo>();
        while (_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfUserId);
          _collectionAuthorInfo.put(_tmpKey, null);
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfCompanyId);
          _collectionCompanyInfo.put(_tmpKey_1, null);
        }
        // Rewinds before the second pass over the page.
        _cursor.moveToPosition(-1);
        loadPeople(_collectionAuthorInfo);
        loadCompanies(_collectionCompanyInfo);
        final List<ProductActivity> _result = new ArrayList<ProductActivity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final long _tmpUserId;
          _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
          final long _tmpItemId;
          _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
          final Long _tmpParentId;
          if (_cursor.isNull(_cursorIndexOfParentId)) {
            _tmpParentId = null;
          } else {
            _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
          }
          final String _tmpActivityType;
          _tmpActivityType = _cursor.getString(_cursorIndexOfActivityType);
          final String _tmpLatestActivityType;
          _tmpLatestActivityType = _cursor.getString(_cursorIndexOfLatestActivityType);
          final String _tmpItemType;
          _tmpItemType = _cursor.getString(_cursorIndexOfItemType);
          final String _tmpTaskType;
          _tmpTaskType = _cursor.getString(_cursorIndexOfTaskType);
          final String _tmpLink;
          _tmpLink = _cursor.getString(_cursorIndexOfLink);
          final String _tmpDateTime;
          _tmpDateTime = _cursor.getString(_cursorIndexOfDateTime);
          final boolean _tmpIsPrivate;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsPrivate);
          _tmpIsPrivate = _tmp != 0;
          final long _tmpCompanyId;
          _tmpCompanyId = _cursor.getLong(_cursorIndexOfCompanyId);
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final ProjectInfo _tmpProjectInfo;
          if (! (_cursor.isNull(_cursorIndexOfProjectId) && _cursor.isNull(_cursorIndexOfProjectName))) {
            final long _tmpId_1;
            _tmpId_1 = _cursor.getLong(_cursorIndexOfProjectId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfProjectName);
            _tmpProjectInfo = new ProjectInfo(_tmpId_1,_tmpName);
          }  else  {
            _tmpProjectInfo = null;
          }
          final ActivityDetails _tmpDetails;
          if (! (_cursor.isNull(_cursorIndexOfDetailsDescription) && _cursor.isNull(_cursorIndexOfDetailsExtraDescription))) {
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDetailsDescription);
            final String _tmpExtraDescription;
            _tmpExtraDescription = _cursor.getString(_cursorIndexOfDetailsExtraDescription);
            _tmpDetails = new ActivityDetails(_tmpDescription,_tmpExtraDescription);
          }  else  {
            _tmpDetails = null;
          }
          final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfUserId);
          final PersonInfo _tmpAuthor = _collectionAuthorInfo.get(_tmpKey_2);
          final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfCompanyId);
          final CompanyInfo _tmpCompanyInfo = _collectionCompanyInfo.get(_tmpKey_3);
          _result.add(new ProductActivity(_tmpId,_tmpUserId,_tmpItemId,_tmpParentId,_tmpActivityType,_tmpLatestActivityType,_tmpItemType,_tmpTaskType,_tmpLink,_tmpDateTime,_tmpIsPrivate,_tmpCompanyId,_tmpAuthor,_tmpProjectInfo,_tmpCompanyInfo,_tmpDetails));
        }
        // Marks the transaction successful once the whole page is mapped.
        database.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Returns one page of activities whose flattened project_id equals entityId, newest first, with
   * offset and size working as in findPage. Activities stored without a ProjectInfo have a NULL
   * project_id and never match.
   */
  @Override
  public List<ProductActivity> findByEntityPage(long entityId, int offset, int size) {
    final String _sql = "SELECT * FROM product_activities WHERE project_id=? ORDER BY dateTime DESC, id DESC LIMIT ?,?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Three positions in SQL order: the project id, then the offset, then the count.
    _statement.bindLong(_argIndex, entityId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    _argIndex = 3;
    _statement.bindLong(_argIndex, size);
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(database, _statement, true, null);
      try {
        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
        final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
        final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
        final int _cursorIndexOfActivityType = CursorUtil.getColumnIndexOrThrow(_cursor, "activityType");
        final int _cursorIndexOfLatestActivityType = CursorUtil.getColumnIndexOrThrow(_cursor, "latestActivityType");
        final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
        final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "taskType");
        final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
        final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
        final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate");
        final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
        final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "project_name");
        final int _cursorIndexOfDetailsDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "details_description");
        final int _cursorIndexOfDetailsExtraDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "details_extraDescription");
        // The lookup maps are filled only from rows on this page, so authors and companies on
        // other pages are never queried.
        final LongSparseArray<PersonInfo> _collectionAuthorInfo = new LongSparseArray<PersonInfo>();
        final LongSparseArray<CompanyInfo> _collectionCompanyInfo = new LongSparseArray<CompanyInfo>();
        while (_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfUserId);
          _collectionAuthorInfo.put(_tmpKey, null);
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfCompanyId);
          _collectionCompanyInfo.put(_tmpKey_1, null);
        }
        // Rewinds before the second pass.
        _cursor.moveToPosition(-1);
        loadPeople(_collectionAuthorInfo);
        loadCompanies(_collectionCompanyInfo);
        final List<ProductActivity> _result = new ArrayList<ProductActivity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final long _tmpUserId;
          _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
          final long _tmpItemId;
          _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
          final Long _tmpParentId;
          if (_cursor.isNull(_cursorIndexOfParentId)) {
            _tmpParentId = null;
          } else {
            _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
          }
          final String _tmpActivityType;
          _tmpActivityType = _cursor.getString(_cursorIndexOfActivityType);
          final String _tmpLatestActivityType;
          _tmpLatestActivityType = _cursor.getString(_cursorIndexOfLatestActivityType);
          final String _tmpItemType;
          _tmpItemType = _cursor.getString(_cursorIndexOfItemType);
          final String _tmpTaskType;
          _tmpTaskType = _cursor.getString(_cursorIndexOfTaskType);
          final String _tmpLink;
          _tmpLink = _cursor.getString(_cursorIndexOfLink);
          final String _tmpDateTime;
          _tmpDateTime = _cursor.getString(_cursorIndexOfDateTime);
          final boolean _tmpIsPrivate;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsPrivate);
          _tmpIsPrivate = _tmp != 0;
          final long _tmpCompanyId;
          _tmpCompanyId = _cursor.getLong(_cursorIndexOfCompanyId);
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final ProjectInfo _tmpProjectInfo;
          if (! (_cursor.isNull(_cursorIndexOfProjectId) && _cursor.isNull(_cursorIndexOfProjectName))) {
            final long _tmpId_1;
            _tmpId_1 = _cursor.getLong(_cursorIndexOfProjectId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfProjectName);
            _tmpProjectInfo = new ProjectInfo(_tmpId_1,_tmpName);
          }  else  {
            _tmpProjectInfo = null;
          }
          final ActivityDetails _tmpDetails;
          if (! (_cursor.isNull(_cursorIndexOfDetailsDescription) && _cursor.isNull(_cursorIndexOfDetailsExtraDescription))) {
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDetailsDescription);
            final String _tmpExtraDescription;
            _tmpExtraDescription = _cursor.getString(_cursorIndexOfDetailsExtraDescription);
            _tmpDetails = new ActivityDetails(_tmpDescription,_tmpExtraDescription);
          }  else  {
            _tmpDetails = null;
          }
          final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfUserId);
          final PersonInfo _tmpAuthor = _collectionAuthorInfo.get(_tmpKey_2);
          final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfCompanyId);
          final CompanyInfo _tmpCompanyInfo = _collectionCompanyInfo.get(_tmpKey_3);
          _result.add(new ProductActivity(_tmpId,_tmpUserId,_tmpItemId,_tmpParentId,_tmpActivityType,_tmpLatestActivityType,_tmpItemType,_tmpTaskType,_tmpLink,_tmpDateTime,_tmpIsPrivate,_tmpCompanyId,_tmpAuthor,_tmpProjectInfo,_tmpCompanyInfo,_tmpDetails));
        }
        // Commits only after every row of the page has been mapped.
        database.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Returns activities whose parentId equals entityId and whose itemType equals entityName, with
   * no defined order. Rows with a NULL parentId never match, and a null entityName makes every row
   * fail the itemType test, giving an empty list.
   */
  @Override
  public List<ProductActivity> findByEntityName(long entityId, String entityName) {
    final String _sql = "SELECT * FROM product_activities WHERE parentId=? AND itemType=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A primitive long is always bound, so this query can never select rows whose parentId is
    // NULL.
    _statement.bindLong(_argIndex, entityId);
    _argIndex = 2;
    if (entityName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, entityName);
    }
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(database, _statement, true, null);
      try {
        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
        final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
        final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
        final int _cursorIndexOfActivityType = CursorUtil.getColumnIndexOrThrow(_cursor, "activityType");
        final int _cursorIndexOfLatestActivityType = CursorUtil.getColumnIndexOrThrow(_cursor, "latestActivityType");
        final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
        final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "taskType");
        final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
        final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
        final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate");
        final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
        final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "project_name");
        final int _cursorIndexOfDetailsDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "details_description");
        final int _cursorIndexOfDetailsExtraDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "details_extraDescription");
        // The lookup maps start empty; the first pass fills their keys from the matched rows.
        final LongSparseArray<PersonInfo> _collectionAuthorInfo = new LongSparseArray<PersonInfo>();
        final LongSparseArray<CompanyInfo> _collectionCompanyInfo = new LongSparseArray<CompanyInfo>();
        while (_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfUserId);
          _collectionAuthorInfo.put(_tmpKey, null);
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfCompanyId);
          _collectionCompanyInfo.put(_tmpKey_1, null);
        }
        // Rewinds so the mapping loop revisits every matched row.
        _cursor.moveToPosition(-1);
        loadPeople(_collectionAuthorInfo);
        loadCompanies(_collectionCompanyInfo);
        final List<ProductActivity> _result = new ArrayList<ProductActivity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final long _tmpUserId;
          _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
          final long _tmpItemId;
          _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
          final Long _tmpParentId;
          if (_cursor.isNull(_cursorIndexOfParentId)) {
            _tmpParentId = null;
          } else {
            _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
          }
          final String _tmpActivityType;
          _tmpActivityType = _cursor.getString(_cursorIndexOfActivityType);
          final String _tmpLatestActivityType;
          _tmpLatestActivityType = _cursor.getString(_cursorIndexOfLatestActivityType);
          final String _tmpItemType;
          _tmpItemType = _cursor.getString(_cursorIndexOfItemType);
          final String _tmpTaskType;
          _tmpTaskType = _cursor.getString(_cursorIndexOfTaskType);
          final String _tmpLink;
          _tmpLink = _cursor.getString(_cursorIndexOfLink);
          final String _tmpDateTime;
          _tmpDateTime = _cursor.getString(_cursorIndexOfDateTime);
          final boolean _tmpIsPrivate;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsPrivate);
          _tmpIsPrivate = _tmp != 0;
          final long _tmpCompanyId;
          _tmpCompanyId = _cursor.getLong(_cursorIndexOfCompanyId);
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final ProjectInfo _tmpProjectInfo;
          if (! (_cursor.isNull(_cursorIndexOfProjectId) && _cursor.isNull(_cursorIndexOfProjectName))) {
            final long _tmpId_1;
            _tmpId_1 = _cursor.getLong(_cursorIndexOfProjectId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfProjectName);
            _tmpProjectInfo = new ProjectInfo(_tmpId_1,_tmpName);
          }  else  {
            _tmpProjectInfo = null;
          }
          final ActivityDetails _tmpDetails;
          if (! (_cursor.isNull(_cursorIndexOfDetailsDescription) && _cursor.isNull(_cursorIndexOfDetailsExtraDescription))) {
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDetailsDescription);
            final String _tmpExtraDescription;
            _tmpExtraDescription = _cursor.getString(_cursorIndexOfDetailsExtraDescription);
            _tmpDetails = new ActivityDetails(_tmpDescription,_tmpExtraDescription);
          }  else  {
            _tmpDetails = null;
          }
          final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfUserId);
          final PersonInfo _tmpAuthor = _collectionAuthorInfo.get(_tmpKey_2);
          final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfCompanyId);
          final CompanyInfo _tmpCompanyInfo = _collectionCompanyInfo.get(_tmpKey_3);
          _result.add(new ProductActivity(_tmpId,_tmpUserId,_tmpItemId,_tmpParentId,_tmpActivityType,_tmpLatestActivityType,_tmpItemType,_tmpTaskType,_tmpLink,_tmpDateTime,_tmpIsPrivate,_tmpCompanyId,_tmpAuthor,_tmpProjectInfo,_tmpCompanyInfo,_tmpDetails));
        }
        // Marks the transaction successful after the list is complete; otherwise endTransaction
        // rolls back.
        database.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Deletes the row with this id and returns how many rows were removed. A null id binds NULL,
   * which id=NULL never matches, so nothing is deleted and 0 is returned.
   */
  @Override
  public int deleteById(Long activityId) {
    database.assertNotMainThread();
    // Acquired before the transaction and released after it ends; releasing in finally keeps the
    // shared statement reusable even when execution throws.
    final SupportSQLiteStatement _stmt = deleteByIdQuery.acquire();
    int _argIndex = 1;
    if (activityId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, activityId);
    }
    database.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      deleteByIdQuery.release(_stmt);
    }
  }

  /**
   * Returns one activity by id with its author and company, or null when no row matches, which
   * includes a null id. The lookups still run on an empty result, but empty maps return before any
   * query.
   */
  @Override
  public ProductActivity getById(Long activityId) {
    final String _sql = "SELECT * FROM product_activities WHERE id=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (activityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, activityId);
    }
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(database, _statement, true, null);
      try {
        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
        final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
        final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
        final int _cursorIndexOfActivityType = CursorUtil.getColumnIndexOrThrow(_cursor, "activityType");
        final int _cursorIndexOfLatestActivityType = CursorUtil.getColumnIndexOrThrow(_cursor, "latestActivityType");
        final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
        final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "taskType");
        final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
        final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
        final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate");
        final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
        final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "project_name");
        final int _cursorIndexOfDetailsDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "details_description");
        final int _cursorIndexOfDetailsExtraDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "details_extraDescription");
        final LongSparseArray<PersonInfo> _collectionAuthorInfo = new LongSparseArray<PersonInfo>();
        final LongSparseArray<CompanyInfo> _collectionCompanyInfo = new LongSparseArray<CompanyInfo>();
        while (_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfUserId);
          _collectionAuthorInfo.put(_tmpKey, null);
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfCompanyId);
          _collectionCompanyInfo.put(_tmpKey_1, null);
        }
        _cursor.moveToPosition(-1);
        loadPeople(_collectionAuthorInfo);
        loadCompanies(_collectionCompanyInfo);
        final ProductActivity _result;
        // moveToFirst both tests for a row and positions the cursor on it; with LIMIT 1 there is
        // at most one row.
        if(_cursor.moveToFirst()) {
          final long _tmpUserId;
          _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
          final long _tmpItemId;
          _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
          final Long _tmpParentId;
          if (_cursor.isNull(_cursorIndexOfParentId)) {
            _tmpParentId = null;
          } else {
            _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
          }
          final String _tmpActivityType;
          _tmpActivityType = _cursor.getString(_cursorIndexOfActivityType);
          final String _tmpLatestActivityType;
          _tmpLatestActivityType = _cursor.getString(_cursorIndexOfLatestActivityType);
          final String _tmpItemType;
          _tmpItemType = _cursor.getString(_cursorIndexOfItemType);
          final String _tmpTaskType;
          _tmpTaskType = _cursor.getString(_cursorIndexOfTaskType);
          final String _tmpLink;
          _tmpLink = _cursor.getString(_cursorIndexOfLink);
          final String _tmpDateTime;
          _tmpDateTime = _cursor.getString(_cursorIndexOfDateTime);
          final boolean _tmpIsPrivate;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsPrivate);
          _tmpIsPrivate = _tmp != 0;
          final long _tmpCompanyId;
          _tmpCompanyId = _cursor.getLong(_cursorIndexOfCompanyId);
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final ProjectInfo _tmpProjectInfo;
          if (! (_cursor.isNull(_cursorIndexOfProjectId) && _cursor.isNull(_cursorIndexOfProjectName))) {
            final long _tmpId_1;
            _tmpId_1 = _cursor.getLong(_cursorIndexOfProjectId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfProjectName);
            _tmpProjectInfo = new ProjectInfo(_tmpId_1,_tmpName);
          }  else  {
            _tmpProjectInfo = null;
          }
          final ActivityDetails _tmpDetails;
          if (! (_cursor.isNull(_cursorIndexOfDetailsDescription) && _cursor.isNull(_cursorIndexOfDetailsExtraDescription))) {
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDetailsDescription);
            final String _tmpExtraDescription;
            _tmpExtraDescription = _cursor.getString(_cursorIndexOfDetailsExtraDescription);
            _tmpDetails = new ActivityDetails(_tmpDescription,_tmpExtraDescription);
          }  else  {
            _tmpDetails = null;
          }
          final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfUserId);
          final PersonInfo _tmpAuthor = _collectionAuthorInfo.get(_tmpKey_2);
          final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfCompanyId);
          final CompanyInfo _tmpCompanyInfo = _collectionCompanyInfo.get(_tmpKey_3);
          // Built from the single row and the lookup maps, just as each list element is in the
          // list reads.
          _result = new ProductActivity(_tmpId,_tmpUserId,_tmpItemId,_tmpParentId,_tmpActivityType,_tmpLatestActivityType,_tmpItemType,_tmpTaskType,_tmpLink,_tmpDateTime,_tmpIsPrivate,_tmpCompanyId,_tmpAuthor,_tmpProjectInfo,_tmpCompanyInfo,_tmpDetails);
        } else {
          _result = null;
        }
        database.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Inserts item through the OR IGNORE adapter and returns its row id. Android's insert reports -1
   * when the row was skipped because of a conflict. The call runs in its own transaction, which
   * nests inside any transaction the caller already holds.
   */
  @Override
  protected long findRowId(BaseProductActivity item) {
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      long _result = insertAdapter.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }


  /**
   * Runs the parent class's insertIfAbsent inside one transaction, so everything it writes commits
   * together or rolls back together if it throws. This method does not check the thread itself.
   */
  @Override
  public void insert(BaseProductActivity item) {
    database.beginTransaction();
    try {
      // Any exception thrown here skips setTransactionSuccessful, and endTransaction then rolls
      // back.
      super.insertIfAbsent(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Updates the stored row whose id equals item's id, rewriting every column. An item without a
   * stored row is not added. A constraint failure under OR ABORT throws, and the transaction rolls
   * back.
   */
  @Override
  protected void insertItem(BaseProductActivity item) {
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      updateAdapter.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Runs a caller-built query and maps its rows as listRelations does. The result must carry all
   * sixteen product_activities columns under these exact names, or getColumnIndexOrThrow throws
   * before any row is read; a SELECT * on the table meets this.
   */
  @Override
  public List<ProductActivity> rawQuery(SupportSQLiteQuery query) {
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // The query object is only used here, not released, unlike the pooled statements in the
      // other reads.
      final Cursor _cursor = DBUtil.query(database, query, true, null);
      try {
        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
        final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
        final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
        final int _cursorIndexOfActivityType = CursorUtil.getColumnIndexOrThrow(_cursor, "activityType");
        final int _cursorIndexOfLatestActivityType = CursorUtil.getColumnIndexOrThrow(_cursor, "latestActivityType");
        final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
        final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "taskType");
        final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
        final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
        final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate");
        final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
        final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "project_name");
        final int _cursorIndexOfDetailsDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "details_description");
        final int _cursorIndexOfDetailsExtraDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "details_extraDescription");
        final LongSparseArray<PersonInfo> _collectionAuthorInfo = new LongSparseArray<PersonInfo>();
        final LongSparseArray<CompanyInfo> _collectionCompanyInfo = new LongSparseArray<CompanyInfo>();
        // Collects the distinct author and company ids from whatever rows the caller's query
        // returned.
        while (_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfUserId);
          _collectionAuthorInfo.put(_tmpKey, null);
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfCompanyId);
          _collectionCompanyInfo.put(_tmpKey_1, null);
        }
        // Rewinds so the second pass sees every returned row.
        _cursor.moveToPosition(-1);
        loadPeople(_collectionAuthorInfo);
        loadCompanies(_collectionCompanyInfo);
        final List<ProductActivity> _result = new ArrayList<ProductActivity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final long _tmpUserId;
          _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
          final long _tmpItemId;
          _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
          final Long _tmpParentId;
          if (_cursor.isNull(_cursorIndexOfParentId)) {
            _tmpParentId = null;
          } else {
            _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
          }
          final String _tmpActivityType;
          _tmpActivityType = _cursor.getString(_cursorIndexOfActivityType);
          final String _tmpLatestActivityType;
          _tmpLatestActivityType = _cursor.getString(_cursorIndexOfLatestActivityType);
          final String _tmpItemType;
          _tmpItemType = _cursor.getString(_cursorIndexOfItemType);
          final String _tmpTaskType;
          _tmpTaskType = _cursor.getString(_cursorIndexOfTaskType);
          final String _tmpLink;
          _tmpLink = _cursor.getString(_cursorIndexOfLink);
          final String _tmpDateTime;
          _tmpDateTime = _cursor.getString(_cursorIndexOfDateTime);
          final boolean _tmpIsPrivate;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsPrivate);
          _tmpIsPrivate = _tmp != 0;
          final long _tmpCompanyId;
          _tmpCompanyId = _cursor.getLong(_cursorIndexOfCompanyId);
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final ProjectInfo _tmpProjectInfo;
          if (! (_cursor.isNull(_cursorIndexOfProjectId) && _cursor.isNull(_cursorIndexOfProjectName))) {
            final long _tmpId_1;
            _tmpId_1 = _cursor.getLong(_cursorIndexOfProjectId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfProjectName);
            _tmpProjectInfo = new ProjectInfo(_tmpId_1,_tmpName);
          }  else  {
            _tmpProjectInfo = null;
          }
          final ActivityDetails _tmpDetails;
          if (! (_cursor.isNull(_cursorIndexOfDetailsDescription) && _cursor.isNull(_cursorIndexOfDetailsExtraDescription))) {
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDetailsDescription);
            final String _tmpExtraDescription;
            _tmpExtraDescription = _cursor.getString(_cursorIndexOfDetailsExtraDescription);
            _tmpDetails = new ActivityDetails(_tmpDescription,_tmpExtraDescription);
          }  else  {
            _tmpDetails = null;
          }
          final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfUserId);
          final PersonInfo _tmpAuthor = _collectionAuthorInfo.get(_tmpKey_2);
          final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfCompanyId);
          final CompanyInfo _tmpCompanyInfo = _collectionCompanyInfo.get(_tmpKey_3);
          _result.add(new ProductActivity(_tmpId,_tmpUserId,_tmpItemId,_tmpParentId,_tmpActivityType,_tmpLatestActivityType,_tmpItemType,_tmpTaskType,_tmpLink,_tmpDateTime,_tmpIsPrivate,_tmpCompanyId,_tmpAuthor,_tmpProjectInfo,_tmpCompanyInfo,_tmpDetails));
        }
        // Commits after mapping; an exception rolls back the read transaction.
        database.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
      }
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Delegates to getById, so it returns null when the id is missing or null.
   */
  @Override
  public ProductActivity getRelation(Long id) {
    return getById(id);
  }

  /**
   * Counts rows with this id; a null id matches nothing and gives 0. Unlike the other reads it
   * neither asserts the main thread nor opens a transaction.
   */
  @Override
  public int countFor(Long id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM product_activities WHERE id=?", 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, id);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // COUNT(*) always yields exactly one row, so moveToFirst succeeds and the 0 branch only
      // guards against an empty cursor.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      // The cursor is closed before the pooled query is released, so the query is not handed back
      // while the cursor still reads from it.
      _statement.release();
    }
  }
}
