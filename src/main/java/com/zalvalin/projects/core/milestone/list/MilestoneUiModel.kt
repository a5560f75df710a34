/*
 * Observable list-item model for one milestone: fixed fields from conversion plus observable
 * properties for the due badge, the completion flag and the people badge. Setting isCompleted
 * recomputes the badge state from the new flag and the badge's due date, so the two stay in step.
 * isTracked compares every field, using isModelEqual for nested models. The completion helpers
 * combine the current flag with the permission.
 */
package com.zalvalin.projects.core.milestone.list

import app.observable.ObservableModel
import app.observable.isModelEqual
import com.zalvalin.projects.core.milestone.badge.MilestoneDueBadge
import com.zalvalin.projects.core.milestone.badge.MilestoneState
import com.zalvalin.projects.core.badge.model.PeopleBadgeModel

class MilestoneUiModel(
    id: Long,
    val title: CharSequence,
    private val canComplete: Boolean,
    initiallyCompleted: Boolean,

    val responsiblePeopleIds: List<Long>,
    badgeUiModel: MilestoneDueBadge,
) : ObservableModel(id) {

    /**
     * Holds the value given at construction while isCompleted may change later. Both take part in
     * isTracked.
     */
    val isInitiallyCompleted: Boolean = initiallyCompleted

    //region model property

    val badgeUiModel by createModelProperty(badgeUiModel)

    /**
     * Writes a newly resolved state into the shared badge, so toggling completion updates the
     * badge without a new mapping.
     */
    var isCompleted by createSingleProperty(initiallyCompleted) { completed ->
        val state = MilestoneState.resolveState(completed, badgeUiModel.dueDate)
        badgeUiModel.state = state
    }

    /**
     * Starts as a badge holding only the id until the list pipeline assigns resolved people.
     */
    var responsiblePeople by createSingleProperty(PeopleBadgeModel(id))

    init {
        // Kotlin runs initializers in declaration order, so this runs after the property delegates
        // above. Any property declared below this block would be initialized after it.
        finishInit()
    }

    //endregion

    //region helper

    override fun isTracked(other: Any): Boolean {
        return other is MilestoneUiModel
                && title == other.title
                && canComplete == other.canComplete
                && isInitiallyCompleted == other.isInitiallyCompleted
                && isCompleted == other.isCompleted
                && responsiblePeopleIds == other.responsiblePeopleIds
                && isModelEqual(badgeUiModel, other.badgeUiModel)
                && isModelEqual(responsiblePeople, other.responsiblePeople)
    }

    /**
     * An item counts as empty when the base check says so or its due badge is empty.
     */
    override fun isEmpty(): Boolean = super.isEmpty() || badgeUiModel.isEmpty()

    //endregion

    //region getter/setter

    fun canMarkComplete(): Boolean = !isCompleted && canComplete

    fun canMarkIncomplete(): Boolean = isCompleted && canComplete

    /**
     * Completed items are drawn at half opacity.
     */
    fun getAlpha() = when (isCompleted) {
        true -> 0.5f
        false -> 1.0f
    }

    // Sets the 0x10 flag while completed and clears it otherwise
    val Int.withCompletedFlag get(): Int = when (isCompleted) {
        // For example, 0x03 becomes 0x13 while completed, and 0x13 becomes 0x03 otherwise.
        true -> this or 0x10
        else -> this and 0x10.inv()
    }

    //endregion
}
