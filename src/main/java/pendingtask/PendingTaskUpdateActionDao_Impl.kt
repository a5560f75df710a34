/*
 * Implements the query-free DAO by keeping the database it is given and reporting no type
 * converters.
 */
package pendingtask

import androidx.room.RoomDatabase
import kotlin.reflect.KClass

/**
 * Room's implementation of [PendingTaskUpdateActionDao] in its generated form.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
public class PendingTaskUpdateActionDao_Impl(
  __db: RoomDatabase,
) : PendingTaskUpdateActionDao {
  private val __db: RoomDatabase

  init {
    this.__db = __db
  }

  public companion object {
    /**
     * The empty list means this DAO needs no type converters.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
