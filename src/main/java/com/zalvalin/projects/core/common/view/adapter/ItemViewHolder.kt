package com.zalvalin.projects.core.common.view.adapter

import android.content.Context
import android.content.res.Resources
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Row holder of one model type; SwipeableItemAdapter binds it and tells it when it is recycled.
 */
abstract class ItemViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    protected val context: Context
        get() = itemView.context

    protected val resources: Resources
        get() = itemView.resources

    open fun bind(item: T) {
    }

    open fun onRecycled() {
    }
}
