/*
 * Maps a BoardColumn entity to a BoardColumnItem, keeping its id, name and the active count from
 * its card statistics.
 */
package com.zalvalin.projects.core.boardcolumn.data

import com.zalvalin.projects.business.entity.board.column.BoardColumn
import converter.EntityMapper

class BoardColumnConverter : EntityMapper<BoardColumn, BoardColumnItem> {

    override fun map(entity: BoardColumn): BoardColumnItem {
        return BoardColumnItem(entity.id, entity.name, entity.cardStats.active)
    }
}
