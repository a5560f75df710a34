/*
 * Holds one tag's display data with value equality over its id, name, color and removability, and
 * isTracked reuses that equality to match models.
 */
package com.zalvalin.projects.core.comparator.name

import app.observable.ObservableModel

class TagItemUiModel(
        private val tagId: Long,
        val name: String,
        val color: Int?,
        val canRemove: Boolean
) : ObservableModel(tagId) {


    override fun isTracked(other: Any): Boolean {
        // Returns false for anything that is not a TagItemUiModel; otherwise it is true only when
        // all four fields that equals compares match, so a tag whose color changed is not tracked
        // as the same item.
        return (other as? TagItemUiModel)?.let {
            this == it
        } ?: false
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TagItemUiModel) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (color != other.color) return false
        if (canRemove != other.canRemove) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the fields with the usual 31 multiplier; a null color adds 0 and canRemove adds
        // 1 or 0.
        var result = tagId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (color?.hashCode() ?: 0)
        result = 31 * result + if (canRemove) 1 else 0
        return result
    }

    override fun toString(): String {
        return "TagItemUiModel(id=$id, name=$name, color=$color, canRemove=$canRemove)"
    }
}
