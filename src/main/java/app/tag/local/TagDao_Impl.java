/*
 * Maps Tag objects to rows of the tags table and back. Each method runs its SQL in a Room
 * transaction, which commits only when setTransactionSuccessful is reached before endTransaction.
 * Writes use two adapters: an INSERT OR IGNORE one that leaves a stored id alone and reports row
 * ids, and an UPDATE matched by id. The public insert, insertAllIfAbsent and cacheTags wrap the
 * superclass method in one outer transaction, so whatever it writes commits or rolls back
 * together. Reads share one mapper for tag rows and one for id lists.
 */
package app.tag.local;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.zalvalin.projects.business.entity.tag.Tag;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Room implementation of TagDao over the tags table.
 */
public final class TagDao_Impl extends TagDao {
  /**
   * Every statement and transaction here runs on this database. Transactions on it nest, so an
   * adapter's inner transaction joins an outer one opened by insert, insertAllIfAbsent or
   * cacheTags.
   */
  private final RoomDatabase __db;

  /**
   * Binds a Tag in the column order isSpecial, name, color, id. The update adapter uses the same
   * order for its first four placeholders.
   */
  private final EntityInsertionAdapter<Tag> __insertionAdapterOfTag;
  private final EntityDeletionOrUpdateAdapter<Tag> __updateAdapterOfTag;
  private final SharedSQLiteStatement __preparedStmtOfCount;
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public TagDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTag = new EntityInsertionAdapter<Tag>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE: a tag whose id is already stored is skipped rather than replaced, and the
        // insert reports -1 for it.
        return "INSERT OR IGNORE INTO `tags` (`isSpecial`,`name`,`color`,`id`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Tag entity) {
        // SQLite has no boolean type, so isSpecial is stored as 1 or 0. __queryTags reads any
        // non-zero value back as true.
        statement.bindLong(1, entity.isSpecial() ? 1 : 0);
        statement.bindString(2, entity.getName());
        // Color is optional: a null color is bound as SQL NULL, and __queryTags reads NULL back as
        // null.
        if (entity.getColor() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getColor());
        }
        statement.bindLong(4, entity.getId());
      }
    };
    this.__updateAdapterOfTag = new EntityDeletionOrUpdateAdapter<Tag>(__db) {
      @Override
      public String createQuery() {
        // Sets every column, id included, and matches the row by that same id, so the id never
        // changes. A tag with no stored row updates nothing and raises no error.
        return "UPDATE OR ABORT `tags` SET `isSpecial` = ?,`name` = ?,`color` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Tag entity) {
        statement.bindLong(1, entity.isSpecial() ? 1 : 0);
        statement.bindString(2, entity.getName());
        if (entity.getColor() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getColor());
        }
        statement.bindLong(4, entity.getId());
        // The fifth placeholder is the WHERE id. It must get the same id as the SET column at
        // position 4.
        statement.bindLong(5, entity.getId());
      }
    };
    // This shared statement deletes every row of tags. count() runs it and returns how many rows
    // it removed.
    this.__preparedStmtOfCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM tags";
      }
    };
    // A shared delete of one tag by id. Acquiring and releasing it around each use keeps the
    // single compiled statement free for the next caller.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM tags WHERE id=?";
      }
    };
  }

  /**
   * Runs the id-matched UPDATE, not an insert, so a tag whose id is not stored yet leaves the
   * table unchanged.
   */
  @Override
  protected void insertItem(Tag tag) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTag.handle(tag);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates every tag of the collection in one transaction. If any update throws, none of them is
   * kept.
   */
  @Override
  protected void insertItems(Collection<? extends Tag> tagRows) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTag.handleMultiple(tagRows);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts each tag with OR IGNORE and returns its row id in input order, with -1 for each tag
   * whose id was already stored. Example: for tags 5 and 9 with 5 already stored, the first entry
   * is -1 and the second is the new row id.
   */
  @Override
  protected List<Long> findRowIds(Collection<? extends Tag> tagRows) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfTag.insertAndReturnIdsList(tagRows);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The one-tag form of findRowIds: the new row id, or -1 when the tag's id is already stored.
   */
  @Override
  protected long findRowId(Tag row) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfTag.insertAndReturnId(row);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Opens an outer transaction around the superclass method. A throw midway skips
   * setTransactionSuccessful, so endTransaction rolls back every tag of the batch.
   */
  @Override
  public void insertAllIfAbsent(Collection<Tag> tags) {
    __db.beginTransaction();
    try {
      super.insertAllIfAbsent(tags);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The same outer transaction as insertAllIfAbsent, for one tag.
   */
  @Override
  public void insert(Tag row) {
    __db.beginTransaction();
    try {
      super.insert(row);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Whatever the superclass writes for the list commits as one unit or not at all.
   */
  @Override
  public void cacheTags(List<Tag> tags) {
    __db.beginTransaction();
    try {
      super.cacheTags(tags);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the tags table through the shared DELETE and returns the number of rows removed, which
   * is 0 on an empty table.
   */
  @Override
  public int count() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the finally after it ends.
    // This returns it for reuse even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfCount.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfCount.release(_stmt);
    }
  }

  @Override
  public int deleteById(Long tagId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    // A null id is bound as NULL. Since id=NULL is never true in SQL, nothing is deleted and 0 is
    // returned.
    if (tagId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, tagId);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public int deleteByIds(List<Long> ids) {
    __db.assertNotSuspendingTransaction();
    // The placeholder count depends on ids.size(), so this statement is built and compiled on each
    // call rather than shared. For ids [3, 7] the SQL is DELETE FROM tags WHERE id IN(?,?).
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM tags WHERE id IN(");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(")");
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    int _argIndex = 1;
    for (Long _item : ids) {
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
      // The per-call statement is closed after use. A failure while closing is dropped, so it
      // cannot replace the result or the exception of the delete.
      try {
        _stmt.close();
      } catch (Exception ignored) {
      }
    }
  }

  @Override
  public List<Long> loadIds() {
    return __queryIds(RoomSQLiteQuery.acquire("SELECT id FROM tags", 0));
  }

  @Override
  public List<Long> loadCachedIds() {
    // Only tags stored with isSpecial as 1 are returned.
    return __queryIds(RoomSQLiteQuery.acquire("SELECT tags.id FROM tags WHERE isSpecial = 1", 0));
  }

  /**
   * Reads the first column of every row as an id and keeps a NULL as a null entry. The query is
   * released back to Room's pool in the finally, so callers must not use it afterwards.
   */
  private List<Long> __queryIds(RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          _result.add(_cursor.isNull(0) ? null : _cursor.getLong(0));
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Tag> readAll() {
    return __queryTags(RoomSQLiteQuery.acquire("SELECT * FROM tags", 0));
  }

  @Override
  public List<Tag> queryTags(int offset, int limit, boolean isSpecial) {
    // SQLite reads LIMIT a, b as offset a and count b, so offset is bound second and limit third.
    // Offset 20 with limit 10 gives the 21st to 30th tags by name that have the given isSpecial.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tags WHERE isSpecial = ? ORDER BY name LIMIT ?, ?", 3);
    _statement.bindLong(1, isSpecial ? 1 : 0);
    _statement.bindLong(2, offset);
    _statement.bindLong(3, limit);
    return __queryTags(_statement);
  }

  @Override
  public Tag getRelation(Long tagId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tags WHERE id=? LIMIT 1", 1);
    // A null id is bound as NULL and matches no row, so the method returns null. LIMIT 1 keeps at
    // most the first match.
    if (tagId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, tagId);
    }
    final List<Tag> _result = __queryTags(_statement);
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public int countFor(Long tagId) {
    // COUNT(*) always yields one row, holding the number of rows with that id; a null id counts 0.
    // Unlike the other reads, this one opens no transaction.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM tags WHERE id=?", 1);
    if (tagId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, tagId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Maps full tag rows for any SELECT * on tags and releases the query in the finally. A missing
   * column makes getColumnIndexOrThrow throw before any row is read.
   */
  private List<Tag> __queryTags(RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfIsSpecial = CursorUtil.getColumnIndexOrThrow(_cursor, "isSpecial");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final List<Tag> _result = new ArrayList<Tag>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          // isSpecial is not a constructor argument, so it is set after construction from the
          // stored 1 or 0.
          final Tag _item = new Tag(_cursor.getLong(_cursorIndexOfId), _cursor.getString(_cursorIndexOfName), _cursor.isNull(_cursorIndexOfColor) ? null : _cursor.getString(_cursorIndexOfColor));
          _item.setSpecial(_cursor.getInt(_cursorIndexOfIsSpecial) != 0);
          _result.add(_item);
        }
        // Success is marked only after the whole cursor is read. A throw while mapping leaves the
        // read transaction unmarked, and endTransaction then rolls it back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }
}
