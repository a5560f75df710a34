/*
 * Adapts the board column API to the generic BaseCache. Single columns and first pages are fetched
 * over the network, and the paginated body is unwrapped into its raw column responses. Converted
 * entities are then wrapped back into a BoardColumnPage. The secondary cache and response
 * converter are handed to BaseCache, which drives these overrides.
 */
package app.boardcolumn.cache

import app.boardcolumn.api.BoardColumnApiImpl
import app.board.column.dao.BoardColumnCache2
import app.data.repository.paginated.BaseCache
import app.board.column2.BoardColumnParams
import com.zalvalin.data.api.network.TeamworkHttpException
import com.zalvalin.data.api.network.response.TeamworkPaginatedResponse
import com.zalvalin.data.api.network.response.TeamworkResponse
import com.zalvalin.projects.business.entity.board.column.BoardColumn
import com.zalvalin.projects.business.entity.board.column.BoardColumnPage
import com.zalvalin.projects.data.board.column.api.response.BoardColumnResponse
import com.zalvalin.projects.data.board.column.api.response.BoardColumnsResponse
import java.io.IOException

/**
 * Data provider for the [BoardColumnRequests] repository.
 *
 * @see BoardColumnRepository
 */
internal class BoardColumnDataSource(
    secondaryCache: BoardColumnCache2, responseConverter: BoardColumnResponseConverter,
    private val api: BoardColumnApiImpl
) : BaseCache<Long, BoardColumn, BoardColumnPage,
        BoardColumnParams, BoardColumnResponse, BoardColumnsResponse>(secondaryCache, responseConverter) {

    override fun getName(): String = "board_column"

    @Throws(TeamworkHttpException::class, IOException::class)
    override fun fetchOne(itemId: Long): BoardColumnResponse {
        // call() runs the request and can throw the declared HTTP or IO exceptions; the body is a
        // wrapper whose column field holds the single response.
        val response: TeamworkResponse<BoardColumnResponse.Wrapper> = api.fetchColumn(itemId).call()
        return response.body.column
    }

    @Throws(TeamworkHttpException::class, IOException::class)
    override fun fetchFirstPage(params: BoardColumnParams): TeamworkPaginatedResponse<BoardColumnsResponse> {
        // Page number and size come straight from params, so BoardColumnParams(projectId, 1, 200)
        // asks for the first 200 columns of that project.
        return api.listColumns(params.projectId, params.page, params.pageSize).call()
    }

    override fun convertResponses(response: TeamworkPaginatedResponse<BoardColumnsResponse>): List<BoardColumnResponse> {
        return response.body.columns
    }

    override fun createPage(dataList: List<BoardColumn>, page: Int, pageSize: Int, totalCount: Int): BoardColumnPage {
        return BoardColumnPage(dataList, page, pageSize, totalCount)
    }

}
