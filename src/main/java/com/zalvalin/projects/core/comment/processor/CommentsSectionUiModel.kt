/*
 * Groups a collapsible header with the comment models of one section. The header is exposed first
 * through getItems, then the comments. Changes to totalCommentCount are pushed into the header's
 * item count.
 */
package com.zalvalin.projects.core.comment.processor

import app.observable.Identifiable
import app.observable.ObservableModel
import app.observable.isCollectionEqual
import com.zalvalin.projects.core.callback.state.CollapsibleItem
import com.zalvalin.projects.core.callback.state.CollapsibleListItem

/**
 * UI model for the comments section
 */
class CommentsSectionUiModel(
        sectionId: Long, private val commentCount: Int, itemCount: Int, comments: List<CommentUiModel>
) : ObservableModel(sectionId), CollapsibleItem {

    /**
     * Starts at itemCount; every assignment runs the callback, which copies the new value into the
     * header.
     */
    var totalCommentCount by createSingleProperty(itemCount) { updateCommentCountHeader(it) }
        private set
    private var commentsList by createCollectionProperty(comments)

    /**
     * Built once from the constructor values; afterwards only itemCount is updated.
     */
    private val commentsHeader by createModelProperty(CollapsibleListItem(sectionId, commentCount,
            false, itemCount, true))

    private fun updateCommentCountHeader(itemCount: Int) {
        commentsHeader.itemCount = itemCount
    }

    /**
     * The header always comes first, so index 0 is never a comment.
     */
    override fun getItems(): List<Identifiable> {
        return listOf(commentsHeader) + commentsList
    }

    fun getChildren(): List<Identifiable> = getItems()

    override fun isTracked(other: Any): Boolean {
        if (other !is CommentsSectionUiModel) {
            return false
        }

        // The header is part of getItems, so a header difference also breaks tracking.
        return id == other.id && commentCount == other.commentCount
                && totalCommentCount == other.totalCommentCount && isCollectionEqual(getItems(), other.getItems())
    }

    /**
     * Returns true if the section contains no comments, false - otherwise
     */
    fun hasNoComments() = totalCommentCount == 0

    fun refreshComments() {
        commentsList.forEach { it.logStats() }
    }

    /**
     * Does nothing when the new list equals the current one, so repeated identical updates trigger
     * no swap.
     */
    fun updateComments(comments: List<CommentUiModel>) {
        if (!isCollectionEqual(commentsList, comments)) {
            comments.forEach(CommentUiModel::release)
            commentsList = comments
            logStats()
        }
    }
}
