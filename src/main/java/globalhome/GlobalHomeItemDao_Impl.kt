/*
 * Runs the DAO's two statements directly on Room's connection. The read binds the type, maps each
 * row's columns by name into a GlobalHomeItem and returns them in displayOrder. The write inserts
 * or replaces each item in turn inside one writable transaction.
 */
package globalhome

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import com.zalvalin.projects.business.entity.globalhome.GlobalHomeItem
import kotlin.reflect.KClass

/**
 * Room's implementation of [GlobalHomeItemDao] in its generated form.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
public class GlobalHomeItemDao_Impl(
  __db: RoomDatabase,
) : GlobalHomeItemDao {
  private val __db: RoomDatabase

  init {
    this.__db = __db
  }

  public override fun getItems(type: String): List<GlobalHomeItem> {
    val _sql: String = "SELECT * FROM global_home_items WHERE type = ? ORDER BY displayOrder"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, type)
        val _columnNames: List<String> = _stmt.getColumnNames()
        // Columns are found by name, so their order in the table does not matter; indexOf gives -1
        // for a name that is absent.
        val _cursorIndexOfId: Int = _columnNames.indexOf("id")
        val _cursorIndexOfType: Int = _columnNames.indexOf("type")
        val _cursorIndexOfDisplayOrder: Int = _columnNames.indexOf("displayOrder")
        val _cursorIndexOfIsActive: Int = _columnNames.indexOf("isActive")
        val _result: MutableList<GlobalHomeItem> = mutableListOf()
        // Each step moves to the next row. displayOrder and isActive are read as longs, and
        // isActive is true for any non-zero value.
        while (_stmt.step()) {
          _result.add(GlobalHomeItem(
            _stmt.getLong(_cursorIndexOfId),
            _stmt.getText(_cursorIndexOfType),
            _stmt.getLong(_cursorIndexOfDisplayOrder).toInt(),
            _stmt.getLong(_cursorIndexOfIsActive).toInt() != 0,
          ))
        }
        _result
      } finally {
        // The statement is closed even when binding or reading a row throws.
        _stmt.close()
      }
    }
  }

  public override fun saveItems(items: List<GlobalHomeItem>) {
    val _sql: String = "INSERT OR REPLACE INTO `global_home_items` (`id`,`type`,`displayOrder`,`isActive`) VALUES (?,?,?,?)"
    performBlocking(__db, false, true) { _connection ->
      for (_item in items) {
        val _stmt = _connection.prepare(_sql)
        try {
          _stmt.bindLong(1, _item.id)
          _stmt.bindText(2, _item.type)
          _stmt.bindLong(3, _item.displayOrder.toLong())
          // SQLite has no boolean type, so isActive is stored as 1 or 0 and read back by the
          // non-zero test in getItems.
          _stmt.bindLong(4, if (_item.isActive) 1L else 0L)
          _stmt.step()
        } finally {
          _stmt.close()
        }
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
