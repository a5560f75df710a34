/*
 * Row delegate for detail fields shown as icon, label and value. It inflates the icon-value
 * layout, and the item listener passed in goes straight to the base adapter.
 */
package com.zalvalin.projects.core.task.detail.view.item

import android.view.View
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter.OnItemEventListener
import com.zalvalin.projects.core.field.detail.DetailField

open class IconTextDelegate(clickListener: OnItemEventListener<DetailField>) :
    SwipeableItemAdapter<DetailField, IconTextViewHolder>(clickListener) {

    override fun getLayoutRes(): Int = R.layout.item_value_icon

    override fun createViewHolder(itemView: View): IconTextViewHolder {
        return IconTextViewHolder(itemView)
    }
}
