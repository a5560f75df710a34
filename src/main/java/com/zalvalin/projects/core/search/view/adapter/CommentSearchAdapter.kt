/*
 * Supplies the comment result row layout to the swipeable adapter and wraps each inflated row in
 * its view binding before handing it to CommentSearchViewHolder; clicks go to the given callback.
 */
package com.zalvalin.projects.core.search.view.adapter

import android.view.View
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.databinding.SearchResultCommentListItemBinding
import com.zalvalin.projects.core.search.items.CommentSearchItem

class CommentSearchAdapter(onItemClick: (item: CommentSearchItem) -> Unit
) : SwipeableItemAdapter<CommentSearchItem, CommentSearchViewHolder>(onItemClick) {
    override fun getLayoutRes(): Int = R.layout.search_result_comment_list_item
    override fun createViewHolder(itemView: View): CommentSearchViewHolder {
        // bind attaches to the already inflated row rather than inflating a new one.
        val binding = SearchResultCommentListItemBinding.bind(itemView)
        return CommentSearchViewHolder(binding)
    }
}
