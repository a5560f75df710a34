/*
 * Orders any Named items by their name with plain String comparison; descending multiplies each
 * result by -1, reversing the order.
 */
package com.zalvalin.projects.core.people.comparator

import app.identity.Named

open class ItemNameComparator<T : Named>(descending: Boolean = false) :
    Comparator<T> {
    // -1 reverses the natural name order
    private val sign: Int = if (descending) -1 else 1
    override fun compare(item1: T, item2: T): Int {
        return item1.name.compareTo(item2.name) * sign
    }
}
