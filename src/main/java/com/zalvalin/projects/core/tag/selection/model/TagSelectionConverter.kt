/*
 * Maps a Tag to a TagSelectionUiModel, parsing the tag's stored color into the nullable int that
 * the picker item takes.
 */
package com.zalvalin.projects.core.tag.selection.model

import com.zalvalin.projects.business.entity.tag.Tag
import converter.EntityMapper
import app.ui.util.ColorParser

internal class TagSelectionConverter : EntityMapper<Tag, TagSelectionUiModel> {

    override fun map(entity: Tag) : TagSelectionUiModel {
        val tagColor = ColorParser.parseColor(entity.color)

        return TagSelectionUiModel(entity.id, entity.name, tagColor)
    }
}
