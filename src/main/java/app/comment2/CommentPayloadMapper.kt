/*
 * Turns a CreateCommentPayload into the request body for the network layer, picking the body type
 * from the parent type string. Milestone, file, task and notebook parents get a
 * CommentRequestPayload, which also carries skipNotifications, isPrivate and grantAccessTo.
 * Message parents get a MessageReplyRequestPayload without those fields. Both builders pass id
 * lists to TextUtils2.join with a comma separator.
 */
package app.comment2

import app.comments.payload.CreateCommentPayload
import app.text.TextUtils2
import com.zalvalin.projects.data.comment.api.request.BaseCommentRequestPayload
import com.zalvalin.projects.data.comment.api.request.CommentRequestPayload
import com.zalvalin.projects.data.message.api.request.MessageReplyRequestPayload

class CommentPayloadMapper {
    fun toPayload(payloadEntity: CreateCommentPayload): BaseCommentRequestPayload {
        // Matching is exact, so any other string, including a different letter case, throws
        // IllegalArgumentException. Callers cast the result to the concrete type for the same
        // parent type, so these branches must match the routing in CommentRemoteHelper.
        return when (payloadEntity.parentType) {
            "milestone",
            "file",
            "task",
            "notebook" -> buildCommentPayload(payloadEntity)
            "message" -> buildMessageReplyPayload(payloadEntity)
            else -> throw IllegalArgumentException("Unsupported comment parent type '${payloadEntity.parentType}'")
        }
    }

    private fun buildCommentPayload(payloadEntity: CreateCommentPayload): CommentRequestPayload {
        return CommentRequestPayload(
            body = payloadEntity.comment,
            contentType = payloadEntity.contentType,
            notifyCurrentUser = payloadEntity.notifyCurrentUser,
            notify = TextUtils2.join(payloadEntity.notifiedPeopleIds, ","),
            pendingFileAttachments = payloadEntity.pendingAttachmentsRefs,
            skipNotifications = payloadEntity.skipNotifications,
            isPrivate = payloadEntity.isPrivate,
            grantAccessTo = TextUtils2.join(payloadEntity.peopleInPrivacyIds, ",")
        )
    }

    private fun buildMessageReplyPayload(payloadEntity: CreateCommentPayload): MessageReplyRequestPayload {
        // Replies send no privacy or skip-notification settings, even when they are set on the
        // incoming payload.
        return MessageReplyRequestPayload(
            body = payloadEntity.comment,
            contentType = payloadEntity.contentType,
            notifyCurrentUser = payloadEntity.notifyCurrentUser,
            notify = TextUtils2.join(payloadEntity.notifiedPeopleIds, ","),
            pendingFileAttachments = payloadEntity.pendingAttachmentsRefs
        )
    }
}
