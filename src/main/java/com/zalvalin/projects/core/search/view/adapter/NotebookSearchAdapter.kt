/*
 * Supplies the notebook result layout to the swipeable adapter, binding each inflated row and
 * wrapping it in a SearchIconViewHolder; clicks on notebook items go to the given callback.
 */
package com.zalvalin.projects.core.search.view.adapter

import android.view.View
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.databinding.SearchResultNotebookListItemBinding
import com.zalvalin.projects.core.search.items.NotebookItem

class NotebookSearchAdapter(onItemClick: (item: NotebookItem) -> Unit
) : SwipeableItemAdapter<NotebookItem, SearchIconViewHolder>(onItemClick) {
    override fun getLayoutRes(): Int = R.layout.search_result_notebook_list_item
    override fun createViewHolder(itemView: View): SearchIconViewHolder {
        val binding = SearchResultNotebookListItemBinding.bind(itemView)
        return SearchIconViewHolder(binding)
    }
}
