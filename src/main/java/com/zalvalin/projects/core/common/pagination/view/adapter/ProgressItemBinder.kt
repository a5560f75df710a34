package com.zalvalin.projects.core.common.pagination.view.adapter

import android.view.View
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.adapter.ItemViewHolder
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.common.view.adapter.filter.FilterableTypeAdapter
import com.zalvalin.projects.core.loading2.LoadingPlaceholder

/**
 * Shows the LoadingPlaceholder that a paginated presenter appends while the next page loads as a
 * progress row. A text filter keeps the row, as the next page is still to come.
 */
class ProgressItemBinder :
    SwipeableItemAdapter<LoadingPlaceholder, ItemViewHolder<LoadingPlaceholder>>(),
    FilterableTypeAdapter<LoadingPlaceholder> {

    override fun getLayoutRes(): Int = R.layout.item_next_page_progress

    override fun createViewHolder(itemView: View): ItemViewHolder<LoadingPlaceholder> =
        object : ItemViewHolder<LoadingPlaceholder>(itemView) {}

    override fun getItemId(item: LoadingPlaceholder): Long = item.id

    override fun accept(constraint: String, item: LoadingPlaceholder): Boolean = true
}
