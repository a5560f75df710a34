package com.zalvalin.projects.core.common.view.adapter.filter

/**
 * Filters by asking each item's own type adapter whether it accepts the constraint, keeping input
 * order. An empty constraint returns the list unchanged with no lookups, while a non-empty one
 * needs filterableTypeAdapter assigned.
 */
open class TypeDispatchFilter : BaseFilter() {

    lateinit var filterableTypeAdapter: (item: Any) -> FilterableTypeAdapter<Any>

    override fun filterItems(constraint: String, items: List<Any>): List<Any> {
        if (constraint.isNotEmpty()) {
            val matchedItems = ArrayList<Any>()
            for (item in items) {
                val filter = filterableTypeAdapter(item)
                val accept = filter.accept(constraint, item)
                if (accept) {
                    matchedItems.add(item)
                }
            }
            return matchedItems
        } else {
            return items
        }

    }
}
