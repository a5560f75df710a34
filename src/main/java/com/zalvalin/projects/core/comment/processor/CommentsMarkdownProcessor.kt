/*
 * Caches converted comment models and, once results arrive, renders the body of each TEXT comment
 * with the markdown renderer. Other content types keep their body unrendered.
 */
package com.zalvalin.projects.core.comment.processor

import app.processor.reactive.BaseLoader
import app.processor.reactive.SimpleModelCache
import app.ui.html.HtmlAdapter
import com.zalvalin.projects.business.entity.comment.Comment
import com.zalvalin.projects.core.content.RichText
import io.reactivex.Scheduler

open class CommentsMarkdownProcessor(
        commentConverter: CommentUiModelConverter,
        private val markdownRenderer: HtmlAdapter<RichText>
) : SimpleModelCache<Comment, CommentUiModel>(commentConverter){

    override fun release(): Scheduler = BaseLoader.scheduler()

    override fun onResultReady(uiModels: List<CommentUiModel>?) {
        for (uiModel in uiModels.orEmpty()) {
            // Only the exact string "TEXT" triggers rendering; a null result list is treated as
            // empty.
            if (uiModel.contentType == "TEXT") {
                uiModel.body.renderAndStore(markdownRenderer)
            }
        }
    }

}
