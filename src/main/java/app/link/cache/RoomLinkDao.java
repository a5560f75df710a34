/*
 * Stores and reads links and their tag pairs in a Room database. The constructor prepares the
 * insert, update and delete helpers once, and the methods reuse them. Every write runs inside a
 * transaction, so a failure part way through leaves nothing written. Reads build Link objects from
 * the eight link columns, using the same per-row mapping in each query method. insertIfAbsent and
 * insertAllIfAbsent wrap the base-class logic in one outer transaction, and tags are read by
 * joining link_tags to tags.
 */
package app.link.cache;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalvalin.projects.business.entity.link.BaseLink;
import com.zalvalin.projects.business.entity.link.Link;
import com.zalvalin.projects.business.entity.tag.Tag;
import com.zalvalin.projects.data.link.cache.entity.LinkTag;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class RoomLinkDao extends LinkDao {
  /**
   * Nested beginTransaction calls on this database join the outermost transaction. That
   * transaction commits only if every level marked success before its endTransaction.
   */
  private final RoomDatabase database;

  /**
   * Uses INSERT OR IGNORE, so an insert that would break a uniqueness constraint is skipped and
   * the stored row stays as it was. Android then reports -1 as the row id for that item.
   */
  private final EntityInsertionAdapter<BaseLink> linkInserter;

  /**
   * Uses INSERT OR REPLACE, so a pair that conflicts with a stored row replaces that row instead
   * of failing.
   */
  private final EntityInsertionAdapter<LinkTag> linkTagInserter;

  /**
   * Rewrites every column of the row that matches an item's id. UPDATE OR ABORT makes a constraint
   * violation throw, and the enclosing transaction then ends without success and rolls back.
   */
  private final EntityDeletionOrUpdateAdapter<BaseLink> linkUpdater;

  /**
   * Shared statements are compiled on first acquire and then reused. Each use must release in a
   * finally block; while one is still held, acquire compiles a fresh, uncached statement instead.
   */
  private final SharedSQLiteStatement linkByIdDeleter;

  private final SharedSQLiteStatement allLinksDeleter;

  private final SharedSQLiteStatement linkTagsDeleter;

  public RoomLinkDao(RoomDatabase database) {
    this.database = database;
    this.linkInserter = new EntityInsertionAdapter<BaseLink>(database) {
      @Override
      public String createQuery() {
        // The column list fixes the bind indexes in bind: 1 is projectId, 7 is categoryId and 8 is
        // id.
        return "INSERT OR IGNORE INTO `links` (`projectId`,`name`,`description`,`creatorId`,`createdOn`,`updatedOn`,`categoryId`,`id`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BaseLink entity) {
        statement.bindLong(1, entity.getProjectId());
        // The string columns can be null, so each one is checked and bound as SQL NULL. Android's
        // bindString rejects a null value.
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDescription());
        }
        statement.bindLong(4, entity.getCreatorId());
        if (entity.getCreatedOn() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCreatedOn());
        }
        if (entity.getUpdatedOn() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getUpdatedOn());
        }
        statement.bindLong(7, entity.getCategoryId());
        statement.bindLong(8, entity.getId());
      }
    };
    this.linkTagInserter = new EntityInsertionAdapter<LinkTag>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `link_tags` (`linkId`,`tagId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, LinkTag entity) {
        statement.bindLong(1, entity.getLinkId());
        statement.bindLong(2, entity.getTagId());
      }
    };
    this.linkUpdater = new EntityDeletionOrUpdateAdapter<BaseLink>(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `links` SET `projectId` = ?,`name` = ?,`description` = ?,`creatorId` = ?,`createdOn` = ?,`updatedOn` = ?,`categoryId` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BaseLink entity) {
        statement.bindLong(1, entity.getProjectId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDescription());
        }
        statement.bindLong(4, entity.getCreatorId());
        if (entity.getCreatedOn() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCreatedOn());
        }
        if (entity.getUpdatedOn() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getUpdatedOn());
        }
        statement.bindLong(7, entity.getCategoryId());
        statement.bindLong(8, entity.getId());
        // Index 9 fills WHERE id=? with the same id that index 8 writes, so the row keeps its key.
        // An item whose id has no stored row updates nothing and raises no error.
        statement.bindLong(9, entity.getId());
      }
    };
    this.linkByIdDeleter = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        StringBuilder _sqlBuilder = new StringBuilder();
        _sqlBuilder.append("DELETE FROM links WHERE id=?");
        return _sqlBuilder.toString();
      }
    };
    this.allLinksDeleter = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        StringBuilder _sqlBuilder = new StringBuilder();
        _sqlBuilder.append("DELETE FROM links");
        return _sqlBuilder.toString();
      }
    };
    this.linkTagsDeleter = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        StringBuilder _sqlBuilder = new StringBuilder();
        _sqlBuilder.append("DELETE FROM link_tags WHERE linkId=?");
        return _sqlBuilder.toString();
      }
    };
  }

  /**
   * Runs the base-class logic inside one outer transaction. Anything it writes for the whole
   * collection then commits together, and if any step throws, endTransaction runs without success
   * and nothing stays written.
   */
  @Override
  public void insertAllIfAbsent(Collection<BaseLink> items) {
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
    // Throws when called from a suspending Room transaction context that this blocking call could
    // not join.
    database.assertNotSuspendingTransaction();
    // Acquired before the transaction and released only after it ends, so the compiled statement
    // is not handed to another caller while it is in use.
    SupportSQLiteStatement stmt = allLinksDeleter.acquire();
    database.beginTransaction();
    try {
      // The number of rows removed, 0 for an empty table.
      int _result = stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      allLinksDeleter.release(stmt);
    }
  }

  @Override
  public List<Link> listRelations() {
    final String _sql = "SELECT * FROM links";
    // The pooled query object is returned to the pool by release in the inner finally, so it must
    // not be used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(database, _statement, false, null);
      try {
        // Column positions are looked up once per query, not per row. getColumnIndexOrThrow throws
        // if the result lacks a column, so the table and this mapping must stay in step.
        final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorId");
        final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
        final int _cursorIndexOfUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedOn");
        final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        // Sized to the row count; an empty table yields an empty list, not null.
        final List<Link> _result = new ArrayList<Link>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final Link _item;
          final long _tmpProjectId;
          _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final String _tmpDescription;
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          final long _tmpCreatorId;
          _tmpCreatorId = _cursor.getLong(_cursorIndexOfCreatorId);
          final String _tmpCreatedOn;
          _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
          final String _tmpUpdatedOn;
          _tmpUpdatedOn = _cursor.getString(_cursorIndexOfUpdatedOn);
          final long _tmpCategoryId;
          _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          // The Link constructor takes id first, unlike the column order. A change to the columns
          // or to the constructor must be matched here and in the other three mappers.
          _item = new Link(_tmpId,_tmpProjectId,_tmpName,_tmpDescription,_tmpCreatorId,_tmpCreatedOn,_tmpUpdatedOn,_tmpCategoryId);
          _result.add(_item);
        }
        // Marked successful only after every row is read, so an exception while mapping ends the
        // transaction unsuccessfully.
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
   * Inserts each item through INSERT OR IGNORE. The returned list holds one row id per item in
   * iteration order, with -1 for any item skipped because of a conflict.
   */
  @Override
  protected List<Long> findRowIds(Collection<? extends BaseLink> items) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      List<Long> _result = linkInserter.insertAndReturnIdsList(items);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Writes each item over the stored row with its id through the update helper. Items without a
   * stored row change nothing.
   */
  @Override
  protected void insertItems(Collection<? extends BaseLink> items) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      linkUpdater.handleMultiple(items);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Inserts one item with INSERT OR IGNORE and returns its new row id, or -1 when a conflict made
   * SQLite skip it.
   */
  @Override
  protected long findRowId(BaseLink item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      long _result = linkInserter.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Updates the stored row that matches the item's id, as described for linkUpdater.
   */
  @Override
  protected void insertItem(BaseLink item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      linkUpdater.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * In SQLite, LIMIT ?,? skips the first number of rows and then returns at most the second
   * number. For example, from=20 and to=10 return the 21st to 30th links of the project in
   * ascending id order, so the second argument is a count, matching the size name in LinkDao.
   * Ordering by id keeps pages consistent while no rows change between calls.
   */
  @Override
  public List<Link> listLinksPage(int from, int to, long projectId) {
    final String _sql = "\n        SELECT * FROM links \n        WHERE projectId=? \n        ORDER BY id ASC\n        LIMIT ?,?\n    ";
    // Three placeholders, bound below in SQL order: projectId, then the offset, then the count.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, from);
    _argIndex = 3;
    _statement.bindLong(_argIndex, to);
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(database, _statement, false, null);
      try {
        final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorId");
        final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
        final int _cursorIndexOfUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedOn");
        final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final List<Link> _result = new ArrayList<Link>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final Link _item;
          final long _tmpProjectId;
          _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final String _tmpDescription;
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          final long _tmpCreatorId;
          _tmpCreatorId = _cursor.getLong(_cursorIndexOfCreatorId);
          final String _tmpCreatedOn;
          _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
          final String _tmpUpdatedOn;
          _tmpUpdatedOn = _cursor.getString(_cursorIndexOfUpdatedOn);
          final long _tmpCategoryId;
          _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          _item = new Link(_tmpId,_tmpProjectId,_tmpName,_tmpDescription,_tmpCreatorId,_tmpCreatedOn,_tmpUpdatedOn,_tmpCategoryId);
          _result.add(_item);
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
   * Reads the tags of one link through link_tags, without a transaction, unlike the link queries.
   * A link with no tag rows yields an empty list.
   */
  @Override
  public List<Tag> listTagsForLink(long linkId) {
    final String _sql = "\n        SELECT tags.* FROM tags \n        INNER JOIN link_tags ON tags.id=link_tags.tagId \n        WHERE link_tags.linkId=?\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, linkId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfIsSpecial = CursorUtil.getColumnIndexOrThrow(_cursor, "isSpecial");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<Tag> _result = new ArrayList<Tag>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Tag _item;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpColor;
        _tmpColor = _cursor.getString(_cursorIndexOfColor);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        // The Tag constructor takes only id, name and color. isSpecial is set afterwards from its
        // integer column, where any non-zero value means true.
        _item = new Tag(_tmpId,_tmpName,_tmpColor);
        final boolean _tmpIsSpecial;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSpecial);
        _tmpIsSpecial = _tmp != 0;
        _item.setSpecial(_tmpIsSpecial);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Removes every tag pair of the link and returns how many rows were removed, or 0 if it had
   * none.
   */
  @Override
  public int deleteTagsForLink(long linkId) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = linkTagsDeleter.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, linkId);
    database.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      linkTagsDeleter.release(_stmt);
    }
  }

  /**
   * Inserts the whole collection in one transaction with one reused statement. An empty collection
   * writes nothing.
   */
  @Override
  public void insertLinkTags(Collection<LinkTag> linkTagList) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      linkTagInserter.insert(linkTagList);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Deletes a specified link by its id (if present)
   */
  @Override
  public int deleteById(Long linkId) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = linkByIdDeleter.acquire();
    int _argIndex = 1;
    // A null id binds SQL NULL. id=NULL is never true in SQL, so nothing is deleted and 0 is
    // returned.
    if (linkId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, linkId);
    }
    database.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      linkByIdDeleter.release(_stmt);
    }
  }

  /**
   * Returns null when no row matches, which includes a null id, since id=NULL matches no row.
   */
  @Override
  public Link getById(Long linkId) {
    final String _sql = "SELECT * FROM links WHERE id=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (linkId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, linkId);
    }
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(database, _statement, false, null);
      try {
        final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorId");
        final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
        final int _cursorIndexOfUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedOn");
        final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final Link _result;
        if(_cursor.moveToFirst()) {
          final long _tmpProjectId;
          _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final String _tmpDescription;
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          final long _tmpCreatorId;
          _tmpCreatorId = _cursor.getLong(_cursorIndexOfCreatorId);
          final String _tmpCreatedOn;
          _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
          final String _tmpUpdatedOn;
          _tmpUpdatedOn = _cursor.getString(_cursorIndexOfUpdatedOn);
          final long _tmpCategoryId;
          _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          _result = new Link(_tmpId,_tmpProjectId,_tmpName,_tmpDescription,_tmpCreatorId,_tmpCreatedOn,_tmpUpdatedOn,_tmpCategoryId);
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
   * Wraps the base single-item logic in one transaction. Any transaction opened by the methods it
   * calls joins this one, so its writes commit or roll back together.
   */
  @Override
  public void insertIfAbsent(BaseLink item) {
    database.beginTransaction();
    try {
      super.insertIfAbsent(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Maps the rows of a query built by the caller as links. The query must return all eight link
   * columns by name, or getColumnIndexOrThrow throws. The caller owns the query object, so only
   * the cursor is closed here.
   */
  @Override
  public List<Link> rawQuery(SupportSQLiteQuery query) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(database, query, false, null);
      try {
        final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorId");
        final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
        final int _cursorIndexOfUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedOn");
        final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final List<Link> _result = new ArrayList<Link>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final Link _item;
          final long _tmpProjectId;
          _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final String _tmpDescription;
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          final long _tmpCreatorId;
          _tmpCreatorId = _cursor.getLong(_cursorIndexOfCreatorId);
          final String _tmpCreatedOn;
          _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
          final String _tmpUpdatedOn;
          _tmpUpdatedOn = _cursor.getString(_cursorIndexOfUpdatedOn);
          final long _tmpCategoryId;
          _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          _item = new Link(_tmpId,_tmpProjectId,_tmpName,_tmpDescription,_tmpCreatorId,_tmpCreatedOn,_tmpUpdatedOn,_tmpCategoryId);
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

  /**
   * The same lookup as getById, so a missing id yields null.
   */
  @Override
  public Link getRelation(Long id) {
    return getById(id);
  }

  /**
   * Counts the links rows with the given id. COUNT(*) always returns one row, so the 0 fallback
   * would apply only to an empty cursor. A null id counts 0 because id=NULL matches nothing.
   */
  @Override
  public int countFor(Long id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM links WHERE id=?", 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, id);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Stores the link: a new row, or the stored row of its id updated.
   */
  @Override
  public void insert(BaseLink item) {
    // Runs inside the transaction that insertIfAbsent opens, so whatever the base class writes for
    // this item commits or rolls back as one.
    insertIfAbsent(item);
  }
}
