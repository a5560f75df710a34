/*
 * Room-backed storage for recent search queries in the recent_searches table, where each row holds
 * a query string and a lastModifiedAt string. The constructor prepares one insertion adapter and
 * two reusable delete statements, which the write methods borrow. The read methods build a fresh
 * query per call and map each row through the same query/lastModifiedAt column lookup. Every
 * method except countFor runs inside a transaction that is marked successful only after the work
 * completes, so a thrown exception rolls it back.
 */
package app.search.recent;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalvalin.projects.business.entity.search.query.RecentSearchQuery;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class RecentSearchQueryDaoImpl extends RecentSearchQueryDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<RecentSearchQuery> insertionAdapter;

  private final SharedSQLiteStatement clearQuery;

  private final SharedSQLiteStatement deleteQuery;

  public RecentSearchQueryDaoImpl(final RoomDatabase database) {
    this.db = database;
    // Both insert methods go through this adapter, so a row that conflicts with an existing unique
    // key is replaced rather than rejected.
    this.insertionAdapter = new EntityInsertionAdapter<RecentSearchQuery>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `recent_searches` (`query`,`lastModifiedAt`) VALUES (?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final RecentSearchQuery entity) {
        // Null fields are bound as SQL NULL. Binding parameters are 1-based, so position 1 is
        // query and position 2 is lastModifiedAt.
        if (entity.getQuery() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getQuery());
        }
        if (entity.getLastModifiedAt() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getLastModifiedAt());
        }
      }
    };
    // Shared statements are compiled once and reused; each use must acquire and then release them,
    // as clear() and deleteByQuery() do.
    this.clearQuery = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM recent_searches";
      }
    };
    this.deleteQuery = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM recent_searches WHERE `query`=?";
      }
    };
  }

  @Override
  public void insert(final RecentSearchQuery obj) {
    // Fails fast if a suspending transaction is active, before a blocking transaction is opened
    // here.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      insertionAdapter.insert(obj);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insertAllIfAbsent(final Collection<RecentSearchQuery> objs) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // All rows are written in one transaction, so an exception on any item leaves none of the
      // collection stored.
      insertionAdapter.insert(objs);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public int clear() {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement stmt = clearQuery.acquire();
    db.beginTransaction();
    try {
      final int _result = stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
      // Number of rows deleted; 0 when the table was already empty.
      return _result;
    } finally {
      db.endTransaction();
      // Released after the transaction ends, so the compiled statement can be reused by the next
      // clear().
      clearQuery.release(stmt);
    }
  }

  @Override
  public List<RecentSearchQuery> readAll() {
    // lastModifiedAt is compared as text, so the newest-first order depends on the stored strings
    // sorting that way.
    final String _sql = "SELECT * FROM recent_searches ORDER BY lastModifiedAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(db, _statement, false, null);
      try {
        // Column positions are looked up once by name, throwing if a column is missing, and then
        // reused for every row.
        final int _cursorIndexOfQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "query");
        final int _cursorIndexOfLastModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedAt");
        // Pre-sized to the row count; an empty table yields an empty list, never null.
        final List<RecentSearchQuery> _result = new ArrayList<RecentSearchQuery>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final String _tmpQuery;
          _tmpQuery = _cursor.getString(_cursorIndexOfQuery);
          final String _tmpLastModifiedAt;
          _tmpLastModifiedAt = _cursor.getString(_cursorIndexOfLastModifiedAt);
          final RecentSearchQuery _item;
          _item = new RecentSearchQuery(_tmpQuery,_tmpLastModifiedAt);
          _result.add(_item);
        }
        db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public RecentSearchQuery getRelation(final String id) {
    final String _sql = "SELECT * FROM recent_searches WHERE `query`=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and `query`=NULL is never true in SQL, so the lookup then returns
    // null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(db, _statement, false, null);
      try {
        final int _cursorIndexOfQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "query");
        final int _cursorIndexOfLastModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedAt");
        final RecentSearchQuery _result;
        // Returns null when no row matches; LIMIT 1 means at most one row is read.
        if (_cursor.moveToFirst()) {
          final String _tmpQuery;
          _tmpQuery = _cursor.getString(_cursorIndexOfQuery);
          final String _tmpLastModifiedAt;
          _tmpLastModifiedAt = _cursor.getString(_cursorIndexOfLastModifiedAt);
          _result = new RecentSearchQuery(_tmpQuery,_tmpLastModifiedAt);
        } else {
          _result = null;
        }
        db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Returns how many rows had exactly this query; a null id matches nothing and gives 0.
   */
  public int deleteByQuery(final String id) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteQuery.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
      deleteQuery.release(_stmt);
    }
  }

  @Override
  public List<RecentSearchQuery> getRecent(final int limit) {
    final String _sql = "SELECT * FROM recent_searches ORDER BY lastModifiedAt DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Example: limit 5 with 3 stored rows returns all 3, newest first. A limit of 0 returns an
    // empty list, and a negative limit lets SQLite return every row.
    _statement.bindLong(_argIndex, limit);
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(db, _statement, false, null);
      try {
        final int _cursorIndexOfQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "query");
        final int _cursorIndexOfLastModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedAt");
        final List<RecentSearchQuery> _result = new ArrayList<RecentSearchQuery>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final String _tmpQuery;
          _tmpQuery = _cursor.getString(_cursorIndexOfQuery);
          final String _tmpLastModifiedAt;
          _tmpLastModifiedAt = _cursor.getString(_cursorIndexOfLastModifiedAt);
          final RecentSearchQuery _item;
          _item = new RecentSearchQuery(_tmpQuery,_tmpLastModifiedAt);
          _result.add(_item);
        }
        db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public int countFor(String query) {
    // Counts the rows matching the query; a null argument binds NULL and so counts 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM recent_searches WHERE query=?", 1);
    if (query == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, query);
    }
    db.assertNotSuspendingTransaction();
    // Unlike the other methods, this read runs without opening a transaction.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // COUNT(*) always yields one row, so the 0 fallback is reached only if the cursor is empty.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
