package globalhome

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zalvalin.projects.business.entity.globalhome.GlobalHomeItem

/**
 * DAO of the global_home_items table of ProjectsGlobalStorageDatabase: the home customisation's
 * items of one type in their display order, and their saving.
 */
@Dao
interface GlobalHomeItemDao {

    @Query("SELECT * FROM global_home_items WHERE type = :type ORDER BY displayOrder")
    fun getItems(type: String): List<GlobalHomeItem>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveItems(items: List<GlobalHomeItem>)
}
