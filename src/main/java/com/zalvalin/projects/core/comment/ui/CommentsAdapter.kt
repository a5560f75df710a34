/*
 * Supplies the rows of the comment list on top of SwipeableItemAdapter. It passes the
 * comment_list_item layout and the item ids to the base class. Every CommentViewHolder it creates
 * gets the same renderer, image loader, reaction binder, scroll-state cache and click callbacks
 * that were passed to this adapter.
 */
package com.zalvalin.projects.core.comment.ui

import android.view.View
import app.fresco.controller.ImageLoader
import app.ui.html.HtmlAdapter
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.comment.processor.CommentUiModel
import com.zalvalin.projects.core.content.RichText
import com.zalvalin.projects.core.reaction.ReactionCountBinder
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.file.list.view.ParcelableStateCache
import com.zalvalin.projects.core.file.model.FileUiModel

/**
 * itemListener is passed straight to the base adapter for its item events; the adapter keeps no
 * reference to it.
 */
class CommentsAdapter(
        private val markdownRenderer: HtmlAdapter<RichText>,
        private val imageDownloader: ImageLoader,
        private val itemViewClickListener: ((View, CommentUiModel) -> Unit)?,
        private val itemClickListener: ((CommentUiModel) -> Unit)?,
        private val attachmentClickListener: ((FileUiModel) -> Unit)?,
        private val reactionsBinder: ReactionCountBinder,
        private val scrollContainer: ParcelableStateCache,
        itemListener: SwipeableItemAdapter.OnItemEventListener<CommentUiModel>?
) : SwipeableItemAdapter<CommentUiModel, CommentViewHolder>(itemListener) {

    override fun getLayoutRes() = R.layout.comment_list_item

    /**
     * Each holder gets the adapter's shared collaborators, so the click callbacks fixed at
     * construction apply to every row.
     */
    override fun createViewHolder(itemView: View) = CommentViewHolder(
            itemView, itemViewClickListener, itemClickListener, attachmentClickListener,
            markdownRenderer, imageDownloader, reactionsBinder, scrollContainer
    )

    /**
     * Item ids come from the comment model's id, so two comments with the same id count as the
     * same item.
     */
    override fun getItemId(item: CommentUiModel) = item.id
}
