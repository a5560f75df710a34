/*
 * Picker item for one board column, carrying its name, optional color and display order; the title
 * comes from the name and the icon from a shared resource id.
 */
package com.zalvalin.projects.core.boardcolumn.picker

import com.zalvalin.projects.core.ResourceIds
import com.zalvalin.projects.core.picker.result.BasePickerItem

open class BoardColumnUiModel(private val columnId: Long,
                            val name: String,
                            private val color: Int?,
                            private val displayOrder: Int)
    : BasePickerItem(columnId) {

    private val icon: Int?
    final override val title: String
    override var subtitle: String? = null

    init {
        title = name
        icon = ResourceIds.boardColumnIcon
    }

    /**
     * Treated as unchanged only when id, name, color and display order all match.
     */
    override fun isTracked(other: Any): Boolean {
        if (other !is BoardColumnUiModel) return false
        return id == other.id && name == other.name && color == other.color && displayOrder == other.displayOrder
    }

    override val position: Int?
        get() = icon

    override val badgeCount: Int?
        get() = color

    fun getDisplayOrder(): Int {
        return displayOrder
    }

}
