/*
 * Adapter for AccountItem rows. It inflates R.layout.item_account and wraps each row in a
 * MemberViewHolder, and the given listener goes to the SwipeableItemAdapter base.
 */
package com.zalvalin.projects.core.avatarlist.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.accountlist.item.AccountItem
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter

class MemberAdapter(onItemClick: SwipeableItemAdapter.OnItemEventListener<AccountItem>) : SwipeableItemAdapter<AccountItem, MemberViewHolder>(onItemClick) {

    override fun getLayoutRes(): Int {
        return R.layout.item_account
    }

    override fun createViewHolder(itemView: View): RecyclerView.ViewHolder {
        // Must pair with item_account, since the holder looks up the ids of that layout.
        return MemberViewHolder(itemView)
    }
}
