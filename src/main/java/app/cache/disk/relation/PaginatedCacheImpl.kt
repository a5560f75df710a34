/*
 * Adds whole-list reads and writes on top of SecondaryCache. Reads go to the store's relation
 * list, and writes insert items only where absent.
 */
package app.cache.disk.relation

import app.cache.disk.ListStore
import java.io.IOException

open class PaginatedCacheImpl<Key, Entity, Value: Entity>(private val secondaryListCacheDao: EntityRelationStore<Key, Entity, Value>)
    : SecondaryCache<Key, Entity, Value>(secondaryListCacheDao), ListStore<Key, Value>
{

    @Throws(IOException::class)
    override fun readAll(): List<Value>? =
        with(SecondaryListCacheImpl) { secondaryListCacheDao.listRelations().nonEmptyOrNull() }

    @Throws(IOException::class)
    override fun writeAll(items: Collection<Value>) =
        secondaryListCacheDao.insertAllIfAbsent(ArrayList<Entity>(items))

}
