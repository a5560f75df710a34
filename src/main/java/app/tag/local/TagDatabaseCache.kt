/*
 * Stores tags through an insert-if-absent DAO and keeps a concurrent in-memory set of stored ids
 * so that known tags are skipped. cacheTags loads that set on its first non-empty call. While the
 * set is empty, cacheTags inserts everything through insertAllIfAbsent, which reloads the ids
 * afterwards. Otherwise it filters out known ids and inserts the rest without a reload.
 */
package app.tag.local

import android.annotation.SuppressLint
import app.cache.disk.relation.RawRelationStore
import com.zalvalin.projects.business.entity.tag.Tag
import com.zalvalin.projects.data.cache.database.dao.InsertIfAbsentDao
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

abstract class TagDatabaseCache : InsertIfAbsentDao<Tag>(),
        RawRelationStore<Long, Tag> {

    // Ids of the tags already stored, used to skip inserting them again
    private val cachedIds = Collections.newSetFromMap(ConcurrentHashMap<Long, Boolean>())
    /**
     * compareAndSet lets only the first caller run the initial reloadIds, even across threads.
     */
    private val initialized = AtomicBoolean(false)

    abstract fun queryTags(offset: Int, limit: Int, isPreview: Boolean): List<Tag>

    abstract fun loadCachedIds(): List<Long>?

    abstract fun count(): Int

    private fun reloadIds() {
        cachedIds.clear()

        loadCachedIds()
                ?.let { cachedIds.addAll(it) }
    }

    @SuppressLint("MissingSuperCall")
    override fun insertAllIfAbsent(items: Collection<Tag>) {
        // reload is true, so after a bulk insert cachedIds is rebuilt from loadCachedIds.
        storeTags(items, true)
    }

    private fun storeTags(collection: Collection<Tag>, reload: Boolean) {
        super.insertAllIfAbsent(collection)

        if (reload) {
            reloadIds()
        }
    }

    /**
     * Empties only the in-memory id set and returns count().
     */
    override fun clear(): Int {
        cachedIds.clear()
        return count()
    }

    fun removeById(id: Long): Int {
        cachedIds.remove(id)

        return deleteById(id)
    }

    abstract fun deleteById(id: Long?): Int

    override fun insertIfAbsent(item: Tag) {
        super.insertIfAbsent(item)
    }

    open fun cacheTags(tagsToSave: List<Tag>) {
        if (tagsToSave.isEmpty()) {
            return
        }

        if (initialized.compareAndSet(false, true)) {
            reloadIds()
        }

        // If nothing is stored yet,
        // push everything as it is without filtering
        if (cachedIds.isEmpty()) {
            insertAllIfAbsent(tagsToSave)
            return
        }

        val tagsToStore = tagsToSave
                .filter { tag ->
                    tag.id !in cachedIds
                }

        // Example: cachedIds {1, 2} and tags 2 and 3 insert only tag 3, and cachedIds stays {1, 2}
        // because reload is false.
        storeTags(tagsToStore, false)
    }

    abstract fun deleteByIds(ids: List<Long>): Int

    abstract fun loadIds(): List<Long>?

}
