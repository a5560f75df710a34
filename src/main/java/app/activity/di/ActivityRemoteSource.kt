/*
 * Supplies the remote side of the activity repository. It requests the first page of activity,
 * globally when projectId is -1 and otherwise for that project, and wraps mapped results in
 * ActivityPage objects. The cache and mapper are only passed on to RemoteRepositoryBase.
 */
package app.activity.di

import app.activity.ProductActivityParams
import app.activity.api.ActivityApiClient
import app.activity.cache.ActivityCache
import app.data.repository.paginated.RemoteRepositoryBase
import com.zalvalin.data.api.network.response.TeamworkPaginatedResponse
import com.zalvalin.projects.business.entity.activity.ActivityPage
import com.zalvalin.projects.business.entity.activity.ProductActivity
import com.zalvalin.projects.data.activity.api.response.ActivitiesResponse
import com.zalvalin.projects.data.activity.api.response.ActivityResponse

internal class ActivityRemoteSource(
    secondaryCache: ActivityCache,
    converter: ActivityMapper,
    private val api: ActivityApiClient
) : RemoteRepositoryBase<Long, ProductActivity, ActivityPage, ProductActivityParams, ActivityResponse.Wrapper, ActivitiesResponse>(secondaryCache, converter) {

    override fun createPage(dataList: List<ProductActivity>, page: Int, pageSize: Int, totalCount: Int) =
        ActivityPage(dataList, page, pageSize, totalCount)

    override fun getName() = NAME

    /**
     * Always throws, because the API client here offers no request for a single activity, so
     * activity can only be loaded by page.
     */
    override fun fetchOne(id: Long): Nothing {
        throw UnsupportedOperationException("Single activity API request not supported!")
    }

    /**
     * Passes null for updatedAfter so the first page comes back unfiltered by time. Unlike the
     * pager's fixed size, the page and page size come from params, and sync() runs the call and
     * yields its response.
     */
    override fun fetchFirstPage(params: ProductActivityParams): TeamworkPaginatedResponse<ActivitiesResponse> =
        if (params.projectId == -1L) {
            api.getGlobalActivity(params.page, params.pageSize, null).sync()
        } else {
            api.getProjectActivity(params.projectId, params.page, params.pageSize, null).sync()
        }


    companion object {

        private const val NAME = "product_activities"
    }
}
