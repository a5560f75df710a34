/*
 * Base for comment models that belong to a comments section and carry a list of people who can be
 * mentioned. Changing that list makes the section refresh its comments through the overridable
 * notifyChanged hook.
 */
package com.zalvalin.projects.core.callback.state

import app.observable.ObservableModel
import app.observable.isCollectionEqual
import app.observable.isModelEqual
import com.zalvalin.projects.core.comment.processor.CommentsSectionUiModel
import com.zalvalin.projects.core.mention.people.PersonEntity

abstract class CommentUiModel(id: Long,
    val commentsContainer: CommentsSectionUiModel,
    availablePeople: List<PersonEntity>
) :
    ObservableModel(id), CollapsibleItem {

    override fun isTracked(other: Any) =
        other is CommentUiModel &&
                commentsContainer.isModelEqual(other.commentsContainer) &&
                mentionsPeople.isCollectionEqual(other.mentionsPeople)

    /**
     * The block passed to createCollectionProperty calls notifyChanged, so each assignment
     * refreshes the container.
     */
    var mentionsPeople: List<PersonEntity> by createCollectionProperty(availablePeople) {
        notifyChanged()
    }

    protected open fun notifyChanged() {
        commentsContainer.refreshComments()
    }
}
