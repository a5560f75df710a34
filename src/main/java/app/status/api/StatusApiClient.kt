/*
 * Implements StatusApi by forwarding each call unchanged to the Retrofit service supplied by
 * ServiceHolder.
 */
package app.status.api

import com.zalvalin.data.api.network.adapter.ServiceHolder
import com.zalvalin.data.api.network.call.TeamworkCall
import com.zalvalin.data.api.network.call.TeamworkPaginatedCall
import com.zalvalin.projects.data.status.api.request.PostStatusRequest
import com.zalvalin.projects.data.status.api.response.StatusesResponse

/**
 * Being both a ServiceHolder and a StatusApi lets callers depend on the interface while
 * getService() supplies the generated implementation.
 */
class StatusApiClient : ServiceHolder<StatusApi>(), StatusApi {

    override fun postStatus(request: PostStatusRequest): TeamworkCall<Unit> {
        return getService().postStatus(request)
    }

    override fun getStatuses(
        page: Int,
        pageSize: Int,
        updatedAfterDate: String?,
        showReset: Boolean?,
        showDeleted: Boolean?
    ): TeamworkPaginatedCall<StatusesResponse> {
        return getService().getStatuses(page, pageSize, updatedAfterDate, showReset, showDeleted)
    }

}
