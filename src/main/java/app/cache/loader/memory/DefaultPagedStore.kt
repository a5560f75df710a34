/*
 * Adds to the empty list store a query that returns null for any parameters.
 */
package app.cache.loader.memory

import app.cache.key2.CacheKeyMarker
import app.cache.disk.QueryStore

open class DefaultPagedStore<K, V, P : CacheKeyMarker> : DefaultListStore<K, V>(), QueryStore<K, V, P> {

    override fun query(requestParams: P): List<V>? {
        return null
    }
}
