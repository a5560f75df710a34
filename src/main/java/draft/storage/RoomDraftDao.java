/*
 * Room-style implementation of DraftDao over the draft_entities table, whose columns are key,
 * type, updatedAt and content. The constructor prepares one insert adapter and two reusable delete
 * statements tied to the database. Each write runs inside its own transaction, while the lookup
 * builds a fresh query per call and maps at most one row to a RoomDraft. Dates are stored as Long
 * timestamps through dateConverter, and null strings are bound as SQL NULL.
 */
package draft.storage;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import android.database.Cursor;


import com.zalvalin.projects.data.cache.database.converter.DateConverter;
import com.zalvalin.projects.data.draft.storage.entity.RoomDraft;


import java.util.Date;

@SuppressWarnings("unchecked")
public final class RoomDraftDao extends DraftDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<RoomDraft> insertAdapter;

  private final DateConverter dateConverter = new DateConverter();

  private final SharedSQLiteStatement deleteByKeyStatement;

  private final SharedSQLiteStatement deleteAllStatement;

  public RoomDraftDao(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<RoomDraft>(database) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that clashes on a unique or primary key is replaced instead of
        // making the insert fail.
        return "INSERT OR REPLACE INTO `draft_entities` (`key`,`type`,`updatedAt`,`content`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          RoomDraft value) {
        // Positions 1 to 4 follow the column order in the INSERT. A null field takes the bindNull branch
        // instead of bindString.
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        final Long _tmp;
        // updatedAt is stored as the Long from dateConverter.toTimestamp; a null result goes
        // through bindNull.
        _tmp = dateConverter.toTimestamp(value.getUpdatedAt());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.getContent() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContent());
        }
      }
    };
    this.deleteByKeyStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Because = never matches NULL in SQL, a null folderId or tempType deletes nothing, and
        // the call returns 0.
        String _query = "DELETE FROM draft_entities WHERE `key`=? AND type=?";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM draft_entities";
        return _query;
      }
    };
  }

  @Override
  public long insert(RoomDraft draft) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // insertAndReturnId returns the rowid SQLite assigns to the inserted row, and insert passes
      // it on to the caller.
      long _result = insertAdapter.insertAndReturnId(draft);
      // setTransactionSuccessful() runs only when the insert returns without throwing; endTransaction() runs in every case.
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public RoomDraft findByKeyAndType(String folderId, String tempType) {
    final String _sql = "SELECT * FROM draft_entities WHERE `key`=? AND type=? LIMIT 1";
    // acquire takes the SQL and its argument count, which is 2 here to match the two placeholders.
    // The query object is handed back with release() in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null folderId or tempType is bound as NULL, which = never matches, so the lookup then
    // returns null.
    if (folderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, folderId);
    }
    _argIndex = 2;
    if (tempType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tempType);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are looked up by name, so the mapping does not depend on the column order
      // of SELECT *; a missing column throws.
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final RoomDraft _result;
      // LIMIT 1 together with moveToFirst reads only the first matching row. When no row matches
      // the result is null, which DraftCache.read passes on and DraftRepositoryImpl.load turns
      // into CacheItemNotFoundException.
      if(_cursor.moveToFirst()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final Long _tmpUpdatedAt;
        // A NULL updatedAt stays null instead of becoming 0 through getLong, so
        // dateConverter.toDate receives null.
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmpUpdatedAt = null;
        } else {
          _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        }
        final Date _tmpUpdatedAt_1;
        _tmpUpdatedAt_1 = dateConverter.toDate(_tmpUpdatedAt);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _result = new RoomDraft(_tmpKey,_tmpType,_tmpUpdatedAt_1,_tmpContent);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when a column lookup or the mapping
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int deleteByKeyAndType(String folderId, String tempType) {
    database.assertNotSuspendingTransaction();
    // The statement is taken from deleteByKeyStatement and handed back with release() in the finally
    // block.
    final SupportSQLiteStatement _stmt = deleteByKeyStatement.acquire();
    int _argIndex = 1;
    if (folderId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, folderId);
    }
    _argIndex = 2;
    if (tempType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, tempType);
    }
    // The arguments are bound before the transaction opens. If executeUpdateDelete throws,
    // endTransaction runs without setTransactionSuccessful, so the transaction is rolled back, and
    // the statement is still released.
    database.beginTransaction();
    try {
      // The count of removed rows goes back to DraftCache.remove, which turns any value above 0
      // into true.
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      deleteByKeyStatement.release(_stmt);
    }
  }

  @Override
  public int deleteAll() {
    database.assertNotSuspendingTransaction();
    // Follows the same acquire, transaction and release pattern as deleteByKeyAndType, but without
    // arguments. DraftCache.clear discards the returned count.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }
}
