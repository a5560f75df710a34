/*
 * Turns a DraftStatus into a PostStatusRequest, rejecting drafts whose text is null or blank with
 * IllegalArgumentException before any content is built.
 */
package app.status2

import app.api.query.toStringsList
import com.zalvalin.projects.business.entity.status.creator.DraftStatus
import com.zalvalin.projects.data.status.api.request.PostStatusRequest

class PostStatusPayloadConverter() {

    private fun validateDraft(status: DraftStatus) {
        if (status.statusText.isNullOrBlank()) {
            throw IllegalArgumentException("Status text must not be null or blank!")
        }
    }

    fun toPostRequest(payloadEntity: DraftStatus): PostStatusRequest {
        validateDraft(payloadEntity)
        return PostStatusRequest(payloadEntity.toRequestContent())
    }

    /**
     * The !! relies on validateDraft having run first in toPostRequest; the notify ids are sent as
     * a list of strings.
     */
    private fun DraftStatus.toRequestContent(): PostStatusRequest.UserStatusContent {
        return PostStatusRequest.UserStatusContent.notifyIdsStatus(
            statusText!!,
            notifyIds.toStringsList()
        )
    }
}
