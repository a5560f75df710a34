/*
 * Renders a message body as markdown through the MarkdownViewHolder base and then fills its
 * reactions area from the same model.
 */
package com.zalvalin.projects.core.message.detail.view.adapter

import android.view.View
import android.view.ViewGroup
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.callback.state.MarkdownViewHolder
import com.zalvalin.projects.core.content.RichText
import com.zalvalin.projects.core.message.convert.MessageBodyUiModel
import com.zalvalin.projects.core.reaction.ReactionCountBinder
import com.zalvalin.projects.core.util.findView
import app.fresco.controller.ImageLoader
import app.ui.html.HtmlAdapter

internal class ContentViewHolder(
    itemView: View,
    markdownRenderer: HtmlAdapter<RichText>,
    imageDownloader: ImageLoader,
    onClick: ((MessageBodyUiModel) -> Unit)?,
    private val reactionsBinder: ReactionCountBinder,
) : MarkdownViewHolder<MessageBodyUiModel>(itemView, markdownRenderer, imageDownloader, onClick) {

    /**
     * Looked up once when the holder is created; the cast throws if the found view is not a
     * ViewGroup.
     */
    private val reactionsContainer = findView(R.id.reactions_container) as ViewGroup

    override fun bind(uiModel: MessageBodyUiModel) {
        // The base renders the markdown body first; the reactions are bound after it into the
        // container found at construction.
        super.bind(uiModel)
        reactionsBinder.bind(reactionsContainer, uiModel.reactionsContainerUiModel)
    }

}
