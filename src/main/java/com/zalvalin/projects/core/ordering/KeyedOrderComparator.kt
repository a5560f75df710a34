/*
 * Sorts items by the integer position that a key map assigns to each item's key, where keys come
 * from the supplied function. The whole map can be replaced through countKeys or emptied with
 * clearOrder, and each comparison looks up both items in the current map.
 */
package com.zalvalin.projects.core.ordering

import app.cache.holder.KeyCounter
import java.util.Comparator

open class KeyedOrderComparator<KeyType, ItemType>(
    private val keyGenerator: (ItemType)->KeyType,
    initialOrder: Map<KeyType, Int> = LinkedHashMap(),
    private val throwOnMissing: Boolean = true
): Comparator<ItemType>, KeyCounter<KeyType> {

    @Volatile
    private var orderMap = initialOrder.toMutableMap()

    private fun orderOf(item: ItemType): Int {
        val key = keyGenerator(item)
        // Unknown keys either throw or sort last as Int.MAX_VALUE; for example, positions 0 and
        // unknown compare as -1, and two unknown keys compare equal.
        return orderMap[key] ?: if (throwOnMissing) {
            throw IllegalStateException("No defined order set for item with key '$key'")
        } else Int.MAX_VALUE
    }

    fun clearOrder() {
        orderMap = mutableMapOf()
    }

    override fun compare(o1: ItemType, o2: ItemType): Int {
        return orderOf(o1) compareTo orderOf(o2)
    }

    override fun countKeys(orderMap: Map<KeyType, Int>) {
        this.orderMap = orderMap.toMutableMap()
    }
}
