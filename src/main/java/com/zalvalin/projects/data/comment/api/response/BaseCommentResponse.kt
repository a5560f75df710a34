package com.zalvalin.projects.data.comment.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.zalvalin.projects.business.entity.people.PersonInfo2
import com.zalvalin.projects.data.reaction.api.response.ReactionsData

/**
 * Base response for a comment.
 *
 * @property id The id for the comment.
 * @property parentId The id for the parent that was commented on.
 * @property parentType The type of the parent that was commented on.
 * @property author The person who added the comment.
 * @property body The comment text.
 * @property contentType The type of content included in the comment.
 * @property dateTime The date the comment was submitted.
 * @property lastChangedOn The date the comment was last changed.
 * @property notifiedPeopleCount The number of people who have been notified about the comment.
 * @property isPrivate Whether the comment is private.
 * @property canEdit Whether this comment can be edited.
 * @property canDelete Whether this comment can be deleted.
 * @property attachmentsCount The number of attachments on this comment.
 * @property attachments A collection of attachments that belong to this comment.
 * @property project The project this comment resides in.
 * @property reactions An instance of [ReactionsData] containing reaction records.
 */
@Keep
abstract class BaseCommentResponse(
    open val id: Long,
    open val parentId: Long,
    open val parentType: String,
    open val author: Author,
    open val body: String,
    open val contentType: String,
    open val dateTime: String,
    open val lastChangedOn: String,
    open val notifiedPeopleCount: Int,
    open val isPrivate: Int,
    open val canEdit: Boolean,
    open val canDelete: Boolean,
    open val attachmentsCount: Int,
    open val attachments: List<Attachment>,
    open val project: Project,
    open val reactions: ReactionsData?,
) {
    /**
     * Only uploadedDate has a default, so it is the one property that may be missing from the
     * JSON. The other five must be present and non-null, or parsing fails. The order of the fields
     * here must match the constructor lookup in BaseCommentResponse_AttachmentJsonAdapter.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class Attachment(
        val id: Long,
        val fileVersionId: Long,
        val name: String,
        val filename: String,
        val thumbnail: String,
        val uploadedDate: String? = null,
    )

    @Keep
    @JsonClass(generateAdapter = true)
    data class Project(
        val id: Long,
        val name: String,
    )

    /**
     * avatarUrl is the only property that may be null. id, firstName and lastName are required
     * when read from JSON.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class Author(
        override val id: Long,
        override val firstName: String,
        override val lastName: String,
        override val avatarUrl: String?,
    ) : PersonInfo2
}
