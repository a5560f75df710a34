/*
 * Supplies the swipeable row for notebook items. It names the row layout and wraps each inflated
 * view in a NotebookListItemBinding for NotebookListItemViewHolder, while the click callback is
 * passed on to the SwipeableItemAdapter base.
 */
package com.zalvalin.projects.core.notebook.list.view.adapter

import android.view.View
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.databinding.NotebookListItemBinding
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.notebook.details.sort.NotebookItemUiModel

class NotebookListItemAdapter(onItemClick: (NotebookItemUiModel) -> Unit) :
    SwipeableItemAdapter<NotebookItemUiModel, NotebookListItemViewHolder>(onItemClick) {

    override fun getLayoutRes(): Int = R.layout.notebook_list_item

    override fun createViewHolder(itemView: View): NotebookListItemViewHolder {
        val binding = NotebookListItemBinding.bind(itemView)
        return NotebookListItemViewHolder(binding)
    }
}
