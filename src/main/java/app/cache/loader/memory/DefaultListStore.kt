/*
 * List store whose readAll always yields null and whose writeAll discards its items.
 */
package app.cache.loader.memory

import app.cache.disk.ListStore

open class DefaultListStore<K, V> : NoOpCache<K, V>(), ListStore<K, V> {

    override fun readAll(): List<V>? {
        return null
    }

    override fun writeAll(items: Collection<V>) {

    }
}
