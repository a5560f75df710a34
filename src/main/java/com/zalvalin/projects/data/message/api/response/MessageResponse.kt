/*
 * Holds one message post decoded from JSON by Moshi generated adapters, including its author,
 * company, category, project, tags, attachments and reactions. The nested Wrapper matches a
 * payload that carries a single post under a "post" key.
 */
package com.zalvalin.projects.data.message.api.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalvalin.projects.business.entity.tag.Tag
import com.zalvalin.projects.data.api.moshi.adapter.StringBoolean
import com.zalvalin.projects.data.people.api.response.included.PersonIncludedResponse
import com.zalvalin.projects.data.reaction.api.response.ReactionsData

/**
 * Properties marked StringBoolean are decoded through the adapter registered for that qualifier,
 * and isPrivate is read from the JSON key "private".
 */
@JsonClass(generateAdapter = true)
@Keep
class MessageResponse(
    val id: Long,
    val postId: Long,
    val followerIds: String,
    val title: String,
    val body: String,
    val author: PersonIncludedResponse,
    val contentType: String,
    val company: MessageCompanyResponse,
    val commentsCount: Int,
    val attachmentsCount: Int,
    val postStatus: String,
    val messageStatus: String,
    val lastChangedOn: String,
    val lastCommentDate: String?,
    val postedOn: String,
    val userFollowing: Boolean,
    val hasEditExpired: Boolean,
    val canEditContents: Boolean,
    @StringBoolean val isOriginal: Boolean,
    val canDelete: Boolean,
    @Json(name = "private") @StringBoolean val isPrivate: Boolean,
    @StringBoolean val isRead: Boolean,
    val tags: List<Tag>?,
    val attachments: List<MessageAttachmentResponse>?,
    val category: MessageCategoryResponse,
    val numNotified: Int,
    val project: MessageProjectResponse,
    val reactions: ReactionsData?
) {
    /**
     * This property is not filled by decoding, so a post stays at null here unless
     * MessagesResponse's init copies body into it; Volatile makes a value set on one thread
     * visible to readers on others.
     */
    @Transient
    @Volatile
    var bodyPreview: String? = null

    @JsonClass(generateAdapter = true)
    @Keep
    data class Wrapper(
        val post: MessageResponse
    )
}
