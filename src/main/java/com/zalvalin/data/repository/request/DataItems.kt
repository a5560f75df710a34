/*
 * Builds Resource values: create makes a DataItemImpl from a value and an optional key and flags,
 * which default to null or false, and withData keeps another item's key and flags while putting in
 * a new value, possibly of another type.
 */
package com.zalvalin.data.repository.request

import app.cache.Resource

object DataItems {

    @JvmStatic
    fun <T : Any> create(
        data: T,
        cacheKey: String? = null,
        isCached: Boolean = false,
        isFailed: Boolean = false,
        isStale: Boolean = false,
    ): Resource<T> {
        return DataItemImpl(data,
            cacheKey,
            isCached,
            isFailed,
            isStale)
    }

    @JvmStatic
    fun <T : Any> withData(item: Resource<*>, data: T): Resource<T> {
        return DataItemImpl(data, item.requestKey, item.isFromCache, item.isFromMemoryCache, item.isStale)
    }

}
