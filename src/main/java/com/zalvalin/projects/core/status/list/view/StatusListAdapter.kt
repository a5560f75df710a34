/*
 * Supplies the swipeable list with status rows: it names the row layout, builds each
 * StatusViewHolder with the shared HTML renderer and image loader, and keys every item by its id.
 */
package com.zalvalin.projects.core.status.list.view

import android.view.View
import app.fresco.controller.ImageLoader
import app.ui.html.HtmlAdapter
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.status.compare.StatusItem

class StatusListAdapter(
    private val markdownRenderer: HtmlAdapter<StatusItem>,
    private val imageDownloader: ImageLoader,
    clickListener: SwipeableItemAdapter.OnItemEventListener<StatusItem>
) : SwipeableItemAdapter<StatusItem, StatusViewHolder>(clickListener) {

    override fun getLayoutRes() = R.layout.list_item_status

    override fun createViewHolder(itemView: View) = StatusViewHolder(itemView, markdownRenderer, imageDownloader)

    /**
     * Stable ids come from item.id, which matches setHasStableIds(true) on the sectioned adapter
     * in the fragment.
     */
    override fun getItemId(item: StatusItem) = item.id

}
