package com.zalvalin.projects.core.tag.selection.model

import com.zalvalin.projects.business.entity.tag.Tag
import app.kit.ui.widget.model.converter.Converter
import app.ui.util.ColorParser

internal class TagSelectionConverter : Converter<Tag, TagSelectionUiModel> {

    override fun map(entity: Tag) : TagSelectionUiModel {
        val tagColor = ColorParser.parseColor(entity.color)

        // The tag id, name and parsed color pass unchanged into the picker item.
        return TagSelectionUiModel(entity.id, entity.name, tagColor)
    }
}
