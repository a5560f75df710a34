/*
 * Maps search results of the base item type to a row layout chosen by the caller, binding each row
 * through GenericViewHolder and passing row clicks to the given callback.
 */
package com.zalvalin.projects.core.search.view.adapter

import android.view.View
import androidx.annotation.LayoutRes
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.search.items.SearchItemBase

open class GenericDelegate(
        @LayoutRes private val layoutResId: Int,
        onItemClick: (SearchItemBase) -> Unit
) : SwipeableItemAdapter<SearchItemBase, GenericViewHolder>(onItemClick) {

    override fun getLayoutRes(): Int = layoutResId

    override fun createViewHolder(itemView: View) = GenericViewHolder(itemView)
}
