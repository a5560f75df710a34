/*
 * Adapter for AddAccountItem rows. It inflates R.layout.item_add_account, wraps each row in a
 * TitleViewHolder and passes the given listener to the SwipeableItemAdapter base.
 */
package com.zalvalin.projects.core.avatarlist.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.accountlist.item.AddAccountItem
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter

class TitleAdapter(onItemClick: SwipeableItemAdapter.OnItemEventListener<AddAccountItem>) : SwipeableItemAdapter<AddAccountItem, TitleViewHolder>(onItemClick) {

    override fun getLayoutRes(): Int {
        return R.layout.item_add_account
    }

    override fun createViewHolder(itemView: View): RecyclerView.ViewHolder {
        // Must pair with item_add_account, which holds the title_text and icon_image ids.
        return TitleViewHolder(itemView)
    }
}
