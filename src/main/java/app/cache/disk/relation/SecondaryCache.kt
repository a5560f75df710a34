/*
 * Adapts a RelationStore to the KeyValueStore interface by passing reads, existence checks,
 * inserts and clears to the store.
 */
package app.cache.disk.relation

import app.cache.disk.KeyValueStore
import java.io.IOException

open class SecondaryCache<Key, Entity, Value: Entity>(private val secondaryCacheDao: RelationStore<Key, Entity, Value>)
    : KeyValueStore<Key, Value> {

    @Throws(IOException::class)
    override fun read(key: Key): Value? {
        return secondaryCacheDao.getRelation(key)
    }

    @Throws(IOException::class)
    override fun clear() {
        secondaryCacheDao.clear()
    }

    @Throws(IOException::class)
    override fun contains(key: Key): Boolean {
        // A key counts as present when the store reports at least one row for it; zero means
        // absent.
        return secondaryCacheDao.countFor(key) > 0
    }

    @Throws(IOException::class)
    override fun write(primaryKey: Key, keyValue: Value) {
        // only the value is inserted; the key is not used here
        secondaryCacheDao.insert(keyValue)
    }

}
