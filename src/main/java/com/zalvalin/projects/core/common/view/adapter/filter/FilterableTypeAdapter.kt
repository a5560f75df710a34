package com.zalvalin.projects.core.common.view.adapter.filter

/**
 * A type adapter whose items a text constraint can filter: TypeDispatchFilter asks the adapter of
 * each item whether the item stays.
 */
interface FilterableTypeAdapter<Model> {
    fun accept(constraint: String, item: Model): Boolean
}
