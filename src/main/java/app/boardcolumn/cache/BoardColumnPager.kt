/*
 * Loads a project's board columns for PaginatedDataSource, converting each raw response with
 * BoardColumnResponseConverter. When a timestamp is given, requests carry it in normalized form as
 * updatedAfter. The base class gets a per-project key, a page size of 200 and a page limit of 1.
 * It also gets a count of cached columns taken from the secondary cache.
 */
package app.boardcolumn.cache

import android.content.SharedPreferences
import app.boardcolumn.api.BoardColumnApiImpl
import app.board.column.dao.BoardColumnCache2
import app.paginated.fetch.PaginatedDataSource
import app.board.column2.BoardColumnParams
import app.util.text.StringBooleans
import app.dates.CalendarDates
import com.zalvalin.data.api.network.call.TeamworkPaginatedCall
import com.zalvalin.data.api.network.response.TeamworkPaginatedResponse
import com.zalvalin.projects.business.entity.board.column.BoardColumn
import com.zalvalin.projects.data.board.column.api.response.BoardColumnResponse
import com.zalvalin.projects.data.board.column.api.response.BoardColumnsResponse
import java.util.Locale

internal class BoardColumnPager(
    prefs: SharedPreferences,
    boardColumnsSecondaryCache: BoardColumnCache2,
    boardColumnApi: BoardColumnApiImpl,
    boardColumnConverter: BoardColumnResponseConverter
) : PaginatedDataSource<BoardColumnResponse, BoardColumnsResponse, BoardColumnParams, BoardColumn>(prefs) {

    /**
     * Returned by getMaxPages, so a load covers one page of up to 200 columns.
     */
    private val start: Int = 1
    private val pageSize: Int = 200

    private val secondaryCache = boardColumnsSecondaryCache
    private val api = boardColumnApi
    private val converter = boardColumnConverter

    override fun getPageSize(): Int = pageSize

    override fun getMaxPages(): Int = start

    override fun extractRequestModels(response: TeamworkPaginatedResponse<BoardColumnsResponse>): List<BoardColumnResponse> {
        return response.body.columns
    }

    override fun parsePage(response: TeamworkPaginatedResponse<BoardColumnsResponse>): List<BoardColumn> {
        // extractItems comes from the base class; each item it yields is mapped to a BoardColumn
        // by the converter.
        return extractItems(response).map { converter.mapEntity(it) }
    }

    override fun countMatches(params: BoardColumnParams, updatedAfter: String): Int {
        return secondaryCache.countChangedBefore(params.projectId, updatedAfter)
    }

    override fun toKey(params: BoardColumnParams): String {
        // Locale.US keeps the digits ASCII; project 42 gives
        // prefs:cache_board_column/42/updated_after, so each project gets its own key.
        return "prefs:cache_board_column/%d/updated_after"
            .format(Locale.US, params.projectId)
    }

    override fun buildPaginatedRequest(
        page: Int,
        params: BoardColumnParams,
        updatedAfter: String?
    ): TeamworkPaginatedCall<BoardColumnsResponse> {
        val projectId = params.projectId
        var updatedAfter = updatedAfter
        // Null passes through untouched; only a given timestamp is normalized by CalendarDates.
        updatedAfter = if (updatedAfter != null) CalendarDates.normalize(updatedAfter) else updatedAfter
        // includeDeleted is computed from the normalized value, not the raw argument.
        val includeDeleted = StringBooleans.toTrueIfNotBlank(updatedAfter)
        return api.listColumns(projectId, page, getPageSize(), updatedAfter, includeDeleted)
    }

}
