package globalhome

import androidx.room.RoomDatabase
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

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
