/*
 * Implements ReactionDao on a Room database over a reactions table. Each row holds an owner id, an
 * owner type, an ownReaction string and five per-kind counts. The constructor prepares the write
 * statements once: an insertion adapter that inserts or replaces, and two shared delete statements
 * reused through acquire and release. Every method calls assertNotMainThread before it reaches the
 * database, and each write runs in its own transaction. findByOwner takes a pooled query on each
 * call and maps at most one row back into Reactions.
 */
package app.reactions.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalvalin.projects.business.entity.reaction.Reactions;
import com.zalvalin.projects.business.entity.reaction.ReactionsCount;

public final class ReactionDaoImpl extends ReactionDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<Reactions> insertionAdapter;

  /**
   * Shared statements are compiled once. acquire hands out the cached statement and release
   * returns it, so each use has to release it in a finally block.
   */
  private final SharedSQLiteStatement deleteByOwnerAdapter;

  private final SharedSQLiteStatement deleteAllAdapter;

  public ReactionDaoImpl(RoomDatabase db) {
    this.database = db;
    this.insertionAdapter = new EntityInsertionAdapter<Reactions>(db) {
      @Override
      public String createQuery() {
        // When the new row conflicts with a stored row on a key or unique constraint, OR REPLACE
        // deletes the stored row and inserts this one, so the insert overwrites instead of
        // failing.
        return "INSERT OR REPLACE INTO `reactions` (`ownerId`,`ownerType`,`ownReaction`,`count_like`,`count_dislike`,`count_heart`,`count_joy`,`count_frown`) VALUES (?,?,?,?,?,?,?,?)";
      }

      // Placeholder positions follow the column list: 1 is ownerId, 2 is ownerType, 3 is
      // ownReaction, and 4 to 8 are the like, dislike, heart, joy and frown counts. Null strings
      // are bound as SQL NULL.
      @Override
      public void bind(SupportSQLiteStatement stmt, Reactions value) {
        stmt.bindLong(1, value.getOwnerId());
        if (value.getOwnerType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOwnerType());
        }
        if (value.getOwnReaction() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOwnReaction());
        }
        ReactionsCount _countReactionsCount = value.getCount();
        if (_countReactionsCount != null) {
          stmt.bindLong(4, _countReactionsCount.getLike());
          stmt.bindLong(5, _countReactionsCount.getDislike());
          stmt.bindLong(6, _countReactionsCount.getHeart());
          stmt.bindLong(7, _countReactionsCount.getJoy());
          stmt.bindLong(8, _countReactionsCount.getFrown());
        } else {
          // With no ReactionsCount, all five count columns are stored as NULL, which findByOwner
          // reads back as a null count.
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
        }
      }
    };
    this.deleteByOwnerAdapter = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        return "DELETE FROM reactions WHERE ownerId=? AND ownerType=?";
      }
    };
    this.deleteAllAdapter = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        return "DELETE FROM reactions";
      }
    };
  }

  @Override
  public void insert(final Reactions reactions) {
    // Room throws here on the main thread unless the database allows main-thread queries. The
    // transaction commits only if setTransactionSuccessful is reached, so if insert throws,
    // endTransaction rolls it back.
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      insertionAdapter.insert(reactions);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public int deleteByOwner(final long ownerId, final String ownerType) {
    database.assertNotMainThread();
    final SupportSQLiteStatement _stmt = deleteByOwnerAdapter.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, ownerId);
    _argIndex = 2;
    // A null ownerType binds NULL. Since ownerType=NULL is never true in SQL, such a call deletes
    // nothing and returns 0.
    if (ownerType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ownerType);
    }
    database.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, for example 1 when one row matches
      // owner 42 with the given type and 0 when none does.
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      // Releasing after endTransaction returns the statement for reuse even when the delete
      // throws.
      deleteByOwnerAdapter.release(_stmt);
    }
  }

  @Override
  public int deleteAll() {
    database.assertNotMainThread();
    final SupportSQLiteStatement _stmt = deleteAllAdapter.acquire();
    database.beginTransaction();
    try {
      // Removes every row with one statement and returns how many were deleted, which is 0 on an
      // empty table.
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      deleteAllAdapter.release(_stmt);
    }
  }

  @Override
  public Reactions findByOwner(final long ownerId, final String ownerType) {
    // LIMIT 1 together with moveToFirst means at most one row is mapped. As in deleteByOwner, a
    // null ownerType matches nothing and so yields null.
    final String _sql = "SELECT * FROM reactions WHERE ownerId=? AND ownerType=? LIMIT 1";
    // The query comes from a shared pool sized for two arguments and has to be released, which the
    // finally block does along with closing the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ownerId);
    _argIndex = 2;
    if (ownerType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerType);
    }
    database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column indexes are looked up by name, so the mapping does not depend on column order, and
      // a missing column throws rather than reading the wrong one.
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
      final int _cursorIndexOfOwnerType = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerType");
      final int _cursorIndexOfOwnReaction = CursorUtil.getColumnIndexOrThrow(_cursor, "ownReaction");
      final int _cursorIndexOfLike = CursorUtil.getColumnIndexOrThrow(_cursor, "count_like");
      final int _cursorIndexOfDislike = CursorUtil.getColumnIndexOrThrow(_cursor, "count_dislike");
      final int _cursorIndexOfHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "count_heart");
      final int _cursorIndexOfJoy = CursorUtil.getColumnIndexOrThrow(_cursor, "count_joy");
      final int _cursorIndexOfFrown = CursorUtil.getColumnIndexOrThrow(_cursor, "count_frown");
      final Reactions _result;
      // An empty result leaves _result null, so a missing owner comes back as null, not as an
      // exception.
      if(_cursor.moveToFirst()) {
        final long _tmpOwnerId;
        _tmpOwnerId = _cursor.getLong(_cursorIndexOfOwnerId);
        final String _tmpOwnerType;
        _tmpOwnerType = _cursor.getString(_cursorIndexOfOwnerType);
        final String _tmpOwnReaction;
        _tmpOwnReaction = _cursor.getString(_cursorIndexOfOwnReaction);
        final ReactionsCount _tmpCount;
        // The embedded count is left null only when all of its columns are null.
        if (!(_cursor.isNull(_cursorIndexOfLike) && _cursor.isNull(_cursorIndexOfDislike) && _cursor.isNull(_cursorIndexOfHeart) && _cursor.isNull(_cursorIndexOfJoy) && _cursor.isNull(_cursorIndexOfFrown))) {
          final int _tmpLike;
          _tmpLike = _cursor.getInt(_cursorIndexOfLike);
          final int _tmpDislike;
          _tmpDislike = _cursor.getInt(_cursorIndexOfDislike);
          final int _tmpHeart;
          _tmpHeart = _cursor.getInt(_cursorIndexOfHeart);
          final int _tmpJoy;
          _tmpJoy = _cursor.getInt(_cursorIndexOfJoy);
          final int _tmpFrown;
          _tmpFrown = _cursor.getInt(_cursorIndexOfFrown);
          _tmpCount = new ReactionsCount(_tmpLike,_tmpDislike,_tmpHeart,_tmpJoy,_tmpFrown);
        }  else  {
          // Example: a row written by insert with a null count has all five count columns NULL and
          // lands here, so the round trip keeps count null. A count of five zeros is stored as
          // zeros and comes back as a ReactionsCount, not as null.
          _tmpCount = null;
        }
        _result = new Reactions(_tmpOwnerId,_tmpOwnerType,_tmpOwnReaction,_tmpCount);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
