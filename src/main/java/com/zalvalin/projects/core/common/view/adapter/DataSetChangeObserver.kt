/*
 * Turns RecyclerView adapter notifications into one no-argument callback. Every kind of change
 * (full change, ranged change, insert, move or removal) runs onDataSetChanged, and positions and
 * counts are ignored.
 */
package com.zalvalin.projects.core.common.view.adapter

import androidx.recyclerview.widget.RecyclerView

class DataSetChangeObserver(private val onDataSetChanged: () -> Unit) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
        dispatchChange(true)
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        dispatchChange(true)
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        dispatchChange(true)
    }

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
        dispatchChange(true)
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        dispatchChange(true)
    }

    /**
     * Every override passes true, so the callback fires once per notification; a false argument
     * would suppress it.
     */
    private fun dispatchChange(changed: Boolean) {
        if (changed) {
            onDataSetChanged()
        }
    }
}
