/*
 * Builds pages from fetched lists using the page key's offset and end page. The total is the
 * response's totalRecords, or Int.MAX_VALUE when there is no response.
 */
package app.util

import app.cache.key2.PageKey
import app.core.paging.Page
import app.paging.computeOffset
import com.zalvalin.data.api.network.response.TeamworkPaginatedResponse

object PaginationHelper {
    fun <T> paginate(
        dataList: List<T>,
        params: PageKey,
        response: TeamworkPaginatedResponse<*>?
    ): Page<T> {
        return Page(dataList, params.computeOffset(), params.endPage, totalOrMax(response))
    }

    fun totalOrMax(response: TeamworkPaginatedResponse<*>?): Int {
        return response?.totalRecords ?: Int.MAX_VALUE
    }

    fun offset(page: Int, pageSize: Int): Int {
        // Pages count from 1: page 3 with page size 20 gives offset 40.
        return (page - 1) * pageSize
    }
}
