package com.zalvalin.projects.core.tag.selection.model

import com.zalvalin.projects.core.ResourceIds
import com.zalvalin.projects.core.picker.result.BasePickerItem

/**
 * Picker identity is the tag id.
 *
 * @param color The users color for a [Tag].
 */
internal class TagSelectionUiModel(
        private val tagId: Long,
        private val name: String,
        private val color: Int?)
    : BasePickerItem(tagId) {

    private val iconColor = color
    private val defaultColor = ResourceIds.icon_priority_none

    override val position: Int?
        get() = defaultColor

    override val badgeCount: Int?
        get() = iconColor

    /**
     * Tags show no subtitle; only the name appears as the title.
     */
    override val subtitle: String?
        get() = null

    override val title: String
        get() = name

}
