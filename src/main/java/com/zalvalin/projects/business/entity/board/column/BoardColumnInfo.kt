/*
 * A smaller id, name and color view of a board column.
 */
package com.zalvalin.projects.business.entity.board.column

import androidx.annotation.Keep
import com.zalvalin.projects.business.entity.base.BusinessIdEntity

@Keep
data class BoardColumnInfo(
    override val id: Long,
    val name: String,
    val color: String
) : BusinessIdEntity(id) {

    companion object {
        /**
         * Copies id, name and color, and the result equals any other info with the same id.
         */
        fun toBoardColumnInfo(boardColumn: BoardColumn): BoardColumnInfo =
            BoardColumnInfo(boardColumn.id, boardColumn.name, boardColumn.color)
    }
}
