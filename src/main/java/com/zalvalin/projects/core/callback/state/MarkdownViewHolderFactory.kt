/*
 * Supplies the markdown detail layout and builds a MarkdownViewHolder for each inflated view.
 * Every holder gets the same renderer, image loader and click listener. The item listener goes to
 * the adapter base class instead.
 */
package com.zalvalin.projects.core.callback.state

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.fresco.controller.ImageLoader
import app.ui.html.HtmlAdapter
import com.zalvalin.projects.core.LayoutIds
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.content.RichText

/**
 * Factory for instantiating [MarkdownViewHolder]s for use with a [SwipeableItemAdapter].
 *
 * @see SwipeableItemAdapter
 * @see MarkdownViewHolder
 */
open class MarkdownViewHolderFactory(
    private val markdownRenderer: HtmlAdapter<RichText>,
    private val imageDownloader: ImageLoader,
    itemListener: SwipeableItemAdapter.OnItemEventListener<RichText>? = null,
    private val clickListener: (RichText.()->Unit)? = null
) : SwipeableItemAdapter<RichText, MarkdownViewHolder<RichText>>(itemListener) {

    override fun getLayoutRes() =
        LayoutIds.viewerDetailMarkdown

    /**
     * The click listener runs with the bound model as its receiver. With the default null, taps on
     * the container are ignored.
     */
    override fun createViewHolder(itemView: View): RecyclerView.ViewHolder =
        MarkdownViewHolder<RichText>(
            itemView = itemView,
            markdownRenderer = markdownRenderer,
            clickListener = clickListener,
            imageDownloader = imageDownloader
        )
}
