/*
 * Turns a board column info response into a BoardColumnInfo entity, copying id and name unchanged.
 */
package app.boardcolumn.cache

import app.network.mapper.ResponseMapper
import app.util.ColorUtils
import com.zalvalin.projects.business.entity.board.column.BoardColumnInfo
import com.zalvalin.projects.data.board.column.api.response.BoardColumnInfoResponse

/**
 * API board column info response to [BoardColumnInfo] entity.
 */
class BoardColumnInfoConverter : ResponseMapper<BoardColumnInfoResponse, BoardColumnInfo> {

    /**
     * Only the color is transformed, through ColorUtils.sanitizeColor, before it reaches the
     * entity.
     */
    override fun mapEntity(response: BoardColumnInfoResponse): BoardColumnInfo {
        return BoardColumnInfo(
            response.id,
            response.name,
            ColorUtils.sanitizeColor(response.color)
        )
    }

}
