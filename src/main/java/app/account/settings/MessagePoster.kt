/*
 * Creates and edits project messages by first turning the payload's tag ids into labels through
 * tagsRepo and then having payloadConverter build the request body. Each call blocks on sync(),
 * and any exception reaches the caller.
 */
package app.account.settings

import app.di.provider.MessageApiClient
import app.di.repository.MessageRequestBuilder
import app.message.creator.CreateMessagePayload
import app.tags.params.TagRepository
import com.zalvalin.projects.data.message.api.request.PostMessageRequest

internal class MessagePoster(
    private val api: MessageApiClient,
    private val payloadConverter: MessageRequestBuilder,
    private val tagsRepo: TagRepository
) {
    @Throws(Exception::class)
    internal fun postMessage(
        payload: CreateMessagePayload,
    ): Long {
        // Null tag ids are treated as an empty list, so a payload without tags still gets a
        // request built.
        val urls = tagsRepo.getTagLabels(payload.tagIds ?: emptyList())
        val request = PostMessageRequest(payloadConverter.buildPayloadWithTags(payload, urls))

        val response = api.postMessage(payload.projectId, request).sync()
        // The created message's id comes from the response body and is converted to Long.
        return response.body.messageId.toLong()
    }

    /**
     * Sends the message's new title and body in the same form as a new message.
     */
    @Throws(Exception::class)
    internal fun updateMessage(messageId: Long, payload: CreateMessagePayload) {
        val urls = tagsRepo.getTagLabels(payload.tagIds ?: emptyList())
        // The response is discarded; only a thrown exception signals failure.
        api.updateMessage(messageId, PostMessageRequest(payloadConverter.buildPayloadWithTags(payload, urls))).sync()
    }
}
