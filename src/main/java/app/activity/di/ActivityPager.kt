/*
 * Fetches product activity from the API one page at a time, either globally or for one project,
 * and turns each response into ProductActivity entities. A projectId of -1 selects the global
 * endpoint and the global preference key; any other id selects the per-project endpoint and key.
 * Every method is an override of PaginatedDataSource, which receives the SharedPreferences.
 * parsePage reuses extractItems, so the raw wrappers and the mapped entities come from the same
 * list.
 */
package app.activity.di

import android.content.SharedPreferences
import app.activity.ProductActivityParams
import app.activity.api.ActivityApiClient
import app.activity.cache.ActivityCache
import app.paginated.fetch.PaginatedDataSource
import app.util.text.StringBooleans
import com.zalvalin.data.api.network.call.TeamworkPaginatedCall
import com.zalvalin.data.api.network.response.TeamworkPaginatedResponse
import com.zalvalin.projects.business.entity.activity.ProductActivity
import com.zalvalin.projects.data.activity.api.response.ActivitiesResponse
import com.zalvalin.projects.data.activity.api.response.ActivityResponse

internal class ActivityPager(
    prefs: SharedPreferences,
    private val secondaryCache: ActivityCache,
    private val converter: ActivityMapper,
    private val api: ActivityApiClient
) : PaginatedDataSource<
    ActivityResponse.Wrapper,
    ActivitiesResponse,
    ProductActivityParams,
    ProductActivity
>(prefs) {

    // Converts each wrapper from extractItems with mapEntity and keeps the response order.
    override fun parsePage(response: TeamworkPaginatedResponse<ActivitiesResponse>): List<ProductActivity> =
        extractItems(response)
            .map { converter.mapEntity(it) }

    // Counts nothing itself: it returns whatever Int the cache's deleteChangedBefore gives for the
    // updatedAfter timestamp, and params are not used.
    override fun countMatches(params: ProductActivityParams, updatedAfter: String): Int =
        secondaryCache.deleteChangedBefore(updatedAfter)

    // Example: projectId 42 gives "prefs:cache_product_activities/42/updated_after", so each
    // project keeps a timestamp separate from the global one.
    override fun toKey(params: ProductActivityParams) =
        if (params.projectId == -1L) {
            PREF_CACHE_PRODUCT_ACTIVITIES_VIA_GLOBAL_UPDATED_AFTER
        } else {
            String.format(PREF_CACHE_PRODUCT_ACTIVITIES_UPDATED_AFTER, params.projectId)
        }

    // The last argument is updatedAfter passed through StringBooleans.toTrueIfNotBlank, and the
    // page size is always the 50 from getPageSize.
    override fun buildPaginatedRequest(
        page: Int,
        params: ProductActivityParams,
        updatedAfter: String?
    ): TeamworkPaginatedCall<ActivitiesResponse> =
        if (params.projectId == -1L) {
            api.getGlobalActivity(
                page,
                getPageSize(),
                updatedAfter,
                StringBooleans.toTrueIfNotBlank(updatedAfter)
            )
        } else {
            api.getProjectActivity(
                params.projectId,
                page,
                getPageSize(),
                updatedAfter,
                StringBooleans.toTrueIfNotBlank(updatedAfter)
            )
        }

    override fun extractItems(response: TeamworkPaginatedResponse<ActivitiesResponse>): List<ActivityResponse.Wrapper> =
        converter.mapList(response.body)

    // Counts only the activities in this one response body, not a total held by the server.
    override fun getTotalCount(response: TeamworkPaginatedResponse<ActivitiesResponse>) =
        response.body.activities.size

    override fun getPageSize() = 50

    // Reports a limit of one page, which together with getPageSize means at most 50 activities.
    override fun getMaxPages() = 1


    companion object {

        private const val PREF_CACHE_PRODUCT_ACTIVITIES_VIA_GLOBAL_UPDATED_AFTER = "prefs:cache_product_activities_global_updated_after"
        private const val PREF_CACHE_PRODUCT_ACTIVITIES_UPDATED_AFTER = "prefs:cache_product_activities/%d/updated_after"
    }
}
