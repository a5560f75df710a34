package app.savedfilters

import app.data.repository.paginated.BaseCache
import app.filter.dao.SavedFiltersCache
import app.filter.provider.SavedFiltersApiDelegate
import app.filters.SavedFilterParams
import com.zalvalin.data.api.network.TeamworkHttpException
import com.zalvalin.data.api.network.response.TeamworkPaginatedResponse
import com.zalvalin.projects.business.entity.filter.SavedFilter
import com.zalvalin.projects.business.entity.filter.SavedFilterList
import com.zalvalin.projects.data.filter.api.response.SavedFilterResponse
import com.zalvalin.projects.data.filter.api.response.SavedFiltersResponse
import java.io.IOException

/**
 * Provides saved filter lists.
 */
class SavedFiltersRepository(
  private val api: SavedFiltersApiDelegate,
  secondaryCache: SavedFiltersCache,
  responseConverter: SavedFilterConverter
) : BaseCache<
    Long, SavedFilter, SavedFilterList, SavedFilterParams, SavedFilterResponse,
    SavedFiltersResponse>(secondaryCache, responseConverter
) {

  /**
   * Name of the cache
   */
  override fun getName(): String = "saved_filters"

  /**
   * Get a single object.
   */
  @Throws(TeamworkHttpException::class, IOException::class)
  override fun fetchOne(itemId: Long): SavedFilterResponse {
    // sync() performs the request and may throw the declared HTTP or IO exceptions. first() throws
    // NoSuchElementException if the response contains no filter.
    return api.fetchById(itemId).sync().body.savedFilters.first()
  }

  /**
   * Fetches a page of saved filters.
   */
  @Throws(TeamworkHttpException::class, IOException::class)
  override fun fetchFirstPage(
    params: SavedFilterParams
  ): TeamworkPaginatedResponse<SavedFiltersResponse> {
    // This always requests a full page. Unlike SavedFiltersCache, no updated-after filter is
    // applied, so unchanged filters are fetched again.
    return api.getSavedFiltersPage(
      page = params.page,
      pageSize = params.pageSize,
      section = params.section,
      projectId = params.projectId,
    ).sync()
  }

  /**
   * Convert the paginated result into a list response data.
   */
  override fun convertResponses(
    response: TeamworkPaginatedResponse<SavedFiltersResponse>
  ): List<SavedFilterResponse> {
    return response.body.savedFilters
  }

  /**
   * Wraps a list of data, along with the response page, page size and server total,
   * into a [SavedFilterList].
   */
  override fun createPage(
    dataList: List<SavedFilter>,
    page: Int,
    pageSize: Int,
    totalCount: Int
  ): SavedFilterList {
    // totalCount is the server total, not the size of this page. For example, page 2 of size 50
    // with 120 filters on the server holds 50 items and still reports 120.
    return SavedFilterList(dataList, page, pageSize, totalCount)
  }
}
