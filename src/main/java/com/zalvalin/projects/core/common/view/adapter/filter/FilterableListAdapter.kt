/*
 * Adapter that sends every setItems through a TypeDispatchFilter instead of showing the items
 * directly. The filter stores the full list, filters it using each item's own type adapter, and
 * hands the result to onFilterComplete, which is the only path to the parent's setItems.
 * setFilterConstraint refilters the stored items the same way.
 */
package com.zalvalin.projects.core.common.view.adapter.filter

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.base.TypedRecyclerAdapter as PolymorphicAdapter

open class FilterableListAdapter(
    layoutInflater: LayoutInflater,
    recyclerView: RecyclerView,
    private val filter: TypeDispatchFilter
) :
    PolymorphicAdapter(layoutInflater, recyclerView) {


    //TODO - can both functions values be moved out into 'TypeDispatchFilter' and also avoid using lateinit?
    init {
        // Binding both callbacks here makes the filter serve this adapter alone; wiring the same
        // filter into a second adapter would redirect its output there.
        filter.filterableTypeAdapter = ::getFilterableTypeAdapter
        filter.filterCompleteListener = ::onFilterComplete
    }

    private fun getFilterableTypeAdapter(item: Any): FilterableTypeAdapter<Any> {
        val typeAdapter = getAdapterForItem(item)

        if (typeAdapter !is FilterableTypeAdapter<out Any?>) {
            throw IllegalStateException("Trying to filter item of type: " + item.javaClass.simpleName + ", but its type adapter has not provided a way of filtering it. To setFilterConstraint items, the adapter must implement " + FilterableTypeAdapter::class.java.simpleName)
        } else {
            return typeAdapter as FilterableTypeAdapter<Any>
        }
    }

    private fun onFilterComplete(items: List<Any>) {
        super.setItems(items)
    }

    override fun <T : Any?> setItems(items: List<T>) {
        this.filter.setItems(items as List<Any>)
    }

    open fun setFilterConstraint(constraint: String) {
        this.filter.filter(constraint)
    }
}
