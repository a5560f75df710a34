/*
 * Shows a horizontally scrolling row of chips built from ItemKey values and reports the checked
 * chip's id to a selection listener. Each chip's view id is the key's intId, so selection and
 * focus by id find chips directly through the ChipGroup. The group's check listener is live only
 * while the view is attached. setSelectedItem removes it briefly, so a selection made in code is
 * not echoed back to the listener.
 */
package com.zalvalin.projects.core.common.view.filter.named

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.list.item2.ItemKey

class NamedFilterRowLayout(context: Context, attrs: AttributeSet) : HorizontalScrollView(context, attrs) {

    private val chipGroup: ChipGroup
    private var selectionListener: ((Long) -> Unit)? = null

    init {
        inflate(context, R.layout.chip_group_view, this)
        chipGroup = findViewById(R.id.chip_group)
        disableScrollBar()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attachCheckListener()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        detachCheckListener()
    }

    fun setItems(items: List<ItemKey>) {
        val chipsToAdd = items.map { item -> createChip(item) }
        addChips(chipGroup, chipsToAdd)
    }

    fun setSelectedItem(itemId: Long) {
        detachCheckListener()
        // The Long id is narrowed to Int to match the chip ids set in createChip; ids outside the
        // Int range wrap and will not match.
        chipGroup.check(itemId.toInt())
        attachCheckListener()
    }

    fun focusFilter(itemId: Long) {
        val filter = chipGroup.findViewById<Chip>(itemId.toInt())
        if (filter != null) {
            // Posted so the chip is laid out before requestChildFocus asks the scroll view to
            // bring it into view.
            filter.post { requestChildFocus(filter, filter) }
        }
    }

    fun setSelectedFilterChangeListener(l: ((Long) -> Unit)?) {
        this.selectionListener = l
    }

    private fun attachCheckListener() {
        chipGroup.setOnCheckedChangeListener { _, filterId -> notifySelected(filterId.toLong()) }
    }

    private fun disableScrollBar() {
        setHorizontalScrollBarEnabled(false)
    }

    private fun notifySelected(selectedFilterId: Long) {
        selectionListener?.invoke(selectedFilterId)
    }

    private fun detachCheckListener() {
        chipGroup.setOnCheckedChangeListener(null)
    }

    private fun addChips(chipGroup: ChipGroup, renderedFilters: List<Chip>) {
        chipGroup.removeAllViews()
        for (filter in renderedFilters) {
            chipGroup.addView(filter)
        }
    }

    private fun createChip(filter: ItemKey): Chip {
        val chip = inflate(context, R.layout.filter_view, null) as Chip
        chip.id = filter.intId
        chip.setText(filter.rowIndex)
        chip.contentDescription = chip.resources.getString(filter.columnIndex)
        // Turning off state saving stops each chip from restoring its own checked state, leaving
        // the selection to be set through setSelectedItem.
        chip.isSaveEnabled = false
        return chip
    }
}
