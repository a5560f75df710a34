/*
 * Runs milestone API calls synchronously through the wrapped milestone API and hands back the
 * server response. Each call is declared to throw TeamworkHttpException or IOException.
 * updateMilestone converts an update payload into the request payload and delegates to
 * putMilestone, which wraps that payload in a PutMilestoneRequest.
 */
package app.di.store

import com.zalvalin.data.api.network.TeamworkHttpException
import com.zalvalin.data.api.network.response.TeamworkResponse
import com.zalvalin.projects.data.milestone.api.request.MilestoneRequestPayload
import com.zalvalin.projects.data.milestone.api.request.PutMilestoneRequest
import com.zalvalin.projects.data.milestone.api.response.PutMilestoneResponse
import java.io.IOException
import app.milestone.update.UpdateMilestonePayload
import app.di.store.model.MilestoneServiceWrapper
import app.di.store.task.MilestonePayloadMapper

internal class MilestoneService(
    private val milestonesApi: MilestoneServiceWrapper,
    private val payloadConverter: MilestonePayloadMapper
) {
    /**
     * Each method here runs its call with sync() and returns that result directly to the caller.
     */
    @Throws(TeamworkHttpException::class, IOException::class)
    fun markComplete(milestoneId: Long): TeamworkResponse<Unit> =
        milestonesApi.markComplete(milestoneId).sync()

    @Throws(TeamworkHttpException::class, IOException::class)
    fun markIncomplete(milestoneId: Long): TeamworkResponse<Unit> =
        milestonesApi.markIncomplete(milestoneId).sync()

    @Throws(TeamworkHttpException::class, IOException::class)
    fun putMilestone(milestoneId: Long, requestPayload: MilestoneRequestPayload): TeamworkResponse<PutMilestoneResponse> =
        milestonesApi.updateMilestone(
            milestoneId = milestoneId,
            request = PutMilestoneRequest(requestPayload)
        ).sync()

    /**
     * Discards the response from putMilestone, so callers learn of a failure only through the
     * declared exceptions.
     */
    @Throws(TeamworkHttpException::class, IOException::class)
    fun updateMilestone(milestoneId: Long, payload: UpdateMilestonePayload) {
        putMilestone(
            milestoneId = milestoneId,
            requestPayload = payloadConverter.toRequestPayload(payload)
        )
    }
}
