package draft.storage;

import android.database.Cursor;

import androidx.room.j_2;
import androidx.room.m_2;
import androidx.room.p;

import com.zalvalin.projects.data.cache.database.converter.DateConverter;
import com.zalvalin.projects.data.draft.storage.entity.RoomDraft;

import e.s.a.f_2;

import java.util.Date;

@SuppressWarnings("unchecked")
public final class RoomDraftDao extends DraftDao {
  private final j_2 database;

  private final androidx.room.c<RoomDraft> insertAdapter;

  private final DateConverter dateConverter = new DateConverter();

  private final p deleteByKeyStatement;

  private final p deleteAllStatement;

  public RoomDraftDao(j_2 database) {
    this.database = database;
    this.insertAdapter = new androidx.room.c<RoomDraft>(database) {
      @Override
      public String d() {
        // OR REPLACE makes a row that conflicts on a unique constraint overwrite the existing one.
        return "INSERT OR REPLACE INTO `draft_entities` (`key`,`type`,`updatedAt`,`content`) VALUES (?,?,?,?)";
      }

      @Override
      public void g(f_2 stmt,
          RoomDraft value) {
        // Positions 1 to 4 follow the column order in the INSERT. A null field takes the F branch
        // instead of k.
        if (value.getKey() == null) {
          stmt.F(1);
        } else {
          stmt.k(1, value.getKey());
        }
        if (value.getType() == null) {
          stmt.F(2);
        } else {
          stmt.k(2, value.getType());
        }
        final Long _tmp;
        // updatedAt is stored as the Long from dateConverter.toTimestamp; a null result goes
        // through F.
        _tmp = dateConverter.toTimestamp(value.getUpdatedAt());
        if (_tmp == null) {
          stmt.F(3);
        } else {
          stmt.z(3, _tmp);
        }
        if (value.getContent() == null) {
          stmt.F(4);
        } else {
          stmt.k(4, value.getContent());
        }
      }
    };
    this.deleteByKeyStatement = new p(database) {
      @Override
      public String d() {
        // Matches on both key and type, so a row with the same key but a different type stays.
        String _query = "DELETE FROM draft_entities WHERE `key`=? AND type=?";
        return _query;
      }
    };
    this.deleteAllStatement = new p(database) {
      @Override
      public String d() {
        String _query = "DELETE FROM draft_entities";
        return _query;
      }
    };
  }

  @Override
  public long insert(RoomDraft draft) {
    database.b();
    database.c();
    try {
      long _result = insertAdapter.j(draft);
      // s() runs only when the insert returns without throwing; g() runs in every case.
      database.s();
      return _result;
    } finally {
      database.g();
    }
  }

  @Override
  public RoomDraft findByKeyAndType(String folderId, String tempType) {
    // LIMIT 1 returns at most one row. If several rows match, this query does not choose which
    // one.
    final String _sql = "SELECT * FROM draft_entities WHERE `key`=? AND type=? LIMIT 1";
    final m_2 _statement = m_2.c(_sql, 2);
    int _argIndex = 1;
    if (folderId == null) {
      _statement.F(_argIndex);
    } else {
      _statement.k(_argIndex, folderId);
    }
    _argIndex = 2;
    if (tempType == null) {
      _statement.F(_argIndex);
    } else {
      _statement.k(_argIndex, tempType);
    }
    database.b();
    final Cursor _cursor = androidx.room.s.c.b(database, _statement, false, null);
    try {
      final int _cursorIndexOfKey = androidx.room.s.b.c(_cursor, "key");
      final int _cursorIndexOfType = androidx.room.s.b.c(_cursor, "type");
      final int _cursorIndexOfUpdatedAt = androidx.room.s.b.c(_cursor, "updatedAt");
      final int _cursorIndexOfContent = androidx.room.s.b.c(_cursor, "content");
      final RoomDraft _result;
      // No matching row yields null, which load() reports as not found.
      if(_cursor.moveToFirst()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final Long _tmpUpdatedAt;
        // Checked first so a NULL column stays null instead of going through getLong.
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
      // Cursor and statement are released on every path, including exceptions.
      _cursor.close();
      _statement.f();
    }
  }

  @Override
  public int deleteByKeyAndType(String folderId, String tempType) {
    database.b();
    // The statement is taken from deleteByKeyStatement and handed back with f() in the finally
    // block.
    final f_2 _stmt = deleteByKeyStatement.a();
    int _argIndex = 1;
    if (folderId == null) {
      _stmt.F(_argIndex);
    } else {
      _stmt.k(_argIndex, folderId);
    }
    _argIndex = 2;
    if (tempType == null) {
      _stmt.F(_argIndex);
    } else {
      _stmt.k(_argIndex, tempType);
    }
    database.c();
    try {
      // This count is what DraftCache.remove compares against zero.
      final int _result = _stmt.X();
      database.s();
      return _result;
    } finally {
      database.g();
      deleteByKeyStatement.f(_stmt);
    }
  }

  @Override
  public int deleteAll() {
    database.b();
    final f_2 _stmt = deleteAllStatement.a();
    database.c();
    try {
      final int _result = _stmt.X();
      database.s();
      return _result;
    } finally {
      database.g();
      deleteAllStatement.f(_stmt);
    }
  }
}
