/*
 * Turns a message form into the API request payload, joining the id lists and the tag names into
 * strings. Tag names come from a field, which buildPayloadWithTags sets before it calls
 * buildPayload.
 */
package app.di.repository

import com.zalvalin.projects.data.message.api.request.MessageRequestPayload
import app.message.creator.MessageForm
import app.api.query.joinIds
import app.api.query.toInteger
import app.text.TextUtils2

internal class MessageRequestBuilder {
    /**
     * This value is kept between calls. A plain buildPayload call reuses the tags set by the last
     * buildPayloadWithTags call, or none on a fresh instance.
     */
    private var tagNames: List<String> = emptyList()

    fun buildPayload(payloadEntity: MessageForm) =
        MessageRequestPayload(
            title = payloadEntity.title,
            body = payloadEntity.body,
            contentType = payloadEntity.contentType,
            notify = payloadEntity.peopleToNotifyIds.joinIds(),
            peopleInPrivacyIds = payloadEntity.peopleInPrivacyIds.joinIds(),
            `private` = payloadEntity.isPrivate?.let { it.toInteger() },
            notifyCurrentUser = payloadEntity.notifyCurrentUser,
            categoryId = payloadEntity.categoryId,
            tags = TextUtils2.join(tagNames, ","),
            pendingFileAttachments = payloadEntity.attachmentNames
        )

    /**
     * The apply block sets this builder's field, not anything on the form. The form itself is
     * passed on unchanged.
     */
    fun buildPayloadWithTags(payloadEntity: MessageForm, tagNames: List<String>) =
        buildPayload(payloadEntity.apply { this@MessageRequestBuilder.tagNames = tagNames })
}
