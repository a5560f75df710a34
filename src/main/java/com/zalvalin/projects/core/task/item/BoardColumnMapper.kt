/*
 * Maps a board column entity to its display field, keeping the column name as is and converting
 * its stored color string through ColorParser into the field's color.
 */
package com.zalvalin.projects.core.task.item

import com.zalvalin.projects.business.entity.board.column.BoardColumnInfo
import com.zalvalin.projects.core.field.detail.BoardColumnField
import converter.EntityMapper
import app.ui.util.ColorParser

/**
 * Converts [BoardColumnInfo] to displayable [BoardColumnField].
 *
 */
class BoardColumnMapper : EntityMapper<BoardColumnInfo, BoardColumnField> {

    override fun map(entity: BoardColumnInfo): BoardColumnField {
        val color = ColorParser.parseColor(entity.color)

        return BoardColumnField(entity.name, color)
    }
}
