package com.zalvalin.projects.core.category.info

import app.observable.ObservableModel

/**
 * An immutable model of category data containing only the fields that need to be rendered.
 *
 * @constructor Creates an instance of this model.
 *
 * @property id category's unique identifier from the business layer.
 * @property name category's name to be displayed.
 * @property color category's color to be displayed.
 */
data class CategoryInfoUiModel(
        override val id: Long,
        val name: String? = null,
        val color: Int? = null
) : ObservableModel(id) {

    /**
     * Returns true if [other] is a category model with the same id, name and color.
     */
    override fun isTracked(other: Any): Boolean {
        // Every rendered field is compared, not just the id, so two models with the same id still
        // differ in content when only the name or color changed.
        return other is CategoryInfoUiModel &&
                id == other.id &&
                name == other.name &&
                color == other.color
    }
}
