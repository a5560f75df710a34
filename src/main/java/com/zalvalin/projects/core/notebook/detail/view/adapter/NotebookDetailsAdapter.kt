/*
 * Builds list rows for notebook content, each inflated from the notebook item layout. Each row
 * gets its own view holder carrying the same three callbacks.
 */
package com.zalvalin.projects.core.notebook.detail.view.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.notebook.model.NotebookContent

class NotebookDetailsAdapter(
    private val onUrlClick: (String?) -> Boolean,
    private val onLayoutStartCallback: () -> Unit,
    private val onLayoutFinishCallback: () -> Unit
) : SwipeableItemAdapter<NotebookContent, NotebookDetailsViewHolder>(
    null
) {
    override fun getLayoutRes(): Int = R.layout.item_notebook

    /**
     * The URL click handler and the layout start and finish callbacks are passed to every holder
     * unchanged, so all rows report to the same owner.
     */
    override fun createViewHolder(itemView: View): RecyclerView.ViewHolder {
        return NotebookDetailsViewHolder(
            itemView,
            onUrlClick,
            onLayoutStartCallback,
            onLayoutFinishCallback
        )
    }
}
