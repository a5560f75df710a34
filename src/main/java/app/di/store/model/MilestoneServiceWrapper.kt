/*
 * Implements MilestoneService by forwarding every call, with its arguments unchanged, to the
 * instance returned by ServiceHolder's getService(). Callers can then depend on the interface type
 * while the Retrofit-built service is obtained through the holder.
 */
package app.di.store.model

import com.zalvalin.data.api.network.adapter.ServiceHolder
import com.zalvalin.data.api.network.call.TeamworkPaginatedCall
import com.zalvalin.projects.data.milestone.api.request.PutMilestoneRequest
import com.zalvalin.projects.data.milestone.api.response.MilestonesResponse

class MilestoneServiceWrapper : ServiceHolder<MilestoneService>(), MilestoneService {
    override fun updateMilestone(
        milestoneId: Long,
        request: PutMilestoneRequest
    ) = getService().updateMilestone(milestoneId, request)

    override fun markIncomplete(milestoneId: Long) = getService().markIncomplete(milestoneId)

    override fun markComplete(milestoneId: Long) = getService().markComplete(milestoneId)

    override fun getMilestone(milestoneId: Long) = getService().getMilestone(milestoneId)

    /**
     * The arguments go in the same order as the interface declares them. Null values for the
     * optional query parameters pass through unchanged.
     */
    override fun getMilestones(
        projectIds: String,
        page: Int,
        pageSize: Int,
        status: String,
        orderBy: String,
        orderMode: String,
        updatedAfterDate: String?,
        showDeleted: Boolean?,
        searchTerm: String?
    ): TeamworkPaginatedCall<MilestonesResponse> = getService().getMilestones(
        projectIds,
        page,
        pageSize,
        status,
        orderBy,
        orderMode,
        updatedAfterDate,
        showDeleted,
        searchTerm
    )
}
