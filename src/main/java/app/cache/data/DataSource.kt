package app.cache.data

import app.cache.Resource
import app.core.paging.Page

val Resource<*>.dataSize
    get() = when(val data = get()) {
        is Collection<*> -> data.size
        is Page<*> -> data.list().size
        else -> throw IllegalArgumentException("Can't get data size from '$data'")
    }

/**
 * Unknown data types count as non-empty, where dataSize throws for them.
 */
val Resource<*>.isEmpty
    get() = when(val data = get()) {
        is Collection<*> -> data.isEmpty()
        is Page<*> -> data.list().isEmpty()
        else -> false // let's assume the data is not empty
    }

/**
 * A fresh Page decides by its own lastPage flag. Otherwise a short page is last, e.g. 7 items with
 * pageSize 10.
 */
fun Resource<*>.isLastPage(pageSize: Int) = when(val data = get()) {
    is Collection<*> -> dataSize < pageSize
    is Page<*> -> if (!isStale) data.lastPage() else dataSize < pageSize
    else -> throw IllegalArgumentException("Can't infer whether it's the last page for '$data'")
}

val Resource<*>.isNotEmpty
    get() = !isEmpty

/**
 * A resource served stale from the cache needs a fresh load.
 */
fun needsRefresh(resource: Resource<*>) = resource.isStale

/**
 * A resource loaded from its source rather than served stale from the cache.
 */
fun Resource<*>.isFresh() = !isStale
