package com.zalvalin.projects.data.cache.database.dao

/**
 * Subclasses must return -1 from findRowId and findRowIds for a row that is not stored.
 */
abstract class InsertIfAbsentDao<Entity> {
    open fun insertAllIfAbsent(items: Collection<@JvmSuppressWildcards Entity>) {
        // The result must hold one id per item, in the items' iteration order, because each index
        // is mapped back to an item. For items [a, b, c] with ids [5, -1, -1], only [b, c] are
        // inserted.
        val result = findRowIds(items)

        // Copied to a list because a Collection cannot be indexed.
        val itemsArray = items.toMutableList()
        val resultsItems = mutableListOf<Entity>()
        // collect the missing rows and insert them in a single call
        result.forEachIndexed { key, resultId ->
            if (resultId == -1L) {
                val item = itemsArray[key]
                resultsItems.add(item)
            }
        }

        // If every row already exists, no insert call is made.
        if (resultsItems.isNotEmpty()) {
            insertItems(resultsItems)
        }
    }

    open fun insertIfAbsent(o: Entity) {
        val id = findRowId(o)

        // 1. try to find the row
        // 2. if missing, insert() to the row
        if (id == -1L) {
            // row with [ID] was missing, so insert
            insertItem(o)
        }
    }

    protected abstract fun findRowId(o: Entity): Long

    protected abstract fun findRowIds(o: Collection<Entity>): List<Long>

    protected abstract fun insertItem(o: Entity)

    protected abstract fun insertItems(o: Collection<Entity>)
}
