/*
 * Stores PersonInfo rows in the people_info table through Room, fulfilling the PersonInfoDao
 * contract. Each write (bulk insert, single insert, delete by id, delete all) runs in its own
 * transaction, which commits only if the statement returns normally. Each read runs one query and
 * maps every row, by column name, into a PersonInfo. Insert and delete statements are set up once
 * in the constructor and reused. Query statements are acquired on each call and released in a
 * finally block.
 */
package app.people.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalvalin.projects.business.entity.people.PersonInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class RoomPersonInfoDao extends PersonInfoDao {
  private final RoomDatabase database;

  private final SharedSQLiteStatement deleteByIdStatement;

  private final SharedSQLiteStatement deleteAllStatement;

  private final EntityInsertionAdapter<PersonInfo> insertionAdapter;

  public RoomPersonInfoDao(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<PersonInfo>(database) {
      @Override
      public void bind(SupportSQLiteStatement statement, PersonInfo value) {
        if (value.getFirstName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getFirstName());
        }
        if (value.getLastName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getLastName());
        }
        if (value.getAvatarUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getAvatarUrl());
        }
        statement.bindLong(4, value.getId());
      }

      @Override
      public String createQuery() {
        // INSERT OR REPLACE means that when a row would break a uniqueness constraint, SQLite
        // deletes the conflicting row and inserts this one. Both insert paths therefore overwrite
        // a conflicting row rather than skip it.
        return "INSERT OR REPLACE INTO `people_info` (`firstName`,`lastName`,`avatarUrl`,`id`) VALUES (?,?,?,?)";
      }
    };
    // A shared statement compiles its SQL once and hands out the same prepared statement through
    // acquire and release, so each user must release it after executing.
    this.deleteByIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM people_info WHERE id=?";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM people_info";
        return _query;
      }
    };
  }

  @Override
  public List<PersonInfo> readAll() {
    final String _sql = "SELECT * FROM people_info";
    // Takes zero bind arguments. The RoomSQLiteQuery comes from a pool and goes back to it through
    // release() in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      // Columns are looked up by name, so the column order of SELECT * does not matter. A missing
      // column makes getColumnIndexOrThrow throw before any row is read.
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUrl");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // The list is presized to the row count. An empty table yields an empty list, never null.
      final List<PersonInfo> _result = new ArrayList<PersonInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PersonInfo _item;
        final String _tmpFirstName;
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        final String _tmpLastName;
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        final String _tmpAvatarUrl;
        _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        // PersonInfo's constructor takes the id first, then firstName, lastName and avatarUrl,
        // which differs from the INSERT column order.
        _item = new PersonInfo(_tmpId,_tmpFirstName,_tmpLastName,_tmpAvatarUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAllIfAbsent(Collection<PersonInfo> personInfos) {
    // insertionAdapter.insert writes the whole collection inside one transaction. Either every
    // element is kept or, if one insert throws, none are.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.insertionAdapter.insert(personInfos);
      // setTransactionSuccessful() is reached only when insert() returns normally. endTransaction() runs in every case.
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public int clear() {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
    this.database.beginTransaction();
    try {
      // Returns the number of deleted rows: 3 when the table held three people, 0 on an empty
      // table.
      final int _result = _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
      this.deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public List<PersonInfo> loadByIds(Collection<Long> ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM people_info WHERE id IN (");
    // Adds one placeholder per id. For ids [5, 9, 12] the SQL becomes SELECT * FROM people_info
    // WHERE id IN (?,?,?), and 5, 9 and 12 are bound at indexes 1, 2 and 3 in the collection's
    // iteration order.
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : ids) {
      // A null element is bound as SQL NULL, which compares equal to nothing, so it matches no
      // row.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUrl");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // Each matching row appears once even if the input repeats an id. With no ORDER BY, the
      // result order need not follow the order of the ids.
      final List<PersonInfo> _result = new ArrayList<PersonInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PersonInfo _item_1;
        final String _tmpFirstName;
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        final String _tmpLastName;
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        final String _tmpAvatarUrl;
        _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item_1 = new PersonInfo(_tmpId,_tmpFirstName,_tmpLastName,_tmpAvatarUrl);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(PersonInfo personInfo) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Commits only if the insert returns. An exception ends the transaction without a commit and
      // propagates to the caller.
      this.insertionAdapter.insert(personInfo);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Not part of PersonInfoDao. Returns how many rows were deleted: 0 when no row has the id, and
   * also 0 for a null id, since id=NULL never matches.
   */
  public int deleteById(Long id) {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.deleteByIdStatement.acquire();
    if (id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, id);
    }
    this.database.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
      this.deleteByIdStatement.release(_stmt);
    }
  }

  @Override
  public PersonInfo getRelation(Long personId) {
    final String _sql = "SELECT * FROM people_info WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (personId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, personId);
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUrl");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final PersonInfo _result;
      // Only the first row is read. With no match the method returns null rather than throwing.
      if(_cursor.moveToFirst()) {
        final String _tmpFirstName;
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        final String _tmpLastName;
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        final String _tmpAvatarUrl;
        _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result = new PersonInfo(_tmpId,_tmpFirstName,_tmpLastName,_tmpAvatarUrl);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countFor(Long id) {
    // COUNT(*) yields exactly one row even for an unknown id, giving 0, so the moveToFirst check
    // only guards the read. A null id also counts 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM people_info WHERE id=?", 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, id);
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
