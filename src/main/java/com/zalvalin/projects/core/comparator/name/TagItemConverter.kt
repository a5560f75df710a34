package com.zalvalin.projects.core.comparator.name

import com.zalvalin.projects.business.entity.tag.Tag
import converter.EntityMapper
import app.ui.util.ColorParser

/**
 * A [Converter] that can convert a [Tag] to a [TagItemUiModel].
 */
class TagItemConverter : EntityMapper<Tag, TagItemUiModel> {

    override fun map(entity: Tag): TagItemUiModel {
        val tagColor = ColorParser.parseColor(entity.color)

        // Items built here never offer removal, because canRemove is always false.
        return TagItemUiModel(entity.id, entity.name, tagColor, canRemove = false)
    }
}
