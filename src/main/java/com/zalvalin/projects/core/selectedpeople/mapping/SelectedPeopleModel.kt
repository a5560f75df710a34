/*
 * Holds the id, the shown avatars and the total count of a selected-people list. It derives how
 * many people go unshown, and isTracked decides whether another model matches it on id, avatars
 * and total.
 */
package com.zalvalin.projects.core.selectedpeople.mapping

import app.observable.ObservableModel
import kotlin.math.max

class SelectedPeopleModel(
        private val entityId: Long,
        people: List<SelectedPersonUiModel>,
        val totalCount: Int
) : ObservableModel(entityId) {

    val isTotalEmpty: Boolean get() = totalCount == 0
    val missingCount: Int = max(0, totalCount - people.size)
    // Avatars of the shown people.
    val names = people.map { it.avatar }

    override val id = entityId

    override fun isTracked(other: Any): Boolean {
        if (other !is SelectedPeopleModel) return false
        // Full names take no part in this comparison.
        return other.id == id && other.names == names && other.totalCount == totalCount
    }

    init {
        // Construction fails when there are more UI models than the total, for example a total of
        // 2 with 3 people.
        if (totalCount < people.size) {
            throw IllegalStateException("Total people count cannot be be less than the number of people ui models.")
        }
    }
}
