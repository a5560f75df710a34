/*
 * Turns comments into UI models through a delegate built on the markdown processor with its
 * secondary processors added. It sorts the models by date and marks them synced with each tick.
 */
package com.zalvalin.projects.core.comment.processor

import app.cache.holder.TickListener
import app.ui.model.processor.delegate.ListUiModelProcessor
import app.ui.model.processor.delegate.lazy.LazyListProcessorDelegate
import com.zalvalin.projects.business.entity.comment.Comment

open class CommentListProcessor(
        private val commentsProcessor: CommentsMarkdownProcessor
) : LazyListProcessorDelegate<Comment, CommentUiModel>(), TickListener {

    /**
     * Only the exact string ASC sorts ascending by date. Any other value, including lowercase asc
     * or an empty string, sorts descending.
     */
    private fun comparatorFor(sortOrder: String): Comparator<CommentUiModel> {
        return when (sortOrder) {
            "ASC" -> CommentUiModel.CommentComparators.ascendingByDate
            else -> CommentUiModel.CommentComparators.descendingByDate
        }
    }

    override fun createDelegate() = ListUiModelProcessor.Wrapper(commentsProcessor).withSecondaryProcessors()

    fun sortBy(sortOrder: String) {
        sort(comparatorFor(sortOrder))
    }

    override fun onTick(tick: Long) {
        commentsProcessor.markSynced(tick, true)
    }
}
