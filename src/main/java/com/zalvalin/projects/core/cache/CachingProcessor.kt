/*
 * Wraps a ListStore, delegating its members to it, and keeps a per-id map of key-to-value entries
 * where the first value stored for a key wins. reset clears both the inner store and the cache,
 * clearCache swaps in a fresh map, and evictBucket drops one id.
 */
package com.zalvalin.projects.core.cache

import com.zalvalin.projects.business.entity.base.BusinessIdEntity
import app.observable.Identifiable
import entity.repository.ListStore
import java.util.concurrent.ConcurrentHashMap

open class CachingProcessor<Key : Any, Entity : BusinessIdEntity, Model : Identifiable>(
    open val innerProcessor: ListStore<Entity, Model>
) : ListStore<Entity, Model> by innerProcessor, Reducer<Key, Comparable<*>> {

    /**
     * Marked volatile so that clearCache's replacement map is seen by other threads.
     */
    @Volatile
    private var cache: ConcurrentHashMap<Long, ConcurrentHashMap<Key, Comparable<*>>> = ConcurrentHashMap()

    override fun reduce(key: Key, id: Long, state: Comparable<*>): Comparable<*>? {
        // The first call for id 5 stores a bucket {k: s} and returns null. A later reduce(k, 5, t)
        // keeps s and returns it.
        return getOrCreateBucket(key, id, state)?.putIfAbsent(key, state)
    }

    fun countWithReset(reset: Boolean): Long {
        if (reset) clearCache()
        return count
    }

    override fun reset() {
        innerProcessor.reset()
        clearCache()
    }

    open fun clearCache() {
        cache = ConcurrentHashMap()
    }

    open fun evictBucket(id: Long) {
        cache.remove(id)
    }

    /**
     * Stores a new bucket holding [key] for [id] unless one exists;
     * returns the already existing bucket, or null when the new one was stored.
     */
    private fun getOrCreateBucket(
        key: Key,
        id: Long,
        state: Comparable<*>
    ): ConcurrentHashMap<Key, Comparable<*>>? {

        // A new bucket is built on every call and is discarded when putIfAbsent finds an existing
        // one for the id.
        return ConcurrentHashMap<Key, Comparable<*>>()
            .also { it.put(key, state) }
            .let { cache.putIfAbsent(id, it) }
    }

}
