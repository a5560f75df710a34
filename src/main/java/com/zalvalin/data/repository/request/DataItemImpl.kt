/*
 * Holds one loaded value together with the key it was requested under and three flags about where
 * it came from, and exposes them through the Resource interface. Several interface methods read
 * the same field: isCached and isFromCache both return the cache flag, and isDirty returns the
 * stale flag.
 */
package com.zalvalin.data.repository.request

import app.cache.Resource

class DataItemImpl<T : Any>(
    private val data: T,
    private val requestKey: String?,
    private val isFromCache: Boolean,
    private val isFromMemoryCache: Boolean,
    private val isStale: Boolean,
) : Resource<T> {

    override fun isCached() = isFromCache

    override fun getRequestKey() = requestKey

    override fun isFromCache() = isFromCache

    override fun isFromMemoryCache() = isFromMemoryCache

    override fun isStale() = isStale

    /**
     * The key and flags under the names of the older callers: the request key, and a value served
     * from memory.
     */
    override fun getKey() = requestKey

    override fun isFailed() = isFromMemoryCache

    override fun isDirty() = isStale

    override fun get(): T {
        return data
    }

    /**
     * Two items are equal only when the value, the key and all three flags match, and a null key
     * matches only another null key.
     */
    override fun equals(other: Any?): Boolean {
        return (this === other ||
                (other is DataItemImpl<*> &&
                        data == other.data &&
                        requestKey == other.requestKey &&
                        isFromCache == other.isFromCache &&
                        isFromMemoryCache == other.isFromMemoryCache &&
                        isStale == other.isStale))
    }

    /**
     * Combines the same five fields that equals compares, so equal items hash alike; a null key
     * counts as 0, and each flag counts as 1 or 0.
     */
    override fun hashCode(): Int {
        var result = data.hashCode()
        result = 31 * result + (requestKey?.hashCode() ?: 0)
        result = 31 * result + (if (isFromCache) 1 else 0)
        result = 31 * result + (if (isFromMemoryCache) 1 else 0)
        result = 31 * result + (if (isStale) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "DataItemImpl(data=$data, requestKey=$requestKey, isFromCache=$isFromCache, isFromMemoryCache=$isFromMemoryCache, isStale=$isStale)"
    }

}
