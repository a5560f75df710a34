/*
 * Maps a raw board column response to a BoardColumn. Simple fields are copied, and the default
 * tasklist id, card stats and permissions come from BoardColumnMapper.
 */
package app.boardcolumn.cache

import app.network.mapper.ResponseMapper
import app.util.ColorUtils
import com.zalvalin.projects.business.entity.board.column.BoardColumn
import com.zalvalin.projects.data.board.column.api.response.BoardColumnResponse

/**
 * API board column response to [BoardColumn] entity.
 */
class BoardColumnResponseConverter : ResponseMapper<BoardColumnResponse, BoardColumn> {

    override fun mapEntity(response: BoardColumnResponse): BoardColumn {
        // The deleted flag is carried over unchanged, and BoardColumnRepository uses it to choose
        // between publishing and cleanup. Color is sanitized as in BoardColumnInfoConverter.
        return BoardColumn(
            response.id,
            response.projectId,
            BoardColumnMapper.defaultTasklistId(response),
            response.name,
            ColorUtils.sanitizeColor(response.color),
            response.displayOrder,
            response.dateUpdated,
            BoardColumnMapper.cardStats(response),
            BoardColumnMapper.permissions(response),
            response.deleted
        )
    }

}
