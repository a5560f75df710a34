/*
 * Holds one board card's display state: fixed values taken from the converted entity, plus
 * observable flags and assignees that can change after creation. Getters derive view-ready values
 * such as the struck-through title for completed cards, the text color attribute and a priority
 * icon. isTracked compares every field, so a change in any of them marks the model as different.
 */
package com.zalvalin.projects.core.board.cardlist

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import app.observable.ObservableModel
import app.observable.isCollectionEqual
import app.observable.isModelEqual
import app.property.fastLazy
import com.zalvalin.projects.business.entity.base.BusinessIdEntity
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.badge.model.PersonHandleModel
import com.zalvalin.projects.core.task.util.TaskPriority
import com.zalvalin.projects.core.priority.picker.PriorityPickerOption
import com.zalvalin.projects.core.util.buildStyle
import com.zalvalin.projects.core.util.withStrikethrough

class CardUiModel(
    id: Long,
    private val cardId: Long,
    private val title: CharSequence,
    private val canEdit: Boolean,
    private val completed: Boolean,
    private val priority: PriorityPickerOption,
    private val displayOrder: Int,
    private val assigneeIds: List<Long>,
) : ObservableModel(id) {
    /**
     * CardListAdapter overwrites this on every model it dispatches.
     */
    var isMoveToNextActionEnabled by createSingleProperty(true)

    /**
     * When false, the view holder shows loading in place of the actions button and drops the item
     * background.
     */
    var isEnabled by createSingleProperty(true)

    var assignees by createCollectionProperty<List<PersonHandleModel>, PersonHandleModel>(emptyList())

    fun getCardId(): Long = cardId

    /** The id of the card's task, which cardId holds (see BoardCardConverter). */
    val taskId: Long
        get() = cardId

    /** A card whose task id is not a valid entity id opens nothing. */
    val hasTask: Boolean
        get() = BusinessIdEntity.isValidId(cardId)

    fun getDisplayOrder(): Int = displayOrder

    fun getPriorityText(resources: Resources) = priority.getLabel(resources)

    fun getPriorityIcon(context: Context): Drawable? {
        // NONE yields null, which the view holder uses to hide the priority image.
        return if (priority.type == TaskPriority.NONE) {
            null
        } else {
            priority.getIcon(context)
        }
    }

    fun getCanEdit(): Boolean = canEdit

    /**
     * Built once on first access. completed and title are vals, so the cached text cannot go
     * stale.
     */
    private val titleText: CharSequence by fastLazy {
        if (completed) {
            title.buildStyle()
                .apply {
                    withStrikethrough()
                }
        } else {
            title
        }
    }

    fun getTitle(): CharSequence = titleText

    fun getTextColorAttr(): Int = if (completed) {
        R.attr.completedTaskTextColor
    } else {
        R.attr.taskTextColor
    }

    fun isCompleted(): Boolean = completed

    override fun isTracked(other: Any): Boolean {
        if (other !is CardUiModel) return false
        // The id given to ObservableModel is not compared here. Two models that differ only in
        // isEnabled are not tracked as equal.
        return cardId == other.cardId &&
                title == other.title &&
                canEdit == other.canEdit &&
                isMoveToNextActionEnabled == other.isMoveToNextActionEnabled &&
                completed == other.completed &&
                isEnabled == other.isEnabled &&
                isModelEqual(priority, other.priority) &&
                displayOrder == other.displayOrder &&
                assigneeIds == other.assigneeIds &&
                isCollectionEqual(assignees, other.assignees)
    }
}
