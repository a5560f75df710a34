/*
 * Represents one comment as Moshi reads it from JSON, mapping wire keys such as commentableId,
 * type and datetime onto the shared property names. It hands every field except deleted up to
 * BaseCommentResponse, so code typed against the base class sees the same values.
 */
package com.zalvalin.projects.data.comment.api.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalvalin.projects.data.reaction.api.response.ReactionsData

/**
 * Because deleted defaults to false, a payload without that key still parses. It is the only
 * property that is not forwarded to the base class.
 */
@JsonClass(generateAdapter = true)
@Keep
data class CommentResponse(

    override val id: Long,

    @Json(name = "commentableId") override val parentId: Long,

    @Json(name = "type") override val parentType: String,

    override val author: BaseCommentResponse.Author,

    override val body: String,

    override val contentType: String,

    @Json(name = "datetime") override val dateTime: String,

    override val lastChangedOn: String,

    @Json(name = "nrNotifiedPeople") override val notifiedPeopleCount: Int,

    @Json(name = "private") override val isPrivate: Int,

    override val canEdit: Boolean,

    override val canDelete: Boolean,

    override val attachmentsCount: Int,

    override val attachments: List<BaseCommentResponse.Attachment>,

    override val project: BaseCommentResponse.Project,

    override val reactions: ReactionsData?,

    val deleted: Boolean = false

) : BaseCommentResponse(
    id,
    parentId,
    parentType,
    author,
    body,
    contentType,
    dateTime,
    lastChangedOn,
    notifiedPeopleCount,
    isPrivate,
    canEdit,
    canDelete,
    attachmentsCount,
    attachments,
    project,
    reactions
) {

    /**
     * Matches a JSON body whose comment sits under a top-level comment key.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class Wrapper(
        val comment: CommentResponse
    )
}
