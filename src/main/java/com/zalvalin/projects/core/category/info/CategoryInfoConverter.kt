package com.zalvalin.projects.core.category.info

import converter.EntityMapper
import app.ui.util.ColorParser
import com.zalvalin.projects.business.entity.category.Category

/**
 * A converter which transforms a [Category] from the business layer
 * into a [CategoryInfoUiModel] presentation object.
 *
 * @constructor Creates an instance of this object.
 */
class CategoryInfoConverter : EntityMapper<Category, CategoryInfoUiModel> {

    // Public
    override fun map(entity: Category): CategoryInfoUiModel {
        // The color is parsed once here, so the UI model holds a ready color value instead of the
        // business layer's raw one.
        val color = ColorParser.parseColor(entity.color)
        return CategoryInfoUiModel(
            entity.id,
            entity.name,
            color,
        )
    }
}
