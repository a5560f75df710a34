/*
 * Lists message body rows from the markdown_item layout. Unlike the other adapters here, it
 * forwards a real item event listener to the base adapter and does not override getItemId. Each
 * ContentViewHolder gets the markdown renderer, image loader, optional click callback and
 * reactions binder.
 */
package com.zalvalin.projects.core.message.detail.view.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.content.RichText
import com.zalvalin.projects.core.message.convert.MessageBodyUiModel
import com.zalvalin.projects.core.reaction.ReactionCountBinder
import app.fresco.controller.ImageLoader
import app.ui.html.HtmlAdapter

internal class ContentAdapter(
    private val markdownRenderer: HtmlAdapter<RichText>,
    private val imageDownloader: ImageLoader,
    clickListener: SwipeableItemAdapter.OnItemEventListener<MessageBodyUiModel>,
    private val onClick: ((MessageBodyUiModel) -> Unit)?,
    private val reactionsBinder: ReactionCountBinder,
) : SwipeableItemAdapter<MessageBodyUiModel, ContentViewHolder>(clickListener) {

    override fun getLayoutRes(): Int {
        return R.layout.markdown_item
    }

    /**
     * Creates a new holder per inflated view but shares the same renderer, loader and binder
     * instances across all rows.
     */
    override fun createViewHolder(itemView: View): RecyclerView.ViewHolder {
        return ContentViewHolder(
            itemView = itemView,
            markdownRenderer = markdownRenderer,
            imageDownloader = imageDownloader,
            onClick = onClick,
            reactionsBinder = reactionsBinder
        )
    }

}
