/*
 * Draft row of the personal task list, created with status DRAFT. Its typed text, expansion and
 * cursor position are held in volatile fields here rather than in the base TaskUiModel.
 */
package com.zalvalin.projects.core.personaltask.model

import com.zalvalin.projects.core.task.filter.model.ListItemModel
import com.zalvalin.projects.core.task.filter.model.SendStatus

open class DraftPersonalTask(
    id: Long,
    title: String,
    isExpanded: Boolean = false
) : TaskUiModel(id, title, SendStatus.DRAFT), ListItemModel {

    /**
     * The text typed into the draft row.
     */
    @Volatile
    var draftTitle: CharSequence = title
        private set

    @Volatile
    private var expanded: Boolean = isExpanded

    @Volatile
    private var cursor: Int = 0

    override fun getTitle(): CharSequence = draftTitle

    override fun setTitle(title: CharSequence) {
        draftTitle = title
    }

    override fun isExpanded(): Boolean = expanded

    override fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
    }

    override fun getPosition(): Int = cursor

    override fun setPosition(position: Int) {
        cursor = position
    }

    /**
     * The list item id is the creation timestamp, not id.
     */
    override fun getItemId(): Long {
        return timestamp
    }

    /**
     * Two drafts are tracked-equal only if the base check passes and their expansion and cursor
     * match; an object of any other type never is.
     */
    override fun isTracked(other: Any): Boolean {
        if (other !is DraftPersonalTask) {
            return false
        }

        return super.isTracked(other)
                && isExpanded() == other.isExpanded()
                && getPosition() == other.getPosition()
    }
}
