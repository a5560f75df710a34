/*
 * Base for list item adapters whose items can be filtered by text. accept builds the item's
 * searchable text with toFilterString, then asks a TokenMatcher whether that text matches the
 * whole constraint and its words split on spaces.
 */
package com.zalvalin.projects.core.common.view.adapter

import app.observable.Identifiable
import com.zalvalin.projects.core.common.view.adapter.filter.FilterableTypeAdapter
import com.zalvalin.projects.core.formatting.TokenMatcher

abstract class FilterableAdapter<Model : Identifiable, ViewHolder : ItemViewHolder<Model>>(
    itemListener: SwipeableItemAdapter.OnItemEventListener<Model>? = null,
    bindListener: SwipeableItemAdapter.OnBindListener<Model>? = null
) : SwipeableItemAdapter<Model, ViewHolder>(itemListener, bindListener), FilterableTypeAdapter<Model> {

    private val filterHelper = TokenMatcher()

    override fun accept(constraint: String, item: Model): Boolean {
        val sourceText = toFilterString(item)
        // Splits on single spaces, so "red car" gives ["red", "car"], while repeated spaces
        // produce empty tokens, as in "a  b" giving ["a", "", "b"].
        val filters = constraint.split(" ").toTypedArray()

        return filterHelper.matches(sourceText, constraint, filters)
    }

    abstract fun toFilterString(model: Model): String
}
