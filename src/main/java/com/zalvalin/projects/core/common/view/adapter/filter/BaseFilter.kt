/*
 * Keeps a copy of the unfiltered items and the last constraint, so setItems reapplies the current
 * filter. Both setItems and filter push results to filterCompleteListener, which must be assigned
 * before either call.
 */
package com.zalvalin.projects.core.common.view.adapter.filter

abstract class BaseFilter {

    open lateinit var filterCompleteListener: (List<Any>) -> Unit
    private var constraint = ""
    private val items = ArrayList<Any>()

    open fun setItems(items: List<Any>) {
        this.items.clear()
        this.items.addAll(items)
        this.filter(constraint)
    }

    open fun filter(constraint: String) {
        this.constraint = constraint
        this.filterCompleteListener.invoke(filterItems(constraint, this.items))
    }

    protected abstract fun filterItems(constraint: String, items:List<Any>): List<Any>

}
