/*
 * Maps a BoardColumn to a picker UI model: an entity with a valid id gets its parsed color and
 * display order, and any other entity becomes the themed "no column" placeholder.
 */
package com.zalvalin.projects.core.boardcolumn.picker

import android.content.res.Resources
import com.zalvalin.projects.business.entity.board.column.BoardColumn
import com.zalvalin.projects.core.StringIds
import app.ui.util.ColorParser
import converter.EntityMapper

class BoardColumnUiConverter(private val resources: Resources) : EntityMapper<BoardColumn, BoardColumnUiModel> {

    /**
     * Must be set through setTheme before map meets an invalid id, or reading it throws.
     */
    private lateinit var theme: Resources.Theme

    fun setTheme(theme: Resources.Theme) {
        this.theme = theme
    }

    override fun map(entity: BoardColumn): BoardColumnUiModel {
        if (BoardColumn.isValidId(entity.id)) {
            val color = ColorParser.parseColor(entity.color)
            return BoardColumnUiModel(entity.id, entity.name, color, entity.displayOrder)
        } else {
            val noColumnTitle = resources.getString(StringIds.task_board_column_none)
            return NoColumnUiModel(noColumnTitle, theme)
        }
    }
}
