package com.zalvalin.projects.core.common.picker.view.item

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.adapter.ItemViewHolder
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.picker.result.BasePickerItem

/**
 * Binds picker items into picker rows of the given display type; a tap on a row goes to the
 * listener (the picker's presenter) with the picked item.
 */
open class PickerBinder<Model : BasePickerItem, VH : ItemViewHolder<Model>>(
    clickListener: OnItemEventListener<Model>,
    protected val displayType: PickerDisplayType
) : SwipeableItemAdapter<Model, VH>(clickListener) {

    override fun getLayoutRes(): Int = R.layout.picker_item

    override fun createViewHolder(itemView: View): RecyclerView.ViewHolder =
        PickerViewHolder<Model>(itemView, displayType)

    override fun getItemId(item: Model): Long = item.id
}
