/*
 * Root model of the file details screen, holding the thumbnail, the summary and the comments
 * section as its item list, with tracking that also compares those items.
 */
package com.zalvalin.projects.core.file.details.model

import com.zalvalin.projects.core.comment.processor.CommentsSectionUiModel
import com.zalvalin.projects.core.callback.state.CommentUiModel
import com.zalvalin.projects.core.mention.people.PersonEntity
import app.observable.Identifiable
import app.observable.isCollectionEqual

class FileDetailsContent(
    private val thumbnail: FileThumbnail,
    private val summary: FileDetailsModel,
    commentsContainer: CommentsSectionUiModel,
    availablePeople: List<PersonEntity>
) : CommentUiModel(-298375298L, commentsContainer, availablePeople) {

    /**
     * The order is fixed: thumbnail first, summary second, comments section last, and getItems
     * returns this same list.
     */
    val children: List<Identifiable> = listOf(thumbnail, summary, commentsContainer)

    override fun getItems(): List<Identifiable> = children

    /** Compare [this] to [other] for observable changes. */
    override fun isTracked(other: Any) = when {
        other !is FileDetailsContent ->
            false

        !super.isTracked(other) ->
            false

        // Reached only after the class check and the superclass check pass; the three children are
        // then compared with isCollectionEqual.
        !children.isCollectionEqual(other.children) ->
            false

        else ->
            true
    }
}
