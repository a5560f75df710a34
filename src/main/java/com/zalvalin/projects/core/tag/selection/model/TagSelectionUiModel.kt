package com.zalvalin.projects.core.tag.selection.model

import com.zalvalin.projects.core.ResourceIds
import com.zalvalin.projects.core.picker.result.BasePickerItem

/**
 * @param color The users color for a [Tag].
 */
internal class TagSelectionUiModel(
        private val tagId: Long,
        private val name: String,
        private val color: Int?)
    : BasePickerItem(tagId) {

    private val iconColor = color
    private val defaultColor = ResourceIds.icon_priority_none

    /**
     * Picker identity is the tag id.
     */
    override fun getId() = tagId

    override fun getPosition() = defaultColor

    override fun getBadgeCount() = iconColor

    /**
     * Tags show no subtitle; only the name appears as the title.
     */
    override fun getSubtitle(): String? = null

    override fun getTitle() = name

}
