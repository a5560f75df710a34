/*
 * Decodes a message reply from JSON with a Moshi-generated adapter and passes its fields up to
 * BaseCommentResponse, so replies share the comment model; Wrapper decodes a response whose
 * replies sit under the messageReplies key.
 */
package com.zalvalin.projects.data.message.api.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalvalin.projects.data.comment.api.response.BaseCommentResponse
import com.zalvalin.projects.data.reaction.api.response.ReactionsData

@JsonClass(generateAdapter = true)
@Keep
data class MessageReplyResponse(

    override val id: Long,
    @Json(name = "messageId") override val parentId: Long,
    override val author: Author,
    override val body: String,
    override val contentType: String,
    @Json(name = "postedOn")
    override val dateTime: String,
    override val lastChangedOn: String,
    val postStatus: String,
    @Json(name = "numNotified")
    override val notifiedPeopleCount: Int,
    @Json(name = "canEditContents")
    override val canEdit: Boolean,
    override val canDelete: Boolean,
    override val attachmentsCount: Int,
    override val attachments: List<Attachment>,
    override val project: Project,
    override val reactions: ReactionsData?

) : BaseCommentResponse(
    id,
    parentId,
    "message",
    author,
    body,
    contentType,
    dateTime,
    lastChangedOn,
    notifiedPeopleCount,
    0,
    canEdit,
    canDelete,
    attachmentsCount,
    attachments,
    project,
    reactions
) {

    /**
     * Decoding fails if messageReplies is absent, because the list is non-null and has no default.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class Wrapper(
        val messageReplies: List<MessageReplyResponse>
    )
}
