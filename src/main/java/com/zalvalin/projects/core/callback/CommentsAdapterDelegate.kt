/*
 * Supplies the comments heading row to a swipeable list, building CommentsViewHolder instances
 * from the item_comments_heading layout and giving each one the current view-all click handler.
 */
package com.zalvalin.projects.core.callback

import android.view.View
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter.OnItemEventListener
import com.zalvalin.projects.core.callback.state.CollapsibleListItem

class CommentsAdapterDelegate constructor(listener: OnItemEventListener<CollapsibleListItem>? = null) : SwipeableItemAdapter<CollapsibleListItem, CommentsViewHolder>(listener) {

    override fun getLayoutRes(): Int = R.layout.item_comments_heading

    override fun createViewHolder(itemView: View): CommentsViewHolder {
        // The current value of onViewAllClick is passed in here, so assigning a new handler later
        // affects only holders created after that.
        return CommentsViewHolder(itemView, onViewAllClick)
    }

    var onViewAllClick: (CollapsibleListItem) -> Unit = {}

}
