/*
 * Base model for a list of items shown under one header. Subclasses supply that header through
 * createChildItem, which GroupFilter calls with the nesting depth.
 */
package com.zalvalin.projects.core.common.view.grouped

import app.observable.Identifiable
import app.observable.ObservableModel

// Every group is created with the same fixed id
abstract class ItemGroup<ItemType>(val items: List<ItemType>,
                                    private val allowEmpty: Boolean = false) : ObservableModel(-6969L) {


    abstract fun createChildItem(depth: Int): Identifiable

    open fun isAllowEmpty(): Boolean = allowEmpty

    /**
     * Two groups count as the same tracked value when their item lists are equal and they agree on
     * allowEmpty. Any other value is never tracked.
     */
    override fun isTracked(value: Any): Boolean {
        return when(value) {
            is ItemGroup<*> -> {

                items == value.items && isAllowEmpty() == value.isAllowEmpty()
            }
            else -> false
        }
    }
}
