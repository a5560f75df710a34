/*
 * Posts a draft status; conversion validates first, so blank text throws before any request is
 * sent, and the sync() response is returned as is.
 */
package app.status2

import app.status.api.StatusApiClient
import com.zalvalin.data.api.network.response.TeamworkResponse
import com.zalvalin.projects.business.entity.status.creator.DraftStatus

class StatusPoster(
    private val api: StatusApiClient,
    private val payloadConverter: PostStatusPayloadConverter
) {

    fun postStatus(draftStatus: DraftStatus): TeamworkResponse<Unit> {
        val request = payloadConverter.toPostRequest(draftStatus)

        return api.postStatus(request)
            .sync()
    }
}
