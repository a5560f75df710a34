/*
 * Maps a BoardColumn entity to a BoardColumnItem by copying only its id, color and display order
 * into the item's constructor.
 */
package com.zalvalin.projects.core.board.model

import com.zalvalin.projects.business.entity.board.column.BoardColumn
import converter.EntityMapper

class BoardColumnConverter : EntityMapper<BoardColumn, BoardColumnItem> {
    override fun map(entity: BoardColumn): BoardColumnItem {
        return BoardColumnItem(entity.id, entity.color, entity.displayOrder)
    }
}
