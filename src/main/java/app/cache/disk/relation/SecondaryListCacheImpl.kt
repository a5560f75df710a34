/*
 * Adds whole-list reads and writes to SecondaryCache for raw stores whose entity and value types
 * are the same.
 */
package app.cache.disk.relation

import app.cache.disk.ListStore

open class SecondaryListCacheImpl<Key, Value>(private val secondaryListCacheDao: RawRelationStore<Key, Value>)
    : SecondaryCache<Key, Value, Value>(secondaryListCacheDao), ListStore<Key, Value> {

    override fun readAll(): List<Value>? =
        secondaryListCacheDao.readAll().nonEmptyOrNull()

    override fun writeAll(items: Collection<Value>): Unit =
        secondaryListCacheDao.insertAllIfAbsent(items)

    companion object {
        // Turns an empty list into null and passes null or non-empty lists through unchanged.
        fun <V> List<V>?.nonEmptyOrNull(): List<V>? =
            if (this?.isEmpty() == true) null else this
    }

}
