/*
 * Wraps a notebook's summary, content and comments section as one CommentUiModel built with a
 * fixed id, whose items are those three rows in that order.
 */
package com.zalvalin.projects.core.notebook.detail.model

import app.observable.Identifiable
import app.observable.isCollectionEqual
import com.zalvalin.projects.core.callback.state.CommentUiModel
import com.zalvalin.projects.core.comment.processor.CommentsSectionUiModel
import com.zalvalin.projects.core.mention.people.PersonEntity
import com.zalvalin.projects.core.notebook.model.NotebookContent
import com.zalvalin.projects.core.notebook.model.NotebookSummary

/**
 * The rows of a notebook's details screen: its summary, its content and its comments.
 */
class NotebookDetailsUiModel(
    summary: NotebookSummary,
    content: NotebookContent,
    commentsContainer: CommentsSectionUiModel,
    availablePeople: List<PersonEntity>
) : CommentUiModel(-23523591L, commentsContainer, availablePeople) {

    /**
     * The comments container goes to the base class and is also listed here, so it is the third
     * row.
     */
    private val children: List<Identifiable> = listOf(summary, content, commentsContainer)

    override fun getItems(): List<Identifiable> = children

    /**
     * Matches only another NotebookDetailsUiModel whose base state and all three rows compare
     * equal, so a change in any one row counts as a change.
     */
    override fun isTracked(other: Any) =
        other is NotebookDetailsUiModel && super.isTracked(other) && children.isCollectionEqual(other.children)
}
