package app.cache.source.deletable

import app.core.paging.PageItem

/**
 * A store that hands back, by key, an item it holds as deleted; [app.cache.source.DeletableItemCache]
 * evicts through it when its secondary cache is one.
 */
interface DeletableCache<Key, Value : PageItem> {
    fun load(id: Key): Value?
}
