/*
 * Fetches saved filters through PaginatedDataSource, handing it the SharedPreferences and a key
 * per section and project that ends in updated_after. Each request asks for up to 200 filters, and
 * only one page is allowed. When the stored date normalizes to a usable value, only filters
 * updated after it are requested; otherwise the plain page call is used. Responses become
 * SavedFilter entities through SavedFilterConverter.
 */
package app.savedfilters

import android.content.SharedPreferences
import app.cache.source.repository.RequestDates
import app.filter.provider.SavedFiltersApiDelegate
import app.filters.SavedFilterParams
import app.paginated.fetch.PaginatedDataSource
import com.zalvalin.data.api.network.call.TeamworkPaginatedCall
import com.zalvalin.data.api.network.response.TeamworkPaginatedResponse
import com.zalvalin.projects.business.entity.filter.SavedFilter
import com.zalvalin.projects.data.filter.api.response.SavedFilterResponse
import com.zalvalin.projects.data.filter.api.response.SavedFiltersResponse

/**
 * Retrieves the saved filters.
 */
class SavedFiltersCache(
  updatedAfterPrefs: SharedPreferences,
  private val converter: SavedFilterConverter,
  private val api: SavedFiltersApiDelegate
) : PaginatedDataSource<
      SavedFilterResponse, SavedFiltersResponse, SavedFilterParams, SavedFilter
      >(updatedAfterPrefs) {

  // With the page size of 200, this limits loading to one page of at most 200 filters.
  private val maxPages = 1

  /**
   * A page size.
   */
  override fun getPageSize(): Int = 200

  /**
   * Returns [maxPages].
   */
  override fun getMaxPages(): Int = maxPages

  /**
   * Converts the paginated response into a list of SavedFilters.
   */
  override fun parsePage(response: TeamworkPaginatedResponse<SavedFiltersResponse>): List<SavedFilter> =
    extractRequestModels(response)
      .map {
        converter.convert(it)
      }

  /**
   * Constructs the key for storing the saved filter cache.
   */
  override fun toKey(params: SavedFilterParams): String =
    "prefs:cache_saved_filter/%s/%d/updated_after".format(params.section, params.projectId)

  /**
   * Requests a page, only with filters updated after [updatedAfter] when it is a valid date.
   */
  override fun buildPaginatedRequest(
    page: Int,
    params: SavedFilterParams,
    updatedAfter: String?
  ): TeamworkPaginatedCall<SavedFiltersResponse> {
    // A null result sends the request to the unfiltered page call.
    val validUpdatedAfter = RequestDates.normalizeDate(updatedAfter)
    return if (validUpdatedAfter != null) {
      // The normalized date is sent, not the raw stored string.
      api.getSavedFiltersUpdated(
        page = page,
        pageSize = getPageSize(),
        section = params.section,
        projectId = params.projectId,
        updatedAfterDate = validUpdatedAfter
      )
    } else {
      api.getSavedFiltersPage(page, getPageSize(), params.section, params.projectId)
    }
  }

  // parsePage also uses this, so every page's models come from body.savedFilters.
  override fun extractRequestModels(response: TeamworkPaginatedResponse<SavedFiltersResponse>)
    : List<SavedFilterResponse> = response.body.savedFilters
}
