/*
 * Removes deleted items from a list cache and announces each removal. onDataDeleted and
 * onListDeleted unwrap a Resource into a list, keep the PageItem entries flagged as deleted, and
 * pass each one's key through fetch to a lazily created CacheLoader. That loader first tries the
 * cache's own deletable load and otherwise reads and removes the entry directly, dispatching an
 * EntityDeleted event whenever an item is found. The fetched item is discarded during eviction.
 */
package app.cache.source

import app.broadcast.BroadcastDispatcher
import app.cache.Resource
import app.cache.disk.ListStore
import app.cache.loader.ResultLoader
import app.cache.source.deletable.DeletableCache
import app.core.paging.PageItem
import app.entity2.getLastModifiedAt
import app.events.AppEventType
import app.network.error.HttpErrorHandler
import com.zalvalin.projects.business.entity.base.BusinessIdEntity
import data.access.event.EntityDeletedEvent

/**
 * A [ResultLoader] that evicts items whose `isDeleted` property is true
 * from the [secondaryListCache] and emits an [AppEventType.EntityDeleted]
 * event for each item that is removed.
 */
open class DeletableItemCache<Key>(
    private val eventManager: BroadcastDispatcher<AppEventType>,
    private val secondaryListCache: ListStore<Key,*>
) : ResultLoader<Key, PageItem> {

    fun onDataDeleted(data: Resource<*>) =
        evictDeleted(listOf(data.get()))

    fun <T : List<*>> onListDeleted(data: Resource<T>) =
        evictDeleted(data.get())


    private fun evictDeleted(list: List<*>) {
        list
            .filterIsInstance<PageItem>()
            .asSequence()
            .filter(DeletedItemFilter)
            .forEach(this::evict)
    }

    override fun shouldRetry(tag: Key, error: Exception): Boolean =
        delegate.shouldRetry(tag, error)

    override fun fetch(tag: Key): PageItem? {
        return delegate.fetch(tag)
    }

    /**
     * Event ids always come from here, so postDeletedEvent throws IllegalArgumentException for
     * items that do not implement BusinessIdEntity, even when getItemKey is overridden.
     */
    private fun getItemId(item: PageItem): Long = when (item) {
        is BusinessIdEntity -> item.id
        else -> throw IllegalArgumentException(
            "Deletable items must implement BusinessIdEntity.\n" +
            "                    For other types, you must override `getItemIdAsKey()`"
        )
    }

    private fun <T : PageItem> evict(item: T) =
        this.fetch(getItemKey(item))

    /**
     * The default key is the Long business id, cast unchecked to Key; subclasses whose keys differ
     * override this.
     */
    protected open fun getItemKey(item: PageItem) = getItemId(item) as Key

    private val delegate by lazy { CacheLoader() }


    protected fun <T: PageItem> postDeletedEvent(item: T) {
        val modifiedAt = item.getLastModifiedAt()
        val itemId = getItemId(item)

        val event = EntityDeletedEvent(
            itemId,
            item.javaClass,
            modifiedAt
        )
        eventManager.dispatch(AppEventType.EntityDeleted, event)
    }


    private object DeletedItemFilter: (PageItem) -> Boolean {
        override fun invoke(it: PageItem): Boolean =
            it.isDeleted
    }

    private inner class CacheLoader: HttpErrorHandler.DefaultFetchCallback<Key, PageItem>() {
        // Only an item loaded from a deletable cache is returned; an item found
        // in the secondary list cache is removed from it and announced as deleted, but not returned.
        override fun fetch(id: Key): PageItem? {
            val deleted = loadDeleted(id)
            // Example: for a cache that is not a DeletableCache, loadDeleted always yields null,
            // so the entry is read, removed and announced, yet fetch still returns null.
            if (deleted == null) {
                (secondaryListCache.read(id) as? PageItem)?.let {
                    secondaryListCache.remove(id)
                    postDeletedEvent(it)
                }
            }
            return deleted
        }

        /**
         * Returns null when the cache is not a DeletableCache or when load finds nothing; an event
         * is posted only for a non-null result.
         */
        private fun loadDeleted(id: Key): PageItem? =
            (secondaryListCache as? DeletableCache<Key, *>)
                ?.load(id)
                ?.also(this@DeletableItemCache::postDeletedEvent)
    }

}
